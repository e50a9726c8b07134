/*
 * Builds the URLs and form parameters for video list requests. Every method is static, and the
 * posting itself is inherited from BaseHttpTask.
 */
package tv.rr.app.ugc.function.my.main.task;

import java.util.HashMap;
import java.util.Map;

import tv.rr.app.ugc.common.config.BaseConfig;
import tv.rr.app.ugc.common.net.BaseHttpTask;

public class MyProductHttpTask extends BaseHttpTask {

    /**
     * @param isMyList 是否我的产品列表
     */
    public static String buildUrl(boolean isMyList) {
        // true selects the caller's own list, and false selects another user's list.
        return BaseConfig.getServiceUrl() + (isMyList ? "/vlog/myList" : "/vlog/listByUser");
    }

    public static Map<String, String> buildParams(int pageIndex, int pageSize, String userId) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("pageIndex", String.valueOf(pageIndex));
        params.put("pageSize", String.valueOf(pageSize));
        return params;
    }

    public static Map<String, String> buildParams(String token, int pageIndex, int pageSize, int[] status) {
        Map params = new HashMap();
        params.put("token", token);
        params.put("pageIndex", String.valueOf(pageIndex));
        params.put("pageSize", String.valueOf(pageSize));
        int index = 0;
        // Each status becomes an indexed key: {1, 3} gives status[0]=1 and status[1]=3, and an
        // empty array adds no status keys.
        for (int i : status) {
            params.put("status[" + index + "]", String.valueOf(i));
            index++;
        }
        return params;
    }
}
