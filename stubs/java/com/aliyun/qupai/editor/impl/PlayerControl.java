// Stand-in for the Aliyun short-video SDK's player core: a clock that advances the play position on the main looper, and the overlays shown over the picture.
package com.aliyun.qupai.editor.impl;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.aliyun.qupai.editor.OnPasterResumeAndSave;
import com.aliyun.struct.effect.EffectCaption;
import com.aliyun.struct.effect.EffectImage;
import com.aliyun.struct.effect.EffectPaint;
import com.aliyun.struct.effect.EffectPaster;
import com.aliyun.struct.effect.EffectText;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

class PlayerControl {
    /** one frame at 25 fps */
    private static final long TICK_MS = 40;

    interface Listener {
        void onProgress(long playTimeUs);

        void onEnd();
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private Listener mListener;

    private long mDurationUs;
    private long mPositionUs;
    private long mStartUptimeMs;
    private boolean mPlaying;
    private boolean mPaused;
    private boolean mEnded;

    private final List<EffectPaster> mPasters = new ArrayList<>();
    private final Set<EffectPaster> mHidden = new HashSet<>();
    private EffectImage mWaterMark;
    private EffectPaint mPaint;
    private int mPasterWidth;
    private int mPasterHeight;
    private OnPasterResumeAndSave mOnPasterResumeAndSave;

    /**
     * The position comes from the uptime clock, read every 40 ms, and never from decoded media, so
     * unlike the SDK's playback it runs on even where no video could be decoded.
     */
    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            if (!mPlaying) {
                return;
            }
            long position = getPlayTime();
            if (position >= mDurationUs) {
                mPositionUs = mDurationUs;
                mPlaying = false;
                mPaused = false;
                mEnded = true;
                if (mListener != null) {
                    mListener.onProgress(mDurationUs);
                    mListener.onEnd();
                }
                return;
            }
            if (mListener != null) {
                mListener.onProgress(position);
            }
            mHandler.postDelayed(this, TICK_MS);
        }
    };

    void setListener(Listener listener) {
        mListener = listener;
    }

    void setDuration(long durationUs) {
        mDurationUs = durationUs;
        if (getPlayTime() > durationUs) {
            seek(durationUs);
        }
    }

    long getDuration() {
        return mDurationUs;
    }

    /**
     * Starts from the current position, or from 0 after the end was reached.
     */
    void start() {
        if (mPlaying) {
            return;
        }
        if (mEnded || mPositionUs >= mDurationUs) {
            mPositionUs = 0;
            mEnded = false;
        }
        mPlaying = true;
        mPaused = false;
        mStartUptimeMs = SystemClock.uptimeMillis();
        mHandler.removeCallbacks(mTick);
        mHandler.post(mTick);
    }

    void pause() {
        if (!mPlaying) {
            return;
        }
        mPositionUs = getPlayTime();
        mPlaying = false;
        mPaused = true;
        mHandler.removeCallbacks(mTick);
    }

    void resume() {
        if (mPaused) {
            start();
        }
    }

    void stop() {
        mHandler.removeCallbacks(mTick);
        mPlaying = false;
        mPaused = false;
        mEnded = false;
        mPositionUs = 0;
    }

    void seek(long playTimeUs) {
        mPositionUs = Math.max(0, Math.min(playTimeUs, mDurationUs));
        mEnded = false;
        mStartUptimeMs = SystemClock.uptimeMillis();
    }

    long getPlayTime() {
        if (!mPlaying) {
            return mPositionUs;
        }
        long position = mPositionUs + (SystemClock.uptimeMillis() - mStartUptimeMs) * 1000;
        return Math.min(position, mDurationUs);
    }

    boolean isPlaying() {
        return mPlaying;
    }

    boolean isPaused() {
        return mPaused;
    }

    void release() {
        stop();
        mListener = null;
    }

    //-------------------- overlays --------------------

    void setPasterDisplaySize(int width, int height) {
        mPasterWidth = width;
        mPasterHeight = height;
    }

    int addEffectPaster(EffectPaster paster) {
        return add(paster);
    }

    int setEffectWaterMark(EffectImage effectImage) {
        mWaterMark = effectImage;
        return 0;
    }

    int addSubtitle(Bitmap bmp, EffectText text) {
        return add(text);
    }

    int addCaptionPaster(Bitmap bmp, EffectCaption caption) {
        return add(caption);
    }

    int applyPaintCanvas(EffectPaint paint) {
        mPaint = paint;
        return 0;
    }

    void showPaster(EffectPaster paster) {
        mHidden.remove(paster);
    }

    void hidePaster(EffectPaster paster) {
        if (mPasters.contains(paster)) {
            mHidden.add(paster);
        }
    }

    void removePaster(EffectPaster paster) {
        mPasters.remove(paster);
        mHidden.remove(paster);
    }

    void removeCanvas() {
        mPaint = null;
    }

    void showCaptionPaster(Bitmap bmp, EffectCaption caption) {
        showPaster(caption);
    }

    void showTextPaster(Bitmap bmp, EffectText text) {
        showPaster(text);
    }

    void setOnPasterResumeAndSave(OnPasterResumeAndSave listener) {
        mOnPasterResumeAndSave = listener;
    }

    /**
     * Takes the pasters a project was saved with and hands them to the paster manager.
     */
    void resumePasters(List<EffectPaster> pasters) {
        mPasters.clear();
        mHidden.clear();
        mPasters.addAll(pasters);
        if (mOnPasterResumeAndSave != null) {
            mOnPasterResumeAndSave.onPasterResume(new ArrayList<>(pasters));
        }
    }

    /**
     * Every paster still in the picture, in the order they were added.
     */
    List<EffectPaster> getPasters() {
        return new ArrayList<>(mPasters);
    }

    private int add(EffectPaster paster) {
        if (paster == null) {
            return -1;
        }
        if (!mPasters.contains(paster)) {
            mPasters.add(paster);
        }
        return 0;
    }
}
