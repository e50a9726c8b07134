// Stand-in for the Aliyun short-video SDK's editor: keeps the project's clips and effects, plays them on a clock and saves them back to the project file.
package com.aliyun.qupai.editor.impl;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.SurfaceView;
import android.view.TextureView;

import com.aliyun.editor.EditorCallBack;
import com.aliyun.editor.EffectType;
import com.aliyun.qupai.editor.AliyunIEditor;
import com.aliyun.qupai.editor.AliyunPasterManager;
import com.aliyun.struct.AliyunClipConstructor;
import com.aliyun.struct.AliyunIClipConstructor;
import com.aliyun.struct.common.AliyunClip;
import com.aliyun.struct.common.VideoDisplayMode;
import com.aliyun.struct.effect.EffectBean;
import com.aliyun.struct.effect.EffectCaption;
import com.aliyun.struct.effect.EffectPaster;
import com.aliyun.struct.effect.EffectText;
import com.aliyun.svideo.sdk.internal.common.project.Clip;
import com.aliyun.svideo.sdk.internal.common.project.Project;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class AliyunEditor implements AliyunIEditor {
    private static final String TAG = "AliyunEditor";
    /** the project file is missing or unreadable */
    private static final int ERROR_PROJECT = -100013;
    private static final int ERROR_INVALID_PARAM = -20003002;

    private final File mProjectFile;
    private final EditorCallBack mCallBack;
    private final PlayerControl mPlayer = new PlayerControl();
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private Project mProject;
    private AliyunClipConstructor mClipConstructor;
    private AliyunPasterManagerImpl mPasterManager;
    /** music tracks by the id applyMusic handed out */
    private final Map<Integer, EffectBean> mMusics = new LinkedHashMap<>();
    private int mNextMusicId = 1;

    private SurfaceView mSurfaceView;
    private TextureView mTextureView;
    private VideoDisplayMode mDisplayMode = VideoDisplayMode.SCALE;
    private int mBackgroundColor;
    private int mVolume = 100;
    private boolean mInited;

    AliyunEditor(File projectFile, EditorCallBack callBack) {
        mProjectFile = projectFile;
        mCallBack = callBack;
        try {
            mProject = Project.read(projectFile);
        } catch (IOException e) {
            Log.e(TAG, "can't read project " + projectFile, e);
            mProject = null;
        }
        List<Clip> clips = mProject == null ? null : mProject.clips;
        mClipConstructor = new AliyunClipConstructor(clips);
        if (mProject != null) {
            for (EffectBean music : mProject.musics) {
                mMusics.put(mNextMusicId++, music);
            }
        }
        mPlayer.setListener(new PlayerControl.Listener() {
            @Override
            public void onProgress(long playTimeUs) {
                if (mCallBack != null) {
                    mCallBack.onPlayProgress(playTimeUs, toStreamTime(playTimeUs));
                }
            }

            @Override
            public void onEnd() {
                if (mCallBack != null) {
                    mCallBack.onEnd(0);
                }
            }
        });
        updateDuration();
    }

    @Override
    public int init(SurfaceView surfaceView, Context context) {
        if (mProject == null) {
            return ERROR_PROJECT;
        }
        mSurfaceView = surfaceView;
        mInited = true;
        List<EffectPaster> pasters = new ArrayList<EffectPaster>(mProject.texts);
        pasters.addAll(mProject.captions);
        mPlayer.resumePasters(pasters);
        return 0;
    }

    @Override
    public void onDestroy() {
        mPlayer.release();
        mHandler.removeCallbacksAndMessages(null);
        mInited = false;
        mSurfaceView = null;
        mTextureView = null;
    }

    @Override
    public void setDisplayMode(VideoDisplayMode mode) {
        // The display mode and the fill colour are stored but never read, because this stub
        // renders no picture; the SDK's editor applies both when it draws.
        mDisplayMode = mode;
    }

    @Override
    public int setDisplayView(SurfaceView surfaceView) {
        mSurfaceView = surfaceView;
        mTextureView = null;
        return 0;
    }

    @Override
    public int setDisplayView(TextureView textureView) {
        mTextureView = textureView;
        mSurfaceView = null;
        return 0;
    }

    @Override
    public int setFillBackgroundColor(int color) {
        mBackgroundColor = color;
        return 0;
    }

    @Override
    public int setVolume(int volume) {
        if (volume < 0) {
            return ERROR_INVALID_PARAM;
        }
        // The volume is only stored and this stub plays no sound, so unlike the SDK's editor the
        // value never changes what is heard.
        mVolume = volume;
        return 0;
    }

    //-------------------- playback --------------------

    @Override
    public int play() {
        if (!mInited) {
            return ERROR_PROJECT;
        }
        // Playing here only starts PlayerControl's clock; no frames are decoded or shown and no
        // audio is mixed, unlike the SDK's editor.
        mPlayer.start();
        return 0;
    }

    @Override
    public int pause() {
        mPlayer.pause();
        return 0;
    }

    @Override
    public int resume() {
        mPlayer.resume();
        return 0;
    }

    @Override
    public int stop() {
        mPlayer.stop();
        return 0;
    }

    @Override
    public int seek(long time) {
        mPlayer.seek(toPlayTime(Math.max(0, Math.min(time, getStreamDuration()))));
        return 0;
    }

    @Override
    public boolean isPlaying() {
        return mPlayer.isPlaying();
    }

    @Override
    public boolean isPaused() {
        return mPlayer.isPaused();
    }

    @Override
    public long getCurrentPlayPosition() {
        return mPlayer.getPlayTime();
    }

    @Override
    public long getCurrentStreamPosition() {
        return toStreamTime(mPlayer.getPlayTime());
    }

    @Override
    public long getDuration() {
        return toPlayTime(getStreamDuration());
    }

    @Override
    public long getStreamDuration() {
        return mProject == null ? 0 : mProject.getStreamDuration() * 1000;
    }

    @Override
    public int getRotation() {
        return 0;
    }

    @Override
    public int getVideoWidth() {
        return mProject == null || mProject.videoParam == null ? 0 : mProject.videoParam.getOutputWidth();
    }

    @Override
    public int getVideoHeight() {
        return mProject == null || mProject.videoParam == null ? 0 : mProject.videoParam.getOutputHeight();
    }

    //-------------------- effects --------------------

    @Override
    public int applyFilter(EffectBean effect) {
        if (mProject == null) {
            return ERROR_PROJECT;
        }
        if (effect == null || effect.getPath() == null) {
            mProject.filter = null;
            return 0;
        }
        if (!new File(effect.getPath()).exists()) {
            return ERROR_INVALID_PARAM;
        }
        // The filter is only recorded in the project, so no frame is filtered during playback,
        // unlike the SDK's editor, which shows the filter in the preview.
        mProject.filter = copy(effect);
        return 0;
    }

    @Override
    public int applyMusic(EffectBean effect) {
        if (effect == null || effect.getPath() == null || !new File(effect.getPath()).exists()) {
            return ERROR_INVALID_PARAM;
        }
        int id = mNextMusicId++;
        mMusics.put(id, copy(effect));
        return id;
    }

    @Override
    public int applyMusicMixWeight(int musicId, int weight) {
        EffectBean music = mMusics.get(musicId);
        if (music == null || weight < 0 || weight > 100) {
            return ERROR_INVALID_PARAM;
        }
        music.setWeight(weight);
        return 0;
    }

    @Override
    public int removeMusic(EffectBean effect) {
        if (effect == null) {
            return ERROR_INVALID_PARAM;
        }
        Iterator<EffectBean> it = mMusics.values().iterator();
        while (it.hasNext()) {
            EffectBean music = it.next();
            if (music.getId() == effect.getId()
                    && (effect.getPath() == null || effect.getPath().equals(music.getPath()))) {
                it.remove();
            }
        }
        return 0;
    }

    @Override
    public int resetEffect(EffectType type) {
        if (mProject == null) {
            return ERROR_PROJECT;
        }
        switch (type) {
            case EFFECT_TYPE_TIME:
                mProject.timeEffect = null;
                updateDuration();
                break;
            case EFFECT_TYPE_MIX:
            case EFFECT_TYPE_MV_AUDIO:
                mMusics.clear();
                break;
            default:
                break;
        }
        return 0;
    }

    @Override
    public int rate(float speed, long startTime, long duration, boolean needOriginDuration) {
        if (mProject == null) {
            return ERROR_PROJECT;
        }
        if (speed <= 0 || startTime < 0) {
            return ERROR_INVALID_PARAM;
        }
        Project.TimeEffect timeEffect = new Project.TimeEffect();
        timeEffect.speed = speed;
        timeEffect.startTime = startTime;
        timeEffect.duration = duration;
        timeEffect.onlyTimeline = needOriginDuration;
        mProject.timeEffect = timeEffect;
        updateDuration();
        return 0;
    }

    //-------------------- project --------------------

    @Override
    public AliyunIClipConstructor getSourcePartManager() {
        return mClipConstructor;
    }

    @Override
    public int applySourceChange() {
        if (mProject == null) {
            return ERROR_PROJECT;
        }
        List<Clip> clips = new ArrayList<>();
        for (AliyunClip aliyunClip : mClipConstructor.getAllClips()) {
            clips.add(Clip.from(aliyunClip));
        }
        mProject.clips = clips;
        updateDuration();
        return 0;
    }

    @Override
    public int saveEffectToLocal() {
        if (mProject == null) {
            return ERROR_PROJECT;
        }
        mProject.musics = new ArrayList<>(mMusics.values());
        mProject.texts = new ArrayList<>();
        mProject.captions = new ArrayList<>();
        for (EffectPaster paster : mPlayer.getPasters()) {
            if (paster instanceof EffectCaption) {
                mProject.captions.add((EffectCaption) paster);
            } else if (paster instanceof EffectText) {
                mProject.texts.add((EffectText) paster);
            }
        }
        try {
            mProject.write(mProjectFile);
        } catch (IOException e) {
            Log.e(TAG, "can't write project " + mProjectFile, e);
            return ERROR_PROJECT;
        }
        return 0;
    }

    @Override
    public AliyunPasterManager createPasterManager() {
        if (mPasterManager == null) {
            mPasterManager = new AliyunPasterManagerImpl(this, new AliyunPasterRenderToLocal(mPlayer));
        }
        return mPasterManager;
    }

    //-------------------- time --------------------

    private void updateDuration() {
        mPlayer.setDuration(getDuration());
    }

    /**
     * The speed-changed range on the source timeline, µs: {start, length}; null when none.
     */
    private long[] speedRange() {
        if (mProject == null || mProject.timeEffect == null || mProject.timeEffect.speed <= 0) {
            return null;
        }
        long stream = getStreamDuration();
        long start = Math.min(mProject.timeEffect.startTime * 1000, stream);
        long length = mProject.timeEffect.duration > 0 ? mProject.timeEffect.duration * 1000 : stream - start;
        return new long[]{start, Math.min(length, stream - start)};
    }

    /**
     * Source position to output position: the range plays in length/speed.
     */
    private long toPlayTime(long streamTime) {
        long[] range = speedRange();
        if (range == null || streamTime <= range[0]) {
            return streamTime;
        }
        float speed = mProject.timeEffect.speed;
        if (streamTime <= range[0] + range[1]) {
            return range[0] + (long) ((streamTime - range[0]) / speed);
        }
        return streamTime - range[1] + (long) (range[1] / speed);
    }

    private long toStreamTime(long playTime) {
        long[] range = speedRange();
        if (range == null || playTime <= range[0]) {
            return playTime;
        }
        float speed = mProject.timeEffect.speed;
        long playLength = (long) (range[1] / speed);
        if (playTime <= range[0] + playLength) {
            return range[0] + (long) ((playTime - range[0]) * speed);
        }
        return playTime - playLength + range[1];
    }

    private static EffectBean copy(EffectBean effect) {
        EffectBean bean = new EffectBean();
        bean.setId(effect.getId());
        bean.setPath(effect.getPath());
        bean.setDuration(effect.getDuration());
        bean.setStartTime(effect.getStartTime());
        bean.setStreamStartTime(effect.getStreamStartTime());
        bean.setStreamDuration(effect.getStreamDuration());
        bean.setWeight(effect.getWeight());
        return bean;
    }
}
