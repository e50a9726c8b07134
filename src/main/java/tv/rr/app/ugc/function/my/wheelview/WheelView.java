/*
 * Vertical LinearLayout whose children are the visible rows. invalidateItems only sets a dirty
 * flag and requests layout, and onMeasure then calls buildItems, which recreates the rows around
 * currentItem and offers old children back to the adapter. onInterceptTouchEvent takes every
 * event, so all input is handled in onTouchEvent. Drags move the current item by whole row heights
 * and taps step to the tapped row. Both paths go through setCurrentItem, which clamps the index,
 * marks the rows dirty and notifies the change listener.
 */
package tv.rr.app.ugc.function.my.wheelview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import tv.rr.app.ugc.function.my.wheelview.adapters.WheelViewAdapter;

/**
 * 滚轮选择控件
 * <p>
 * 竖直排列 visibleItems 行，中间一行为当前项，首尾不足的位置用空行补齐。
 * 上下拖动按行切换当前项（开始/结束拖动时回调 OnWheelScrollListener），点击上下某行选中该行；
 * 当前项每次改变都回调 OnWheelChangedListener。
 * 各行由 WheelViewAdapter 提供，适配器数据变化（notifyDataSetChange）或当前项改变后在下一次测量时重建。
 */
public class WheelView extends LinearLayout {

    /**
     * Default row count when setVisibleItems is never called.
     */
    private static final int DEF_VISIBLE_ITEMS = 5;

    /**
     * No bounds are enforced. The centre row is visibleItems / 2, so 4 rows put the current item
     * in row 2 of 0..3.
     */
    private int visibleItems = DEF_VISIBLE_ITEMS;
    private int currentItem = 0;

    private WheelViewAdapter viewAdapter;
    private OnWheelChangedListener changingListener;
    private OnWheelScrollListener scrollingListener;

    /**
     * 需要重建各行；适配器在设置时可能还读不到数据（对话框构造中），所以只做标记，测量时再读
     */
    private boolean itemsDirty = true;

    /**
     * True from the move that passes touchSlop until UP or CANCEL.
     */
    private boolean isScrollingPerformed;
    /**
     * Y at ACTION_DOWN, used only for the slop test.
     */
    private float downY;
    /**
     * Y at which the last whole-row step was counted. It advances by steps * itemHeight, so
     * movement left over below one row carries into the next step.
     */
    private float lastTouchY;
    private int touchSlop;

