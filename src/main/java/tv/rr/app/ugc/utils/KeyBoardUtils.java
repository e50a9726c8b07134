/*
 * Shows and hides the soft keyboard through InputMethodManager, either right away on the calling
 * thread or after a short java.util.Timer delay. The immediate methods get the service from the
 * application context supplied by AppContextProvider. The timer variants use the passed view's own
 * context. Most hide paths act only when isActive() reports true.
 */
package tv.rr.app.ugc.utils;

import android.content.Context;
import android.os.IBinder;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.Timer;
import java.util.TimerTask;

import tv.rr.app.ugc.appcontext.AppContextProvider;

public class KeyBoardUtils {

    private static final String TAG = KeyBoardUtils.class.getSimpleName();

    private static Context getContext() {
        return AppContextProvider.getInstance().getContext();
    }

    /**
     * Hides using the view's application window token; flag 0 requests no special hide behaviour.
     */
    public static void hideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
        }
    }

    /**
     * 隐藏输入框
     *
     * @param mWindow
     */
    public static void hideKeyboard(Window mWindow) {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            // With no focused view there is nothing to hide, and a focused view with no window
            // token is skipped as well.
            View focusView = mWindow.getCurrentFocus();
            if (focusView == null) return;
            IBinder iBinder = focusView.getWindowToken();
            if (iBinder != null) {
                imm.hideSoftInputFromWindow(iBinder, 0);
            }
        }
    }

    /**
     * Returns InputMethodManager.isActive(), which is not a direct test of whether the keyboard is
     * visible.
     */
    public static boolean isShow(){
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        return imm.isActive();
    }

    /**
     * 显示输入法
     *
     * @param v
     */
    public static void showKeyboard(View v) {
        // Focus is requested first because showSoftInput acts on the view that has focus.
        v.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(v, 0);
        }
    }

    /**
     * 定时隐藏输入框
     *
     * @param v
     */
    public static void timerHideKeyboard(View v) {
        // Each call starts a new Timer, so the task runs on that timer's background thread about
        // 10 ms later. HIDE_NOT_ALWAYS does not hide a keyboard that was shown with SHOW_FORCED.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                timer.cancel();
                InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        }, 10);
    }

    /**
     * 输入法开关
     *
     * @param editText
     * @param isShowKeyboard
     */
    public static void toggleKeyboard(final EditText editText, final boolean isShowKeyboard) {
        // Runs about 100 ms later on a new Timer thread. Showing uses SHOW_FORCED, so a later
        // timerHideKeyboard with HIDE_NOT_ALWAYS will not hide it, while the hide branch here uses
        // flag 0 and will.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                timer.cancel();
                InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                if (isShowKeyboard) {
                    imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
                } else {
                    imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                }
            }
        }, 100);
    }
}
