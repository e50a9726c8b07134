/*
 * Builds the URL and the single vlogId parameter for the task that
 * VideoDetailModel.getVideoDetailByHttp posts.
 */
package tv.rr.app.ugc.function.video.detail.task;

import java.util.HashMap;
import java.util.Map;

import tv.rr.app.ugc.common.config.BaseConfig;
import tv.rr.app.ugc.common.net.BaseHttpTask;

public class VideoDetailHttpTask extends BaseHttpTask {

    public static String buildUrl() {
        return BaseConfig.getValue("config_key_http_server_url") + "/vlog/detail";
    }

    public static Map<String, String> buildParams(String vlogId) {
        Map<String, String> params = new HashMap<>();
        // vlogId is stored as given, including null or empty values.
        params.put("vlogId", vlogId);
        return params;
    }
}
