// Stand-in for the PhotoDraweeView library's PhotoDraweeView: a Fresco SimpleDraweeView showing the photo fitted to the view, reporting taps on it.
package me.relex.photodraweeview;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.facebook.drawee.view.SimpleDraweeView;

public class PhotoDraweeView extends SimpleDraweeView {

    private OnPhotoTapListener mPhotoTapListener;
    private int mImageWidth;
    private int mImageHeight;
    private GestureDetector mGestureDetector;

    public PhotoDraweeView(Context context) {
        super(context);
        init();
    }

    public PhotoDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PhotoDraweeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        mGestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (mPhotoTapListener == null) {
                    return false;
                }
                RectF rect = getDisplayRect();
                if (rect.contains(e.getX(), e.getY())) {
                    mPhotoTapListener.onPhotoTap(PhotoDraweeView.this,
                            (e.getX() - rect.left) / rect.width(), (e.getY() - rect.top) / rect.height());
                    return true;
                }
                return false;
            }
        });
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        mPhotoTapListener = listener;
    }

    /**
     * 图片加载完成后告知其原始尺寸
     */
    public void update(int imageWidth, int imageHeight) {
        mImageWidth = imageWidth;
        mImageHeight = imageHeight;
        invalidate();
    }

    /**
     * Unlike the library view, which zooms on pinch and double tap, this stub sends touches only
     * to single-tap detection. The photo never scales, so tap fractions come from the fixed
     * centred fit in getDisplayRect.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mGestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    /**
     * 图片按比例居中缩放后在 view 中所占区域；尺寸未知时为整个 view
     */
    private RectF getDisplayRect() {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (mImageWidth <= 0 || mImageHeight <= 0 || width <= 0 || height <= 0) {
            return new RectF(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + width, getPaddingTop() + height);
        }
        float scale = Math.min((float) width / mImageWidth, (float) height / mImageHeight);
        float displayWidth = mImageWidth * scale;
        float displayHeight = mImageHeight * scale;
        float left = getPaddingLeft() + (width - displayWidth) / 2;
        float top = getPaddingTop() + (height - displayHeight) / 2;
        return new RectF(left, top, left + displayWidth, top + displayHeight);
    }
}
