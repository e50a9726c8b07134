/*
 * Adds page-state changes to the base listener: the loading view on start, the error view after
 * the error toast, and the success view after the subclass's onTrueData handles a successful
 * result.
 */
package tv.rr.app.ugc.common.net;

import tv.rr.app.ugc.common.mvp.ILoadView;

/**
 * 基本加载监听类
 */
public abstract class BaseLoadDataListener<T> extends BaseLoadListener<T> {
    public BaseLoadDataListener(ILoadView loadView) {
        super(loadView);
    }

    @Override
    public void onError(String errorMsg, Throwable throwable) {
        super.onError(errorMsg, throwable);
        if (mLoadView != null) {
            mLoadView.showErrorView();
        }
    }

    @Override
    public void onFinish() {
        super.onFinish();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mLoadView != null) {
            mLoadView.showLoadingView();
        }
    }

    /**
     * onTrueData fills in the content before showSuccessView reveals it.
     */
    @Override
    public void onTrue(T t) {
        if (mLoadView != null) {
            onTrueData(t);
            mLoadView.showSuccessView();
        }
    }

    //返回数据成功后，刷新view
    public abstract void onTrueData(T t);
}
