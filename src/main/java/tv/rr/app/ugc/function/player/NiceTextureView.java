/*
 * A TextureView whose measured size shrinks to the video's aspect ratio inside the space its
 * parent offers. adaptVideoSize records the video size and requests a new layout, and onMeasure
 * does the fitting.
 */
package tv.rr.app.ugc.function.player;

import android.content.Context;
import android.view.TextureView;

/**
 * 按视频宽高比测量的 TextureView，视频完整显示在父布局内
 */
public class NiceTextureView extends TextureView {

    private int videoWidth;
    private int videoHeight;

    public NiceTextureView(Context context) {
        super(context);
    }

    /**
     * 视频尺寸变化时调整 view 的大小
     */
    public void adaptVideoSize(int videoWidth, int videoHeight) {
        // Reporting the same size again requests no layout.
        if (this.videoWidth != videoWidth || this.videoHeight != videoHeight) {
            this.videoWidth = videoWidth;
            this.videoHeight = videoHeight;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(videoWidth, widthMeasureSpec);
        int height = getDefaultSize(videoHeight, heightMeasureSpec);
        if (videoWidth > 0 && videoHeight > 0) {
            // 在可用区域内保持视频宽高比
            if ((long) videoWidth * height > (long) width * videoHeight) {
                // Example: 1080x1920 space and a 1920x1080 video give height 1080*1080/1920 = 607.
                // The long math keeps the products from overflowing int.
                height = (int) ((long) width * videoHeight / videoWidth);
            } else {
                width = (int) ((long) height * videoWidth / videoHeight);
            }
        }
        setMeasuredDimension(width, height);
    }
}
