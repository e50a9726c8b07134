/*
 * Draws a drawable between consecutive items of a linear RecyclerView. getItemOffsets reserves
 * space after each item except the last, and onDraw paints the drawable into that space. Both use
 * the same position test, so lines appear only where room was made. The divider's thickness is
 * fixed in the constructor from the drawable's own size.
 */
package tv.rr.app.ugc.common.ui.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 描述: RecyclerView的分隔线
 * orientation 为 0 时在纵向列表的条目之间画横线（高度取drawable的高度），
 * 为 1 时在横向列表的条目之间画竖线（宽度取drawable的宽度）
 */
public class RecyclerViewDivider extends RecyclerView.ItemDecoration {

    public static final int HORIZONTAL_DIVIDER = 0;
    public static final int VERTICAL_DIVIDER = 1;

    private Drawable mDivider;
    private int mOrientation;
    private int mDividerSize;

    public RecyclerViewDivider(Context context, int orientation, int drawableId) {
        mOrientation = orientation;
        mDivider = ContextCompat.getDrawable(context, drawableId);
        if (mDivider != null) {
            // Thickness comes from the drawable's intrinsic height for lines between rows, or its
            // intrinsic width for lines between columns.
            mDividerSize = orientation == HORIZONTAL_DIVIDER ? mDivider.getIntrinsicHeight() : mDivider.getIntrinsicWidth();
        }
        // Drawables with no intrinsic size report -1. Clamping to 0 means no space is reserved,
        // and onDraw then draws nothing.
        if (mDividerSize < 0) {
            mDividerSize = 0;
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Views being removed report NO_POSITION and get no space. With 5 items, positions 0 to 3
        // get a divider and position 4 does not.
        int position = parent.getChildAdapterPosition(view);
        int itemCount = state.getItemCount();
        //最后一项后面不画分隔线
        if (position == RecyclerView.NO_POSITION || position >= itemCount - 1) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        if (mOrientation == HORIZONTAL_DIVIDER) {
            // Space goes below the item for a vertical list, or to its right for a horizontal one.
            outRect.set(0, 0, 0, mDividerSize);
        } else {
            outRect.set(0, 0, mDividerSize, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Returns early when there is no drawable or its size is 0, since nothing visible could be
        // drawn.
        if (mDivider == null || mDividerSize == 0) {
            return;
        }
        if (mOrientation == HORIZONTAL_DIVIDER) {
            drawHorizontal(c, parent, state);
        } else {
            drawVertical(c, parent, state);
        }
    }

    private void drawHorizontal(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Lines span the list's width inside its padding.
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            // Same skip rule as getItemOffsets, so lines are drawn only in reserved space.
            if (position == RecyclerView.NO_POSITION || position >= state.getItemCount() - 1) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The line starts at the item's bottom margin edge. Adding translationY keeps it with
            // the item while the item is animating.
            int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
            mDivider.setBounds(left, top, right, top + mDividerSize);
            mDivider.draw(c);
        }
    }

    private void drawVertical(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int top = parent.getPaddingTop();
        int bottom = parent.getHeight() - parent.getPaddingBottom();
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || position >= state.getItemCount() - 1) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The line starts at the item's right margin edge, plus translationX for items in
            // motion.
            int left = child.getRight() + params.rightMargin + Math.round(child.getTranslationX());
            mDivider.setBounds(left, top, left + mDividerSize, bottom);
            mDivider.draw(c);
        }
    }
}
