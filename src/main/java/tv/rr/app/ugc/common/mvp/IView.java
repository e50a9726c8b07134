/*
 * Smallest view contract: toasts, an activeness check and the hosting activity.
 */
package tv.rr.app.ugc.common.mvp;

import tv.rr.app.ugc.common.ui.activity.BaseActivity;

/**
 * mvpView 基类
 *
 */
public interface IView {

    void showToast(String msg);

    boolean isActive();

    BaseActivity getCurrentActivity();

}
