/*
 * Reports the device model, the free bytes on external storage and the screen width in pixels.
 */
package tv.rr.app.ugc.utils;

import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import tv.rr.app.ugc.common.utils.UIUtils;

/**
 * 系统信息
 */
public class SystemUtils {

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    /**
     * 外部存储可用空间（字节）
     */
    public static long getExternalSpace() {
        try {
            StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
            // Any failure, including an unavailable storage path, is logged and reported as 0
            // bytes free.
            return statFs.getAvailableBytes();
        } catch (Exception e) {
            LogUtils.e("getExternalSpace", e);
            return 0;
        }
    }

    /**
     * 屏幕宽度（像素）
     */
    public static int getWidth() {
        // Read fresh on every call, unlike the cached DisplayUtil.screenW.
        return UIUtils.getResources().getDisplayMetrics().widthPixels;
    }
}
