/*
 * Lets the user lay a chosen music track over part of a video and trim it. The Aliyun editor plays
 * the video while a thumbnail strip and a TimelineBar track the play position. When the presenter
 * delivers a track through applyMusic, a range bar is placed under the thumbnails from the last
 * timeline seek position. Thumb drags on that bar, the excerpt scroller and the volume slider all
 * change fields that are read each time the music effect is rebuilt and re-applied. Confirming
 * posts an EffectInfo event with the chosen range and closes the screen.
 */
package tv.rr.app.ugc.videoeditor.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import at.wirecube.additiveanimations.additive_animator.AdditiveAnimator;
import at.wirecube.additiveanimations.additive_animator.AnimationEndListener;

import butterknife.BindView;
import butterknife.OnClick;

import com.aliyun.common.utils.DensityUtil;
import com.aliyun.common.utils.ToastUtil;
import com.aliyun.editor.EditorCallBack;
import com.aliyun.editor.EffectType;
import com.aliyun.qupai.editor.AliyunIEditor;
import com.aliyun.qupai.editor.AliyunIThumbnailFetcher;
import com.aliyun.qupai.editor.AliyunPasterManager;
import com.aliyun.qupai.editor.AliyunThumbnailFetcherFactory;
import com.aliyun.qupai.editor.impl.AliyunEditorFactory;
import com.aliyun.struct.common.AliyunVideoParam;
import com.aliyun.struct.common.ScaleMode;
import com.aliyun.struct.common.VideoDisplayMode;
import com.aliyun.struct.effect.EffectBean;

import iknow.android.utils.UnitConverter;

import java.io.File;

import tv.rr.app.ugc.R;
import tv.rr.app.ugc.editor.al.TimelineBar;
import tv.rr.app.ugc.editor.al.widget.PasterUISimpleImpl;
import tv.rr.app.ugc.base.MVPActivity;
import tv.rr.app.ugc.common.event.EventController;
import tv.rr.app.ugc.common.ui.PKApplication;
import tv.rr.app.ugc.common.utils.LogUtils;
import tv.rr.app.ugc.videocut.interfaces.OnRangeSeekBarListenerMusiCutTest;
import tv.rr.app.ugc.videocut.utils.soundfile.CheapSoundFile;
import tv.rr.app.ugc.videocut.widget.RangeSeekBarViewMusiCutTest;
import tv.rr.app.ugc.videoeditor.activity.viewholder.MusicExcerptViewHolder;
import tv.rr.app.ugc.videoeditor.activity.viewholder.ThumbnailViewHolder;
import tv.rr.app.ugc.videoeditor.adapter.ThumbnailAdapter;
import tv.rr.app.ugc.videoeditor.bean.EffectInfo;
import tv.rr.app.ugc.videoeditor.bean.UIEditorPage;
import tv.rr.app.ugc.videoeditor.mvp.MusicCutPresenter;
import tv.rr.app.ugc.videoeditor.mvp.MusicCutView;
import tv.rr.app.ugc.videoeditor.widget.NoScrollHorizontalScrollView;

/**
 * MVP view for the music cut screen; the presenter supplies the project path, video params and
 * chosen effect, and calls back into applyMusic and changeExcerptViewHolderState.
 */
