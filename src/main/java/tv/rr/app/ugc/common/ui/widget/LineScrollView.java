/*
 * Shows a horizontal strip of square thumbnails that the user drags past a fixed selection marker,
 * and reports the thumbnail under the marker to the host. Thumbnails come from FrameExtractor10
 * reading the path supplied by the host Context through OnSelectPositionListener. The
 * constructor's initView sets cellWidth and the extractor. onFinishInflate then builds one cell
 * per screen-width slot and queues extraction for each. dispatchTouchEvent moves the strip and
 * picks the selected cell.
 */
package tv.rr.app.ugc.common.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.concurrent.TimeUnit;

import tv.rr.app.ugc.R;
import tv.rr.app.ugc.common.crop.FrameExtractor10;
import tv.rr.app.ugc.common.crop.ShareableBitmap;
import tv.rr.app.ugc.common.utils.UIUtils;

public class LineScrollView extends FrameLayout {

    private Context mContext;

    private LinearLayout mContainer;

    /**
     * X of the previous touch event, used to turn successive events into a drag delta.
     */
    private int mLastX;

    private View mSelectView;

    /**
     * Side length in pixels of each square thumbnail; also used to map the marker's offset to a
     * child index.
     */
    private int cellWidth;

    private int totalCount;

    private FrameExtractor10 mKFrame;

    private OnSelectPositionListener listener;

    public LineScrollView(Context context) {
        this(context, null);
    }

    public LineScrollView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }


    private void initView() {
        inflate(mContext, R.layout.line_scroll_layout, this);
        cellWidth = UIUtils.dip2px(50);
        // The listener and extractor are only set when the hosting Context implements the
        // interface.
        if (mContext instanceof OnSelectPositionListener) {
            listener = (OnSelectPositionListener) mContext;
            mKFrame = new FrameExtractor10();
            mKFrame.setDataSource(listener.getPath());
        }

    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int x = (int) ev.getX();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                int offsetX = x - mLastX;
                float selectX = mSelectView.getX();
                float startX = mContainer.getX();
                float move = mContainer.getTranslationX() + offsetX;
                // The drag is only applied while the strip's left edge stays left of the marker
                // and its right edge stays right of it. For example, with the marker at 100 and a
                // 500-wide strip, the translation must stay within (-400, 100).
                if (move < selectX && move > selectX - mContainer.getWidth()) {
                    mContainer.setTranslationX(move);
                    // 选择框所在的图片下标
                    int p = (int) ((selectX - startX) / cellWidth);
                    FrameImageView imageView = (FrameImageView) mContainer.getChildAt(p);
                    if (imageView != null) {
                        BitmapDrawable drawable = (BitmapDrawable) imageView.getDrawable();
                        if (drawable != null) {
                            listener.getSelectPosition(drawable.getBitmap());
                            break;
                        }
                    }
                    break;
                }
                break;
            case MotionEvent.ACTION_UP:
                break;
        }
        mLastX = x;
        return true;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        mContainer = (LinearLayout) findViewById(R.id.image_container);
        mSelectView = findViewById(R.id.select_view);
        int screenWidth = mContainer.getResources().getDisplayMetrics().widthPixels;
        // One cell per whole cell width on screen, e.g. 1080 / 150 gives 7 thumbnails.
        totalCount = (screenWidth / cellWidth);
        // Posted so it runs after layout, when the marker's position is known; this lines the
        // strip's left edge up with the marker.
        post(new Runnable() {
            @Override
            public void run() {

                mContainer.setTranslationX(mSelectView.getX());
            }
        });
        for (int i = 0; i < totalCount; i++) {
            FrameImageView imImageView = new FrameImageView(mContext);
            mContainer.addView(imImageView, cellWidth, cellWidth);
            // Cell i asks for the frame at i * getPerSecond() seconds. The cast truncates to whole
            // seconds before the nanosecond conversion, e.g. i=3, perSecond 2.5 gives 7 s.
            mKFrame.newTask(imImageView, TimeUnit.SECONDS.toNanos((long) (i * listener.getPerSecond())));
        }
    }

    /**
     * Target of an extraction task; shows the delivered bitmap and leaves the cell empty when the
     * result is null.
     */
    private class FrameImageView extends AppCompatImageView implements FrameExtractor10.Callback {

        public FrameImageView(Context context) {
            super(context);
        }

        public FrameImageView(Context context, @Nullable AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        public void onFrameExtracted(ShareableBitmap bitmap, long usTimestamp) {
            if (bitmap != null) {
                setImageBitmap(bitmap.getData());
            }
        }
    }

    public interface OnSelectPositionListener {
        float getPerSecond();

        void getSelectPosition(Bitmap bitmap);

        String getPath();
    }

}
