// Stand-in for the VideoListPlayer library's ListItemsVisibilityCalculator: fed with scroll events, it picks the active row.
package com.waynell.videolist.visibility.calculator;

public interface ListItemsVisibilityCalculator {

    /**
     * 列表滚动时调用，scrollState 为 RecyclerView 的滚动状态
     */
    void onScrolled(int scrollState);

    /**
     * 列表停止滚动时调用
     */
    void onScrollStateIdle();
}
