/*
 * View contract for paged lists with pull-to-refresh and load-more. It adds list, page, footer and
 * refresh-state callbacks on top of the plain load view's loading, error, empty and success
 * states. A presenter calls the start and finish notifications around each request and tracks
 * paging through setCurrentPage and getCurrentPage.
 */
package tv.rr.app.ugc.common.mvp;

import java.util.List;

/**
 * 加载带刷新VIEW
 *
 */

public interface ILoadRefreshView extends ILoadView {

    void notifyRefreshStart();
    void notifyLoadMoreStart();
    void notifyLoadMoreFinish(boolean hasData, List<?> list);
    void notifyRefreshFinish(boolean hasData, List<?> list);
    void loadMoreData();
    void refreshData();
    void setCurrentPage(int currentPage);
    int getCurrentPage();
    int getLoadRefreshLoadStatus();
    void showListRefresh(List<?> list);
    void showListLoadMore(List<?> list);
    boolean isFinish();
    List<?> getAdapterData();
    void showLoadRefreshSuccessView();
    void showLoadRefreshViewByState(int state);
    void showLoadRefreshLoadingView();
    void showLoadRefreshErrorView();
    void showLoadRefreshEmptyView();
    void showFooterEmpty();
    void showFooterLoading();
    void showFooter(int loadStatus);
    void enableAutoLoadMore(boolean enableAutoLoadMore);

}
