/*
 * A list row that places its first child across its full width and an optional second child, the
 * menu, just past its right edge. It reveals the menu by scrolling its own content, keeping
 * scrollX between 0 and the menu's measured width. The nested OnSwipeItemTouchListener, added to a
 * RecyclerView, drives the rows. On touch down it finds the row under the finger and closes any
 * other open row. A mostly horizontal move beyond touch slop claims the gesture, each further move
 * calls moveBy, and release calls settle. The listener remembers the single open row.
 */
package tv.rr.app.ugc.videoeditor.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * 左滑露出菜单的列表项：第一个子 View 是内容，第二个子 View 是菜单（放在内容右边），
 * 左滑打开菜单，右滑或点到别处关上。列表里用 OnSwipeItemTouchListener 处理手势。
 */
public class SwipeItemLayout extends ViewGroup {

    public SwipeItemLayout(Context context) {
        super(context);
    }

    public SwipeItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Requires at least one child: onMeasure and onLayout use this without a null check.
     */
    private View getContentView() {
        return getChildAt(0);
    }

    private View getMenuView() {
        return getChildCount() > 1 ? getChildAt(1) : null;
    }

    private int getMenuWidth() {
        View menu = getMenuView();
        return menu == null ? 0 : menu.getMeasuredWidth();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View content = getContentView();
        // Content is measured against the parent's specs. The row takes the spec's width unless
        // that is UNSPECIFIED, when it falls back to the content's width, and its height is always
        // the content's.
        measureChild(content, widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? content.getMeasuredWidth() : MeasureSpec.getSize(widthMeasureSpec);
        int height = content.getMeasuredHeight();
        View menu = getMenuView();
        if (menu != null) {
            // The menu is free to choose its width but is forced to the row height; that measured
            // width is the full scroll range getMenuWidth reports.
            menu.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        getContentView().layout(0, 0, width, height);
        View menu = getMenuView();
        if (menu != null) {
            // Starts at x = width, outside the visible area, and comes into view only as scrollX
            // grows.
            menu.layout(width, 0, width + menu.getMeasuredWidth(), height);
        }
    }

    void moveBy(int dx) {
        // Clamps to the menu range: with a menu 200 wide at scrollX 150, dx 80 stops at 200 and dx
        // -300 stops at 0. Positive dx reveals the menu.
        int x = Math.max(0, Math.min(getScrollX() + dx, getMenuWidth()));
        scrollTo(x, 0);
    }

    public boolean isOpen() {
        // Any partial reveal counts as open.
        return getScrollX() > 0;
    }

    public void open() {
        scrollTo(getMenuWidth(), 0);
    }

    public void close() {
        scrollTo(0, 0);
    }

    /**
     * 放手时滑过菜单一半就打开，否则关上
     */
    void settle() {
        // Uses integer halving: for a menu 201 wide the threshold is 100, so a scrollX of 101
        // opens and 100 closes.
        if (getScrollX() > getMenuWidth() / 2) {
            open();
        } else {
            close();
        }
    }

    public static class OnSwipeItemTouchListener implements RecyclerView.OnItemTouchListener {

        private final int mTouchSlop;
        /**
         * The direct RecyclerView child under the touch-down point, or null when that child is not
         * a SwipeItemLayout, which disables dragging for the gesture.
         */
        private SwipeItemLayout mTouchItem;
        /**
         * The row left open after the last release, and the only one the listener will close on a
         * later touch down.
         */
        private SwipeItemLayout mOpenItem;
        private float mDownX;
        private float mDownY;
        /**
         * Previous move's x, used for per-event deltas; mDownX stays fixed and is used only for
         * the slop test.
         */
        private float mLastX;
        private boolean isDragging;

        public OnSwipeItemTouchListener(Context context) {
            mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    isDragging = false;
                    mDownX = mLastX = e.getX();
                    mDownY = e.getY();
                    View child = rv.findChildViewUnder(e.getX(), e.getY());
                    mTouchItem = child instanceof SwipeItemLayout ? (SwipeItemLayout) child : null;
                    // Claiming the gesture means this tap only closes the open row and does not
                    // reach the row beneath it. Later moves do not drag anything, because
                    // isDragging stays false.
                    if (mOpenItem != null && mOpenItem != mTouchItem) {
                        mOpenItem.close();
                        mOpenItem = null;
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    float dx = e.getX() - mDownX;
                    float dy = e.getY() - mDownY;
                    // The drag is measured from the down point and must beat both the slop and the
                    // vertical distance. With a slop of 8, dx 20 and dy 5 starts a drag, while dx
                    // 20 and dy 25 is left to the list's own scrolling.
                    if (mTouchItem != null && Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy)) {
                        isDragging = true;
                        // Stops the RecyclerView's parent from taking the rest of the gesture.
                        rv.getParent().requestDisallowInterceptTouchEvent(true);
                        return true;
                    }
                    break;
                default:
                    break;
            }
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    if (isDragging && mTouchItem != null) {
                        // A finger moving left gives a positive delta that reveals more of the
                        // menu: last x 300 and current x 280 call moveBy(20). The first delta
                        // after interception is measured from the down point.
                        mTouchItem.moveBy((int) (mLastX - e.getX()));
                    }
                    mLastX = e.getX();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (isDragging && mTouchItem != null) {
                        mTouchItem.settle();
                        // Only dragged rows are recorded; a row that settles closed clears the
                        // open reference.
                        mOpenItem = mTouchItem.isOpen() ? mTouchItem : null;
                    }
                    isDragging = false;
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    }
}
