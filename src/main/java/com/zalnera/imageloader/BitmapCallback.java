/*
 * Callback that receives either the loaded bitmap or a failure for an image URL.
 */
package com.zalnera.imageloader;

import android.graphics.Bitmap;

public interface BitmapCallback {
    void onLoadingComplete(String url, Bitmap bitmap);

    void onLoadingFail(String url);
}