public class MusicCutActivityTest extends MVPActivity<MusicCutPresenter> implements MusicCutView {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.view_left)
    View mViewLeft;
    @BindView(R.id.view_right)
    View mViewRight;
    @BindView(R.id.rv_thumbnail)
    RecyclerView mRvThumbnail;
    @BindView(R.id.tv_tips)
    TextView mTvTips;
    @BindView(R.id.play_view)
    SurfaceView mSurfaceView;
    @BindView(R.id.play_button)
    ImageView mPlayButton;
    @BindView(R.id.fl_music_container)
    LinearLayout mMusicContainer;
    @BindView(R.id.tv_add_music)
    TextView mTvAddMusic;
    @BindView(R.id.ll_options)
    LinearLayout mLlOptions;
    @BindView(R.id.tv_sure)
    TextView mTvSure;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.tv_volume)
    TextView mTvVolume;
    @BindView(R.id.tv_excerpt)
    TextView mTvExcerpt;
    @BindView(R.id.horizontal_scrollview)
    NoScrollHorizontalScrollView mHorizontalScrollView;
    @BindView(R.id.tv_position)
    TextView mTvPosition;
    @BindView(R.id.seekbar_volume)
    SeekBar mSeekbarVolume;
    @BindView(R.id.ll_volume_seekbar)
    LinearLayout mLlVolumeSeekbar;
    @BindView(R.id.glsurface_view)
    FrameLayout glsurfaceView;
    @BindView(R.id.view_menu)
    FrameLayout mViewMenu;
    @BindView(R.id.fl_container)
    FrameLayout mFlContainer;
    @BindView(R.id.view_editor_menu)
    LinearLayout mViewEditorMenu;
    @BindView(R.id.vs_music_excerpt)
    ViewStub vsSubtitle;
    private ThumbnailViewHolder mThumbnailViewHolder;
    private MusicExcerptViewHolder mMusicExcerptViewHolder;
    private float leftThumbValue; //范围选择的左值
    private float rightThumbValue;//范围选择的右值
    private float mScrollPercent;//位置滚动的百分比
    /**
     * Number of thumbnail cells; the adapter is built with it, and it multiplies the measured cell
     * width to give the pixel width of the whole timeline.
     */
    private int mRecylerviewItemCount = 10;
    /**
     * Width of one thumbnail cell, read from a laid-out child once layout has run.
     */
    private int mItemWidth;
    /**
     * Display width in pixels, read in initData before initEditor uses it for the adapter and the
     * half-screen spacer views.
     */
    private int mScreenWidth;
    private AliyunIEditor mAliyunIEditor;
    private long mDuration;//视频总时长
    private TimelineBar mTimelineBar;
    private RangeSeekBarViewMusiCutTest mRangeSeekBarViewMusiCut;
    private boolean mUseAnimationFilter = false;

    /**
     * Music mix weight passed to applyMusicMixWeight; it starts at 50, the volume slider
     * overwrites it, and applyMusic replaces it with the presenter's volume.
     */
    private int mMusicWeight = 50;

    private AliyunIThumbnailFetcher mThumbnailFetcher;
    /**
     * Length of the video that the music may cover: from the insertion point to the video end, or
     * the music length if that is shorter.
     */
    private long mInsertDuration;
    // 音乐插入时的起始位置
    private long mInsertStartDuration;
    /**
     * Pixel width of the range bar, which spans mInsertDuration; thumb pixels and durations are
     * converted through this ratio.
     */
    private int pixelRangeMax;
    /**
     * Offset into the music stream where playback of the track begins, derived from the excerpt
     * scroll percent; it stays 0 until the excerpt view is scrolled.
     */
    private long mMusicStartTime;
    private long mMusicDuration;
    private PasterUISimpleImpl mCurrentEditEffect;
    /**
     * Pixel width of the whole thumbnail timeline, set after layout; range bar placement is
     * expressed as fractions of it.
     */
    private int mTotalRange;
    /**
     * Tracks the last value pushed to setSeclected so changeSelectedState only calls it when the
     * state flips.
     */
    private boolean mIsMusicSelected;

    // 时间线移动后，seek停止的位置
    private long mSeekDuration;
    private AliyunPasterManager mPasterManager;
    private EffectBean mEffectBean;

    /**
     * Start and end of the chosen music range on the video timeline; -1 means no range bar has
     * been set up yet, and changeSelectedState does nothing in that state.
     */
    private long mSeekStartDuration = -1;
    private long mSeekEndDuration = -1;

    /**
     * Decoded sound file, written on a background thread in addMusicCutView and later handed to
     * the excerpt view for its waveform.
     */
    private CheapSoundFile mSoundFile;
    /**
     * Editor callbacks arrive off the UI thread, so every handler that touches views or the editor
     * posts its work with runOnUiThread.
     */
    private EditorCallBack mEditorCallback = new EditorCallBack() {
        @Override
        public void onEnd(int i) {
            // On playback end, play is called and then playingPause and seek(0) follow, so the
            // player ends up paused at the start with the timeline restarted.
            MusicCutActivityTest.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mAliyunIEditor.play();
                    mThumbnailViewHolder.pause();
                    mTimelineBar.restart();
                    playingPause();
                    mAliyunIEditor.seek(0);
                }
            });
        }

        @Override
        public void onError(final int errorCode) {
            Log.e(TAG, "play error " + errorCode);
            MusicCutActivityTest.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The listed codes show the raw code and close the screen; the next three
                    // codes each show a format message and also close; one code restarts playback
                    // instead; any other code only shows a generic message.
                    switch (errorCode) {
                        case 268443649:
                        case 268443650:
                        case 268443651:
                        case 268443652:
                        case 268447747:
                        case 268447748:
                        case 268447749:
                        case 268447750:
                        case 268447751:
                        case 268447752:
                        case 268447753:
                        case 268448512:
                        case 268448513:
                        case 268448514:
                        case 268448515:
                        case 268448516:
                        case 268448517:
                        case 268468224:
                        case 268468225:
                        case 268468226:
                        case 268468227:
                        case 268468228:
                        case 268468229:
                            ToastUtil.showToast(MusicCutActivityTest.this, "错误码是" + errorCode);
                            MusicCutActivityTest.this.finish();
                            break;
                        case -100003:
                            ToastUtil.showToast(MusicCutActivityTest.this, "不支持的音频格式");
                            MusicCutActivityTest.this.finish();
                            break;
                        case -100002:
                            ToastUtil.showToast(MusicCutActivityTest.this, "不支持的视频格式");
                            MusicCutActivityTest.this.finish();
                            break;
                        case -100013:
                            ToastUtil.showToast(MusicCutActivityTest.this, "不支持的文件");
                            MusicCutActivityTest.this.finish();
                            break;
                        // This code keeps the screen open: the timeline restarts and the editor
                        // plays again.
                        case 268468230:
                            ToastUtil.showToast(MusicCutActivityTest.this, "错误码是" + errorCode);
                            mTimelineBar.restart();
                            mAliyunIEditor.play();
                            break;
                        // Unlisted codes only show a toast; the screen stays open and playback is
                        // not touched.
                        default:
                            ToastUtil.showToast(MusicCutActivityTest.this, "该视频为错误视频");
                            break;
                    }
                }
            });
        }

        @Override
        public int onCustomRender(int srcTextureId, int width, int height) {
            // Returning 0 leaves the frame without any custom rendering step.
            return 0;
        }

        @Override
        public void onPlayProgress(long currentPlayTime, long streamDuration) {
            // Progress is only logged; the timeline position comes from TimelineBar polling
            // getCurrentStreamPosition, not from this callback.
            MusicCutActivityTest.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    long currentPlayTime = mAliyunIEditor.getCurrentPlayPosition();
                    Log.d(TAG, "currentPlayTime is " + currentPlayTime + "duration is " + mAliyunIEditor.getStreamDuration());
                }
            });

        }
    };

    /**
     * Pauses first so the video does not keep playing behind MusicActivity; the chosen track
     * returns later through the presenter into applyMusic.
     */
    private void addMusic() {
        playingPause();
        startActivity(new Intent(this, MusicActivity.class));
    }

    /**
     * 添加裁剪音乐的框框
     *
     * @param start 开始位置
     * @param end   结束位置
     */
    private void addMusicCutView(float start, float end) {

        // The bar width is the covered fraction of the timeline; e.g. mTotalRange 1000 with start
        // 0.25 and end 0.75 gives 500 px.
        pixelRangeMax = (int) (mTotalRange * (end - start));

        mRangeSeekBarViewMusiCut = new RangeSeekBarViewMusiCutTest(this, null);
        FrameLayout.LayoutParams frame_param = new FrameLayout.LayoutParams(pixelRangeMax, ViewGroup.LayoutParams.MATCH_PARENT);

        // Left padding shifts the bar to the insertion point, 1000 × 0.25 = 250 px in that
        // example, so it lines up with the thumbnails above it.
        mFlContainer.setPadding((int) (mTotalRange * start), 0, 0, 0);
        mFlContainer.addView(mRangeSeekBarViewMusiCut, frame_param);

        initSeekBarPosition(mRangeSeekBarViewMusiCut);


        // The sound file is decoded off the UI thread; a failure is only printed, so the bar then
        // has no sound data and mSoundFile stays at its previous value.
        new Thread() {
            @Override
            public void run() {
                try {
                    mSoundFile = CheapSoundFile.create(mEffectBean.getPath(), null);

                    mRangeSeekBarViewMusiCut.setSoundFile(mSoundFile);
                } catch (Exception e1) {

                    e1.printStackTrace();
                }

            }
        }.start();
        // Every thumb event stores the thumb's pixel value (index 0 is the left thumb, any other
        // index the right), but the time range is only recomputed when a drag stops.
        mRangeSeekBarViewMusiCut.addOnRangeSeekBarListener(new OnRangeSeekBarListenerMusiCutTest() {

            @Override
            public void onCreate(RangeSeekBarViewMusiCutTest rangeSeekBarViewMusiCut, int index, float value) {
            }

            @Override
            public void onSeek(RangeSeekBarViewMusiCutTest rangeSeekBarViewMusiCut, int index, float minValue) {
                if (index == 0) {
                    leftThumbValue = minValue;
                } else {
                    rightThumbValue = minValue;
                }
                LogUtils.d("Thumb.onSeek", minValue + "");
            }

            @Override
            public void onSeekStart(RangeSeekBarViewMusiCutTest rangeSeekBarViewMusiCut, int index, float minValue) {
                if (index == 0) {
                    leftThumbValue = minValue;
                } else {
                    rightThumbValue = minValue;
                }
                LogUtils.d("Thumb.onSeekStart", minValue + "");
            }

            @Override
            public void onSeekStop(RangeSeekBarViewMusiCutTest rangeSeekBarViewMusiCut, int index, float minValue) {
                if (index == 0) {
                    leftThumbValue = minValue;
                } else {
                    rightThumbValue = minValue;
                }
                LogUtils.d("Thumb.onSeekStop", minValue + "");

                // Converting both thumbs here keeps mSeekStartDuration and mSeekEndDuration
                // consistent with each other after any drag.
                mSeekStartDuration = thumbvalueToDuration(leftThumbValue);
                mSeekEndDuration = thumbvalueToDuration(rightThumbValue);
            }
        });
    }

    /**
     * Maps a pixel position on the range bar to a video time; with pixelRangeMax 500,
     * mInsertDuration 4000 and mInsertStartDuration 2000, pixel 250 gives 250 / 500 × 4000 + 2000
     * = 4000.
     */
    private long thumbvalueToDuration(float pixValue) {
        float value = pixValue;
        int pixelRangeMax = this.pixelRangeMax;
        long mInsertDuration = this.mInsertDuration;

        return (long) (value / pixelRangeMax * mInsertDuration + mInsertStartDuration);
    }

    /**
     * Changes the bar's selected look when the timeline moves across the range edge; with a range
     * of 2000–6000, seeking to 7000 sets it selected, and seeking back to 3000 clears it, both
     * ends counting as inside.
     */
    private void changeSelectedState(long duration) {
        if (mRangeSeekBarViewMusiCut != null && mSeekEndDuration != -1 && mSeekStartDuration != -1) {
            // 时间线位置在选择范围之外
            if ((duration < mSeekStartDuration || duration > mSeekEndDuration) && !mIsMusicSelected) {
                mRangeSeekBarViewMusiCut.setSeclected(true);
                mIsMusicSelected = true;
            }
            // 时间线位置在选择范围之内
            if (duration >= mSeekStartDuration && duration <= mSeekEndDuration && mIsMusicSelected) {
                mRangeSeekBarViewMusiCut.setSeclected(false);
                mIsMusicSelected = false;
            }
        }
    }


    /**
     * Launches this screen with the video params and project JSON path as extras under the keys
     * "video_param" and "project_json_path".
     */
    public static void goPage(Context context, AliyunVideoParam vp, String projectJsonPath) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("video_param", vp);
        bundle.putString("project_json_path", projectJsonPath);
        Intent intent = new Intent(context, MusicCutActivityTest.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_music_cut_test;
    }

    @Override
    protected void setViews(Bundle savedInstanceState) {
        super.setViews(savedInstanceState);
        // The thumbnail holder wraps the editor menu and must exist before initData, which uses
        // its RecyclerView in initEditor.
        mThumbnailViewHolder = new ThumbnailViewHolder(mViewEditorMenu);

    }

    @Override
    public void initData() {

        // The screen width is needed before initEditor, which sizes the adapter, spacers and
        // timeline with it.
        Point point = new Point();
        getWindowManager().getDefaultDisplay().getSize(point);
        mScreenWidth = point.x;
        mHorizontalScrollView.setNoScroll(true);

        initEditor();

        initListener();

        // Playback starts and a pause is posted 200 ms later, so the screen opens paused after a
        // short burst of playback.
        if (mAliyunIEditor != null) {
            mAliyunIEditor.play();

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mAliyunIEditor.pause();
                }
            }, 200);
        }
    }

    private void initListener() {
        // Horizontal scroll deltas of the thumbnail list are copied to the music scroll view,
        // which is set to not scroll itself, keeping the range bar aligned with the thumbnails.
        mRvThumbnail.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LogUtils.d("MOVE", dx + "");
                mHorizontalScrollView.scrollBy(dx, dy);

            }
        });

        // Slider progress becomes the mix weight right away, but it only reaches the editor the
        // next time music is re-applied with applyMusicMixWeight.
        mSeekbarVolume.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {


            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                mMusicWeight = progress;

                LogUtils.d("mMusicWeight", mMusicWeight + "//" + "onProgressChanged");

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                LogUtils.d("mMusicWeight", mMusicWeight + "//" + "onStartTrackingTouch");
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

                // Releasing the slider reverts the changes made by changeVolume, returning to the
                // main range-editing menu, and pauses playback.
                mTvTitle.setText("全部镜头");
                mLlVolumeSeekbar.setVisibility(View.GONE);
                mRangeSeekBarViewMusiCut.setVisibility(View.VISIBLE);
                mTvTips.setVisibility(View.GONE);
                mLlOptions.setVisibility(View.VISIBLE);

                playingPause();

                LogUtils.d("mMusicWeight", mMusicWeight + "//" + "onStopTrackingTouch");

            }
        });

    }


    /**
     * Builds the thumbnail strip, the editor, the paster manager and the timeline; the editor must
     * be created before initGlSurfaceView and init, and init must succeed before the stream
     * duration is read.
     */
    private void initEditor() {
        mThumbnailViewHolder.getRvThumbnail().setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        mThumbnailFetcher = AliyunThumbnailFetcherFactory.createThumbnailFetcher();
        // The thumbnail fetcher reads the same project config that the presenter's repository
        // points at, so the thumbnails match the edited video.
        mThumbnailFetcher.fromConfigJson(getPresenter().getEditorRepository().getPathUri());


        mRecylerviewItemCount = (int) (10);

        mThumbnailViewHolder.getRvThumbnail().setAdapter(new ThumbnailAdapter(mRecylerviewItemCount, mThumbnailFetcher, mScreenWidth));


        // The editor is created from the presenter's project path and reports through
        // mEditorCallback.
        mAliyunIEditor = AliyunEditorFactory.creatAliyunEditor(Uri.fromFile(new File(getPresenter().getPath())), mEditorCallback);

        //重设播放视图大小
        initGlSurfaceView();
        // The paster display size is set once from the surface size after initGlSurfaceView has
        // resized it; an IllegalStateException is only shown as a toast.
        mPasterManager = mAliyunIEditor.createPasterManager();
          /* 在视频编辑时，记住只需要在创建完编辑器后调用一次即可。以后在贴图过程中， 添加的新贴图会默认使用指定的大小来创建。 */
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mSurfaceView.getLayoutParams();

        try {
            mPasterManager.setDisplaySize(layoutParams.width, layoutParams.height);
        } catch (IllegalStateException e) {
            ToastUtil.showToast(this, e.getMessage());
        }


        // Runs after layout so child views have real widths; the two spacers take half the screen
        // each, so the strip can scroll its start and end to the middle.
        mMusicContainer.post(new Runnable() {
            @Override
            public void run() {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(mScreenWidth / 2, ViewGroup.LayoutParams.MATCH_PARENT);
                mViewLeft.setLayoutParams(layoutParams);
                mViewRight.setLayoutParams(layoutParams);

                //初始化数据
                View childAt = mThumbnailViewHolder.getRvThumbnail().getLayoutManager().findViewByPosition(1);

                // The cell at position 1 stands in for every cell's width, so all cells are taken
                // to be equally wide.
                mItemWidth = childAt.getWidth();

                // e.g. 10 cells of 108 px give a 1080 px timeline, which becomes the width of the
                // range bar container.
                mTotalRange = mItemWidth * mRecylerviewItemCount;

                LinearLayout.LayoutParams frame_param = new LinearLayout.LayoutParams(mTotalRange, ViewGroup.LayoutParams.MATCH_PARENT);
                mFlContainer.setLayoutParams(frame_param);
            }
        });

        // LB maps to FILL and PS to SCALE; any other mode, or a null mode, keeps the editor
        // default.
        ScaleMode scaleMode = getPresenter().getAliyunVideoParam().getScaleMode();
        int i = mAliyunIEditor.init(mSurfaceView, this.getApplicationContext());
        if (scaleMode != null) {
            switch (scaleMode) {
                case LB:
                    mAliyunIEditor.setDisplayMode(VideoDisplayMode.FILL);
                    break;
                case PS:
                    mAliyunIEditor.setDisplayMode(VideoDisplayMode.SCALE);
                    break;
            }
        }
        mAliyunIEditor.setFillBackgroundColor(0xff000000);


        // A non-zero init result only shows a toast; in that case mDuration and mTimelineBar stay
        // unset, and later calls such as playingPause use mTimelineBar without a check.
        if (i != 0) {
            ToastUtil.showToast(this, "Create AliyunPlayer failed");
        } else {
            mDuration = mAliyunIEditor.getStreamDuration();

            // The timeline bar is built only once, polling the editor for its stream position, and
            // its thumbnail view and seek listener are attached right after.
            if (mTimelineBar == null) {
                mTimelineBar = new TimelineBar(mAliyunIEditor.getStreamDuration(),
                        DensityUtil.dip2px(this, 50),
                        new TimelineBar.TimelinePlayer() {
                            @Override
                            public long getCurrDuration() {
                                return mAliyunIEditor.getCurrentStreamPosition();
                            }
                        });

                setTimelineBarView();
            }
            mTimelineBar.start();
            mThumbnailViewHolder.pause();
        }
    }

    /**
     * Resizes the preview surface from the output size and makes its container fill the parent
     * height; without video params nothing changes.
     */
    private void initGlSurfaceView() {

        AliyunVideoParam vp = getPresenter().getAliyunVideoParam();
        if (vp != null) {

            int outputHeight = vp.getOutputHeight();

            int outputWidth = vp.getOutputWidth();

            RelativeLayout.LayoutParams position = (RelativeLayout.LayoutParams) glsurfaceView.getLayoutParams();
            position.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mSurfaceView.getLayoutParams();
            int height = UnitConverter.dpToPx(427);
            // Portrait output gets a 427 dp tall surface with width × 0.5625; landscape uses the
            // screen width with height × 0.5625; a square output keeps the layout's size.
            if (outputHeight > outputWidth) {
                layoutParams.height = height;
                layoutParams.width = (int) (height * 0.5625f);
            } else if (outputWidth > outputHeight) {
                layoutParams.width = PKApplication.screenWidth;
                layoutParams.height = (int) (layoutParams.width * 0.5625f);
            }
            mSurfaceView.setLayoutParams(layoutParams);

            glsurfaceView.setLayoutParams(position);
        }
    }


    /**
     * Attaches the thumbnail RecyclerView and duration display to the timeline bar and routes
     * timeline seeks to the editor.
     */
    private void setTimelineBarView() {

        mTimelineBar.setThumbnailView(new TimelineBar.ThumbnailView() {
            @Override
            public ViewGroup getThumbnailParentView() {
                return (ViewGroup) mThumbnailViewHolder.getRvThumbnail().getParent();
            }

            @Override
            public RecyclerView getThumbnailView() {
                return mThumbnailViewHolder.getRvThumbnail();
            }

            @Override
            public void updateDuration(long duration) {
                // The formatted duration goes to both the thumbnail holder and, once inflated, the
                // excerpt holder.
                String dText = getPresenter().convertDuration2Text(duration);
                mThumbnailViewHolder.setDurationText(dText);
                if (mMusicExcerptViewHolder != null) {
                    mMusicExcerptViewHolder.setDuration(dText, duration);
                }
            }
        });

        // The thumbnail list and the timeline display width both equal the screen width, so
        // timeline pixels match the visible strip.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mThumbnailViewHolder.getRvThumbnail().getLayoutParams();
        layoutParams.width = mScreenWidth;
        mTimelineBar.setTimelineBarDisplayWidth(mScreenWidth);
        mTimelineBar.setBarSeekListener(new TimelineBar.TimelineBarSeekListener() {
            @Override
            public void onTimelineBarSeek(long duration) {
                // The last seek position is kept as the insertion point that applyMusic later uses
                // for a newly picked track.
                mSeekDuration = duration;
                mAliyunIEditor.seek(duration);
                playingPause();

                Log.d(TimelineBar.TAG, "OnTimelineSeek duration = " + duration);

                // Each seek also checks whether the new position is inside the chosen music range.
                changeSelectedState(duration);
            }

            @Override
            public void onTimelineBarSeekFinish(long duration) {
                Log.e(TAG, "onTimelineBarSeekFinish duration..." + duration);
                mAliyunIEditor.seek(duration);
                playingPause();
            }
        });


    }


    /**
     * Slides the menu down by its own height while fading out, swaps which holder is visible (0
     * shows thumbnails, 1 shows the excerpt), then animates it back; menu 1 needs the excerpt
     * holder to exist already.
     */
    private void hideView(final int menu) {
        startAnim(0, mViewEditorMenu.getMeasuredHeight(), 0, new AnimationEndListener() {
            @Override
            public void onAnimationEnd(boolean wasCanceled) {
                switch (menu) {
                    case 0:
                        mMusicExcerptViewHolder.setVisibility(View.GONE);
                        mThumbnailViewHolder.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        mThumbnailViewHolder.setVisibility(View.GONE);
                        mMusicExcerptViewHolder.setVisibility(View.VISIBLE);
                        break;
                }
                showView();
            }
        });
    }

    /**
     * Cancels any running menu animation first so additive animations don't stack, then animates
     * translation and alpha over 300 ms.
     */
    private void startAnim(float translationX, float translationY, float alpha, AnimationEndListener endListener) {
        cancelAnim();
        AdditiveAnimator animator = AdditiveAnimator.animate(mViewEditorMenu).translationX(translationX).translationY(translationY)
                .setDuration(300).alpha(alpha);
        if (endListener != null) {
            animator.addEndAction(endListener);

        }
        animator.start();
    }


    private void showView() {
        startAnim(0, 0, 1, null);
    }

    private void cancelAnim() {
        AdditiveAnimator.cancelAnimations(mViewEditorMenu);
    }

    /**
     * Sizes the new range bar and sets its thumbs to cover the whole insertion span;
     * mInsertDuration and pixelRangeMax must already be set.
     */
    private void initSeekBarPosition(RangeSeekBarViewMusiCutTest rangeSeekBarViewCut) {

        rangeSeekBarViewCut.setLayoutParams(new FrameLayout.LayoutParams(pixelRangeMax, ViewGroup.LayoutParams.MATCH_PARENT));
        rangeSeekBarViewCut.initThumbForRangeSeekBar((int) mInsertDuration, pixelRangeMax);

        mEndPosition = mInsertDuration;

        rangeSeekBarViewCut.setThumbValue(0, 0f);
        rangeSeekBarViewCut.setThumbValue(1, TimeToPix(mEndPosition));
        rangeSeekBarViewCut.initMaxWidth(pixelRangeMax);
        rangeSeekBarViewCut.setStartEndTime(mStartPosition, mEndPosition);

        // The initial range is the full span: with mInsertStartDuration 2000 and mInsertDuration
        // 4000, start 2000 and end 6000.
        leftThumbValue = 0;
        rightThumbValue = TimeToPix(mInsertDuration);
        mSeekStartDuration = thumbvalueToDuration(leftThumbValue);
        mSeekEndDuration = thumbvalueToDuration(rightThumbValue);


    }

    /**
     * Converts a duration within the insertion span to bar pixels, multiplying before dividing in
     * long arithmetic to keep precision; with pixelRangeMax 500 and mInsertDuration 4000, 2000
     * gives 500 × 2000 / 4000 = 250.
     */
    private long TimeToPix(long millSemond) {
        return (long) pixelRangeMax * millSemond / mInsertDuration;

    }

    /**
     * End time handed to the range bar; it is set to mInsertDuration in initSeekBarPosition, while
     * the start stays 0.
     */
    private long mStartPosition = 0;
    private long mEndPosition = 0;

    /**
     * Pauses the editor only when it is playing, but always pauses the timeline and thumbnail
     * holders so they stop even if the editor has already stopped.
     */
    public void playingPause() {
        if (mAliyunIEditor != null) {
            if (mAliyunIEditor.isPlaying()) {
                mAliyunIEditor.pause();
            }
            mTimelineBar.pause();
            mThumbnailViewHolder.pause();
            if (mMusicExcerptViewHolder != null) {
                mMusicExcerptViewHolder.pause();
            }
        }

    }


    /**
     * With music chosen, the music effect is rebuilt from the current range and excerpt offset
     * before resuming, so thumb drags made while paused are heard; without music it resumes if
     * paused, otherwise plays.
     */
    public void playingResume() {
        if (!mAliyunIEditor.isPlaying()) {
            // 已选择音乐时，按当前选择范围重新应用音乐后继续播放
            if (mEffectBean != null) {

                mAliyunIEditor.resetEffect(EffectType.EFFECT_TYPE_MIX);
                //不管音乐真不真实的存在，都清理掉
                mAliyunIEditor.resetEffect(EffectType.EFFECT_TYPE_MV_AUDIO);
                EffectBean bean = new EffectBean();
                bean.setId(mEffectBean.getId());
                bean.setPath(mEffectBean.getPath());
                bean.setStartTime(mSeekStartDuration);
                bean.setDuration(mSeekEndDuration - mSeekStartDuration);
                bean.setStreamStartTime(mMusicStartTime);
                // The stream value is the excerpt offset plus the range length; e.g. offset 1000
                // and range 2000–6000 give 5000.
                bean.setStreamDuration(mMusicStartTime + mSeekEndDuration - mSeekStartDuration);
                int index = mAliyunIEditor.applyMusic(bean);
                mAliyunIEditor.resume();
                mTimelineBar.resume();
                // The mix weight is applied to the index returned by applyMusic, so it must follow
                // the apply call.
                mAliyunIEditor.applyMusicMixWeight(index, mMusicWeight);

                mThumbnailViewHolder.start();
                if (mMusicExcerptViewHolder != null) {
                    mMusicExcerptViewHolder.start();
                }
            } else {
                if (mAliyunIEditor.isPaused()) {
                    mAliyunIEditor.resume();
                } else {
                    mAliyunIEditor.play();
                }
                mTimelineBar.resume();
                mThumbnailViewHolder.start();
                if (mMusicExcerptViewHolder != null) {
                    mMusicExcerptViewHolder.start();
                }

            }
        }
    }


    @Override
    public void showMenuView(int menu) {
        hideView(menu);

    }

    /**
     * Tapping toggles play and pause; if the excerpt scroll percent changed since the last time,
     * the music is re-cut to the new offset and playback restarts from the beginning.
     */
    @Override
    public void changeExcerptViewHolderState(float scrollPercent) {
        if (mAliyunIEditor != null) {
            if (mAliyunIEditor.isPlaying()) {
                playingPause();

            } else {

                if (scrollPercent == mScrollPercent) {
                    playingResume();

                } else {
                    mAliyunIEditor.pause();
                    mTimelineBar.pause();
                    mThumbnailViewHolder.pause();
                    //停留在滑动到的位置,根据滑动的位置数值显示音乐出来的位置
                    mScrollPercent = scrollPercent;
                    // The music offset is the scroll fraction of the music length; e.g. a
                    // 4000-long track at 0.5 starts at 2000.
                    mMusicStartTime = (long) (mMusicDuration * mScrollPercent);
                    mAliyunIEditor.resetEffect(EffectType.EFFECT_TYPE_MIX);
                    mAliyunIEditor.resetEffect(EffectType.EFFECT_TYPE_MV_AUDIO);
                    EffectBean bean = new EffectBean();
                    bean.setId(mEffectBean.getId());

                    bean.setPath(mEffectBean.getPath());
                    bean.setStartTime(mSeekStartDuration);
                    bean.setDuration(mSeekEndDuration - mSeekStartDuration);

                    bean.setStreamStartTime(mMusicStartTime);
                    bean.setStreamDuration(mMusicStartTime + mSeekEndDuration - mSeekStartDuration);
                    int musicId = mAliyunIEditor.applyMusic(bean);
                    // Both the editor and the timeline go to 0 so playback restarts from the video
                    // start with the new excerpt.
                    mAliyunIEditor.seek(0);
                    mTimelineBar.seekTo(0, false);

                    mAliyunIEditor.resume();
                    mTimelineBar.resume();
                    mAliyunIEditor.applyMusicMixWeight(musicId, mMusicWeight);
                    mThumbnailViewHolder.start();

                    if (mMusicExcerptViewHolder != null) {
                        mMusicExcerptViewHolder.start();
                    }
                }

            }
        }
    }

    /**
     * Called with the chosen track; computes where it fits from the last seek position, builds the
     * range bar and applies the music straight away.
     */
    @Override
    public void applyMusic(EffectBean effect, int mVolume) {

        float seekStart = mSeekDuration * 1.0f / mDuration;


        mMusicDuration = effect.getDuration();

        //对范围选择框的位置进行更新
        mInsertDuration = mDuration - mSeekDuration;

        // e.g. video 8000 with the seek at 2000 leaves 6000; a 4000-long track shortens the span
        // to 4000.
        if (mMusicDuration < (mDuration - mSeekDuration)) {
            mInsertDuration = mMusicDuration;
        }

        // With those numbers seekStart is 2000/8000 = 0.25 and seekEnd is 6000/8000 = 0.75, the
        // fractions that place the bar.
        float seekEnd = (mSeekDuration + mInsertDuration) * 1.0f / mDuration;
        mInsertStartDuration = mSeekDuration;


        // mEffectBean must be set before addMusicCutView, whose background thread decodes its
        // path, and the call sets mSeekStartDuration and mSeekEndDuration that are used below.
        mEffectBean = effect;
        addMusicCutView(seekStart, seekEnd);

        mTvAddMusic.setVisibility(View.GONE);
        mTvTips.setVisibility(View.GONE);
        mLlOptions.setVisibility(View.VISIBLE);
        //更新音量

        mMusicWeight = mVolume;


        // Both audio effect types are cleared before each apply, so only the newest music stays on
        // the video.
        mAliyunIEditor.resetEffect(EffectType.EFFECT_TYPE_MIX);
        //不管音乐真不真实的存在，都清理掉
        mAliyunIEditor.resetEffect(EffectType.EFFECT_TYPE_MV_AUDIO);

        // The picked effect object itself is changed to the full initial range and current excerpt
        // offset before it is applied.
        effect.setStartTime(mSeekStartDuration);
        effect.setDuration(mSeekEndDuration - mSeekStartDuration);
        effect.setStreamStartTime(mMusicStartTime);
        effect.setStreamDuration(mMusicStartTime + mSeekEndDuration - mSeekStartDuration);
        int index = mAliyunIEditor.applyMusic(effect);

        mAliyunIEditor.resume();

        mTimelineBar.resume();
        mThumbnailViewHolder.start();
        mAliyunIEditor.applyMusicMixWeight(index, mMusicWeight);
    }

    /**
     * Passes the range length, floored at 1000 × 1000, plus the music length, video length, path
     * and decoded sound file to the excerpt holder.
     */
    private void setWaveViewWidth() {


        long durationWave = mSeekEndDuration - mSeekStartDuration;

        if (durationWave < 1000 * 1000) {
            durationWave = 1000 * 1000;
        }
        // This local shadows the field of the same name and holds the music length, not a range
        // start.
        long mStartPosition = mMusicDuration;


        mMusicExcerptViewHolder.onBindData(durationWave, mStartPosition, mDuration, mEffectBean.getPath(), mSoundFile);

    }


    /**
     * Routes the clicks of the bottom menu, play button and add-music button.
     */
    @OnClick({R.id.tv_cancel, R.id.tv_sure, R.id.tv_volume, R.id.tv_excerpt, R.id.play_button, R.id.tv_add_music})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                onBackPressed();

                break;
            case R.id.tv_sure:
                cutMusic();
                break;
            case R.id.tv_volume:
                changeVolume();
                break;
            case R.id.tv_excerpt:
                changeToSubtitleViewHolder();
                showMenuView(1);
                break;
            case R.id.play_button:
                changePalyState();
                break;
            case R.id.tv_add_music:
                addMusic();

                break;
        }
    }

    /**
     * The excerpt holder is built by inflating the ViewStub on first use only, since a ViewStub
     * can inflate once; its data is refreshed on every call.
     */
    private void changeToSubtitleViewHolder() {

        if (mMusicExcerptViewHolder == null) {
            mMusicExcerptViewHolder = new MusicExcerptViewHolder(vsSubtitle.inflate(), getPresenter().getUIView());
            mMusicExcerptViewHolder.setAlpha(1);


            mMusicExcerptViewHolder.setOnScollStateChangeListener(new MusicExcerptViewHolder.OnScollStateChangeListener() {
                @Override
                public void onScrollStateChange(float percent) {
                    //停留在滑动到的位置,根据滑动的位置数值显示音乐出来的位置
                    mScrollPercent = percent;
                    // The same re-cut as in changeExcerptViewHolderState runs when scrolling
                    // settles, but without seeking back to the start.
                    mMusicStartTime = (long) (mMusicDuration * mScrollPercent);
                    mAliyunIEditor.resetEffect(EffectType.EFFECT_TYPE_MIX);
                    mAliyunIEditor.resetEffect(EffectType.EFFECT_TYPE_MV_AUDIO);
                    EffectBean bean = new EffectBean();
                    bean.setId(mEffectBean.getId());

                    bean.setPath(mEffectBean.getPath());
                    bean.setStartTime(mSeekStartDuration);
                    bean.setDuration(mSeekEndDuration - mSeekStartDuration);

                    bean.setStreamStartTime(mMusicStartTime);
                    bean.setStreamDuration(mMusicStartTime + mSeekEndDuration - mSeekStartDuration);
                    int musicId = mAliyunIEditor.applyMusic(bean);


                    mAliyunIEditor.resume();
                    mTimelineBar.resume();
                    mThumbnailViewHolder.start();
                    mAliyunIEditor.applyMusicMixWeight(musicId, mMusicWeight);
                }
            });

        }
        setWaveViewWidth();

    }

    /**
     * Switches the menu to the volume slider and hides the range bar; onStopTrackingTouch switches
     * back.
     */
    private void changeVolume() {
        mTvTitle.setText("音量");
        mLlVolumeSeekbar.setVisibility(View.VISIBLE);
        mTvTips.setText("左右拖动控制音量比例");
        mTvTips.setVisibility(View.VISIBLE);
        mLlOptions.setVisibility(View.GONE);
        mRangeSeekBarViewMusiCut.setVisibility(View.GONE);
    }

    /**
     * Posts the chosen range, excerpt offset and mix weight as an audio-mix EffectInfo, using the
     * presenter's effect bean; with an empty path nothing is posted, and the screen closes either
     * way.
     */
    private void cutMusic() {


        String path = getPresenter().getEffectBean().getPath();
        if (!TextUtils.isEmpty(path)) {
            EffectInfo info = new EffectInfo();
            info.type = UIEditorPage.AUDIO_MIX;
            info.setPath(path);
            info.id = getPresenter().getEffectBean().getId();
            info.musicWeight = mMusicWeight;
            info.startTime = mSeekStartDuration;


            info.endTime = mSeekEndDuration;
            info.streamStartTime = mMusicStartTime;
            // The stream end is the excerpt offset plus the range length, matching what was
            // applied during preview.
            info.streamEndTime = mMusicStartTime + mSeekEndDuration - mSeekStartDuration;
            EventController.postEvent(info);
        }

        onBackPressed();
    }

    /**
     * Play button toggle; does nothing until the editor exists.
     */
    public void changePalyState() {
        if (mAliyunIEditor != null) {
            if (mAliyunIEditor.isPlaying()) {
                playingPause();
            } else {
                playingResume();

            }
        }

    }

    /**
     * Releases the editor, stops the timeline polling and frees the thumbnail fetcher before the
     * activity is torn down.
     */
    @Override
    protected void onDestroy() {
        if (mAliyunIEditor != null) {
            mAliyunIEditor.onDestroy();
        }
        if (mTimelineBar != null) {
            mTimelineBar.stop();
        }
        if (mThumbnailFetcher != null) {
            mThumbnailFetcher.release();
        }

        super.onDestroy();
    }
}
