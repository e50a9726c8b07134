/*
 * These are the operations a playing view uses on the shared player, which VideoManager
 * implements. A view claims the player with a listener and a play tag, prepares a URL, controls
 * playback and volume, and attaches or releases the drawing surface.
 */
package tv.rr.app.ugc.function.player;

import android.view.Surface;

/**
 * 视频播放器与播放界面之间的桥接
 */
public interface VideoStateBridge {

    MediaPlayerListener listener();

    void setListener(MediaPlayerListener listener);

    void setLastListener(MediaPlayerListener lastListener);

    String getPlayTag();

    void setPlayTag(String playTag);

    void prepare(String url, boolean looping);

    void start();

    void pause();

    boolean isPlaying();

    void seekTo(long time);

    long getDuration();

    void setDisplay(Surface surface);

    void releaseSurface(Surface surface);

    void releaseMediaPlayer();

    /**
     * @param isMute true 静音
     */
    void stateVolume(boolean isMute);

    int getCurrentVideoWidth();

    int getVideoHeight();
}
