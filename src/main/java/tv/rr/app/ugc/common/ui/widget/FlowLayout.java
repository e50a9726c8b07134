/*
 * Arranges inflated tag views in wrapped rows and lets the user select up to three of them.
 * onMeasure rebuilds the list of Line rows from the visible children on every pass. onLayout then
 * places those rows top to bottom, each row starting at the x offset worked out for the first row.
 * addItem and setItemList create the child views and keep mSelectedMap, keyed by child index, and
 * the counter in step with each view's selected state. Measure must run before layout, since
 * onLayout only walks the rows onMeasure built.
 */
package tv.rr.app.ugc.common.ui.widget;

import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aliyun.vod.common.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tv.rr.app.ugc.R;
import tv.rr.app.ugc.common.utils.UIUtils;
import tv.rr.app.ugc.function.home.bean.VideoBean;
import tv.rr.app.ugc.utils.StringUtils;

public class FlowLayout extends LinearLayout {

    public static final int MODE_LEFT = 1;
    public static final int MODE_CENTER = 2;
    public static final int MODE_RIGHT = 3;

    public static final int DEFAULT_SPACING = UIUtils.dip2px(16);

    private int mHorizontalSpacing = DEFAULT_SPACING;
    private int mVerticalSpacing = DEFAULT_SPACING;
    boolean mNeedLayout = true;
    /**
     * Width taken on the current row: the widths of the children placed there plus one horizontal
     * spacing after each, reset to 0 whenever a new row starts.
     */
    private int mUsedWidth = 0;
    /**
     * Rows built by onMeasure and read by onLayout; cleared and rebuilt on every measure pass.
     */
    private final List<Line> mLines = new ArrayList<>();
    private Line mLine = null;
    private int mMaxLinesCount = Integer.MAX_VALUE;
    private int mLayoutMode = MODE_CENTER;

    private FlowItemClickListener mFlowItemClickListener;
    private int mItemLayout = R.layout.item_interest_choose;

    private Context mContext;

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    /**
     * Selected tags keyed by the child index of their view; a key only matches while the child
     * order is unchanged, which is why setItemList carries the selection over by tag id.
     */
    private ArrayMap<Integer,VideoBean.TagsBean> mSelectedMap = new ArrayMap<>();
    /**
     * Left x shared by every row in one layout pass, taken from the first row's centring offset
     * and reset to 0 at the start of onLayout.
     */
    private int firstLeft = 0;
    /**
     * Number of selected items, which the click handler stops from growing past three.
     */
    private int count = 0;

    /**
     * filled a new Line
     *
     * @return true if next line is acceptable
     */
    private boolean newLine() {
        boolean ret = false;
        // The current row is always committed; a fresh row is started only while the row count
        // stays under mMaxLinesCount. With a limit of 2, the second call leaves the size at 2 and
        // returns false, with mLine still pointing at the committed row, so onMeasure stops and
        // later children get no row.
        mLines.add(mLine);
        if (mLines.size() < mMaxLinesCount) {
            mLine = new Line();
            mUsedWidth = 0;
            ret = true;
        }
        return ret;
    }

    private void requestLayoutInner() {
        // requestLayout is wrapped in a Runnable handed to UIUtils.runInMainThread rather than
        // called directly.
        UIUtils.runInMainThread(new Runnable() {
            @Override
            public void run() {
                requestLayout();
            }
        });
    }

    private void restoreLine() {
        mLines.clear();
        mLine = new Line();
        mUsedWidth = 0;
    }

