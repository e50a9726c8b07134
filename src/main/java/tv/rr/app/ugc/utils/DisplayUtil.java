/*
 * Caches the screen's pixel size and density from the app Resources, and converts dp to pixels
 * with that density.
 */
package tv.rr.app.ugc.utils;

import android.util.DisplayMetrics;

import tv.rr.app.ugc.common.utils.UIUtils;

/**
 * 屏幕尺寸与 dp 换算
 */
public class DisplayUtil {

    /**
     * Both stay 0 until getDpi has run.
     */
    public static int screenW;
    public static int screenH;
    private static float density;

    /**
     * 读取屏幕宽高与密度（应用启动时调用）
     */
    public static void getDpi() {
        DisplayMetrics metrics = UIUtils.getResources().getDisplayMetrics();
        screenW = metrics.widthPixels;
        screenH = metrics.heightPixels;
        density = metrics.density;
    }

    public static int convertDIP2PX(float dip) {
        // A density of 0 means getDpi hasn't run yet, so it is read lazily on first use.
        if (density <= 0) {
            getDpi();
        }
        // Adding 0.5 rounds positive input to the nearest pixel: 10 dp at density 2.75 gives 27.5
        // + 0.5, truncated to 28 px.
        return (int) (dip * density + 0.5f);
    }
}
