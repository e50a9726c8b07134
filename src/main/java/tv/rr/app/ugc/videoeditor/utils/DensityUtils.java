/*
 * Converts dp to whole pixels using the display density, rounding half up: 100 dp at density 2.75
 * gives 275.
 */
package tv.rr.app.ugc.videoeditor.utils;

import android.content.Context;

/**
 * dp 换算
 */
public class DensityUtils {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
