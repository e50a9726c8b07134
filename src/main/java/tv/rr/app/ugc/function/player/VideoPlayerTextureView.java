/*
 * Plays one feed video inside a FrameLayout using a single player held by the shared VideoManager
 * singleton. addToParent shows a loading animation and fetches a signed stream address on a
 * background thread. startPrepare then takes over the shared player, evicting the previous owner
 * through its onCompletion. onPrepared starts playback and adds a fresh texture view, whose
 * surface becomes the display. Only the view registered as the manager's listener may release the
 * player, and every state change goes through setStateAndUi, which forwards it to the controller
 * on the main thread, while playback milestones, loops and errors are recorded on a
 * PlayerActionEvent timed from firstFrameTime.
 */
package tv.rr.app.ugc.function.player;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.aliyun.common.utils.ToastUtil;
import com.android.volley.toolbox.RequestFuture;
import com.zalnera.imageloader.AsyncImageView;

import java.util.UUID;

import org.json.JSONObject;

import tv.rr.app.ugc.common.action.PlayerActionEvent;
import tv.rr.app.ugc.common.config.enumeration.StatuErrorEnum;
import tv.rr.app.ugc.common.manager.SharePreferenceManager;
import tv.rr.app.ugc.common.net.BaseHttpTask;
import tv.rr.app.ugc.common.net.ThreadPool;
import tv.rr.app.ugc.common.ui.activity.BaseActivity;
import tv.rr.app.ugc.common.utils.FireBaseManager;
import tv.rr.app.ugc.common.utils.NetworkUtils;
import tv.rr.app.ugc.common.utils.UIUtils;
import tv.rr.app.ugc.function.home.bean.VideoBean;
import tv.rr.app.ugc.function.video.playlist.net.GetVideoM3u8UrlResponse;
import tv.rr.app.ugc.function.video.playlist.task.GetVideoM3u8UrlHttpTask;
import tv.rr.app.ugc.utils.JsonUtils;

/**
 * 视频的控制类
 */
public class VideoPlayerTextureView extends FrameLayout implements TextureView.SurfaceTextureListener, MediaPlayerListener {
    /**
     * Uses the runtime class, so a subclass logs under its own simple name.
     */
    public final String TAG = this.getClass().getSimpleName();
    protected String mPlayTag = "";

    /**
     * The state codes skip 4; the buffering codes below have no branch in setStateAndUi, so
     * setting them changes only mCurrentState.
     */
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PLAYING_BUFFERING_START = 3;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    public static final int STATE_BUFFERING_PLAYING = 8;
    public static final int STATE_BUFFERING_PAUSED = 9;

    /**
     * -1 means no state yet, so isIdle, isPaused and isPlaying all return false until setUp or
     * setStateAndUi runs; startContinue resets the value to -1 as well.
     */
    protected int mCurrentState = -1;

    private Context mContext;
    /**
     * True once the shared player has prepared for this view; startAfterPrepared prepares again
     * when it is false, and setStateAndUi clears it on error, auto-complete or an owning reset to
     * normal.
     */
    protected boolean mHadPrepared = false;
    protected boolean mHadPlay = false;

    private boolean mLooping = true;
    private NiceTextureView mTextureView;
    private AsyncImageView mBackImg;
    private NiceVideoPlayerController controller;

    /**
     * Records a pause that arrived while preparing, so startAfterPrepared can pause right after
     * starting instead of losing the request.
     */
    protected boolean mPauseBeforePrepared = false;
    /**
     * 移动网络显示消息
     */
    public static boolean isShow4gTips = false;

