/*
 * Forwards toast messages to UIUtils.showToastSafe.
 */
package tv.rr.app.ugc.utils;

import tv.rr.app.ugc.common.utils.UIUtils;

/**
 * 吐司（使用应用上下文，可在任意线程调用）
 */
public class ToastUtil {

    public static void showToast(String message) {
        UIUtils.showToastSafe(message);
    }
}
