// Stand-in for the Aliyun short-video SDK's DensityUtil: dp to pixels.
package com.aliyun.common.utils;

import android.content.Context;

public class DensityUtil {
    public static int dip2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
