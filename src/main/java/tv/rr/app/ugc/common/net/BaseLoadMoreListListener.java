/*
 * Drives a paged list's "load more" UI from the callbacks of one network request. onStart resets
 * the success flag and shows the loading footer. onTrue turns the response into a page through
 * onTrueList, then picks the empty view, the end-of-list footer, or an append plus a page advance.
 * onFinish reports the outcome and page to the view. mDataList and mIsLoadSuccess carry state from
 * onTrue into onFinish, so a page's onTrue must run before its onFinish.
 */
package tv.rr.app.ugc.common.net;

import java.util.ArrayList;
import java.util.List;

import tv.rr.app.ugc.common.mvp.ILoadRefreshView;
import tv.rr.app.ugc.utils.ListUtils;

public abstract class BaseLoadMoreListListener<T> extends BaseLoadDataListener<T> {
    /**
     * Holds the page most recently produced by onTrueList, not the whole list; onFinish reports it
     * and setmDataList appends it to the view.
     */
    protected List<?> mDataList = new ArrayList<>();
    protected ILoadRefreshView mLoadRefreshView = null;
    protected boolean mIsLoadSuccess = false;
    /**
     * Read only inside onTrue, so setIsEnd must be called before the response for a page is
     * handled to affect that page.
     */
    private boolean mIsEnd = false;

    public BaseLoadMoreListListener(ILoadRefreshView loadRefreshView) {
        super(loadRefreshView);
        mLoadRefreshView = loadRefreshView;
    }

    /**
     * Extracts the page's items from a response; if it throws, the exception is printed and
     * mDataList keeps its previous value.
     */
    public abstract List<?> onTrueList(T t);

    @Override
    public void onTrueData(T t) {
    }

    public void setmDataList() {
        if (isNeedAutoRefresh()) {
            mLoadRefreshView.showListLoadMore(mDataList);
        }
    }

    public boolean isNeedAutoRefresh() {
        return true;
    }

    @Override
    public void onFinish() {
        super.onFinish();
        if (mLoadRefreshView != null) {
            mLoadRefreshView.notifyLoadMoreFinish(mIsLoadSuccess, mDataList);
        }
    }

    @Override
    public void onError(String errorMsg, Throwable e) {
        super.onError(errorMsg, e);
        if (mLoadRefreshView != null) {
            mLoadRefreshView.showFooterEmpty();
            // Auto load-more is re-enabled after a failure so a later scroll can retry; the page
            // counter was not advanced, so the same page is requested again.
            mLoadRefreshView.enableAutoLoadMore(true);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mLoadRefreshView != null) {
            // Cleared on every start so onFinish reports false unless onTrue reaches a success
            // branch for this request.
            mIsLoadSuccess = false;
            mLoadRefreshView.notifyLoadMoreStart();
            mLoadRefreshView.showFooterLoading();
        }
    }

    @Override
    public void onTrue(T t) {
        super.onTrue(t);
        if (mLoadRefreshView != null) {
            try {
                mDataList = onTrueList(t);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The empty view is shown only when the adapter holds nothing and the new page is
            // empty too, meaning the very first page came back empty.
            if (ListUtils.isEmpty(mLoadRefreshView.getAdapterData())
                    && ListUtils.isEmpty(mDataList)) {
                mLoadRefreshView.showLoadRefreshEmptyView();
            } else {
                mIsLoadSuccess = true;
                if (ListUtils.isEmpty(mDataList)) {
                    mLoadRefreshView.showFooterEmpty();
                    // An empty page after existing items marks the end of the list: load-more is
                    // disabled and the page counter is left unchanged.
                    mLoadRefreshView.enableAutoLoadMore(false);
                } else {
                    if(getIsEnd()) {
                        mLoadRefreshView.showFooterEmpty();
                        mLoadRefreshView.enableAutoLoadMore(false);
                    } else {
                        mLoadRefreshView.enableAutoLoadMore(true);
                    }
                    // The page advances only after a non-empty page, e.g. current page 3 becomes 4
                    // and the next load-more asks for page 4.
                    changeCurrentPage();
                    setmDataList();
                    mLoadRefreshView.showLoadRefreshSuccessView();
                }
            }
        }
    }

    public void changeCurrentPage() {
        if (mLoadRefreshView != null) {
            mLoadRefreshView.setCurrentPage(mLoadRefreshView.getCurrentPage() + 1);
        }
    }

    public void setIsEnd(boolean isEnd) {
        this.mIsEnd = isEnd;
    }

    public boolean getIsEnd() {
        return mIsEnd;
    }

    public ILoadRefreshView getLoadRefreshView() {
        return mLoadRefreshView;
    }
}
