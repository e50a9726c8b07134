// Stand-in for the VideoListPlayer library's SingleListViewItemActiveCalculator: keeps exactly one row active, the most visible one.
package com.waynell.videolist.visibility.calculator;

import android.view.View;

import com.waynell.videolist.visibility.items.ListItem;
import com.waynell.videolist.visibility.scroll.ItemsPositionGetter;
import com.waynell.videolist.visibility.scroll.ItemsProvider;

public class SingleListViewItemActiveCalculator implements ListItemsVisibilityCalculator {

    /**
     * 滚动过程中，新条目可见超过此百分比才切换
     */
    private static final int SWITCH_VISIBILITY_PERCENTS = 70;

    private static final int SCROLL_STATE_IDLE = 0;

    private final ItemsProvider mItemsProvider;
    private final ItemsPositionGetter mPositionGetter;
    private int mActivePosition = -1;

    public SingleListViewItemActiveCalculator(ItemsProvider itemsProvider, ItemsPositionGetter positionGetter) {
        mItemsProvider = itemsProvider;
        mPositionGetter = positionGetter;
    }

    @Override
    public void onScrolled(int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE) {
            // 布局变化（如数据刚加载）也会回调 onScrolled
            onScrollStateIdle();
            return;
        }
        int position = findMostVisiblePosition();
        if (position != -1 && position != mActivePosition
                && VisibilityPercentsCalculator.getVisibilityPercents(mPositionGetter.getViewByPosition(position), null) >= SWITCH_VISIBILITY_PERCENTS) {
            setActive(position);
        }
    }

    @Override
    public void onScrollStateIdle() {
        int position = findMostVisiblePosition();
        if (position != -1 && position != mActivePosition) {
            setActive(position);
        }
    }

    /**
     * 可见条目中可见比例最大的可激活条目的位置，并列时取靠前的；没有时为 -1
     */
    private int findMostVisiblePosition() {
        int first = mPositionGetter.getFirstVisiblePosition();
        int last = Math.min(mPositionGetter.getLastVisiblePosition(), mItemsProvider.listItemSize() - 1);
        if (first < 0) {
            return -1;
        }
        int mostVisible = -1;
        int maxPercents = 0;
        for (int i = first; i <= last; i++) {
            if (mItemsProvider.getListItem(i) == null) {
                continue;
            }
            int percents = VisibilityPercentsCalculator.getVisibilityPercents(mPositionGetter.getViewByPosition(i), null);
            if (percents > maxPercents) {
                maxPercents = percents;
                mostVisible = i;
            }
        }
        return mostVisible;
    }

    private void setActive(int position) {
        if (mActivePosition != -1) {
            ListItem current = mItemsProvider.getListItem(mActivePosition);
            View currentView = mPositionGetter.getViewByPosition(mActivePosition);
            if (current != null && currentView != null) {
                current.deactivate(currentView, mActivePosition);
            }
        }
        mActivePosition = position;
        mItemsProvider.getListItem(position).setActive(mPositionGetter.getViewByPosition(position), position);
    }
}
