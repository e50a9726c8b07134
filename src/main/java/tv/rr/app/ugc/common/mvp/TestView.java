/*
 * No-op ILoadView used in place of a missing view, so listener code can call view methods without
 * null checks. Every show call does nothing, getLoadStatus returns -1, getCurrentActivity returns
 * null and isActive returns false. isFinish also returns false, so BaseLoadListener still
 * processes responses.
 */
package tv.rr.app.ugc.common.mvp;

import tv.rr.app.ugc.common.net.BaseHttpTask;
import tv.rr.app.ugc.common.ui.activity.BaseActivity;

/**
 * 空实现的加载VIEW，未传入view时使用
 */

public class TestView implements ILoadView {
    @Override
    public void showLoadingView() {

    }

    @Override
    public void showErrorView() {

    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void showSuccessView() {

    }

    @Override
    public int getLoadStatus() {
        return -1;
    }

    @Override
    public void showLoadDialog(String message, BaseHttpTask httpTask) {

    }

    @Override
    public void hideDialog() {

    }

    @Override
    public BaseActivity getCurrentActivity() {
        return null;
    }

    @Override
    public boolean isActive() {
        return false;
    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void showViewByState(int loadState) {

    }

    @Override
    public boolean isFinish() {
        return false;
    }
}
