/*
 * View contract for screens that load data: the load listeners switch it between loading, error
 * and success states and show toasts. They check isFinish to skip results for a closing screen.
 */
package tv.rr.app.ugc.common.mvp;

import tv.rr.app.ugc.common.net.BaseHttpTask;
import tv.rr.app.ugc.common.ui.activity.BaseActivity;

/**
 * 加载VIEW
 *
 */
public interface ILoadView extends IView {

    void showLoadingView();

    void showErrorView();

    void showEmptyView();

    void showSuccessView();

    int getLoadStatus();

    void showLoadDialog(String message, BaseHttpTask httpTask);

    void hideDialog();

    BaseActivity getCurrentActivity();

    boolean isActive();

    void showToast(String msg);

    void showViewByState(int loadState);

    boolean isFinish();
}
