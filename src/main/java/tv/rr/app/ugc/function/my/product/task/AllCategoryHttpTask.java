/*
 * Describes the request that fetches all categories. The constructor turns on response caching,
 * and the static helpers return an empty parameter map and the endpoint under the configured
 * service root.
 */
package tv.rr.app.ugc.function.my.product.task;

import java.util.HashMap;
import java.util.Map;

import tv.rr.app.ugc.common.config.BaseConfig;
import tv.rr.app.ugc.common.net.BaseHttpTask;

public class AllCategoryHttpTask extends BaseHttpTask {

    public AllCategoryHttpTask() {
        this.setNeedCache(true);
        // 60 * 60 * 24 = 86400, the number of seconds in a day, in whatever unit BaseHttpTask
        // expects.
        this.setCacheTime(60 * 60 * 24);
    }

    public static Map<String, String> buildParams() {
        Map<String, String> params = new HashMap<>();
        return params;
    }

    public static String buildUrl() {
        return BaseConfig.getServiceUrl() + "/v3plus/category/all";
    }
}
