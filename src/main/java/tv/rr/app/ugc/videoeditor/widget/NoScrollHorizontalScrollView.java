/*
 * HorizontalScrollView whose finger scrolling can be turned off with setNoScroll. When it is off,
 * both touch hooks return false without calling the superclass, so touches pass to children and
 * only code can scroll the view. Every scroll change, whether from a finger or from code, is
 * forwarded to the optional OnScrollListener after the superclass has handled it.
 */
package tv.rr.app.ugc.videoeditor.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

/**
 * 可禁止手指滑动的 HorizontalScrollView：禁止时只能由代码滚动，触摸交给子 View；滚动时回调 OnScrollListener
 */
public class NoScrollHorizontalScrollView extends HorizontalScrollView {

    public interface OnScrollListener {
        void onScroll(int scrollX, int scrollY, int oldX, int oldY);
    }

    private boolean isNoScroll;
    private OnScrollListener onScrollListener;

    public NoScrollHorizontalScrollView(Context context) {
        super(context);
    }

    public NoScrollHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNoScroll(boolean noScroll) {
        isNoScroll = noScroll;
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Short-circuits, so while disabled the superclass never sees the event and its own drag
        // tracking is not updated.
        return !isNoScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return !isNoScroll && super.onTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // No listener set means scroll changes are simply not reported.
        if (onScrollListener != null) {
            onScrollListener.onScroll(l, t, oldl, oldt);
        }
    }
}
