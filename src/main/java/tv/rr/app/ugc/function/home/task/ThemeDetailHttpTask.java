/*
 * Builds the request for a theme's detail page. The URL is the configured service base plus
 * /theme/detail, and buildParams turns the theme id and paging numbers into string form
 * parameters.
 */
package tv.rr.app.ugc.function.home.task;

import java.util.HashMap;
import java.util.Map;

import tv.rr.app.ugc.common.config.BaseConfig;
import tv.rr.app.ugc.common.net.BaseHttpTask;

/**
 * @desc 主题详情 视频列表
 */
public class ThemeDetailHttpTask extends BaseHttpTask {

    public static String buildUrl() {
        return BaseConfig.getServiceUrl() + "/theme/detail";
    }

    public static Map<String, String> buildParams(String id, int pageIndex, int pageSize) {
        Map<String, String> mParams = new HashMap<>();
        mParams.put("themeId", id);
        mParams.put("pageIndex", String.valueOf(pageIndex));
        mParams.put("pageSize", String.valueOf(pageSize));
        return mParams;
    }
}
