/*
 * Horizontal scrolling tab strip kept in step with a ViewPager. Tabs are children of one
 * horizontal LinearLayout. Clicking a tab sets the pager's current item, and the pager then calls
 * onPageScrolled and onPageSelected. Those callbacks move an optional indicator view by
 * translation, resize it between adjacent tab widths, and scroll the strip so the active tab stays
 * centred. TabSelectedListener receives select and unselect events, so callers restyle tabs
 * themselves. Call setViewPager before tabs can be clicked, and set titles before setCurrentTab or
 * setTabTextSelected, since both bound their index by the title list.
 */
package tv.rr.app.ugc.common.ui.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nineoldandroids.view.ViewHelper;

import java.util.ArrayList;
import java.util.List;

import tv.rr.app.ugc.R;
import tv.rr.app.ugc.common.utils.UIUtils;
import tv.rr.app.ugc.utils.ListUtils;
import tv.rr.app.ugc.utils.StringUtils;
import tv.rr.app.ugc.utils.ViewUtils;

public class CustomPagerIndicator extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    private static final String TAG = CustomPagerIndicator.class.getSimpleName();

    /**
     * Used as each tab's width and the indicator's width only while mIsTabWidthFixed is set.
     * Otherwise tabs are added with MATCH_PARENT width.
     */
    protected int mTabWidth = UIUtils.dip2px(80);
    protected List<String> mTitleList = new ArrayList<String>();
    protected int mCurrentPosition = 0;
    /**
     * Holds the offset from the previous onPageScrolled call, which is compared with the new one
     * to tell the drag direction.
     */
    protected float mCurrentPositionOffset = 0;
    protected ViewPager mViewPager; // ViewPager的引用

    protected LinearLayout mRootView; // 整个控件的根View
    protected View mIndicator; // 指示器的引用

    protected int mItemLayout = R.layout.layout_pager_indicator_text; // Tab的布局文件,默认是文字的布局

    protected ViewPager.OnPageChangeListener mPageChangeListener; // PageChange监听

    protected TabSelectedListener mTabSelectedListener;

    /**
     * True while the pager drives scrolling. A touch move on the strip clears it, so
     * onScrollChanged takes over placing the indicator.
     */
    protected boolean mIsScrollByViewPager = false;

    protected boolean mIsTabWidthFixed = false;

    /**
     * Makes the first onPageScrolled after setViewPager decide between fixed and free tab width
     * from the laid-out tabs.
     */
    protected boolean mIsFirstInit = true;

    protected int mMeasuredAllTabWidth = 0;

    private boolean mIsFirstMeasure = true;

    public CustomPagerIndicator(Context context) {
        this(context, null);
    }

    public CustomPagerIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomPagerIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        mRootView = new LinearLayout(getContext());
        mRootView.setOrientation(LinearLayout.HORIZONTAL);
        // Every tab goes into this single child, since a HorizontalScrollView holds only one
        // direct child.
        addView(mRootView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    private void scrollIndicatorToTab(int position) {
        if (position < 0 || position >= mTitleList.size()) {
            return;
        }

        View tab = mRootView.getChildAt(position);
        int allLeft = tab.getLeft();
        int allWidth = getWidth();
        int tabWidth = tab.getWidth();
        // Gives the scroll position that centres the tab. A tab at left 400 with width 80 in a
        // 360-wide strip gives 400 - (360 - 80) / 2 = 260.
        int centerLeft = allLeft - (allWidth - tabWidth) / 2;
        // 将该Tab滚动到水平居中
        smoothScrollTo(centerLeft, 0);
    }

    public void addTab(int resId, String title) {
        View view = UIUtils.inflate(getContext(), resId);
        TextView tv = (TextView) view.findViewById(R.id.tab_text);
        if (tv != null) {
            tv.setText(StringUtils.checkString(title));
        }

        // The layout width is chosen when the tab is added, so a later setTabWidth or fixed-width
        // switch does not resize tabs already present.
        mRootView.addView(view, mIsTabWidthFixed ? mTabWidth : LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);

        // The index is captured at add time and used as the tab's page, so tabs are added in page
        // order.
        final int position = mRootView.getChildCount() - 1;
        // Clicking needs setViewPager to have been called first.
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mViewPager.setCurrentItem(position); // 会调用onPageSelected()
            }
        });
    }

    public void addTab(View view, String title) {
        if (view != null) {
            TextView tv = (TextView) view.findViewById(R.id.tab_text);
            if (tv != null) {
                tv.setText(StringUtils.checkString(title));
            }

            // Detaches the view from any previous parent first, since a view can have only one
            // parent and addView throws otherwise.
            ViewUtils.removeSelfFromParent(view);

            mRootView.addView(view, mIsTabWidthFixed ? mTabWidth : LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT);

            final int position = mRootView.getChildCount() - 1;
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    mViewPager.setCurrentItem(position); // 会调用onPageSelected()
                }
            });
        }
    }

    public int getAllTabWidth() {
        // The right edge of the last tab is the content width of the strip. It needs at least one
        // tab and a completed layout.
        View lastTab = mRootView.getChildAt(mRootView.getChildCount() - 1);
        return lastTab.getRight();
    }

    public int getCurrentPosition() {
        return mCurrentPosition;
    }

    public View getIndicator() {
        return mIndicator;
    }

    public boolean getIsTabWidthFixed() {
        return mIsTabWidthFixed;
    }

    public int getItemLayout() {
        return mItemLayout;
    }

    @Override
    public LinearLayout getRootView() {
        return mRootView;
    }

    public ViewGroup getTab(int position) {
        if (mRootView == null || position >= mRootView.getChildCount()) {
            return null;
        }
        // The child is cast to ViewGroup, so tab layouts used with this method need a ViewGroup
        // root.
        return (ViewGroup) mRootView.getChildAt(position);
    }

    public View getTabView(int index) {
        if (mRootView == null || index < 0 || index > mRootView.getChildCount()) {
            return null;
        }
        return mRootView.getChildAt(index);
    }

    public int getTabWidth() {
        return mTabWidth;
    }

    public List<String> getTitleList() {
        return mTitleList;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
        if (mPageChangeListener != null) {
            mPageChangeListener.onPageScrollStateChanged(arg0);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Positions outside the title list are ignored, so nothing moves until titles are set.
        if (position < 0 || position >= mTitleList.size()) {
            return;
        }

        mIsScrollByViewPager = true;

        // On the first call, the strip picks fixed mode when all tabs fit in the visible width and
        // free mode otherwise. Only the flag changes; tabs keep their layout widths.
        if (mIsFirstInit) {
            int allTabWidth = getAllTabWidth();
            // 如果默认分布在一个页面位置，则设置为固定宽度；
            if (allTabWidth <= getWidth()) {
                setIsTabWidthFixed(true);
            } else {
                setIsTabWidthFixed(false);
            }
            scrollTo(0, 0);
            mIsFirstInit = false;
        }

        View currentTab = mRootView.getChildAt(position);
        // At offset 0 the next tab is the current one. On the last page there is no next tab, so
        // the current tab is used again.
        View nextTab = (positionOffset == 0.0f) ? currentTab : mRootView.getChildAt(position
                + (position + 1 >= mTitleList.size() ? 0 : 1));

        // 如果有指示器，改变其宽度
        if (mIndicator != null) {
            // 取现在Tab和下一个Tab的差值
            int width = nextTab.getWidth() - currentTab.getWidth();
            // 当前差值的比例
            width *= positionOffset;
            // 初始宽度+增量
            width += currentTab.getWidth();
            // The width moves linearly between the two tabs. From 80 to 120 at offset 0.25, it is
            // 80 + 40 * 0.25 = 90.
            mIndicator.getLayoutParams().width = width;
            mIndicator.requestLayout();
        }

        /**
         * 根据view的当前位置，将其+ 偏移位置 * 当前的宽度
         */
        int currentScrollX = (int) (mRootView.getChildAt(position).getWidth() * positionOffset);
        // 当前tab的偏移量 也有可能向前偏移
        int tabOffsetX = mRootView.getChildAt(position).getLeft() + currentScrollX;
        // 相对的中心位置
        int centerLeft = (getWidth() - nextTab.getWidth()) / 2;
        // 最大的偏移量，
        int maxOffsetX = getAllTabWidth() - getWidth() / 2 - currentTab.getWidth() / 2;

        // In fixed mode the indicator is just translated to the tab's left plus the dragged part
        // of its width, and the strip is not scrolled here.
        if (mIsTabWidthFixed) { // 权值*移动的距离就是lineWidth移动的距离(无需过多校正)
            if (mIndicator != null) {
                ViewHelper.setTranslationX(mIndicator, tabOffsetX);
            }
        } else {
            // Free mode has three cases. Before the centre line, the strip stays at 0 and the
            // indicator moves. Past the last centring point, the strip scrolls to its end. In
            // between, the indicator is pinned at the centre and the strip scrolls under it.
            if (tabOffsetX < centerLeft) {
                if (mIndicator != null) {
                    ViewHelper.setTranslationX(mIndicator, tabOffsetX);
                }
                scrollTo(0, 0);
            } else if (tabOffsetX > maxOffsetX) {
                // 已滚动到末端，指示器跟随Tab移动
                if (mIndicator != null) {
                    // Places the indicator where the tab appears once the strip is scrolled fully
                    // right. That is the visible width minus the distance from the tab to the
                    // content end, plus the dragged part.
                    ViewHelper.setTranslationX(mIndicator, currentScrollX
                            + (getWidth() - (getAllTabWidth() - currentTab.getLeft())));
                }
                // HorizontalScrollView clamps scrollTo to its scroll range, so passing tabOffsetX
                // here settles at the right end.
                scrollTo(tabOffsetX, 0);
            } else {
                int currentTabCenter;
                // 从左向右
                if (positionOffset >= mCurrentPositionOffset) {
                    currentTabCenter = (getWidth() - nextTab.getWidth()) / 2;
                } else {
                    // 从右向左
                    currentTabCenter = (getWidth() - currentTab.getWidth()) / 2;
                }

                if (mIndicator != null) {
                    ViewHelper.setTranslationX(mIndicator, currentTabCenter);
                }

                // Example: a 360-wide strip with 80-wide tabs has its centre at 140. A tab at left
                // 400 with offset 0 scrolls the strip to 400 - 140 = 260, and the indicator stays
                // at 140.
                scrollTo(tabOffsetX - currentTabCenter, 0);
            }
        }

        if (mPageChangeListener != null) {
            mPageChangeListener.onPageScrolled(position, positionOffset,
                    positionOffsetPixels);
        }
        // Stored after the comparison above, so the next call compares against this offset.
        mCurrentPositionOffset = positionOffset;
    }

    @Override
    public void onPageSelected(int position) {
        // Read before mCurrentPosition changes, so previousTab is the old tab. Selecting the same
        // page sends both events for one tab.
        ViewGroup previousTab = (ViewGroup) mRootView.getChildAt(mCurrentPosition);
        ViewGroup currentTab = (ViewGroup) mRootView.getChildAt(position);
        if (mTabSelectedListener != null) {
            // Selected is reported before unselected, so listeners cannot rely on the old tab
            // being cleared first.
            mTabSelectedListener.onViewSelected(position, currentTab); // 外部完成同步处理的更新
            mTabSelectedListener.onViewUnSelected(mCurrentPosition, previousTab);
        }

        mCurrentPosition = position;

        if (mPageChangeListener != null) {
            mPageChangeListener.onPageSelected(position);
        }
    }

    // 非ViewPager触发的滚动时，指示器跟随当前Tab
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Runs only after the user has dragged the strip. The indicator follows the current tab on
        // screen: a tab at left 300 with scroll 120 puts it at 180.
        if (!mIsScrollByViewPager && mIndicator != null) {
            View currentTab = mRootView.getChildAt(mCurrentPosition);
            if (currentTab != null) {
                int currentTabLeft = currentTab.getLeft();
                ViewHelper.setTranslationX(mIndicator, currentTabLeft - l);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // A drag on the strip itself hands indicator placement to onScrollChanged until
                // the pager scrolls again.
                mIsScrollByViewPager = false;
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    public void setCurrentPosition(int position) {
        mCurrentPosition = position;
    }

    public void setCurrentTab(int position) {
        // The bound is the title list, not the child count, so this does nothing before titles are
        // set.
        if (position < 0 || position >= mTitleList.size()) {
            return;
        }
        if (mViewPager != null) {
            mViewPager.setCurrentItem(position);
        }
        mCurrentPosition = position;
    }

    public void setCustomTitleList(List<String> titleList, List<View> viewList) {

        // Titles and views must both be non-empty and pair up one to one; otherwise nothing
        // changes.
        if (ListUtils.isEmpty(titleList) || ListUtils.isEmpty(viewList)
                || titleList.size() != viewList.size()) {
            return;
        }

        // The caller's list is kept by reference, so later changes to it shift the bounds used by
        // the other methods.
        mTitleList = titleList;
        mRootView.removeAllViews();

        int i = 0;
        for (String title : mTitleList) {
            addTab(viewList.get(i++), title);
        }

        // Tabs are rebuilt and the stored position is reapplied, so the current page survives a
        // refresh.
        setCurrentTab(mCurrentPosition);
        setTabTextSelected(mCurrentPosition);
    }

    /**
     * 如果设置了指示器，且指示器宽度设置为wrap_content，一定要调用该方法,否则会出问题;
     *
     * @param lineView 指示器视图
     */
    public void setIndicator(View lineView) {
        mIndicator = lineView;

        if (mIsTabWidthFixed) {
            // The view needs layout params already. In fixed mode the indicator matches mTabWidth;
            // otherwise onPageScrolled sizes it from the tabs.
            mIndicator.getLayoutParams().width = mTabWidth;
        }
        mIndicator.setVisibility(View.VISIBLE);
    }

    public void setIsTabWidthFixed(boolean isFixed) {
        mIsTabWidthFixed = isFixed;
    }

    public void setItemLayout(int itemLayout) {
        mItemLayout = itemLayout;
    }

    public void setPageChangeListener(ViewPager.OnPageChangeListener pageChangeListener) {
        mPageChangeListener = pageChangeListener;
    }

    public void setTabSelectedListener(TabSelectedListener tabChangeListener) {
        this.mTabSelectedListener = tabChangeListener;
    }

    public void setTabTextSelected(int position) {
        if (position < 0 || position >= mTitleList.size()) {
            return;
        }

        View currentTab = mRootView.getChildAt(position);

        if (mTabSelectedListener != null) {
            // Reports position as the index, together with the view at position.
            mTabSelectedListener.onViewSelected(position, currentTab);
        }

    }

    public void setTabWidth(int tabWidth) {
        // Setting a width turns fixed mode on. It applies to tabs added and indicators set
        // afterwards.
        mIsTabWidthFixed = true;
        mTabWidth = tabWidth;
    }

    public void setTitleList(List<String> titleList) {
        if (ListUtils.isEmpty(titleList)) {
            return;
        }

        mTitleList = titleList;
        mRootView.removeAllViews();

        for (String title : mTitleList) {
            // Each title inflates mItemLayout, so setItemLayout must come before this call to
            // change the tab layout.
            addTab(mItemLayout, title);
        }

        setCurrentTab(mCurrentPosition);
        setTabTextSelected(mCurrentPosition);
    }

    public void setViewPager(ViewPager viewPager) {
        // Resetting the first-init flag makes the next scroll re-decide fixed or free width for
        // the new pager.
        mIsFirstInit = true;
        mIsFirstMeasure = true;
        mViewPager = viewPager;
        mViewPager.removeOnPageChangeListener(this); // 避免重复设置的情况
        mViewPager.addOnPageChangeListener(this);
    }

    public interface TabSelectedListener {
        public void onViewSelected(int position, View view); // 视图切换手动处理

        public void onViewUnSelected(int position, View view);
    }


}
