// Stand-in for the Aliyun short-video SDK's ShareableBitmap: a frame handed out by the thumbnail fetcher.
package com.aliyun.common.media;

import android.graphics.Bitmap;

public class ShareableBitmap {
    private final Bitmap mData;

    public ShareableBitmap(Bitmap data) {
        mData = data;
    }

    public Bitmap getData() {
        return mData;
    }
}
