/*
 * Gives a grid RecyclerView equal gaps between items and paints them with one color.
 * getItemOffsets splits each row's horizontal gaps evenly across the columns and adds a top gap
 * for every row after the first. onDraw fills a strip under and to the right of each visible item.
 * Column and row are worked out from the adapter position, so each item is taken to fill one span.
 */
package tv.rr.app.ugc.common.ui.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 描述: 网格RecyclerView的分隔线，条目之间留出dividerWidth像素的间隔并用颜色填充
 */
public class RecyclerViewGridDivider extends RecyclerView.ItemDecoration {

    private int mDividerWidth;
    private Paint mPaint;

    public RecyclerViewGridDivider(Context context, int dividerWidth, int colorId) {
        mDividerWidth = dividerWidth;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(ContextCompat.getColor(context, colorId));
        mPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * Layouts that aren't grids count as one column, so each item gets no side offsets.
     */
    private int getSpanCount(RecyclerView parent) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            return ((GridLayoutManager) layoutManager).getSpanCount();
        }
        return 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int spanCount = getSpanCount(parent);
        // Each item is placed in its column by position modulo spanCount.
        int column = position % spanCount;
        //每列分摊间隔，保证各列宽度一致
        int left = column * mDividerWidth / spanCount;
        // With 3 columns and a width of 9: column 0 gets left 0 and right 6, column 1 gets 3 and
        // 3, and column 2 gets 6 and 0. Every column loses 6, so the widths match, and
        // neighbouring gaps add up to 9.
        int right = mDividerWidth - (column + 1) * mDividerWidth / spanCount;
        // Only items past the first row get a top gap, so the grid's top edge stays flush.
        int top = position >= spanCount ? mDividerWidth : 0;
        outRect.set(left, top, right, 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            //条目下方的横线
            int left = child.getLeft() - params.leftMargin - mDividerWidth;
            int right = child.getRight() + params.rightMargin + mDividerWidth;
            int top = child.getBottom() + params.bottomMargin;
            c.drawRect(left, top, right, top + mDividerWidth, mPaint);
            //条目右侧的竖线
            int vTop = child.getTop() - params.topMargin;
            int vBottom = child.getBottom() + params.bottomMargin;
            int vLeft = child.getRight() + params.rightMargin;
            c.drawRect(vLeft, vTop, vLeft + mDividerWidth, vBottom, mPaint);
        }
    }
}
