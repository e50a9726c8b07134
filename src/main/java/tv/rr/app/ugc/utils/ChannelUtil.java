/*
 * Reads the installed package's version name and version code through one shared PackageManager
 * lookup, giving "" or 0 when the lookup fails.
 */
package tv.rr.app.ugc.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 客户端版本信息
 */
public class ChannelUtil {

    /**
     * 客户端版本名
     */
    public static String getClientVersion(Context context) {
        PackageInfo info = getPackageInfo(context);
        // A failed lookup and a package without a version name both give "".
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            // Flag 0 asks for the basic package info only; a NameNotFoundException is logged and
            // mapped to null.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.e("getPackageInfo", e);
            return null;
        }
    }
}