    /**
     * Both callbacks only mark the rows dirty; setAdapter registers this observer on the adapter.
     */
    private DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            invalidateItems();
        }

        @Override
        public void onInvalidated() {
            invalidateItems();
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Vertical orientation stacks the added rows from top to bottom.
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * 设置可见行数
     */
    public void setVisibleItems(int count) {
        // Not validated; zero or a negative count gives no rows, because the loop in buildItems
        // does not run.
        visibleItems = count;
        invalidateItems();
    }

    public void setAdapter(WheelViewAdapter adapter) {
        // Detached first, so later notifications from the old adapter no longer rebuild this
        // wheel.
        if (viewAdapter != null) {
            viewAdapter.unregisterDataSetObserver(dataObserver);
        }
        viewAdapter = adapter;
        if (viewAdapter != null) {
            viewAdapter.registerDataSetObserver(dataObserver);
        }
        // currentItem is not reset; buildItems clamps it to the new adapter's count.
        invalidateItems();
    }

    public void setOnWheelChangingListener(OnWheelChangedListener listener) {
        changingListener = listener;
    }

    public void setOnScrollListener(OnWheelScrollListener listener) {
        scrollingListener = listener;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        setCurrentItem(index, false);
    }

    /**
     * 设置当前项，超出范围时取首/尾项；animated 时同样直接切换到该行
     */
    public void setCurrentItem(int index, boolean animated) {
        int count = getItemsCount();
        // With no adapter or an empty one the call is ignored and currentItem keeps its value.
        if (count == 0) {
            return;
        }
        // Clamping example with count 10: -3 becomes 0 and 12 becomes 9.
        if (index < 0) {
            index = 0;
        } else if (index >= count) {
            index = count - 1;
        }
        // Setting the current index again does nothing and fires no callback.
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            invalidateItems();
            // Fires after currentItem is updated, so getCurrentItem inside onChanged already
            // returns the new index.
            if (changingListener != null) {
                changingListener.onChanged(this, old, currentItem);
            }
        }
    }

    private int getItemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    /**
     * requestLayout leads to onMeasure and with it to buildItems; invalidate asks for a redraw.
     */
    private void invalidateItems() {
        itemsDirty = true;
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Rows are built before super.onMeasure, so the LinearLayout measures the new children.
        if (itemsDirty) {
            buildItems();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 以当前项为中心重建各行，旧的行视图交给适配器复用
     */
    private void buildItems() {
        // Cleared first, so the layout requests made by addView below do not cause another
        // rebuild.
        itemsDirty = false;
        // Children are collected before removeAllViews, so each can be passed as convertView for
        // the same row position.
        List<View> oldViews = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            oldViews.add(getChildAt(i));
        }
        removeAllViews();
        // With no adapter the wheel is left with no rows.
        if (viewAdapter == null) {
            return;
        }
        int count = viewAdapter.getItemsCount();
        // Clamped without notifying changingListener; a count of 0 gives currentItem 0.
        if (currentItem >= count) {
            currentItem = Math.max(0, count - 1);
        }
        // Example: currentItem 1 and visibleItems 5 give first -1, so the rows show indexes -1..3.
        // Index -1 gets an empty item, and index 1 lands in centre row 2.
        int first = currentItem - visibleItems / 2;
        for (int row = 0; row < visibleItems; row++) {
            int index = first + row;
            // Offers the child that was in the same row; the adapter may ignore it.
            View convertView = row < oldViews.size() ? oldViews.get(row) : null;
            View item;
            if (index >= 0 && index < count) {
                item = viewAdapter.getItem(index, convertView, this);
            } else {
                item = viewAdapter.getEmptyItem(convertView, this);
            }
            // A null from the adapter is replaced by a blank View, so the row count and the row
            // arithmetic stay aligned.
            if (item == null) {
                item = new View(getContext());
            }
            // Full width, with height from the content; getItemHeight takes every row to be as
            // tall as the first.
            addView(item, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    private int getItemHeight() {
        // Returns 0 before the first layout, which turns off drag steps and tap selection until
        // the rows have a height.
        return getChildCount() > 0 ? getChildAt(0).getHeight() : 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Because every event is intercepted, child rows never receive touches.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false on DOWN means no more events of that gesture reach this view.
        if (!isEnabled() || viewAdapter == null) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                lastTouchY = downY;
                // Keeps a scrolling parent from taking over the gesture while the wheel is
                // touched.
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Dragging starts only after the finger moves more than touchSlop from downY;
                // smaller moves still count as a tap.
                if (!isScrollingPerformed && Math.abs(event.getY() - downY) > touchSlop) {
                    isScrollingPerformed = true;
                    if (scrollingListener != null) {
                        scrollingListener.onScrollingStarted(this);
                    }
                }
                if (isScrollingPerformed) {
                    int itemHeight = getItemHeight();
                    if (itemHeight > 0) {
                        // 手指上移显示后面的项
                        int steps = (int) ((lastTouchY - event.getY()) / itemHeight);
                        // Example: itemHeight 40, lastTouchY 300, finger at 215 gives (300 - 215)
                        // / 40 = 2.125, which truncates to 2. The current item moves by +2 and
                        // lastTouchY becomes 220, so the remaining 5px counts toward the next
                        // step. Moving down gives negative steps.
                        if (steps != 0) {
                            // setCurrentItem clamps the index, so dragging past either end stops
                            // at the first or last item while lastTouchY still advances.
                            setCurrentItem(currentItem + steps);
                            lastTouchY -= steps * itemHeight;
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Ends a drag. The rows already moved in whole steps, so nothing needs to snap.
                if (isScrollingPerformed) {
                    isScrollingPerformed = false;
                    if (scrollingListener != null) {
                        scrollingListener.onScrollingFinished(this);
                    }
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    // A tap: the row under the finger minus the centre row gives the offset to
                    // move by.
                    int itemHeight = getItemHeight();
                    if (itemHeight > 0) {
                        // Example: itemHeight 40, visibleItems 5, tap at y = 130 gives 130 / 40 =
                        // 3, and 3 - 2 = +1 selects the next item. A tap in row 2 gives 0 and
                        // changes nothing.
                        int offset = (int) (event.getY() / itemHeight) - visibleItems / 2;
                        if (offset != 0) {
                            setCurrentItem(currentItem + offset);
                        }
                    }
                }
                break;
        }
        // Consumes every event while enabled with an adapter, so the UP that follows a DOWN
        // reaches this view.
        return true;
    }
}
