/*
 * Lets the user pick a time range on a strip of video thumbnails and a playback speed, previews
 * that speed on the range in the editor, and posts the choice as an event on confirm. initData
 * sizes the screen, builds the editor, the thumbnail strip and the timeline bar, then plays and
 * pauses 200 ms later. Once layout has run, a posted runnable measures the thumbnail items and
 * adds a range seek bar. That bar's pixel thumb positions are turned into stream milliseconds
 * through pixelRangeMax, mInsertDuration and mDuration. playingResume reapplies the rate only when
 * the range or speed changed since the last preview.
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
import android.util.Log;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aliyun.common.utils.DensityUtil;
import com.aliyun.common.utils.ToastUtil;
import com.aliyun.editor.EditorCallBack;
import com.aliyun.qupai.editor.AliyunIEditor;
import com.aliyun.qupai.editor.AliyunIThumbnailFetcher;
import com.aliyun.qupai.editor.AliyunPasterManager;
import com.aliyun.qupai.editor.AliyunThumbnailFetcherFactory;
import com.aliyun.qupai.editor.impl.AliyunEditorFactory;
import com.aliyun.struct.common.AliyunVideoParam;
import com.aliyun.struct.common.ScaleMode;
import com.aliyun.struct.common.VideoDisplayMode;

import iknow.android.utils.UnitConverter;

import java.io.File;
import java.util.ArrayList;

import tv.rr.app.ugc.R;
import tv.rr.app.ugc.editor.al.TimelineBar;
import tv.rr.app.ugc.base.MVPActivity;
import tv.rr.app.ugc.common.event.EventController;
import tv.rr.app.ugc.common.ui.PKApplication;
import tv.rr.app.ugc.common.utils.LogUtils;
import tv.rr.app.ugc.videocut.interfaces.OnRangeSeekBarListenerVideoSpeed;
import tv.rr.app.ugc.videocut.widget.RangeSeekBarViewVideoSpeed;
import tv.rr.app.ugc.videoeditor.activity.viewholder.ThumbnailViewHolder;
import tv.rr.app.ugc.videoeditor.adapter.ThumbnailAdapter;
import tv.rr.app.ugc.videoeditor.bean.ChangeSpeedEffectInfo;
import tv.rr.app.ugc.videoeditor.bean.UIEditorPage;
import tv.rr.app.ugc.videoeditor.mvp.VideoSpeedPresenter;
import tv.rr.app.ugc.videoeditor.mvp.VideoSpeedView;
import tv.rr.app.ugc.videoeditor.widget.NoScrollHorizontalScrollView;

/**
 * 视频变速
 */
public class VideoSpeedActivity extends MVPActivity<VideoSpeedPresenter> implements VideoSpeedView {
    @BindView(R.id.iv_speed_up)
    ImageView mIvSpeedUp;
    @BindView(R.id.tv_speed)
    TextView mTvSpeed;
    @BindView(R.id.iv_speed_down)
    ImageView mIvSpeedDown;
    @BindView(R.id.cb_mute)
    CheckBox mCbMute;
    @BindView(R.id.cb_choose_all)
    CheckBox mCbChooseAll;
    @BindView(R.id.play_view)
    SurfaceView mSurfaceView;
    @BindView(R.id.rv_thumbnail)
    RecyclerView mRvThumbnail;

    /**
     * Created in initEditor and used by every playback method; the methods below assume initEditor
     * has already run.
     */
    private AliyunIEditor mAliyunIEditor;
    private RangeSeekBarViewVideoSpeed mRangeSeekBarView;

    // video source endPosition
    private long mStartPosition = 0;
    private long mEndPosition = 0;
    // video source duration
    private long mDuration;
    //  new clip duration , if duration -1 ,using actual duration
    private long mInsertDuration;

    @BindView(R.id.horizontal_scrollview)
    NoScrollHorizontalScrollView mHorizontalScrollView;

