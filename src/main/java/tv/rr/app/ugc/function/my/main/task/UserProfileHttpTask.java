/*
 * Request task for a user's profile. It turns off caching when constructed and supplies the info
 * URL and a single userId parameter, so every fetch goes out fresh.
 */
package tv.rr.app.ugc.function.my.main.task;

import java.util.HashMap;
import java.util.Map;

import tv.rr.app.ugc.common.config.BaseConfig;
import tv.rr.app.ugc.common.net.BaseHttpTask;

public class UserProfileHttpTask extends BaseHttpTask {

    public UserProfileHttpTask() {
        //我的页面的信息每次都要从服务器获取
        setNeedCache(false);
    }

    public static String buildUrl() {
        return BaseConfig.getServiceUrl() + "/user/info";
    }

    public static Map<String, String> buildParams(String userId) {
        Map map = new HashMap();
        map.put("userId", userId);
        return map;
    }
}
