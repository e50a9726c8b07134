/*
 * Static accessors for user data and playback settings, all kept in the "userInfoBean" preferences
 * file of UIUtils.getContext(). Each method opens that file again instead of using the inherited
 * mSp, which this class never assigns. The Context parameters of isAppRun and setAppRun go unused.
 * Several getters catch exceptions and fall back to null or false, while the setters write with
 * apply and do not catch. The constructor is private and this class creates no instance, so access
 * goes through the static methods.
 */
package tv.rr.app.ugc.common.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import iknow.android.utils.NetworkUtil;

import tv.rr.app.ugc.common.utils.UIUtils;
import tv.rr.app.ugc.utils.LogUtils;
import tv.rr.app.ugc.utils.StringUtils;

public class SharePreferenceManager extends SPManager{

    /**
     * Static field that hides the inherited instance TAG.
     */
    public static final String TAG = SharePreferenceManager.class.getSimpleName();
    public static final String USER_ID = "userId";
    public static final String UUID_DEVICE = "uuid";
    public static final String USER_NICEK_NAME = "user_nickname";
    public static final String USER_AVATAR = "user_avatar";
    public static final String USER_ADDRESS = "user_address";
    public static final String USER_IP = "user_ip";
    public static final String USER_INFO = "user_info";
    public static final String USER_TOKEN = "user_token";
    public static final String AUDIO_MUTE = "audio_mute";
    public static final String LAST_MEDIA_VOLUME = "last_media_volume";
    /**
     * Private key, used only by isAppRun and setAppRun.
     */
    private static final String APP_RUN = "app_run";
    /**
     * 自动播放
     */
    public static final String AUTO_PLAY = "auto_play";
    /**
     * Stored values of AUTO_PLAY as isCanAutoPlay reads them: "2" always plays, "1" plays only on
     * Wi-Fi, "0" never plays.
     */
    public static final String AUTO_PLAY_4G = "2";
    public static final String AUTO_PLAY_WIFI = "1";
    public static final String AUTO_PLAY_NO = "0";

    private SharePreferenceManager() {
        super();
    }

    public static boolean isAppRun(Context context) {
        boolean result = false;

        try {
            SharedPreferences sp = UIUtils.getContext()
                    .getSharedPreferences("userInfoBean",
                            Context.MODE_PRIVATE);
            // Defaults to false, so it reads false until setAppRun(true) has run.
            result = sp.getBoolean(APP_RUN, false);
        } catch (Exception e) {
            // A failed read is logged and the method still returns false.
            LogUtils.e("isAppRun error " + e.getMessage());
        }

        return result;
    }

