/*
 * Keeps process-wide static references to the application context and to the main thread's id,
 * Thread, handler and looper. All of them are filled by a single call to init; until then the
 * getters return null, or -1 for the thread id.
 */
package tv.rr.app.ugc.common.ui;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * @ClassName: BaseApplication
 */
public class BaseApplication extends Application {
    private static Context mApplicationContext;
    private static int mMainThreadId = -1;
    private static Thread mMainThread;
    private static Handler mMainThreadHandler;
    private static Looper mMainLooper;
    public static boolean isExit = false;

    public static Context getApplication() {
        return mApplicationContext;
    }

    public static Thread getMainThread() {
        return mMainThread;
    }

    public static Handler getMainHandler() {
        return mMainThreadHandler;
    }

    public static int getMainThreadId() {
        return mMainThreadId;

    }

    public static Looper getMainThreadLooper() {
        return mMainLooper;
    }

    /**
     * Must be called on the main thread: it records the calling thread, and new Handler() binds to
     * the calling thread's looper.
     */
    public static void init(Context application) {
        mApplicationContext = application;
        mMainThreadId = android.os.Process.myTid();
        mMainThread = Thread.currentThread();
        mMainThreadHandler = new Handler();
        mMainLooper = mApplicationContext.getMainLooper();
    }
}