    private String mUrl;
    private ImageView mPlayImg;
    private Bitmap mFullPauseBitmap;
    /**
     * Wraps the current texture view's SurfaceTexture; it is handed to the manager as the display
     * and drawn on by showPauseCover.
     */
    private Surface surface;
    private LottieAnimationView lottieAnimationView;
    private AudioManager mAudioManager;
    private PlayerActionEvent event;
    /**
     * Only a permanent focus loss pauses playback; transient losses are ignored, and the pause is
     * posted so it runs on the view's UI thread.
     */
    protected AudioManager.OnAudioFocusChangeListener onAudioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(final int focusChange) {
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_LOSS:
                    post(new Runnable() {
                        @Override
                        public void run() {
                            onVideoPause();
                        }
                    });
                    break;
            }
        }
    };
    private VideoBean videoBean;
    /**
     * Start of the current timed run: set in onPrepared and reset on each loop or completion info,
     * so reported durations are now minus this value; it is still 0 when addToParent logs its
     * first event.
     */
    private long firstFrameTime = 0;
    /**
     * Starts at 1 and is raised on each loop start; events mark a run as a repeat when this
     * exceeds 1.
     */
    private int repeatCount=1;//播放次数
    public VideoPlayerTextureView(@NonNull Context context) {
        this(context, null);
    }

    public VideoPlayerTextureView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    /**
     * Replaces any previous texture view with a new full-size, centered one; because this view is
     * its listener, the new surface reaches the manager through onSurfaceTextureAvailable.
     */
    private void addTextureView() {
        removeView(mTextureView);
        mTextureView = new NiceTextureView(mContext);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT, Gravity.CENTER);
        addView(mTextureView, params);
        mTextureView.setSurfaceTextureListener(this);
    }


    /**
     * 获取视频文件的签名链接
     */
    private void getPlayerUrl() {
        // Runs on the thread pool because future.get() blocks until the response arrives. On a
        // success code it posts storing the URL and preparing to the main thread. A
        // non-success code, or any exception from the request, parsing or a missing data field,
        // only records failure events, so the loading animation stays visible. It needs videoBean
        // and event, which are set by addToParent.
        ThreadPool.add(new Runnable() {
            @Override
            public void run() {
                BaseHttpTask getVideoM3u8UrlHttpTask = new BaseHttpTask();
                RequestFuture<JSONObject> future = RequestFuture.newFuture();
                getVideoM3u8UrlHttpTask.postSync(GetVideoM3u8UrlHttpTask.buildUrl(), GetVideoM3u8UrlHttpTask.buildParams(videoBean.getId()), future);
                try {
                    GetVideoM3u8UrlResponse response = JsonUtils.parseJson(future.get().toString(), GetVideoM3u8UrlResponse.class);
                    if (StatuErrorEnum.SUCCESS.getCode() == Integer.valueOf(response.getCode())) {
                        final String url = response.getData().getUrl();
                        event.addEvent("1","0");
                        post(new Runnable() {
                            @Override
                            public void run() {
                                mUrl = url;
                                setUp(url);
                                startPrepare();
                            }
                        });
                    } else {
                        event.addEvent("","","s1028");
                        event.addEvent("","","99");
                        postPlayUrlError();
                    }
                } catch (Exception e) {
                    event.addEvent("","","d1028");
                    event.addEvent("","","99");
                    e.printStackTrace();
                    postPlayUrlError();
                }
            }
        });
    }

    /**
     * 获取播放地址失败，在主线程进入错误状态
     */
    private void postPlayUrlError() {
        post(new Runnable() {
            @Override
            public void run() {
                onError(MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
            }
        });
    }

    /**
     * 将视频视,放到统一的地方
     *
     * @return
     */
    private VideoStateBridge getVideoManager() {
        // Every instance talks to the same manager, so at most one view at a time owns the player,
        // tracked as the manager's listener.
        return VideoManager.instance();
    }

    private void initView() {
        // The cover image is added before the animation, so the animation and later texture views
        // draw above it.
        if (mBackImg == null || mPlayImg == null) {
            mBackImg = new AsyncImageView(mContext);
            mPlayImg = new ImageView(mContext);
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER);
        addView(mBackImg, params);
        lottieAnimationView = new LottieAnimationView(mContext);
        lottieAnimationView.setAnimation("loading.json");
        lottieAnimationView.setRepeatCount(LottieDrawable.INFINITE);
        // The spinner is a fixed 100dp square in the center and stays hidden until addToParent
        // starts it.
        FrameLayout.LayoutParams loadingParams = new FrameLayout.LayoutParams(UIUtils.dip2px(100), UIUtils.dip2px(100), Gravity.CENTER);
        addView(lottieAnimationView, loadingParams);
        lottieAnimationView.setVisibility(GONE);
        mAudioManager = (AudioManager) mContext.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * A null bean is ignored. mContext must be a BaseActivity because of the cast, and each call
     * starts a new event with a fresh random trace id.
     */
    public void addToParent(VideoBean bean) {
        if (bean != null) {
            videoBean = bean;
            event = new PlayerActionEvent(((BaseActivity) mContext).getPage(), UUID.randomUUID().toString(), videoBean.getId());
            event.addEvent(String.valueOf(firstFrameTime),"0","0");
            //重置一下状态
            mPauseBeforePrepared = false;
            //移除之前的界面
            if (mTextureView != null) {
                removeView(mTextureView);
                mTextureView = null;
            }
            // Stops the spinner of whichever view currently holds the player, so two loading
            // animations never show at once.
            if (getVideoManager().listener() != null) {
                getVideoManager().listener().cancelLoadingAnimation();
            }
            //显示加载动画
            lottieAnimationView.setVisibility(View.VISIBLE);
            lottieAnimationView.playAnimation();
            //获取视频播放的签名地址
            getPlayerUrl();
        }
    }

    /**
     * 播放中UI的控制
     */
    @Override
    public void cancelLoadingAnimation() {
        if (lottieAnimationView != null) {
            lottieAnimationView.cancelAnimation();
            lottieAnimationView.setVisibility(View.GONE);
        }
    }

    public long getDuration() {
        return getVideoManager().getDuration();
    }

    @Override
    public String getTraceCode() {
        // Before addToParent creates an event, each call returns a different random id.
        return event == null ? UUID.randomUUID().toString() : event.getTraceCode();
    }

    /**
     * 判断当前的是否为控制器监听
     *
     * @return
     */
    protected boolean isCurrentMediaListener() {
        // Compares by identity, so it is true only for the exact view registered with the manager.
        return getVideoManager().listener() != null
                && getVideoManager().listener() == this;
    }

    public boolean isIdle() {
        return mCurrentState == CURRENT_STATE_NORMAL;
    }

    public boolean isPaused() {
        return mCurrentState == CURRENT_STATE_PAUSE;
    }

    public boolean isPlaying() {
        return mCurrentState == CURRENT_STATE_PLAYING;
    }

    @Override
    public void onAutoCompletion() {
        setStateAndUi(CURRENT_STATE_AUTO_COMPLETE);
    }

    /**
     * 退出全屏
     */
    @Override
    public void onBackFullscreen() {

    }

    @Override
    public void onBufferingUpdate(int percent) {

    }

    @Override
    public void onCompletion() {
        // startPrepare calls this on the previous owner. Setting NORMAL while still listener
        // releases the shared player and controller data; only then is the listener cleared and
        // audio focus given up.
        setStateAndUi(CURRENT_STATE_NORMAL);
        //加载结束，移除之前的界面
        post(new Runnable() {
            @Override
            public void run() {
                removeView(mTextureView);
                ((Activity) mContext).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        });
        //状态的监听
        getVideoManager().setListener(null);
        getVideoManager().setLastListener(null);
        //声音
        mAudioManager.abandonAudioFocus(onAudioFocusChangeListener);
    }

    /**
     * 继续播放
     */
    @Override
    public void onContinueComplete() {
        // Unlike onCompletion, this sets the state directly and skips setStateAndUi, so the shared
        // player is not released and the view calling startContinue keeps using it.
        mCurrentState = CURRENT_STATE_NORMAL;
        //释放控制器数据
        controller.releasePlayer();
        controller.reset();
        //加载结束，移除之前的界面
        post(new Runnable() {
            @Override
            public void run() {
                removeView(mTextureView);
                ((Activity) mContext).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        });
        //状态的监听
        getVideoManager().setListener(null);
        getVideoManager().setLastListener(null);
        //声音
        mAudioManager.abandonAudioFocus(onAudioFocusChangeListener);
    }

    /**
     * 播放出错
     *
     * @param what
     * @param extra
     */
    @Override
    public void onError(int what, int extra) {
        cancelLoadingAnimation();
        setStateAndUi(CURRENT_STATE_ERROR);
    }

    @Override
    public void onInfo(int what, int extra) {
        switch (what) {
            case MediaPlayer.MEDIA_ERROR_IO:
                // For the three error codes it logs the elapsed time since firstFrameTime and a
                // repeat flag. For example, with firstFrameTime 1000 and now 4500, "3500" is sent,
                // with "1" if repeatCount is 2 or more.
                event.addEvent(String.valueOf(System.currentTimeMillis()-firstFrameTime),"3","c"+MediaPlayer.MEDIA_ERROR_IO,repeatCount>1?"1":"0");
                event.addEvent(String.valueOf(System.currentTimeMillis()-firstFrameTime),"3","99");
                event.clickEvent("10","");
                break;
            case MediaPlayer.MEDIA_ERROR_SERVER_DIED:
                event.addEvent(String.valueOf(System.currentTimeMillis()-firstFrameTime),"3","c"+MediaPlayer.MEDIA_ERROR_SERVER_DIED,repeatCount>1?"1":"0");
                event.addEvent(String.valueOf(System.currentTimeMillis()-firstFrameTime),"3","99");
                event.clickEvent("10","");
                break;
            case MediaPlayer.MEDIA_ERROR_UNKNOWN:
                event.addEvent(String.valueOf(System.currentTimeMillis()-firstFrameTime),"3","c"+MediaPlayer.MEDIA_ERROR_UNKNOWN,repeatCount>1?"1":"0");
                event.addEvent(String.valueOf(System.currentTimeMillis()-firstFrameTime),"3","99");
                event.clickEvent("10","");
                break;
            case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                Log.i(TAG, "MEDIA_INFO_BUFFERING_END");
                break;
            case VideoManager.MEDIA_INFO_VIDEO_DECODED_START:
                Log.i(TAG, "MEDIA_INFO_VIDEO_DECODED_START");
                break;
            case VideoManager.MEDIA_LOOP_START:
                Log.i(TAG, "MEDIA_LOOP_START");
                // A loop closes the current run's event, increments repeatCount, restarts the
                // timer and opens a new event with a fresh trace id, tagged with the manager's
                // play tag.
                if(event != null) {
                    event.addEvent(String.valueOf(System.currentTimeMillis()-firstFrameTime),"5","0");
                    repeatCount++;
                    firstFrameTime = System.currentTimeMillis();
                    event = new PlayerActionEvent(((BaseActivity) mContext).getPage(), UUID.randomUUID().toString(), getVideoManager().getPlayTag());
                    event.addEvent("", "0", "1");
                    event.addEvent("","2","1");
                }
                break;
            case VideoManager.MEDIA_PREPARED:
                Log.i(TAG, "MEDIA_PREPARED");
                event.addEvent("","2","0");
                break;
            case VideoManager.MEDIA_COMPLETE:
                // Restarts the timer after recording the run, but keeps the same event and
                // repeatCount.
                event.addEvent(String.valueOf(System.currentTimeMillis()-firstFrameTime),"5","0");
                firstFrameTime = System.currentTimeMillis();
                Log.i(TAG, "MEDIA_COMPLETE");
                break;
        }
    }

    @Override
    public void onPrepared() {
        // Ignores a prepared callback unless this view is still preparing, so a stale callback
        // after a reset or takeover cannot start playback.
        if (mCurrentState != CURRENT_STATE_PREPAREING) return;
        Log.i(TAG, " prepared...");
        mHadPrepared = true;
        //常亮
        ((Activity) mContext).getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        //4g 蜂窝网络
        if (NetworkUtils.isMobileNetwork(mContext) && !SharePreferenceManager.isCanAutoPlay() && !isShow4gTips) {
            isShow4gTips = true;
            ToastUtil.showToast(mContext, "您正在使用移动网络播放视频");
        }
        //视频开始播放
        FireBaseManager.getInstance().onEventVideoPlayAction(videoBean.getId(), videoBean.getTitle());

        // Playback timing starts here, just before the player is started.
        firstFrameTime = System.currentTimeMillis();
        startAfterPrepared();
    }

    @Override
    public void onSeekComplete() {

    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // Each new texture surface is wrapped and set as the shared player's display, so video
        // follows the newest texture view.
        this.surface = new Surface(surface);
        getVideoManager().setDisplay(this.surface);
    }

    /**
     * surface  tools
     *
     * @param surface
     * @return
     */
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        getVideoManager().releaseSurface(this.surface);
        // Returning true lets the framework release the SurfaceTexture.
        return true;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    @Override
    public void onVideoPause() {
        // A pause during preparation is only remembered; startAfterPrepared applies it once
        // playback has begun.
        if (mCurrentState == CURRENT_STATE_PREPAREING) mPauseBeforePrepared = true;
        try {
            if (getVideoManager() != null && getVideoManager().isPlaying()) {
                setStateAndUi(CURRENT_STATE_PAUSE);
                if (getVideoManager() != null) {
                    // The last event field is "0" for a repeated run and "1" for the first run.
                    event.addEvent(String.valueOf(System.currentTimeMillis()-firstFrameTime),"4",repeatCount>1?"0":"1");
                    getVideoManager().pause();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 重置，停止播放
     */
    public void onVideoReset() {
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    /**
     * 播放
     */
    @Override
    public void onVideoResume() {
        onVideoResume(true);
    }

    @Override
    public void onVideoResume(boolean seek) {
        mPauseBeforePrepared = false;
        // Resumes only from PAUSE and asks again for transient audio focus; in any other state the
        // call only clears the pending pause flag.
        if (mCurrentState == CURRENT_STATE_PAUSE) {
            try {
                getVideoManager().start();
                setStateAndUi(CURRENT_STATE_PLAYING);
                if (mAudioManager != null) {
                    mAudioManager.requestAudioFocus(onAudioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 视频尺寸变化
     *
     * @param width
     * @param height
     */
    @Override
    public void onVideoSizeChanged(int width, int height) {
        //调整视频的拉升和缩小控制
        if (mTextureView != null) {
            // Passes the player's reported video size to the texture view so it can scale itself
            // to the video's proportions.
            mTextureView.adaptVideoSize(width, height);
        }
    }

    public void seekTo(long time) {
        getVideoManager().seekTo(time);
    }

    public void setController(NiceVideoPlayerController controller) {
        this.controller = controller;
        // Must be called before any state change, since setStateAndUi and stateChange use
        // controller without a null check.
        this.controller.reset();
    }

    /**
     * 循环播放
     */
    public void setLooping(boolean looping) {
        this.mLooping = looping;
    }

    public void setPlayTag(String playTag) {
        this.mPlayTag = playTag;
    }

    protected void setStateAndUi(int state) {
        mCurrentState = state;

        // && binds tighter than ||, so the flag is cleared on NORMAL only for the owning view, but
        // always on AUTO_COMPLETE or ERROR.
        if (state == CURRENT_STATE_NORMAL && isCurrentMediaListener()
                || state == CURRENT_STATE_AUTO_COMPLETE
                || state == CURRENT_STATE_ERROR) {
            mHadPrepared = false;
        }

        switch (mCurrentState) {
            case CURRENT_STATE_NORMAL:
                // Only the owner releases the shared player, so resetting a view that lost
                // ownership leaves another view's playback intact.
                if (isCurrentMediaListener()) {
                    //释放播放器
                    getVideoManager().releaseMediaPlayer();
                    //释放控制器数据
                    controller.releasePlayer();
                    controller.reset();
                }
                Log.i(TAG, "state :CURRENT_STATE_NORMAL");
                break;
            case CURRENT_STATE_PREPAREING://准备播放 开始
                Log.i(TAG, "state :CURRENT_STATE_PREPAREING");
                stateChange(mCurrentState);
                break;
            case CURRENT_STATE_PLAYING://播放开始
                Log.i(TAG, "state :CURRENT_STATE_PLAYING");
                stateChange(mCurrentState);
                break;
            case CURRENT_STATE_PAUSE://暂停播放
                Log.i(TAG, "state :CURRENT_STATE_PAUSE");
                stateChange(mCurrentState);
                break;
            case CURRENT_STATE_AUTO_COMPLETE://自动完成
                Log.i(TAG, "state :CURRENT_STATE_AUTO_COMPLETE");
                stateChange(mCurrentState);
                break;
            case CURRENT_STATE_ERROR://错误
                Log.i(TAG, "state :CURRENT_STATE_ERROR");
                if (isCurrentMediaListener()) {
                    getVideoManager().releaseMediaPlayer();
                }
                stateChange(mCurrentState);
                break;
        }
    }

    protected boolean setUp(String url) {
        // Only records the URL and marks the state normal; preparing happens later in
        // startPrepare.
        mCurrentState = CURRENT_STATE_NORMAL;
        mUrl = url;
        return true;
    }

    /**
     * 设置视频数据
     *
     * @param bean
     */
    public void setVideoBean(VideoBean bean) {
        // A different bean loads its cover; passing the same instance again does nothing, and null
        // clears the reference without touching the image.
        if (bean == null || videoBean != bean) {
            videoBean = bean;
            if (videoBean != null && videoBean.getCover() != null) {
                mBackImg.setImageUrl(videoBean.getCover().getUrl());
            }
        }
    }

    protected void showPauseCover() {
        // Works only while paused, with an existing, unrecycled bitmap and a valid surface. It
        // captures the current frame as an RGB_565 bitmap the size of the texture view and draws
        // it back onto the surface.
        if (mCurrentState != CURRENT_STATE_PAUSE || mFullPauseBitmap == null
                || mFullPauseBitmap.isRecycled() || surface == null || !surface.isValid())
            return;
        try {
            if (mTextureView != null) {
                Bitmap temp = Bitmap.createBitmap(mTextureView.getWidth(), mTextureView.getHeight(), Bitmap.Config.RGB_565);
                mFullPauseBitmap = mTextureView.getBitmap(temp);
            }
            RectF dst = new RectF(0, 0, mTextureView.getWidth(), mTextureView.getHeight());
            Canvas canvas = surface.lockCanvas(new Rect(0, 0, mTextureView.getWidth(), mTextureView.getHeight()));
            if (canvas != null) {
                canvas.drawBitmap(mFullPauseBitmap, null, dst, null);
                surface.unlockCanvasAndPost(canvas);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * =============================================================
     * //===========================Prepare After Method============
     * //=============================================================
     */
    public void startAfterPrepared() {
        // Prepares first if needed, then starts the shared player, hides the spinner and marks
        // PLAYING. Failures are only printed, and the texture view is still added afterward.
        if (!mHadPrepared) startPrepare();
        try {
            if (getVideoManager() != null) getVideoManager().start();
            lottieAnimationView.cancelAnimation();
            lottieAnimationView.setVisibility(View.GONE);
            Log.i(TAG, " started...");
            setStateAndUi(CURRENT_STATE_PLAYING);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A new texture view is created on every start, so a fresh surface is always delivered to
        // the manager.
        addTextureView();
        mHadPlay = true;
        if (mPauseBeforePrepared) {
            onVideoPause();
            mPauseBeforePrepared = false;
        }
    }

    /**
     * 停止播放，继续另一个视频的播放
     */
    public void startContinue() {
        // Takes over a player already running for another view: the new event reuses that view's
        // trace id, and that view is told through onContinueComplete to drop its surface without
        // releasing the player.
        mCurrentState = -1;
        if (getVideoManager().listener() != null && !isCurrentMediaListener()) {
            event = new PlayerActionEvent(((BaseActivity) mContext).getPage(), getVideoManager().listener().getTraceCode(), getVideoManager().getPlayTag());
            getVideoManager().listener().onContinueComplete();
        }
        getVideoManager().setListener(this);
        // Marking as prepared stops startAfterPrepared from preparing again, so playback continues
        // on the player as it is.
        mHadPrepared = true;
        //开始播放
        startAfterPrepared();
        // After setListener(this), listener() returns this view, so the current video size is
        // applied to the newly added texture view.
        getVideoManager().listener().onVideoSizeChanged(getVideoManager().getCurrentVideoWidth(), getVideoManager().getVideoHeight());
    }

    /**
     * The previous owner is completed first, which releases the shared player, before this view
     * registers, requests audio focus and prepares with the stored URL and looping flag.
     */
    protected void startPrepare() {
        if (getVideoManager().listener() != null) {
            getVideoManager().listener().onCompletion();
        }
        Log.i(TAG, "prepare...");
        getVideoManager().setListener(this);
        getVideoManager().setPlayTag(videoBean.getId());
        //持音频的霸占
        mAudioManager.requestAudioFocus(onAudioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        //准备播放
        getVideoManager().prepare(mUrl, mLooping);
        //播放状态
        setStateAndUi(CURRENT_STATE_PREPAREING);
    }

    public void stateChange(final int state) {
        // The controller is always updated on the main thread.
        UIUtils.runInMainThread(new Runnable() {
            @Override
            public void run() {
                controller.onPlayStateChanged(state);
            }
        });
    }

    public void stateVolume(boolean isMute) {
        getVideoManager().stateVolume(isMute);
    }
}
