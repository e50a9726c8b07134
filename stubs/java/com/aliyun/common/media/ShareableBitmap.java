// Stand-in for the Aliyun short-video SDK's ShareableBitmap: a frame handed out by the thumbnail fetcher, the app's own shared bitmap.
package com.aliyun.common.media;

import android.graphics.Bitmap;

public class ShareableBitmap extends tv.rr.app.ugc.common.crop.ShareableBitmap {

    public ShareableBitmap(Bitmap data) {
        super(data);
    }
}
