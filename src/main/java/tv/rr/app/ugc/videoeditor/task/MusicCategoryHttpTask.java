/*
 * Builds the endpoint URL and the empty parameter map for fetching music categories; the request
 * itself goes through the inherited task.
 */
package tv.rr.app.ugc.videoeditor.task;

import java.util.HashMap;
import java.util.Map;

import tv.rr.app.ugc.common.config.BaseConfig;
import tv.rr.app.ugc.common.net.BaseHttpTask;

/**
 * 音乐分类接口
 */
public class MusicCategoryHttpTask extends BaseHttpTask {

    public static String buildCategoryUrl(){
        return BaseConfig.getServiceUrl() + "/music/categoryList";
    }

    /**
     * Returns a new, empty mutable map on every call.
     */
    public static Map<String, String> buildCategoryParams(){
        Map<String, String> params = new HashMap<>();
        return params;
    }
}
