/*
 * One shared MediaPlayer serves every playing view. prepare bumps a generation counter, then
 * builds or resets the player on the main thread. MediaPlayer callbacks record state under the
 * object lock and pass through dispatch. dispatch runs on the main thread, drops the call if the
 * generation has moved on, and hands it to the listener set at that moment. start, seekTo and
 * getDuration do nothing or return 0 until onPrepared sets the prepared flag, and
 * releaseMediaPlayer resets the player and bumps the generation.
 */
package tv.rr.app.ugc.function.player;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

/**
 * 全局唯一的视频播放器，所有的播放界面共用一个 MediaPlayer。
 * 同一时间只有一个监听者(listener)持有播放器，所有回调都在主线程回调给当前的监听者。
 * 除 MediaPlayer 自身的 info 外，还回调以下 info：
 * 10004 开始解码出画面，11001 循环播放开始，11002 准备完成，11003 播放完成；
 * 播放出错时先以错误码回调 onInfo(MEDIA_ERROR_IO / MEDIA_ERROR_SERVER_DIED / MEDIA_ERROR_UNKNOWN)，再回调 onError。
 */
public class VideoManager implements VideoStateBridge, MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener,
        MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnSeekCompleteListener,
        MediaPlayer.OnVideoSizeChangedListener {

    /**
     * These are codes this class adds to onInfo. 10004 is sent in place of the platform's
     * rendering-start code.
     */
    public static final int MEDIA_INFO_VIDEO_DECODED_START = 10004;
    public static final int MEDIA_LOOP_START = 11001;
    public static final int MEDIA_PREPARED = 11002;
    public static final int MEDIA_COMPLETE = 11003;

    private static VideoManager sInstance;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    private MediaPlayer mMediaPlayer;
    private MediaPlayerListener mListener;
    private MediaPlayerListener mLastListener;
    /**
     * Set by callers; releaseMediaPlayer clears it to null.
     */
    private String mPlayTag;
    /**
     * Kept so a player that doPrepare builds or resets later can be attached to the current
     * surface.
     */
    private Surface mSurface;
    private boolean mLooping;
    /**
     * True only between onPrepared and the next prepare, release or error. start, pause, seekTo,
     * position and duration all depend on it.
     */
    private boolean mPrepared;
    private boolean mMute;
    private int mBufferPercent;
    private int mVideoWidth;
    private int mVideoHeight;
    /**
     * 每次准备或释放播放器加一，丢弃上一次播放遗留的回调
     */
    private int mGeneration;

    private VideoManager() {
    }

    public static synchronized VideoManager instance() {
        if (sInstance == null) {
            sInstance = new VideoManager();
        }
        return sInstance;
    }

    @Override
    public synchronized MediaPlayerListener listener() {
        return mListener;
    }

    @Override
    public synchronized void setListener(MediaPlayerListener listener) {
        mListener = listener;
    }

    @Override
    public synchronized void setLastListener(MediaPlayerListener lastListener) {
        mLastListener = lastListener;
    }

    @Override
    public synchronized String getPlayTag() {
        return mPlayTag;
    }

    @Override
    public synchronized void setPlayTag(String playTag) {
        mPlayTag = playTag;
    }

    /**
     * 准备播放，播放器在主线程准备，完成后回调 onPrepared
     */
    @Override
    public void prepare(final String url, final boolean looping) {
        final int generation;
        synchronized (this) {
            // The generation is bumped here, on the caller's thread, so any earlier queued
            // doPrepare or callback becomes stale at once.
            generation = ++mGeneration;
            mLooping = looping;
            mPrepared = false;
            mBufferPercent = 0;
            mVideoWidth = 0;
            mVideoHeight = 0;
        }
        // Example: prepare(A) then prepare(B) from a worker thread give generations n and n+1. A's
        // posted doPrepare sees n+1 and returns, so only B is loaded.
        runInMainThread(new Runnable() {
            @Override
            public void run() {
                doPrepare(url, generation);
            }
        });
    }

    private synchronized void doPrepare(String url, int generation) {
        // A newer prepare or a release happened after this one was queued.
        if (generation != mGeneration) {
            return;
        }
        try {
            // The player is built once and kept, and this object is registered for every callback
            // it raises.
            if (mMediaPlayer == null) {
                mMediaPlayer = new MediaPlayer();
                mMediaPlayer.setOnPreparedListener(this);
                mMediaPlayer.setOnCompletionListener(this);
                mMediaPlayer.setOnErrorListener(this);
                mMediaPlayer.setOnInfoListener(this);
                mMediaPlayer.setOnBufferingUpdateListener(this);
                mMediaPlayer.setOnSeekCompleteListener(this);
                mMediaPlayer.setOnVideoSizeChangedListener(this);
            } else {
                // reset returns a used player to its idle state so a new data source can be set.
                mMediaPlayer.reset();
            }
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaPlayer.setDataSource(url);
            if (mSurface != null) {
                mMediaPlayer.setSurface(mSurface);
            }
            // The mute flag is applied before prepareAsync, and onPrepared applies it again.
            applyVolume();
            // This returns at once; the result arrives later through onPrepared or onError.
            mMediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            // 延后回调，调用方此时还未进入准备状态
            final int failed = generation;
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // A what of UNKNOWN with an extra of IO maps to code IO in dispatchError. The
                    // generation check drops this error if another prepare or a release came
                    // first.
                    dispatchError(failed, MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
                }
            });
        }
    }

    @Override
    public synchronized void start() {
        // Calls made before onPrepared are ignored, not queued, so a start before preparation has
        // no later effect.
        if (mMediaPlayer != null && mPrepared) {
            mMediaPlayer.start();
        }
    }

    @Override
    public synchronized void pause() {
        if (mMediaPlayer != null && mPrepared && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
        }
    }

    @Override
    public synchronized boolean isPlaying() {
        // The player throws IllegalStateException in some states, and that is read as not playing.
        try {
            return mMediaPlayer != null && mPrepared && mMediaPlayer.isPlaying();
        } catch (IllegalStateException e) {
            return false;
        }
    }

    @Override
    public synchronized void seekTo(long time) {
        if (mMediaPlayer != null && mPrepared) {
            // MediaPlayer takes milliseconds as an int, so the long is narrowed.
            mMediaPlayer.seekTo((int) time);
        }
    }

    @Override
    public synchronized long getDuration() {
        // Returns 0 before preparation, and after an error or release.
        if (mMediaPlayer != null && mPrepared) {
            return mMediaPlayer.getDuration();
        }
        return 0;
    }

    public synchronized long getCurrentPosition() {
        if (mMediaPlayer != null && mPrepared) {
            return mMediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    public synchronized int getBufferPercentage() {
        return mBufferPercent;
    }

    @Override
    public synchronized void setDisplay(Surface surface) {
        // The surface is stored even when there is no player yet; doPrepare attaches it later.
        mSurface = surface;
        if (mMediaPlayer != null) {
            try {
                mMediaPlayer.setSurface(surface);
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public synchronized void releaseSurface(Surface surface) {
        if (surface == null) {
            return;
        }
        // Only the surface now in use is detached, but a different surface is still released
        // below.
        if (surface == mSurface) {
            mSurface = null;
            if (mMediaPlayer != null) {
                try {
                    mMediaPlayer.setSurface(null);
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            }
        }
        // The given surface is released in every non-null case, so the caller must not use it
        // afterwards.
        surface.release();
    }

    /**
     * 停止播放并重置播放器(播放器对象保留复用)
     */
    @Override
    public synchronized void releaseMediaPlayer() {
        // Bumping the generation drops every callback already queued for the old source.
        mGeneration++;
        if (mMediaPlayer != null) {
            // reset is used rather than release, so the next doPrepare reuses the same MediaPlayer
            // object.
            mMediaPlayer.reset();
        }
        mPrepared = false;
        mBufferPercent = 0;
        mVideoWidth = 0;
        mVideoHeight = 0;
        mPlayTag = null;
    }

    @Override
    public synchronized void stateVolume(boolean isMute) {
        mMute = isMute;
        applyVolume();
    }

    /**
     * This method is not synchronized itself, because every caller here already holds the lock.
     * Errors from a player whose state rejects a volume change are logged and ignored.
     */
    private void applyVolume() {
        if (mMediaPlayer != null) {
            float volume = mMute ? 0f : 1f;
            try {
                mMediaPlayer.setVolume(volume, volume);
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public synchronized int getCurrentVideoWidth() {
        return mVideoWidth;
    }

    @Override
    public synchronized int getVideoHeight() {
        return mVideoHeight;
    }

    // ======================= MediaPlayer 回调 =======================

    @Override
    public void onPrepared(MediaPlayer mp) {
        final int generation;
        synchronized (this) {
            // The flag is set before dispatch, so a listener that calls start from onPrepared
            // finds the player ready.
            mPrepared = true;
            applyVolume();
            // The generation is read under the lock together with the flag, so a release after
            // this point makes the dispatch stale.
            generation = mGeneration;
        }
        dispatch(generation, new ListenerCall() {
            @Override
            public void call(MediaPlayerListener listener) {
                listener.onInfo(MEDIA_PREPARED, 0);
                listener.onPrepared();
            }
        });
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        final int generation;
        final boolean looping;
        synchronized (this) {
            generation = mGeneration;
            looping = mLooping;
            // The restart happens under the lock, so a concurrent release cannot reset the player
            // in between.
            if (looping && mPrepared) {
                // 循环播放：从头开始
                mp.start();
            }
        }
        if (looping) {
            dispatch(generation, new ListenerCall() {
                @Override
                public void call(MediaPlayerListener listener) {
                    listener.onInfo(MEDIA_LOOP_START, 0);
                }
            });
        } else {
            dispatch(generation, new ListenerCall() {
                @Override
                public void call(MediaPlayerListener listener) {
                    listener.onInfo(MEDIA_COMPLETE, 0);
                    listener.onAutoCompletion();
                }
            });
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        final int generation;
        synchronized (this) {
            // Cleared so that control calls do nothing until the next prepare succeeds.
            mPrepared = false;
            generation = mGeneration;
        }
        dispatchError(generation, what, extra);
        // 已处理，不再回调 onCompletion
        return true;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, final int what, final int extra) {
        if (what == MediaPlayer.MEDIA_INFO_UNKNOWN) {
            // 与 MEDIA_ERROR_UNKNOWN 同值，不当作 info 回调
            return false;
        }
        // Example: the platform's rendering-start code is passed on as 10004, and every other code
        // keeps its value.
        final int info = what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START ? MEDIA_INFO_VIDEO_DECODED_START : what;
        dispatch(currentGeneration(), new ListenerCall() {
            @Override
            public void call(MediaPlayerListener listener) {
                listener.onInfo(info, extra);
            }
        });
        return true;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, final int percent) {
        final int generation;
        synchronized (this) {
            mBufferPercent = percent;
            generation = mGeneration;
        }
        dispatch(generation, new ListenerCall() {
            @Override
            public void call(MediaPlayerListener listener) {
                listener.onBufferingUpdate(percent);
            }
        });
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        dispatch(currentGeneration(), new ListenerCall() {
            @Override
            public void call(MediaPlayerListener listener) {
                listener.onSeekComplete();
            }
        });
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, final int width, final int height) {
        final int generation;
        synchronized (this) {
            // Saved for getCurrentVideoWidth and getVideoHeight, which both return 0 until the
            // first size callback.
            mVideoWidth = width;
            mVideoHeight = height;
            generation = mGeneration;
        }
        dispatch(generation, new ListenerCall() {
            @Override
            public void call(MediaPlayerListener listener) {
                listener.onVideoSizeChanged(width, height);
            }
        });
    }

    // ======================= 回调分发 =======================

    private interface ListenerCall {
        /**
         * One listener call, built by each callback and run by dispatch.
         */
        void call(MediaPlayerListener listener);
    }

    private synchronized int currentGeneration() {
        return mGeneration;
    }

    /**
     * 错误先以错误码回调 onInfo(用于统计)，再回调 onError
     */
    private void dispatchError(int generation, final int what, final int extra) {
        final int code;
        // extra is checked first, so a what of SERVER_DIED with an extra of IO still yields code
        // IO. Anything that is neither IO nor server-died yields UNKNOWN.
        if (extra == MediaPlayer.MEDIA_ERROR_IO) {
            code = MediaPlayer.MEDIA_ERROR_IO;
        } else if (what == MediaPlayer.MEDIA_ERROR_SERVER_DIED) {
            code = MediaPlayer.MEDIA_ERROR_SERVER_DIED;
        } else {
            code = MediaPlayer.MEDIA_ERROR_UNKNOWN;
        }
        dispatch(generation, new ListenerCall() {
            @Override
            public void call(MediaPlayerListener listener) {
                listener.onInfo(code, extra);
                listener.onError(what, extra);
            }
        });
    }

    /**
     * 在主线程回调当前的监听者；播放器已重新准备或释放时丢弃
     */
    private void dispatch(final int generation, final ListenerCall call) {
        runInMainThread(new Runnable() {
            @Override
            public void run() {
                MediaPlayerListener listener;
                synchronized (VideoManager.this) {
                    // The generation is checked on the main thread when the call runs, not when it
                    // is posted, so a prepare or release that lands in between drops the call.
                    if (generation != mGeneration) {
                        return;
                    }
                    // The listener is read now, so a listener set after posting still gets the
                    // call.
                    listener = mListener;
                }
                if (listener != null) {
                    // The call runs outside the lock, so other threads entering the manager do not
                    // wait on listener code.
                    call.call(listener);
                }
            }
        });
    }

    private void runInMainThread(Runnable runnable) {
        // On the main thread the work runs at once and synchronously; from any other thread it is
        // posted to run later on the main thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mMainHandler.post(runnable);
        }
    }
}
