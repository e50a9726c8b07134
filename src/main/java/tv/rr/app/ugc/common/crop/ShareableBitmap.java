/*
 * Wraps a Bitmap in an atomically shared object. When onLastRef runs, an instance built with a
 * recycler goes back to it, and one built without a recycler frees its pixels directly.
 */
package tv.rr.app.ugc.common.crop;

import android.graphics.Bitmap;

import com.aliyun.common.buffer.AtomicShareable;
import com.aliyun.common.buffer.Recycler;

public class ShareableBitmap extends AtomicShareable<ShareableBitmap> {
    private final Bitmap _Data;

    public ShareableBitmap(Bitmap data) {
        super(null);
        this._Data = data;
    }

    /**
     * Allocates an ARGB_8888 bitmap at four bytes per pixel, so 100 by 100 takes 40000 bytes.
     */
    public ShareableBitmap(Recycler<ShareableBitmap> recycler, int width, int height) {
        super(recycler);
        this._Data = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    }

    public Bitmap getData() {
        return this._Data;
    }

    @Override
    protected void onLastRef() {
        if (null != this._Recycler) {
            this._Recycler.recycle(this);
        } else {
            this._Data.recycle();
        }
    }
}