    public static void setAppRun(Context context, boolean value) {
        try {
            SharedPreferences sp = UIUtils.getContext()
                    .getSharedPreferences("userInfoBean",
                            Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = sp.edit();
            edit.putBoolean(APP_RUN, value);
            edit.apply();
        } catch (Exception e) {
        }
    }

    public static String getStateAutoPlay() {
        try {
            SharedPreferences sp = UIUtils.getContext()
                    .getSharedPreferences("userInfoBean",
                            Context.MODE_PRIVATE);
            // Gives "" when nothing is stored. null comes back only when the read threw.
            return sp.getString(AUTO_PLAY, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void setAutoPlay(String value) {
        SharedPreferences sp = UIUtils.getContext()
                .getSharedPreferences("userInfoBean",
                        Context.MODE_PRIVATE);
        sp.edit().putString(AUTO_PLAY, value).apply();
    }

    public static void setAudioMute(boolean value) {
        SharedPreferences sp = UIUtils.getContext()
                .getSharedPreferences("userInfoBean",
                        Context.MODE_PRIVATE);
        sp.edit().putBoolean(AUDIO_MUTE, value).apply();
    }

    public static boolean isAudioMute() {
        SharedPreferences sp = UIUtils.getContext()
                .getSharedPreferences("userInfoBean",
                        Context.MODE_PRIVATE);
        // Defaults to true, so audio counts as muted until setAudioMute(false) is stored.
        return sp.getBoolean(AUDIO_MUTE, true);
    }

    public static boolean isCanAutoPlay() {
        boolean isCanAutoPlay = false;
        try {
            SharedPreferences sp = UIUtils.getContext()
                    .getSharedPreferences("userInfoBean",
                            Context.MODE_PRIVATE);

            // An unset or empty value is treated like "1". For example, nothing stored on mobile
            // data gives false, "2" gives true on any network, and an unrecognised value leaves
            // false.
            String autoPlay = sp.getString(AUTO_PLAY, "");
            if (TextUtils.isEmpty(autoPlay) || SharePreferenceManager.AUTO_PLAY_WIFI.equals(autoPlay)) {
                isCanAutoPlay = NetworkUtil.isConnectedWifi();
            } else if (SharePreferenceManager.AUTO_PLAY_NO.equals(autoPlay)) {
                isCanAutoPlay = false;
            } else if (SharePreferenceManager.AUTO_PLAY_4G.equals(autoPlay)) {
                isCanAutoPlay = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isCanAutoPlay;
    }

    public static String getToken() {
        SharedPreferences sp = UIUtils.getContext()
                .getSharedPreferences("userInfoBean", Context.MODE_PRIVATE);
        // Unlike most getters here, there is no try/catch. The stored string is passed through
        // StringUtils.checkString.
        return StringUtils.checkString(sp.getString(USER_TOKEN, ""));
    }

    public static void setToken(String value) {
        SharedPreferences sp = UIUtils.getContext()
                .getSharedPreferences("userInfoBean",
                        Context.MODE_PRIVATE);
        sp.edit().putString(USER_TOKEN, value).apply();
    }

    public static void clearToken() {
        // Clears the token by storing "" instead of removing the key, so getToken sees the same
        // value as when nothing was ever set.
        UIUtils.getContext().getSharedPreferences("userInfoBean",
                Context.MODE_PRIVATE).edit().putString(USER_TOKEN, "").apply();
    }

    public static String getUUId() {
        // null is returned only when reading throws. A missing key gives "".
        String value = null;
        try {
            SharedPreferences sp = UIUtils.getContext()
                    .getSharedPreferences("userInfoBean",
                            Context.MODE_PRIVATE);
            value = sp.getString(UUID_DEVICE, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    public static void setUUid(String uuid) {
        SharedPreferences sp = UIUtils.getContext()
                .getSharedPreferences("userInfoBean",
                        Context.MODE_PRIVATE);
        sp.edit().putString(UUID_DEVICE, uuid).apply();
    }

    public static String getUserId() {
        String userId = null;
        try {
            SharedPreferences sp = UIUtils.getContext()
                    .getSharedPreferences("userInfoBean",
                            Context.MODE_PRIVATE);
            userId = sp.getString(USER_ID, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return userId;
    }

    public static void setUserId(String userId) {
        SharedPreferences sp = UIUtils.getContext()
                .getSharedPreferences("userInfoBean",
                        Context.MODE_PRIVATE);
        sp.edit().putString(USER_ID, userId).apply();
    }

    /**
     * 获取IP地址
     */
    public static String getUserIp() {
        // Same pattern: "" when unset, null only when the read fails.
        String userIp = null;
        try {
            SharedPreferences sp = UIUtils.getContext()
                    .getSharedPreferences("userInfoBean",
                            Context.MODE_PRIVATE);
            userIp = sp.getString(USER_IP, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return userIp;
    }

    public static void setUserIp(String userIp) {
        SharedPreferences sp = UIUtils.getContext()
                .getSharedPreferences("userInfoBean",
                        Context.MODE_PRIVATE);
        sp.edit().putString(USER_IP, userIp).apply();
    }

    public static String getUserName() {
        String name = null;
        try {
            SharedPreferences sp = UIUtils.getContext()
                    .getSharedPreferences("userInfoBean",
                            Context.MODE_PRIVATE);
            name = sp.getString(USER_NICEK_NAME, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return name;
    }

    public static void setUserName(String value) {
        SharedPreferences sp = UIUtils.getContext()
                .getSharedPreferences("userInfoBean",
                        Context.MODE_PRIVATE);
        sp.edit().putString(USER_NICEK_NAME, value).apply();
    }

    /**
     * 获取头像
     */
    public static String getUserAvatar() {
        String avatar = null;
        try {
            SharedPreferences sp = UIUtils.getContext()
                    .getSharedPreferences("userInfoBean",
                            Context.MODE_PRIVATE);
            avatar = sp.getString(USER_AVATAR, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return avatar;
    }

    public static void setUserAvatar(String value) {
        SharedPreferences sp = UIUtils.getContext()
                .getSharedPreferences("userInfoBean",
                        Context.MODE_PRIVATE);
        sp.edit().putString(USER_AVATAR, value).apply();
    }

    public static String getUserAddress() {
        String address = null;
        try {
            SharedPreferences sp = UIUtils.getContext()
                    .getSharedPreferences("userInfoBean",
                            Context.MODE_PRIVATE);
            address = sp.getString(USER_ADDRESS, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return address;
    }

    public static void setUserAddress(String value) {
        SharedPreferences sp = UIUtils.getContext()
                .getSharedPreferences("userInfoBean",
                        Context.MODE_PRIVATE);
        sp.edit().putString(USER_ADDRESS, value).apply();
    }

    public static void clearUser() {
        // Blanks avatar, nickname and id with three separate apply calls. The token, IP, address
        // and uuid are left unchanged.
        SharedPreferences sp = UIUtils.getContext()
                .getSharedPreferences("userInfoBean",
                        Context.MODE_PRIVATE);
        sp.edit().putString(USER_AVATAR, "").apply();
        sp.edit().putString(USER_NICEK_NAME, "").apply();
        sp.edit().putString(USER_ID, "").apply();
    }
}
