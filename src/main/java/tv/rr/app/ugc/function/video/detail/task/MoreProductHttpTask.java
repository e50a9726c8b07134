/*
 * Builds the URL and parameters for listing one user's videos one page at a time.
 */
package tv.rr.app.ugc.function.video.detail.task;

import java.util.HashMap;
import java.util.Map;

import tv.rr.app.ugc.common.config.BaseConfig;
import tv.rr.app.ugc.common.net.BaseHttpTask;

public class MoreProductHttpTask extends BaseHttpTask {

    public static String buildUrl() {
        return BaseConfig.getValue("config_key_http_server_url") + "/pk/videoMaterial/listByUserId";
    }

    /**
     * Every value is sent as a string. For example, userId 42, pageIndex 1 and pageSize 20 give
     * userId=42, pageIndex=1 and pageSize=20. A null userId becomes the text "null" through
     * String.valueOf(Object).
     */
    public static Map<String, String> buildParams(Long userId, int pageIndex, int pageSize) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", String.valueOf(userId));
        params.put("pageIndex", String.valueOf(pageIndex));
        params.put("pageSize", String.valueOf(pageSize));
        return params;
    }
}
