/*
 * Singleton helpers for drawing under the status bar. It reads the system status-bar height and
 * caches it in a static field, sets window flags per API level, builds or resizes a coloured
 * LinearLayout that stands in for the bar, and shifts a view up by the bar height. API 19–20 use
 * the translucent-status flag. API 21 and up draw the system bar background in the given colour,
 * with the layout extending under the bars. Below API 19 content stays below the bar.
 */
package tv.rr.app.ugc.common.manager;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import tv.rr.app.ugc.common.utils.UIUtils;

public class StatusBarManager {
    public static final int COLOR_TRANSPARENT = Color.parseColor("#00000000");
    private static final int COLOR_DEFAULT = Color.parseColor("#20000000");
    public static final int COLOR_BLACK = Color.parseColor("#000000");

    private static StatusBarManager mInstance = null;

    private static final int INVALID_VAL = -1;
    /**
     * Static cache. A value of 0 means not yet read or not found, so getStatusBarHeight looks it
     * up again.
     */
    private static int mStatusBarHeight;

    private StatusBarManager() {
        mStatusBarHeight = getStatusBarHeight();
    }

    public static StatusBarManager getInstance() {
        if (mInstance == null) {
            mInstance = new StatusBarManager();
        }

        return mInstance;
    }

    /**
     * 创建一个自定义的状态栏
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public LinearLayout createStatusBarView(Context context, int color) {
        // The view takes the full width and the current bar height. It only stands in for the bar
        // once the caller places it at the top of the layout.
        LinearLayout statusBarView = new LinearLayout(context);
        statusBarView.setBackgroundColor(color);
        statusBarView.setLayoutParams(
                new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        getStatusBarHeight()));
        return statusBarView;
    }

    /**
     * 获取状态栏的高度
     */
    public int getStatusBarHeight() {
        // Looks up the platform dimen "status_bar_height". If the resource id is 0, the height
        // stays 0 and the lookup repeats on the next call.
        if (mStatusBarHeight <= 0) {
            int resourceId = UIUtils.getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                mStatusBarHeight = UIUtils.getResources().getDimensionPixelSize(resourceId);
            }
        }

        return mStatusBarHeight;
    }

    /**
     * 根据sdk获取状态栏的高度
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public int getStatusBarHeightBySDK() {
        // Both API branches give the same cached height. Below API 19 the result is 0, since
        // content is not drawn under the bar there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return getStatusBarHeight();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return getStatusBarHeight();
        }

        return 0;
    }

    /**
     * 初始化状态栏样式
     *
     * @param clipPadding 状态装是否沉浸进去.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void initStatusBarStyle(Activity activity,
                                   ViewGroup rootView,
                                   boolean clipPadding,
                                   int color) {
        Window window = activity.getWindow();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            // With true, the root pads its content below the bar. With false, content extends
            // under it.
            rootView.setFitsSystemWindows(clipPadding);
            // Clears both translucent flags and then adds back only the status one, so the
            // navigation bar stays opaque.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                    | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            rootView.setFitsSystemWindows(clipPadding);
            window.clearFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
                            | WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            // These flags let content lay out under the status and navigation bars without hiding
            // them.
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
            // setStatusBarColor takes effect only while the window draws the system bar
            // backgrounds.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
            window.setNavigationBarColor(COLOR_BLACK);
        } else {
            // Below API 19 no window flags change, and the root does not fit system windows.
            rootView.setFitsSystemWindows(false);
        }
    }

    /**
     * 当自定义一个状态栏的时候.修改高度
     */
    public void setCustomStatusBar(LinearLayout statusBarView) {
        if (statusBarView != null) {
            // Replaces the layout params with new ones at the current bar height, dropping any
            // margins or weight set before.
            statusBarView.setLayoutParams(
                    new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            getStatusBarHeight()));
            setStatusBarVisibility(statusBarView);
        }
    }

    /**
     * 判断状态栏的显示与隐藏.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void setStatusBarVisibility(LinearLayout statusBarView) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            statusBarView.setVisibility(View.VISIBLE);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            statusBarView.setVisibility(View.VISIBLE);
        } else {
            statusBarView.setVisibility(View.GONE);
        }
    }

    /**
     * 设置对象的marginTop属性.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void setViewMargin(ViewGroup view) {
        // Works only when the view's params support margins. Otherwise the call does nothing.
        if (view != null && view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginLayoutParams =
                    (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            int statusBarHeight = getStatusBarHeight();
            int marginTop = 0;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                    && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                // For example, a 72 px bar gives a top margin of -72, which pulls the view up
                // behind the bar. Below API 19 the top margin stays 0.
                marginTop = -statusBarHeight;
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                marginTop = -statusBarHeight;
            }

            // Also resets the left, right and bottom margins to 0.
            marginLayoutParams.setMargins(0, marginTop, 0, 0);
            view.requestLayout();
        }
    }
}
