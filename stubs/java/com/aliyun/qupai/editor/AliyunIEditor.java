// Stand-in for the Aliyun short-video SDK's AliyunIEditor: plays a project and applies effects to it (positions in µs, effect ranges in ms).
package com.aliyun.qupai.editor;

import android.content.Context;
import android.view.SurfaceView;
import android.view.TextureView;

import com.aliyun.editor.EffectType;
import com.aliyun.struct.AliyunIClipConstructor;
import com.aliyun.struct.common.VideoDisplayMode;
import com.aliyun.struct.effect.EffectBean;

public interface AliyunIEditor {
    /**
     * @return 0, or an error code when the project can't be played
     */
    int init(SurfaceView surfaceView, Context context);

    void onDestroy();

    void setDisplayMode(VideoDisplayMode mode);

    int setDisplayView(SurfaceView surfaceView);

    int setDisplayView(TextureView textureView);

    int setFillBackgroundColor(int color);

    int setVolume(int volume);

    int play();

    int pause();

    int resume();

    int stop();

    /**
     * @param time position on the source timeline, µs
     */
    int seek(long time);

    boolean isPlaying();

    boolean isPaused();

    long getCurrentPlayPosition();

    long getCurrentStreamPosition();

    /**
     * Length of the output (speed changes applied), µs.
     */
    long getDuration();

    /**
     * Length of the source timeline, µs.
     */
    long getStreamDuration();

    int getRotation();

    int getVideoWidth();

    int getVideoHeight();

    /**
     * A bean with a null path removes the filter.
     */
    int applyFilter(EffectBean effect);

    /**
     * @return the id of the music track, for applyMusicMixWeight
     */
    int applyMusic(EffectBean effect);

    int applyMusicMixWeight(int musicId, int weight);

    int removeMusic(EffectBean effect);

    int resetEffect(EffectType type);

    /**
     * Plays the range startTime..startTime+duration (ms, source timeline) at the given speed.
     */
    int rate(float speed, long startTime, long duration, boolean needOriginDuration);

    AliyunIClipConstructor getSourcePartManager();

    /**
     * Takes the clip list of getSourcePartManager into playback.
     */
    int applySourceChange();

    /**
     * Writes clips, effects and pasters into the project file.
     */
    int saveEffectToLocal();

    AliyunPasterManager createPasterManager();
}
