/*
 * Returns the app's version name, using the application Context from UIUtils so that callers need
 * no Context argument.
 */
package tv.rr.app.ugc.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import tv.rr.app.ugc.common.utils.UIUtils;

/**
 * 应用包信息
 */
public class PackageUtils {

    public static String getVersionName() {
        Context context = UIUtils.getContext();
        try {
            // A NameNotFoundException is logged and mapped to "".
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.e("getVersionName", e);
            return "";
        }
    }
}
