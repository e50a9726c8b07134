/*
 * Supplies device identifiers and connection checks. getUUid stores a random UUID in shared
 * preferences on its first call and returns the stored value afterwards. getDeviceId reads the
 * platform ANDROID_ID through the UIUtils application context. Both connection checks go through
 * getActiveNetworkInfo and treat a missing service or no active network as not connected.
 */
package tv.rr.app.ugc.common.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

import tv.rr.app.ugc.common.manager.SharePreferenceManager;

/**
 * 网络与设备标识工具
 */
public class NetworkUtils {

    /**
     * 本应用生成并保存的设备 UUID（首次调用时生成）
     */
    public static String getUUid() {
        String uuid = SharePreferenceManager.getUUId();
        // A null or empty stored value both count as absent, so a new UUID is generated and saved.
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            SharePreferenceManager.setUUid(uuid);
        }
        return uuid;
    }

    /**
     * 系统设备标识（ANDROID_ID）
     */
    public static String getDeviceId() {
        String deviceId = Settings.Secure.getString(UIUtils.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        // A null ANDROID_ID is returned as an empty string, so callers never get null.
        return deviceId == null ? "" : deviceId;
    }

    /**
     * 当前是否使用移动网络
     */
    public static boolean isMobileNetwork(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        // True only for a connected network whose type is mobile; Wi-Fi or no network gives false.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected();
    }

    private static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service yields null, which makes both public checks return false.
        return manager == null ? null : manager.getActiveNetworkInfo();
    }
}
