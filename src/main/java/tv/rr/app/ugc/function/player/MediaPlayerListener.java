/*
 * Callbacks a playing view receives from VideoManager. Each one is delivered on the main thread to
 * whichever listener is set when the call runs, and it is dropped once the player is prepared
 * again or released.
 */
package tv.rr.app.ugc.function.player;

/**
 * 播放器状态回调，VideoManager 在主线程回调当前的监听者
 */
public interface MediaPlayerListener {

    void onPrepared();

    void onAutoCompletion();

    /**
     * 被其他视频抢占播放器时回调，释放播放器
     */
    void onCompletion();

    /**
     * 其他视频接着使用当前播放器继续播放时回调，不释放播放器
     */
    void onContinueComplete();

    void onBufferingUpdate(int percent);

    void onSeekComplete();

    void onError(int what, int extra);

    void onInfo(int what, int extra);

    void onVideoSizeChanged(int width, int height);

    void onBackFullscreen();

    void onVideoPause();

    void onVideoResume();

    void onVideoResume(boolean seek);

    void cancelLoadingAnimation();

    String getTraceCode();
}
