/*
 * Static helpers built on the application context. The resource and inflate helpers all go through
 * getContext, so AppContextProvider must be ready before they are used. Main-thread work uses one
 * Handler bound to the main looper: runInMainThread runs the task directly when already on that
 * thread, and the toast helpers build on it so they can be called from any thread.
 */
package tv.rr.app.ugc.common.utils;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import tv.rr.app.ugc.appcontext.AppContextProvider;
import tv.rr.app.ugc.common.config.BaseConfig;

/**
 * UI 工具类：应用上下文、资源、布局加载、主线程执行与吐司
 */
public class UIUtils {

    /**
     * Bound to the main looper whichever thread loads the class, so anything posted runs on the
     * main thread.
     */
    private static Handler sMainHandler = new Handler(Looper.getMainLooper());

    /**
     * 应用上下文（应用启动时由 AppContextProvider 初始化）
     */
    public static Context getContext() {
        return AppContextProvider.getInstance().getContext();
    }

    public static Resources getResources() {
        return getContext().getResources();
    }

    public static int getColor(int resId) {
        return getResources().getColor(resId);
    }

    public static int dip2px(int dip) {
        float density = getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds non-negative results to the nearest pixel. For
        // example 3 dip at density 2.75 gives 8.25 + 0.5, cast to 8.
        return (int) (dip * density + 0.5f);
    }

    public static View inflate(int resId) {
        return inflate(getContext(), resId);
    }

    public static View inflate(Context context, int resId) {
        // Inflated with no parent, so the caller must attach the returned view.
        return View.inflate(context, resId, null);
    }

    /**
     * 在主线程执行
     */
    public static boolean post(Runnable runnable) {
        // Returns Handler.post's result, which is false when the message could not be queued.
        return sMainHandler.post(runnable);
    }

    /**
     * 当前在主线程则直接执行，否则投递到主线程
     */
    public static void runInMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // On the main thread the task finishes before this method returns. From any other
            // thread it only runs later.
            runnable.run();
        } else {
            post(runnable);
        }
    }

    /**
     * 可在任意线程调用的吐司
     */
    public static void showToastSafe(final String message) {
        // Null or empty messages are dropped without showing anything.
        if (TextUtils.isEmpty(message)) {
            return;
        }
        runInMainThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 仅在调试（开启日志）时显示的吐司
     */
    public static void showToastDebug(String message) {
        // Depends on the global log switch in BaseConfig.
        if (BaseConfig.isEnableLog) {
            showToastSafe(message);
        }
    }
}
