/*
 * Drives a list's pull-to-refresh UI from the callbacks of one network request, in the same start,
 * result, finish order as the load-more listener. A non-empty result replaces the list through
 * showListRefresh, advances the page, and sets load-more from the end flag. An empty, false or
 * failed result shows the empty or error view. onFinish reports mIsLoadSuccess and the last page
 * to the view.
 */
package tv.rr.app.ugc.common.net;

import java.util.ArrayList;
import java.util.List;

import tv.rr.app.ugc.common.mvp.ILoadRefreshView;
import tv.rr.app.ugc.utils.ListUtils;

public abstract class BaseRefreshListListener<T> extends BaseLoadDataListener<T> {
    protected List<?> mDataList = new ArrayList<>();
    /**
     * This initializer runs after super() but before the constructor body, when the field is still
     * null; the value assigned in the constructor is the one actually used.
     */
    protected ILoadRefreshView mLoadRefreshView = this.getLoadRefreshView();
    protected boolean mIsLoadSuccess = false;
    private boolean mIsEnd = false;

    public BaseRefreshListListener(ILoadRefreshView loadRefreshView) {
        super(loadRefreshView);
        mLoadRefreshView = loadRefreshView;
    }

    public abstract List<?> onTrueList(T t);

    public void setmDataList() {
        if (isNeedAutoRefresh()) {
            mLoadRefreshView.showListRefresh(mDataList);
        }
    }

    public boolean isNeedAutoRefresh() {
        return true;
    }


    @Override
    public void onTrueData(T t) {
    }

    @Override
    public void onFalse(T t) {
        if (mLoadRefreshView != null) {
            super.onFalse(t);
            mLoadRefreshView.showLoadRefreshEmptyView();
        }
    }

    @Override
    public void onError(String errorMsg, Throwable e) {
        super.onError(errorMsg, e);
        if (mLoadRefreshView != null) {
            mLoadRefreshView.showFooterEmpty();
            mLoadRefreshView.enableAutoLoadMore(false);
            // A failed refresh disables load-more, since no first page exists to continue from,
            // and swaps in the error view.
            mLoadRefreshView.showLoadRefreshErrorView();
        }
    }

    @Override
    public void onFinish() {
        super.onFinish();
        if (mLoadRefreshView != null) {
            mLoadRefreshView.notifyRefreshFinish(mIsLoadSuccess, mDataList);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mLoadRefreshView != null) {
            mIsLoadSuccess = false;
            mLoadRefreshView.notifyRefreshStart();
            mLoadRefreshView.showLoadRefreshLoadingView();
        }
    }

    @Override
    public void onTrue(T t) {
        super.onTrue(t);
        try {
            mDataList = onTrueList(t);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // An empty refresh shows the empty view but leaves load-more enabled, and it neither
        // advances the page nor sets mIsLoadSuccess.
        if (ListUtils.isEmpty(mDataList)) {
            mLoadRefreshView.showFooterEmpty();
            mLoadRefreshView.enableAutoLoadMore(true);
            mLoadRefreshView.showLoadRefreshEmptyView();
        } else {
            if (getIsEnd()) {
                mLoadRefreshView.showFooterEmpty();
                mLoadRefreshView.enableAutoLoadMore(false);
            } else {
                mLoadRefreshView.enableAutoLoadMore(true);
            }
            mIsLoadSuccess = true;
            // Advanced only on a non-empty result, e.g. page 1 becomes 2 so a following load-more
            // asks for page 2.
            changeCurrentPage();
            setmDataList();
            mLoadRefreshView.showLoadRefreshSuccessView();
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
