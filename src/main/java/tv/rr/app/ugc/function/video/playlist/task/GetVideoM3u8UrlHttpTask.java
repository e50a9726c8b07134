/*
 * Supplies the request parts for the play-URL lookup: the endpoint is the configured service URL
 * plus "/vlog/playUrl", and the parameter map holds a single "vlogId" entry.
 */
package tv.rr.app.ugc.function.video.playlist.task;

import java.util.HashMap;
import java.util.Map;

import tv.rr.app.ugc.common.config.BaseConfig;
import tv.rr.app.ugc.common.net.BaseHttpTask;

public class GetVideoM3u8UrlHttpTask extends BaseHttpTask {

    public static String buildUrl() {
        return BaseConfig.getServiceUrl() + "/vlog/playUrl";
    }

    public static Map<String, String> buildParams(String vlogId) {
        final Map<String, String> params = new HashMap<>();
        // HashMap accepts null, so a null vlogId is stored as the value rather than rejected.
        params.put("vlogId", vlogId);

        return params;
    }

}
