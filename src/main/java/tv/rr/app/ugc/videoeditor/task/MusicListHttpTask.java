/*
 * Builds the endpoint URL and the parameters for listing the music in one category.
 */
package tv.rr.app.ugc.videoeditor.task;

import java.util.HashMap;
import java.util.Map;

import tv.rr.app.ugc.common.config.BaseConfig;
import tv.rr.app.ugc.common.net.BaseHttpTask;

/**
 * 音乐列表接口
 */
public class MusicListHttpTask extends BaseHttpTask {

    public static String buildMusicListUrl(){
        return BaseConfig.getServiceUrl() + "/music/listByCategory";
    }

    public static Map<String, String> buildMusicListParams(String id){
        Map<String, String> params = new HashMap<>();
        // The category id goes under the key categoryId; a null id is stored as null, since
        // HashMap allows null values.
        params.put("categoryId", id);
        return params;
    }
}