    /**
     * index is the layout resource inflated for the item, not a position. The label is "#" plus at
     * most the first four characters of the tag name, so "Travelling" becomes "#Trav". If tags
     * holds an entry under this tag's id, the view starts selected and is counted without checking
     * the limit of three.
     */
    public void addItem(final int index, final VideoBean.TagsBean of,
                        Map<String, VideoBean.TagsBean> tags) {
        View view = UIUtils.inflate(getContext(), index);
        if (view != null && of != null) {
            TextView textView = (TextView) view.findViewById(R.id.tv_item);
            if (textView != null) {
                String name = of.getName();
                if (name.length() > 4) {
                    name = name.subSequence(0, 4).toString();
                }
                name = "#" + name;
                textView.setText(StringUtils.checkString(name));
            }

            addView(view);
            // The item's key in mSelectedMap is its child index at the moment it is added, and the
            // click handler captures this value.
            final int position = getChildCount() - 1;
            if (tags != null) {
                VideoBean.TagsBean tag4Map = tags.get(of.getId());
                if (tag4Map != null) {
                    mSelectedMap.put(position,of);
                    count ++;
                    view.setSelected(true);
                }
            }
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Deselecting always goes through; selecting a fourth item is refused with a
                    // toast and leaves the state untouched, with no listener call.
                    if (v.isSelected()){
                        mSelectedMap.remove(position);
                        count --;
                    }else{
                        if (count == 3){
                            ToastUtil.showToast(mContext,mContext.getString(R.string.string_tags_more_than_three));
                            return;
                        }
                        mSelectedMap.put(position,of);
                        count ++;
                    }
                    // The selected state flips only after the map and counter are updated, so all
                    // three agree when the listener runs.
                    v.setSelected(!v.isSelected());
                    if (mFlowItemClickListener != null) {
                        mFlowItemClickListener.onItemClick(v, position);
                    }
                }
            });
        }
    }

    /**
     * Drops every selection and deselects each child, without removing views or calling the
     * listener.
     */
    public void clear(){
        mSelectedMap.clear();
        count = 0;
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = getChildAt(i);
            view.setSelected(false);
        }
    }

    public ArrayMap<Integer, VideoBean.TagsBean> getSelectedMap() {
        return mSelectedMap;
    }

    /**
     * Converts each selected tag's id to a string, in the map's index order.
     */
    public List<String> getTagsIds(){
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < mSelectedMap.values().size(); i++) {
            VideoBean.TagsBean tag = mSelectedMap.valueAt(i);
            ids.add(tag.getId()+"");
        }
        return ids;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // While mNeedLayout is still true, a pass whose bounds did not change is skipped. The
        // first pass that gets through clears the flag, and every later pass lays out.
        if (mNeedLayout && !changed) {
            return;
        }
        mNeedLayout = false;
        // Reset so that the first row of this pass sets the shared left offset again.
        firstLeft = 0;
        int curX = getPaddingLeft();
        int curY = getPaddingTop();
        for (int i = 0, size = mLines.size(); i < size; i++) {
            Line line = mLines.get(i);
            line.layoutView(curX, curY);
            curY += line.mHeight;
            curY += mVerticalSpacing;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Content width and height left after padding. When the parent is EXACTLY, children are
        // measured AT_MOST against these sizes so they keep their own size.
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingRight() - getPaddingLeft();
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
        int allHeight = 0;

        restoreLine();
        for (int i = 0, j = getChildCount(); i < j; i++) {
            View view = getChildAt(i);
            if (view.getVisibility() == View.GONE) {
                continue;
            }
            int widthSpec = MeasureSpec.makeMeasureSpec(sizeWidth, modeWidth == MeasureSpec.EXACTLY ? MeasureSpec.AT_MOST : modeWidth);
            int heightSpec = MeasureSpec.makeMeasureSpec(sizeHeight, modeHeight == MeasureSpec.EXACTLY ? MeasureSpec.AT_MOST : modeHeight);
            view.measure(widthSpec, heightSpec);

            if (mLine == null) {
                mLine = new Line();
            }
            int childWidth = view.getMeasuredWidth();
            // The child's width is added before the fit test. With a content width of 300, spacing
            // 40 and three 100-wide children: the first fits (used 140), the second fits (used
            // 280), and the third gives 380, so it opens a new row, giving rows [100, 100] and
            // [100].
            mUsedWidth += childWidth;

            if (mUsedWidth <= sizeWidth) {
                mLine.addView(view);
                mUsedWidth += mHorizontalSpacing;
                // Once the trailing spacing fills the width, the row is closed at once.
                if (mUsedWidth >= sizeWidth) {
                    if (!newLine()) {
                        break;
                    }
                }
            } else if (mLine.getViewCount() == 0) {
                mLine.addView(view);
                if (!newLine()) {
                    break;
                }
            } else {
                // newLine resets mUsedWidth to 0, dropping the width added above, so that width is
                // added again here for the new row.
                if (!newLine()) {
                    break;
                }
                mLine.addView(view);
                mUsedWidth += childWidth + mHorizontalSpacing;
            }
        }

        // The last open row is added only if it holds views; the contains check stops a row that a
        // failed newLine already committed from being added twice.
        if (mLine != null && mLine.getViewCount() > 0 && !mLines.contains(mLine)) {
            mLines.add(mLine);
        }
        // Width is the full spec size whatever its mode; only the height is resolved from the
        // content.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int lineCount = mLines.size();
        for (int i = 0; i < lineCount; i++) {
            allHeight += mLines.get(i).mHeight;
        }
        // Height is the sum of row heights, plus one vertical spacing between each pair of rows,
        // plus the vertical padding.
        allHeight += mVerticalSpacing * (lineCount - 1) + getPaddingTop() + getPaddingBottom();
        int height = resolveSize(allHeight, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    public void setFlowItemClickListener(
            FlowItemClickListener listener) {
        mFlowItemClickListener = listener;
    }

    public void setHorizontalSpacing(int hs) {
        // A new layout is requested only when the value actually changes; the vertical spacing and
        // max-lines setters follow the same rule.
        if (mHorizontalSpacing != hs) {
            mHorizontalSpacing = hs;
            requestLayoutInner();
        }
    }

    /**
     * Rebuilds all items from lables and keeps the selection by tag id. Selected tags are first
     * collected into a map keyed by id, then the index map and counter are reset. addItem then
     * re-selects each new item whose id is in that map, under its new child index.
     */
    public void setItemList(List<VideoBean.TagsBean> lables) {
        removeAllViews();

        Map<String,VideoBean.TagsBean> map = null;
        if (mSelectedMap.size() > 0){
            map = new HashMap<>();
            for (int key : mSelectedMap.keySet()) {
                VideoBean.TagsBean value = mSelectedMap.get(key);
                map.put(value.getId(),value);
            }
        }
        mSelectedMap.clear();
        count = 0;

        for (int i = 0; i < lables.size(); i++) {
            addItem(mItemLayout, lables.get(i),map);
        }
    }

    @Override
    public void setLayoutMode(int gravity) {
        mLayoutMode = gravity;
    }

    /**
     * Set maximum number of lines to display.
     *
     * @param maxlines Desired max line.
     */
    public void setMaxLines(int maxlines) {
        if (mMaxLinesCount != maxlines) {
            mMaxLinesCount = maxlines;
            requestLayoutInner();
        }
    }

    /**
     * Replaces the selection map object itself; the counter and the views' selected states are
     * left as they are.
     */
    public void setTagsMap(ArrayMap<Integer, VideoBean.TagsBean> selectedMap) {
        this.mSelectedMap = selectedMap;
    }

    public void setVerticalSpacing(int vs) {
        if (mVerticalSpacing != vs) {
            mVerticalSpacing = vs;
            requestLayoutInner();
        }
    }

    /**
     * One row: mWidth sums the child widths without spacing, and mHeight is the height of the
     * tallest child.
     */
    class Line {
        int mWidth = 0;
        int mHeight = 0;
        List<View> views = new ArrayList<>();

        public void addView(View view) {
            views.add(view);
            mWidth += view.getMeasuredWidth();
            int height = view.getMeasuredHeight();
            mHeight = mHeight >= height ? mHeight : height;
        }

        public int getViewCount() {
            return views.size();
        }

        public void layoutView(int x, int y) {
            int rightSize = getViewCount();
            // Free width on this row after its children and the gaps between them. With a content
            // width of 300, two 100-wide views and spacing 40, blank is 60, and on the first row
            // firstLeft becomes x + 30. Every later row starts at that same x rather than being
            // centred on its own.
            int blank = getMeasuredWidth() - getPaddingLeft() - getPaddingRight() - mWidth - (mHorizontalSpacing * (rightSize - 1));
            // If the offset works out to 0, the next row computes it again.
            if (firstLeft == 0) {
                firstLeft = x + (blank / 2);
            }
            x = firstLeft;
            if (blank >= 0) {
                // space only decides whether the children are measured again below; positions come
                // from each child's own width and the spacing.
                int space = (int) ((blank / rightSize) + 0.5);

                for (int i = 0; i < rightSize; i++) {
                    View view = views.get(i);
                    int dw = view.getMeasuredWidth();
                    int dh = view.getMeasuredHeight();

                    // Vertical offset that centres a shorter child within the row height, rounded
                    // half up.
                    int off = (int) (((mHeight - dh) / 2.0) + 0.5);
                    if (off < 0) {
                        off = 0;
                    }
                    view.getLayoutParams().width = dw;

                    if (space > 0) {
                        int widthSpec = MeasureSpec.makeMeasureSpec(dw, MeasureSpec.EXACTLY);
                        int heightSpec = MeasureSpec.makeMeasureSpec(dh, MeasureSpec.EXACTLY);
                        view.measure(widthSpec, heightSpec);
                    }
                    view.layout(x, y + off, x + dw, y + off + dh);
                    x += dw + mHorizontalSpacing;
                }
            } else if (rightSize == 1) {
                View view = views.get(0);
                view.layout(x, y, x + view.getMeasuredWidth(), y + view.getMeasuredHeight());
            }
        }
    }

    public interface FlowItemClickListener {
        void onItemClick(View view, int position);
    }
}