    private int mScreenWidth;
    private int mItemWidth;
    /**
     * Pixel width of the whole thumbnail strip, item width times item count, set only in the
     * layout runnable posted by initEditor.
     */
    private int mTotalRange;
    private int mRecylerviewItemCount = 10;
    /**
     * Pixel width of the range seek bar, the share of mTotalRange from mSeekDuration to the end of
     * the stream; both pixel and time conversions divide by or scale with it.
     */
    private int pixelRangeMax;
    @BindView(R.id.fl_container)
    FrameLayout mFlContainer;
    /**
     * Last position reported by the timeline bar seek listener; applyMusic uses it as the start of
     * the range bar.
     */
    private long mSeekDuration;
    @BindView(R.id.glsurface_view)
    FrameLayout glsurfaceView;
    /**
     * Selected range start in stream milliseconds, -1 until initSeekBarPosition runs; changeSpeed
     * sends it divided by 1000.
     */
    private long mSeekStartDuration = -1;
    private long mSeekEndDuration = -1;
    private AliyunIThumbnailFetcher mThumbnailFetcher;
    /**
     * Thumb positions in pixels inside the range bar, kept for both ends so either one can be
     * turned back into a time whenever the other moves.
     */
    private float leftThumbValue;
    private float rightThumbValue;

    @BindView(R.id.fl_music_container)
    LinearLayout mMusicContainer;
    @BindView(R.id.view_left)
    View mViewLeft;
    @BindView(R.id.view_right)
    View mViewRight;
    @BindView(R.id.view_editor_menu)
    LinearLayout mViewEditorMenu;

    private ThumbnailViewHolder mThumbnailViewHolder;
    private TimelineBar mTimelineBar;

    /**
     * Packs the video parameters and project path into the extras under the keys "video_param" and
     * "project_json_path" and starts this activity from the given context.
     */
    public static void goPage(Context context, AliyunVideoParam videoParam, String path) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("video_param", videoParam);
        bundle.putString("project_json_path", path);
        Intent intent = new Intent(context, VideoSpeedActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_speed;
    }

    /**
     * Wraps the editor menu in a ThumbnailViewHolder; initEditor reads its RecyclerView, so the
     * holder must exist before initEditor runs.
     */
    @Override
    protected void setViews(Bundle savedInstanceState) {
        super.setViews(savedInstanceState);
        mThumbnailViewHolder = new ThumbnailViewHolder(mViewEditorMenu);
    }

