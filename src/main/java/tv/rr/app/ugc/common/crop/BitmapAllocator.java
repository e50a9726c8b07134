/*
 * Supplies fixed-size ShareableBitmap objects to a buffer pool. allocate resets and returns an
 * instance it is given, or creates a new one of the configured width and height bound to the
 * recycler.
 */
package tv.rr.app.ugc.common.crop;

import com.aliyun.common.buffer.Allocator;
import com.aliyun.common.buffer.Recycler;

public class BitmapAllocator implements Allocator<ShareableBitmap> {
    private final int _Width;
    private final int _Height;

    public BitmapAllocator(int width, int height) {
        this._Width = width;
        this._Height = height;
    }

    @Override
    public ShareableBitmap allocate(Recycler<ShareableBitmap> recycler, ShareableBitmap data) {
        if (null != data)
            data.reset();
        else
            data = new ShareableBitmap(recycler, this._Width, this._Height);
        return data;
    }

    @Override
    public void recycle(ShareableBitmap data) {
    }

    @Override
    public void release(ShareableBitmap data) {
        // recycle leaves the bitmap untouched so the pool can hand it out again, while release
        // frees its pixel memory for good.
        data.getData().recycle();
    }
}
