package tv.rr.app.ugc.base.view;

import android.app.Activity;

/**
 * MVP 页面 View 基类
 */
public interface PageView {

    Activity getAttachActivity();

    void showToast(String message);
}