    /**
     * Confirm first posts the speed effect through changeSpeed() and then leaves through
     * onBackPressed; cancel leaves without posting anything.
     */
    @OnClick({R.id.tv_cancel, R.id.tv_sure, R.id.play_button,R.id.iv_speed_down,R.id.iv_speed_up})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                onBackPressed();
                break;
            case R.id.tv_sure:
                changeSpeed();
                onBackPressed();
                break;
            case R.id.play_button:
                changePalyState();
                break;
            case R.id.iv_speed_down:
                changeSpeedIndex(false);
                break;
            case R.id.iv_speed_up:
                changeSpeedIndex(true);
                break;
        }
    }

    /**
     * Order matters here: mScreenWidth must be set before initEditor, which passes it to the
     * thumbnail adapter and the layout runnable, and initSpeed must fill the labels before
     * changeSpeedIndex reads them.
     */
    @Override
    public void initData() {
        //计算屏幕宽度
        Point size = new Point();
        getWindowManager().getDefaultDisplay().getSize(size);
        mScreenWidth = size.x;
        // The scroll view is set not to take touch scrolling, so it moves only through the
        // scrollBy calls forwarded from the thumbnail RecyclerView.
        mHorizontalScrollView.setNoScroll(true);
        initEditor();
        initListener();
        initSpeed();
        mAliyunIEditor.play();
        // The Handler is bound to the main looper here, so the pause runs on the UI thread 200 ms
        // after play starts.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mAliyunIEditor.pause();
            }
        },200);
    }

    private void initListener() {
        mRvThumbnail.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LogUtils.d("MOVE", dx + "");
                // Replays each horizontal scroll delta of the thumbnail list on the scroll view,
                // so the range bar moves together with the thumbnails.
                mHorizontalScrollView.scrollBy(dx, dy);
            }
        });
        mCbChooseAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Checking saves the current range in mLastSeek* and resets the bar to the whole
                // stream. Example: mDuration 10000 makes mInsertDuration 10000, so the right thumb
                // goes to TimeToPix(10000) = pixelRangeMax, and thumbvalueToDuration maps it back
                // to 10000.
                if (b) {//全选
                    playingPause();
                    mLastSeekStartDuration = mSeekStartDuration;
                    mLastSeekEndDuration = mSeekEndDuration;
                    mStartPosition = 0;
                    mRangeSeekBarView.currentThumb = 0;
                    mEndPosition = mInsertDuration = mDuration;
                    mRangeSeekBarView.setThumbValue(0, 0);
                    mRangeSeekBarView.setThumbValue(1, TimeToPix(mEndPosition));
                    mRangeSeekBarView.initMaxWidth();
                    mRangeSeekBarView.setStartEndTime(mStartPosition, mEndPosition);
                    leftThumbValue = 0;
                    rightThumbValue = TimeToPix(mInsertDuration);
                    mSeekStartDuration = thumbvalueToDuration(leftThumbValue);
                    mSeekEndDuration = thumbvalueToDuration(rightThumbValue);
                } else { //还原
                    // Unchecking restores the saved range only when both saved values have been
                    // set, so a saved start of 0 is restored as well. Dragging a thumb
                    // unchecks the box in onSeekStart, which runs this branch if the box was
                    // checked.
                    if (mLastSeekStartDuration >= 0 && mLastSeekEndDuration >= 0) {
                        playingPause();
                        mRangeSeekBarView.currentThumb = 0;
                        mSeekEndDuration = mEndPosition = mLastSeekEndDuration;
                        mSeekStartDuration = mStartPosition = mLastSeekStartDuration;
                        mRangeSeekBarView.setThumbValue(0, TimeToPix(mStartPosition));
                        mRangeSeekBarView.setThumbValue(1, TimeToPix(mEndPosition));
                        mRangeSeekBarView.setStartEndTime(mStartPosition, mEndPosition);
                        leftThumbValue = TimeToPix(mStartPosition);
                        rightThumbValue = TimeToPix(mEndPosition);
                    }
                }
            }
        });
    }


    /**
     * init video editor
     */
    private void initEditor() {
        // Sets up the horizontal thumbnail list with 10 items fed by a fetcher built from the
        // presenter's config, creates the editor for the presenter's path with mEditorCallback,
        // and sizes the preview before init.
        mThumbnailViewHolder.getRvThumbnail().setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mThumbnailFetcher = AliyunThumbnailFetcherFactory.createThumbnailFetcher();
        mThumbnailFetcher.fromConfigJson(getPresenter().getEditorRepository().getPathUri());
        mRecylerviewItemCount = 10;
        mThumbnailViewHolder.getRvThumbnail().setAdapter(new ThumbnailAdapter(mRecylerviewItemCount, mThumbnailFetcher, mScreenWidth));
        mAliyunIEditor = AliyunEditorFactory.creatAliyunEditor(Uri.fromFile(new File(getPresenter().getPath())), mEditorCallback);
        initGlSurfaceView();

        AliyunPasterManager aliyunPasterManager = mAliyunIEditor.createPasterManager();
        FrameLayout.LayoutParams surfaceLayoutParams = (FrameLayout.LayoutParams) mSurfaceView.getLayoutParams();
        try {
            aliyunPasterManager.setDisplaySize(surfaceLayoutParams.width, surfaceLayoutParams.height);
        } catch (IllegalStateException e) {
            ToastUtil.showToast(this, e.getMessage());
        }
        // Runs after layout so the list items have real widths. Each side spacer is half the
        // screen wide. Example: an item width of 108 px gives mTotalRange 1080, and the container
        // gets that width before applyMusic adds the range bar.
        mMusicContainer.post(new Runnable() {
            @Override
            public void run() {
                //代码计算左右留白的宽度
                ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(mScreenWidth / 2, ViewGroup.LayoutParams.MATCH_PARENT);
                mViewLeft.setLayoutParams(layoutParams);
                mViewRight.setLayoutParams(layoutParams);
                //必须获取到recyclerview的条目宽度才能精确计算开始滚动的偏移量
                View child = mThumbnailViewHolder.getRvThumbnail().getLayoutManager().findViewByPosition(1);
                mItemWidth = child.getWidth();
                mTotalRange = mItemWidth * mRecylerviewItemCount;
                LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(mTotalRange, ViewGroup.LayoutParams.MATCH_PARENT);
                mFlContainer.setLayoutParams(layoutParams2);
                // applyMusic needs mTotalRange, so it is called only from here, after the
                // measurement.
                applyMusic();
            }
        });
        //设置视频预览模式
        ScaleMode scaleMode = getPresenter().getAliyunVideoParam().getScaleMode();
        int res = mAliyunIEditor.init(mSurfaceView, this.getApplicationContext());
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
        // When init fails, a toast is shown and the duration and timeline setup are skipped, so
        // mDuration stays 0.
        if (res != 0) {
            ToastUtil.showToast(this, "Create AliyunPlayer failed");
        } else {
            mDuration = mAliyunIEditor.getStreamDuration();
            // The timeline bar is built only once and reads the current stream position from the
            // editor whenever it asks for it; it is started right away while the thumbnail holder
            // is paused.
            if (mTimelineBar == null) {
                mTimelineBar = new TimelineBar(mAliyunIEditor.getStreamDuration(),
                        DensityUtil.dip2px(this, 50), new TimelineBar.TimelinePlayer() {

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
     * Portrait output gets a 427 dp tall surface with width 0.5625 times that height. Landscape
     * output gets the screen width with height 0.5625 times that width, e.g. 1080 px wide gives
     * 607 px tall. Square output keeps the existing surface size.
     */
    private void initGlSurfaceView() {
        AliyunVideoParam aliyunVideoParam = getPresenter().getAliyunVideoParam();
        if (aliyunVideoParam != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) glsurfaceView.getLayoutParams();
            int width = aliyunVideoParam.getOutputWidth();
            int height = aliyunVideoParam.getOutputHeight();
            layoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
            FrameLayout.LayoutParams surfaceLayoutParams = (FrameLayout.LayoutParams) mSurfaceView.getLayoutParams();
            int destHeight = UnitConverter.dpToPx(427);
            if (height > width) {
                surfaceLayoutParams.height = destHeight;
                surfaceLayoutParams.width = (int) (destHeight * 0.5625f);
            } else if (width > height) {
                surfaceLayoutParams.width = PKApplication.screenWidth;
                surfaceLayoutParams.height = (int) (surfaceLayoutParams.width * 0.5625f);
            }
            mSurfaceView.setLayoutParams(surfaceLayoutParams);
            glsurfaceView.setLayoutParams(layoutParams);
        }
    }
    /**
     * The editor calls back off the UI thread, so each handler that touches views or the editor
     * hops to runOnUiThread.
     */
    private EditorCallBack mEditorCallback = new EditorCallBack() {
        @Override
        public void onPlayProgress(final long currentPlayTime, final long streamDuration) {
            VideoSpeedActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Only logs; the position is read again from the editor instead of using the
                    // callback argument.
                    long currentPlayTime = mAliyunIEditor.getCurrentPlayPosition();
                    Log.d(TAG, "currentPlayTime is " + currentPlayTime + "duration is " + mAliyunIEditor.getStreamDuration());
                }
            });
        }

        @Override
        public int onCustomRender(int textureID, int width, int height) {
            // Returns 0 and draws nothing of its own.
            return 0;
        }

        @Override
        public void onEnd(int type) {
            VideoSpeedActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // At the end of the stream, playback is restarted and the timeline bar
                    // rewound, then playingPause stops both.
                    mAliyunIEditor.play();
                    mThumbnailViewHolder.pause();
                    mTimelineBar.restart();
                    playingPause();

                }
            });
        }

        @Override
        public void onError(final int errorCode) {
            Log.e(TAG, "play error " + errorCode);
            VideoSpeedActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Three negative codes show a specific message and close the activity. The
                    // listed group shows the raw code and closes. One code shows the code but
                    // restarts the timeline and playback instead. Any other code shows a generic
                    // message and keeps the activity open.
                    switch (errorCode) {
                        case -100013:
                            ToastUtil.showToast(VideoSpeedActivity.this, "不支持的文件");
                            VideoSpeedActivity.this.finish();
                            break;
                        case -100003:
                            ToastUtil.showToast(VideoSpeedActivity.this, "不支持的音频格式");
                            VideoSpeedActivity.this.finish();
                            break;
                        case -100002:
                            ToastUtil.showToast(VideoSpeedActivity.this, "不支持的视频格式");
                            VideoSpeedActivity.this.finish();
                            break;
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
                            ToastUtil.showToast(VideoSpeedActivity.this, "错误码是" + errorCode);
                            VideoSpeedActivity.this.finish();
                            break;
                        case 268468230:
                            ToastUtil.showToast(VideoSpeedActivity.this, "错误码是" + errorCode);
                            mTimelineBar.restart();
                            mAliyunIEditor.play();
                            break;
                        default:
                            ToastUtil.showToast(VideoSpeedActivity.this, "该视频为错误视频");
                            break;
                    }
                }
            });
        }
    };

    /**
     * 设置Timeline顶栏的显示
     */
    private void setTimelineBarView() {

        // Gives the timeline bar the thumbnail list and its parent, and formats duration updates
        // through the presenter's static convertDuration2Text into the holder's label.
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
                VideoSpeedPresenter presenter = getPresenter();
                String durationText = VideoSpeedPresenter.convertDuration2Text(duration);
                mThumbnailViewHolder.setDurationText(durationText);
            }
        });

        // The list's width is changed on its existing layout params object, matching the display
        // width given to the timeline bar.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mThumbnailViewHolder.getRvThumbnail().getLayoutParams();
        params.width = mScreenWidth;
        mTimelineBar.setTimelineBarDisplayWidth(mScreenWidth);
        mTimelineBar.setBarSeekListener(new TimelineBar.TimelineBarSeekListener() {
            @Override
            public void onTimelineBarSeek(final long duration) {
                // The seek position is kept in mSeekDuration for applyMusic; every seek also
                // pauses playback, and the seek-finish handler seeks again to the final position.
                mSeekDuration = duration;
                mAliyunIEditor.seek(duration);
                playingPause();
                Log.d(TimelineBar.TAG, "OnTimelineSeek duration = " + duration);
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
     * 添加SeekBar
     */
    public void applyMusic() {
        // Turns the start position into fractions of the stream. Example: mDuration 10000 and
        // mSeekDuration 2500 give startDur 0.25, mInsertDuration 7500, and endDur 2500 + 7500 =
        // 10000, so endDu is 1.0. The end fraction works out to the full stream for any start.
        float startDur = mSeekDuration * 1.0f / mDuration;
        mInsertDuration = mDuration - mSeekDuration;
        long endDur = mSeekDuration + mInsertDuration;
        float endDu = endDur * 1.0f / mDuration;
        addMusicCutView(startDur, endDu);
    }

    private void addMusicCutView(float startDur, float endDur) {
        //加上偏移的开始到结束距离
        pixelRangeMax = (int) (mTotalRange * (endDur - startDur));
        mRangeSeekBarView = new RangeSeekBarViewVideoSpeed(this, null);
        FrameLayout.LayoutParams linearLayout = new FrameLayout.LayoutParams(pixelRangeMax, FrameLayout.LayoutParams.MATCH_PARENT);
        mFlContainer.setPadding((int) (mTotalRange * startDur), 0, 0, 0);
        mFlContainer.addView(mRangeSeekBarView, linearLayout);

        initSeekBarPosition(mRangeSeekBarView);

        // onSeek updates the stored thumb, converts both thumbs to times and refreshes the bar's
        // labels. onSeekStart unchecks choose-all. onSeekStop recomputes both times without
        // touching the labels.
        mRangeSeekBarView.addOnRangeSeekBarListener(new OnRangeSeekBarListenerVideoSpeed() {
            @Override
            public void onCreate(RangeSeekBarViewVideoSpeed rangeSeekBarView, int index, float value) {

            }

            @Override
            public void onSeek(RangeSeekBarViewVideoSpeed rangeSeekBarView, int index, float value) {

                if (index == 0) {
                    leftThumbValue = value;
                } else {
                    rightThumbValue = value;
                }
                LogUtils.d("Thumb.onSeek", value + "");

                mSeekStartDuration = thumbvalueToDuration(leftThumbValue);
                mSeekEndDuration = thumbvalueToDuration(rightThumbValue);
                mRangeSeekBarView.setStartEndTime(mSeekStartDuration, mSeekEndDuration);

            }

            @Override
            public void onSeekStart(RangeSeekBarViewVideoSpeed rangeSeekBarView, int index, float value) {
                if (index == 0) {
                    leftThumbValue = value;
                } else {
                    rightThumbValue = value;
                }
                mCbChooseAll.setChecked(false);
                LogUtils.d("Thumb.onSeekStart", value + "");

            }

            @Override
            public void onSeekStop(RangeSeekBarViewVideoSpeed rangeSeekBarView, int index, float value) {
                if (index == 0) {
                    leftThumbValue = value;
                } else {
                    rightThumbValue = value;
                }
                LogUtils.d("Thumb.onSeekStop", value + "");
                mSeekStartDuration = thumbvalueToDuration(leftThumbValue);
                mSeekEndDuration = thumbvalueToDuration(rightThumbValue);
            }
        });
    }

    /**
     * 毫秒到像素的转换
     *
     * @param pix time in ms
     * @return pixel point
     */
    private long TimeToPix(long pix) {
        // The argument is a time in milliseconds inside the inserted range, scaled with long
        // integer maths and truncated. Example: pixelRangeMax 810 and mInsertDuration 7500 map
        // 3000 ms to 324 px and 7500 ms to 810 px.
        return mInsertDuration == 0 ? 0 : (pixelRangeMax * pix) / mInsertDuration;
    }

    /**
     * 设置显示片段的开始和结束位置
     *
     * @param rangeSeekBarView view
     */
    private void initSeekBarPosition(RangeSeekBarViewVideoSpeed rangeSeekBarView) {
        // Puts the thumbs at both ends of the bar and labels it from mStartPosition to
        // mInsertDuration. The left thumb at 0 px converts to mDuration minus mInsertDuration,
        // which is mSeekDuration. The right thumb converts to mDuration.
        rangeSeekBarView.setLayoutParams(new FrameLayout.LayoutParams(pixelRangeMax,
                FrameLayout.LayoutParams.MATCH_PARENT));
        rangeSeekBarView.initThumbForRangeSeekBar((int) mInsertDuration, pixelRangeMax);
        mEndPosition = mInsertDuration;

        rangeSeekBarView.setThumbValue(0, 0);
        rangeSeekBarView.setThumbValue(1, TimeToPix(mEndPosition));
        rangeSeekBarView.initMaxWidth();
        rangeSeekBarView.setStartEndTime(mStartPosition, mEndPosition);

        leftThumbValue = 0;
        rightThumbValue = TimeToPix(mInsertDuration);

        mSeekStartDuration = thumbvalueToDuration(leftThumbValue);
        mSeekEndDuration = thumbvalueToDuration(rightThumbValue);
    }


    @Override
    protected void onDestroy() {
        // Each release is guarded because the editor, timeline bar and fetcher may not have been
        // created; all three are released before super.onDestroy.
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

    private long thumbvalueToDuration(float value) {
        // Maps a pixel inside the bar to a stream time, shifted by the bar's start time of
        // mDuration minus mInsertDuration. Example: 405 px of 810 with mInsertDuration 7500 and
        // mDuration 10000 gives 3750 + 2500 = 6250 ms.
        return (long) (value / pixelRangeMax * mInsertDuration + mDuration - mInsertDuration);
    }

    /**
     * 进行播放状态切换
     */
    public void changePalyState() {
        // Toggles between playingPause and playingResume based on the editor's current state; does
        // nothing before the editor exists.
        if (mAliyunIEditor != null) {
            if (mAliyunIEditor.isPlaying()) {
                playingPause();
            } else {
                playingResume();
            }
        }
    }

    /**
     * The editor is paused only if it is playing, but the timeline bar and the thumbnail holder
     * are always paused.
     */
    public void playingPause() {
        if (mAliyunIEditor != null) {
            if (mAliyunIEditor.isPlaying()) {
                mAliyunIEditor.pause();
            }
            mTimelineBar.pause();
            mThumbnailViewHolder.pause();
        }
    }

    /**
     * If range and speed match the last preview, playback just resumes. Otherwise the new values
     * are stored first and the rate is reapplied. Example: on the first resume, mLastEndDuration
     * is still 0 while the range end is the stream duration, so the rate path runs.
     */
    public void playingResume() {
        if (!mAliyunIEditor.isPlaying()) {
            if (mSeekStartDuration == mLastStartDuration && mSeekEndDuration == mLastEndDuration && mSpeedIndex == mLastSpeedIndex) {
                mAliyunIEditor.resume();
                mTimelineBar.resume();
                mThumbnailViewHolder.start();
            } else {
                mLastEndDuration = mSeekEndDuration;
                mLastStartDuration = mSeekStartDuration;
                mLastSpeedIndex = mSpeedIndex;
                changeSpeed(mSpeedParams[mSpeedIndex]);
            }
        }
    }

    //保存上一次的seek时间
    private long mLastSeekStartDuration = -1;
    private long mLastSeekEndDuration = -1;
    /**
     * Speed factors indexed in step with the labels in mSpeedTexts; index 2 is 1.0.
     */
    private float[] mSpeedParams = new float[]{0.25f, 0.5f, 1.0f, 1.5f, 2.0f, 4.0f};
    private ArrayList<String> mSpeedTexts = new ArrayList<>();

    /**
     * Adds labels in the same order as mSpeedParams; both lists must stay the same length because
     * mSpeedIndex indexes both.
     */
    private void initSpeed() {
        mSpeedTexts.add("1/4X");
        mSpeedTexts.add("1/2X");
        mSpeedTexts.add("1X");
        mSpeedTexts.add("1.5X");
        mSpeedTexts.add("2X");
        mSpeedTexts.add("4X");
    }


    /**
     * Starts at index 2, normal speed; mLastSpeedIndex starts equal so only a range change
     * triggers the first rate call.
     */
    private int mSpeedIndex = 2;
    private int mLastSpeedIndex = 2;

    /**
     * 保存变速数据上一次状态
     */
    private long mLastStartDuration;
    private long mLastEndDuration;

    /**
     * 改变变速值
     *
     * @param speed 要变的速度
     */
    private void changeSpeed(float speed) {
        // With more than one clip, only a toast is shown, yet playingResume has already stored the
        // new values, so the next resume just resumes. Otherwise start and length go to rate in
        // whole seconds by integer division. Example: 6250 ms becomes 6, and a length of 3750 ms
        // becomes 3.
        if (mAliyunIEditor.getSourcePartManager().getAllClips().size() > 1) {
            ToastUtil.showToast(this, getString(R.string.aliyun_svideo_time_effect_not_support));
        } else {
            mAliyunIEditor.stop();
            mAliyunIEditor.rate(speed, mSeekStartDuration / 1000, (mSeekEndDuration - mSeekStartDuration) / 1000, false);
            mAliyunIEditor.play();
            mTimelineBar.resume();
            mThumbnailViewHolder.start();
        }
    }


    /**
     * 变速
     */
    private void changeSpeed() {
        // Posts the chosen factor and range as a TIME effect, with start and end truncated to
        // whole seconds; it does not check the clip count the way changeSpeed(float) does.
        ChangeSpeedEffectInfo effectInfo = new ChangeSpeedEffectInfo();
        effectInfo.type = UIEditorPage.TIME;
        effectInfo.timeParam = mSpeedParams[mSpeedIndex];
        effectInfo.startTime = mSeekStartDuration / 1000;
        effectInfo.endTime = mSeekEndDuration / 1000;
        EventController.postEvent(effectInfo);
    }

    /**
     * Steps the index, clamps it to 0..5 and swaps each button to its disabled icon at its end.
     * Example: index 4 stepped up becomes 5, the up icon turns disabled and the label shows "4X".
     * The new speed is previewed only on the next playingResume.
     */
    private void changeSpeedIndex(boolean isSpeedUp) {
        if (isSpeedUp) {
            mSpeedIndex++;
        } else {
            mSpeedIndex--;
        }
        if (mSpeedIndex >= mSpeedTexts.size() - 1) {
            mSpeedIndex = mSpeedTexts.size() - 1;
            mIvSpeedUp.setImageResource(R.mipmap.ic_speed_up_disabled);
        } else {
            mIvSpeedUp.setImageResource(R.mipmap.ic_speed_up);
        }
        if(mSpeedIndex <= 0){
            mSpeedIndex = 0;
            mIvSpeedDown.setImageResource(R.mipmap.ic_slow_down_disabled);
        }else{
            mIvSpeedDown.setImageResource(R.mipmap.ic_slow_down);
        }
        mTvSpeed.setText(mSpeedTexts.get(mSpeedIndex));
    }
}
