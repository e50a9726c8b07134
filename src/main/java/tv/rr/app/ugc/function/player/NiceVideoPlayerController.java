/*
 * Base for playback controls. Subclasses react to play-state codes, reset themselves and redraw
 * progress. This class runs a timer that calls updateProgress on the main thread once a second
 * until it is cancelled.
 */
package tv.rr.app.ugc.function.player;

import android.os.Handler;
import android.os.Looper;

import java.util.Timer;
import java.util.TimerTask;

import tv.rr.app.ugc.common.manager.PlayerLoadManager;

/**
 * 播放控制器：接收 VideoPlayerTextureView 的播放状态，定时刷新播放进度
 */
public abstract class NiceVideoPlayerController {

    /**
     * 进度刷新间隔(毫秒)
     */
    private static final long UPDATE_PROGRESS_PERIOD = 1000;

    /**
     * Shared by all controllers, it lets the timer thread hand work to the main thread.
     */
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    protected PlayerLoadManager mPlayerLoadManager;
    protected Timer mUpdateProgressTimer;
    protected TimerTask mUpdateProgressTimerTask;

    /**
     * 开启进度刷新，updateProgress 在主线程执行
     */
    public void startUpdateProgressTimer() {
        // Any earlier timer is stopped first, so calling start twice never leaves two timers
        // running.
        cancelUpdateProgressTimer();
        mUpdateProgressTimer = new Timer();
        mUpdateProgressTimerTask = new TimerTask() {
            @Override
            public void run() {
                // Captured so the posted run can tell whether this task is still the current one.
                final TimerTask task = this;
                MAIN_HANDLER.post(new Runnable() {
                    @Override
                    public void run() {
                        // 已取消的定时任务不再刷新
                        if (mUpdateProgressTimerTask == task) {
                            // A run posted just before a cancel or a restart finds the field null
                            // or holding a newer task, and does nothing.
                            updateProgress();
                        }
                    }
                });
            }
        };
        // With a delay of 0 the first refresh is posted at once, then one follows every 1000 ms.
        mUpdateProgressTimer.schedule(mUpdateProgressTimerTask, 0, UPDATE_PROGRESS_PERIOD);
    }

    /**
     * 取消进度刷新
     */
    protected void cancelUpdateProgressTimer() {
        if (mUpdateProgressTimer != null) {
            mUpdateProgressTimer.cancel();
            mUpdateProgressTimer = null;
        }
        if (mUpdateProgressTimerTask != null) {
            mUpdateProgressTimerTask.cancel();
            mUpdateProgressTimerTask = null;
        }
    }

    /**
     * 播放状态变化，状态码见 VideoPlayerTextureView.CURRENT_STATE_*
     */
    protected abstract void onPlayStateChanged(int playState);

    /**
     * 重置控制器
     */
    protected abstract void reset();

    /**
     * 刷新播放进度
     */
    protected abstract void updateProgress();

    /**
     * 显示加载中
     */
    public void showLoading() {
    }

    /**
     * 播放器释放时回调
     */
    protected void releasePlayer() {
    }
}
