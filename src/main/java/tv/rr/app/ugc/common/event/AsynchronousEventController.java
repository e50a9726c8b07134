package tv.rr.app.ugc.common.event;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * 异步事件处理类：持有一个后台事件处理线程，应用启动时初始化
 */
public class AsynchronousEventController {

    private static volatile AsynchronousEventController sInstance;

    private final HandlerThread mEventThread;
    private final Handler mEventHandler;

    private AsynchronousEventController() {
        mEventThread = new HandlerThread("AsynchronousEventController");
        mEventThread.start();
        mEventHandler = new Handler(mEventThread.getLooper());
    }

    public static AsynchronousEventController instance() {
        if (sInstance == null) {
            synchronized (AsynchronousEventController.class) {
                if (sInstance == null) {
                    sInstance = new AsynchronousEventController();
                }
            }
        }
        return sInstance;
    }
}
