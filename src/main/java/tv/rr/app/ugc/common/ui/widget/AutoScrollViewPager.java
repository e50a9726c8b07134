/*
 * A ViewPager that turns to the next page on its own. startAutoScroll moves one page forward every
 * few seconds; a touch pauses the timer until the finger is lifted, and leaving the window stops
 * it (it resumes when the view is attached again if it was running).
 */
package tv.rr.app.ugc.common.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class AutoScrollViewPager extends ViewPager {

    //翻页间隔，毫秒
    private static final long INTERVAL = 3000;

    private Handler mHandler = new Handler(Looper.getMainLooper());
    //是否处于自动翻页状态
    private boolean mAutoScroll = false;

    private final Runnable mScrollTask = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            if (adapter != null && adapter.getCount() > 1) {
                int next = getCurrentItem() + 1;
                if (next >= adapter.getCount()) {
                    next = 0;
                }
                setCurrentItem(next, true);
            }
            mHandler.postDelayed(this, INTERVAL);
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAutoScroll() {
        mAutoScroll = true;
        mHandler.removeCallbacks(mScrollTask);
        mHandler.postDelayed(mScrollTask, INTERVAL);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mAutoScroll) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                mHandler.removeCallbacks(mScrollTask);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                mHandler.removeCallbacks(mScrollTask);
                mHandler.postDelayed(mScrollTask, INTERVAL);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mAutoScroll) {
            mHandler.removeCallbacks(mScrollTask);
            mHandler.postDelayed(mScrollTask, INTERVAL);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeCallbacks(mScrollTask);
        super.onDetachedFromWindow();
    }
}
