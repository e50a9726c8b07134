// Stand-in for the Umeng share SDK's PlatformConfig: records the per-platform app ids and keys.
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class PlatformConfig {

    private static final Map<SHARE_MEDIA, String[]> sConfigs = new HashMap<>();

    public static void setWeixin(String appId, String appSecret) {
        String[] config = new String[]{appId, appSecret};
        sConfigs.put(SHARE_MEDIA.WEIXIN, config);
        sConfigs.put(SHARE_MEDIA.WEIXIN_CIRCLE, config);
    }

    public static void setQQZone(String appId, String appKey) {
        String[] config = new String[]{appId, appKey};
        sConfigs.put(SHARE_MEDIA.QQ, config);
        sConfigs.put(SHARE_MEDIA.QZONE, config);
    }

    public static void setSinaWeibo(String appKey, String appSecret, String redirectUrl) {
        sConfigs.put(SHARE_MEDIA.SINA, new String[]{appKey, appSecret, redirectUrl});
    }
}
