/*
 * Lets the user pick a time range in each chosen video clip, then hands the clips on. The host
 * sets the theme, template flags, music path and listener, then calls setVideoList and
 * setVideoMsg. setVideoMsg loads one clip into the VideoView, fills a strip of ten thumbnails, and
 * rebuilds a RangeSeekBarViewVideoSpeed whose thumb pixels map linearly onto 0 to duration. Thumb
 * moves write startTime and endTime back into the shared MediaInfoModel, and a 100 ms Handler loop
 * keeps the preview inside that range. The next button checks the ranges and reports onFinishTrim,
 * while setComVedioPath performs the hand-off to the template flow or to EditorActivity.
 */
package tv.rr.app.ugc.videocut.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.aliyun.common.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Locale;

import tv.rr.app.ugc.R;
import tv.rr.app.ugc.biz.common.event.EventController;
import tv.rr.app.ugc.editor.model.MediaInfoModel;
import tv.rr.app.ugc.function.my.product.fragment.EditOutChooseTypeDialogFragment;
import tv.rr.app.ugc.function.template.event.TemplateEvent;
import tv.rr.app.ugc.videocut.interfaces.OnRangeSeekBarListenerVideoSpeed;
import tv.rr.app.ugc.videocut.interfaces.OnTrimVideoListener;
import tv.rr.app.ugc.videocut.widget.RangeSeekBarViewVideoSpeed;
import tv.rr.app.ugc.videoeditor.activity.EditorActivity;
import tv.rr.app.ugc.videoeditor.event.BackPressEvent;
import tv.rr.app.ugc.videoeditor.media.ThumbnailGenerator;

/**
 * 裁剪：逐个片段在帧条上用区间滑块选取 startTime/endTime（毫秒），预览在区间内循环；
 * 下一步把各片段连同区间交给编辑页（模板模式把片段交回模板分段，区间长度须等于模板时长）
 */
public class VideoTrimmerNewView extends FrameLayout implements View.OnClickListener {

    /**
     * Thumbnails per clip, spaced evenly in time across the strip.
     */
    private static final int FRAME_COUNT = 10;
    /**
     * Milliseconds between the range checks in mPlayCheck.
     */
    private static final int PLAY_CHECK_INTERVAL = 100;

    private VideoView mVideoView;
    private TextView mTvSelectedTime;
    private LinearLayout mFramesLayout;
    private FrameLayout mRangeContainer;
    private RecyclerView mClipListView;
    private RangeSeekBarViewVideoSpeed mRangeSeekBarView;

    /**
     * Bound to the main looper, so mPlayCheck runs on the UI thread, where the VideoView may be
     * touched.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private ThumbnailGenerator mThumbnailGenerator;
    private OnTrimVideoListener mOnTrimVideoListener;
    private ClipAdapter mClipAdapter;
    private ArrayList<MediaInfoModel> mVideoList;
    /**
     * Index into mVideoList of the clip being trimmed; ClipAdapter highlights it.
     */
    private int mCurrentIndex;
    private String themeId;
    private String themeName;
    private boolean isTemplate;
    /**
     * Required range length in ms in template mode; it also caps a clip's default range.
     */
    private int templateTime;
    /**
     * When set, the preview is muted.
     */
    private String mMusicPath;
    /**
     * One-shot flag, consumed by onWindowVisibilityChanged.
     */
    private boolean isRestoreState;
    /**
     * 帧条（也是滑块）的像素宽度，对应当前片段的全长
     */
    private int mRangeWidth;
    /**
     * Thumb positions in pixels for the current clip; both are kept because a seek callback
     * reports only the thumb that moved.
     */
    private float mLeftThumbValue;
    private float mRightThumbValue;

    /**
     * 预览到区间末尾时回到区间开头
     */
    private final Runnable mPlayCheck = new Runnable() {
        @Override
        public void run() {
            MediaInfoModel mediaInfo = getCurrentMediaInfo();
            if (mediaInfo != null && mVideoView.isPlaying()
                    && mVideoView.getCurrentPosition() >= mediaInfo.endTime) {
                // Jumps back to the range start, so the preview loops inside the chosen range
                // rather than over the whole clip.
                mVideoView.seekTo((int) mediaInfo.startTime);
            }
            // Reposts itself every 100 ms until removeCallbacks runs in onPause, startPlay or
            // destroy.
            mHandler.postDelayed(this, PLAY_CHECK_INTERVAL);
        }
    };

    public VideoTrimmerNewView(Context context) {
        this(context, null);
    }

    public VideoTrimmerNewView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoTrimmerNewView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_video_trimmer, this, true);
        mVideoView = (VideoView) findViewById(R.id.video_view);
        mTvSelectedTime = (TextView) findViewById(R.id.tv_selected_time);
        mFramesLayout = (LinearLayout) findViewById(R.id.ll_frames);
        mRangeContainer = (FrameLayout) findViewById(R.id.fl_range);
        mClipListView = (RecyclerView) findViewById(R.id.rv_clips);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_next).setOnClickListener(this);
        mVideoView.setOnClickListener(this);

        mThumbnailGenerator = new ThumbnailGenerator(context);
        int margin = getResources().getDimensionPixelSize(R.dimen.trimmer_range_margin);
        // The strip width is the screen width minus the margin on each side, e.g. 1080 - 2 * 30 =
        // 1020 px.
        mRangeWidth = getResources().getDisplayMetrics().widthPixels - margin * 2;
        mFramesLayout.getLayoutParams().width = mRangeWidth;
        mRangeContainer.getLayoutParams().width = mRangeWidth;
        for (int i = 0; i < FRAME_COUNT; i++) {
            ImageView frame = new ImageView(context);
            frame.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Integer division: 1020 / 10 gives 102 px per frame, and any remainder is left empty
            // at the right.
            mFramesLayout.addView(frame, new LinearLayout.LayoutParams(mRangeWidth / FRAME_COUNT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        mClipListView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        mClipAdapter = new ClipAdapter();
        mClipListView.setAdapter(mClipAdapter);

        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // 另配了音乐时预览不出原声
                if (mMusicPath != null) {
                    mp.setVolume(0, 0);
                }
                // Looping restarts the file from 0 at its end; the range loop itself comes from
                // mPlayCheck.
                mp.setLooping(true);
            }
        });
        mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // Returning true marks the error as handled, so VideoView shows no error dialog.
                return true;
            }
        });
    }

    public void setThemeId(String themeId) {
        this.themeId = themeId;
    }

    public void setThemeName(String themeName) {
        this.themeName = themeName;
    }

    public void setTemplate(boolean isTemplate) {
        this.isTemplate = isTemplate;
    }

    public void setTemplateTime(int templateTime) {
        this.templateTime = templateTime;
    }

    public void setOnTrimVideoListener(OnTrimVideoListener listener) {
        mOnTrimVideoListener = listener;
    }

    public void setMusicPath(String musicPath) {
        mMusicPath = musicPath;
    }

    public void setRestoreState(boolean restoreState) {
        isRestoreState = restoreState;
    }

    public void setVideoList(ArrayList<MediaInfoModel> videoList) {
        mVideoList = videoList;
        mClipAdapter.notifyDataSetChanged();
        // The clip picker is shown only when there is more than one clip.
        mClipListView.setVisibility(videoList != null && videoList.size() > 1 ? View.VISIBLE : View.GONE);
    }

    private MediaInfoModel getCurrentMediaInfo() {
        // Null when no list is set or the index is past the end of the list.
        if (mVideoList == null || mCurrentIndex >= mVideoList.size()) {
            return null;
        }
        return mVideoList.get(mCurrentIndex);
    }

    /**
     * 切到第 clipIndex 个片段：预览、帧条、区间滑块
     */
    public void setVideoMsg(int clipIndex) {
        // An index past the end of the list, including any index on an empty list, is reported as
        // a cancel.
        if (mVideoList == null || clipIndex >= mVideoList.size()) {
            // 没有可裁剪的片段
            if (mOnTrimVideoListener != null) {
                mOnTrimVideoListener.onCancel();
            }
            return;
        }
        mCurrentIndex = clipIndex;
        // Rebinds the picker so that the selection highlight follows mCurrentIndex.
        mClipAdapter.notifyDataSetChanged();
        MediaInfoModel mediaInfo = mVideoList.get(clipIndex);
        // An empty or unset range becomes [0, max range]: a 20000 ms clip in a 15000 ms template
        // gets [0, 15000].
        if (mediaInfo.endTime <= mediaInfo.startTime) {
            mediaInfo.startTime = 0;
            mediaInfo.endTime = getMaxRange(mediaInfo);
        }
        // Frames and the seek bar are set up before the video, and the player then starts at the
        // range start rather than at 0.
        loadFrames(mediaInfo);
        initRangeSeekBar(mediaInfo);
        mVideoView.setVideoURI(Uri.parse("file://" + mediaInfo.filePath));
        mVideoView.seekTo((int) mediaInfo.startTime);
        startPlay();
    }

    /**
     * 可选区间的最大长度：模板模式为模板时长
     */
    private long getMaxRange(MediaInfoModel mediaInfo) {
        // Math.min caps the range at the clip length when the clip is shorter than the template.
        return isTemplate ? Math.min(templateTime, mediaInfo.duration) : mediaInfo.duration;
    }

    private void loadFrames(MediaInfoModel mediaInfo) {
        for (int i = 0; i < FRAME_COUNT; i++) {
            final ImageView frame = (ImageView) mFramesLayout.getChildAt(i);
            // Widened to long before multiplying; a 20000 ms clip gets frames at 0, 2000, … 18000
            // ms.
            long time = (long) mediaInfo.duration * i / FRAME_COUNT;
            // The tag records which request this view is waiting for, so the key check below drops
            // a late thumbnail from an earlier clip.
            frame.setTag(ThumbnailGenerator.getKey(mediaInfo.filePath, time));
            // Clears the previous clip's frame while the new one loads.
            frame.setImageBitmap(null);
            mThumbnailGenerator.generateThumbnail(mediaInfo.filePath, time, new ThumbnailGenerator.OnThumbnailGenerateListener() {
                @Override
                public void onThumbnailGenerate(String key, Bitmap thumbnail) {
                    if (key.equals(frame.getTag())) {
                        frame.setImageBitmap(thumbnail);
                    }
                }
            });
        }
    }

    private void initRangeSeekBar(final MediaInfoModel mediaInfo) {
        if (mRangeSeekBarView != null) {
            // A fresh seek bar is built per clip, so the old bar's listener, bound to the previous
            // MediaInfoModel, goes away with it.
            mRangeContainer.removeView(mRangeSeekBarView);
        }
        mRangeSeekBarView = new RangeSeekBarViewVideoSpeed(getContext(), null);
        mRangeContainer.addView(mRangeSeekBarView, new FrameLayout.LayoutParams(mRangeWidth, ViewGroup.LayoutParams.MATCH_PARENT));
        mRangeSeekBarView.initThumbForRangeSeekBar(mediaInfo.duration, mRangeWidth);
        // 两滑块的最大间距取自当时的间距，先按最大区间放置，再放到片段已选的区间
        mRangeSeekBarView.setThumbValue(0, 0);
        // For a 20000 ms clip on a 1000 px strip with a 15000 ms template, the right thumb goes to
        // 750 px, so the maximum gap recorded next is 750 px, i.e. 15 s.
        mRangeSeekBarView.setThumbValue(1, timeToPixel(mediaInfo, getMaxRange(mediaInfo)));
        mRangeSeekBarView.initMaxWidth();
        // The saved range is then restored: [2000, 17000] ms maps to 100 px and 850 px.
        mLeftThumbValue = timeToPixel(mediaInfo, mediaInfo.startTime);
        mRightThumbValue = timeToPixel(mediaInfo, mediaInfo.endTime);
        mRangeSeekBarView.setThumbValue(0, mLeftThumbValue);
        mRangeSeekBarView.setThumbValue(1, mRightThumbValue);
        mRangeSeekBarView.setStartEndTime(mediaInfo.startTime, mediaInfo.endTime);
        updateSelectedTime(mediaInfo);
        mRangeSeekBarView.addOnRangeSeekBarListener(new OnRangeSeekBarListenerVideoSpeed() {
            @Override
            public void onCreate(RangeSeekBarViewVideoSpeed rangeSeekBarView, int index, float value) {
            }

            @Override
            public void onSeek(RangeSeekBarViewVideoSpeed rangeSeekBarView, int index, float value) {
                // Times update continuously during a drag; playback stays paused until onSeekStop.
                onThumbMoved(mediaInfo, index, value);
            }

            @Override
            public void onSeekStart(RangeSeekBarViewVideoSpeed rangeSeekBarView, int index, float value) {
                mVideoView.pause();
            }

            @Override
            public void onSeekStop(RangeSeekBarViewVideoSpeed rangeSeekBarView, int index, float value) {
                onThumbMoved(mediaInfo, index, value);
                // After a drag, the preview restarts from the new range start.
                mVideoView.seekTo((int) mediaInfo.startTime);
                startPlay();
            }
        });
    }

    private void onThumbMoved(MediaInfoModel mediaInfo, int index, float value) {
        if (index == 0) {
            mLeftThumbValue = value;
        } else {
            mRightThumbValue = value;
        }
        // Both ends are recomputed from the stored pixels, so moving one thumb leaves the other
        // thumb's time unchanged.
        mediaInfo.startTime = pixelToTime(mediaInfo, mLeftThumbValue);
        mediaInfo.endTime = pixelToTime(mediaInfo, mRightThumbValue);
        mRangeSeekBarView.setStartEndTime(mediaInfo.startTime, mediaInfo.endTime);
        updateSelectedTime(mediaInfo);
    }

    private float timeToPixel(MediaInfoModel mediaInfo, long time) {
        // A zero duration maps every time to 0 px instead of dividing by zero. For example, 5000
        // ms of a 20000 ms clip on 1000 px is 250 px.
        return mediaInfo.duration <= 0 ? 0 : (float) time * mRangeWidth / mediaInfo.duration;
    }

    private long pixelToTime(MediaInfoModel mediaInfo, float pixel) {
        // Truncates, then clamps into [0, duration]: 333.3 px of 1000 px on a 20000 ms clip gives
        // 6666 ms.
        long time = (long) (pixel * mediaInfo.duration / mRangeWidth);
        return Math.max(0, Math.min(time, mediaInfo.duration));
    }

    private void updateSelectedTime(MediaInfoModel mediaInfo) {
        // Shows the range length in seconds with one decimal, e.g. 15000 ms as 15.0.
        mTvSelectedTime.setText(getResources().getString(R.string.trimmer_selected_time,
                String.format(Locale.getDefault(), "%.1f", (mediaInfo.endTime - mediaInfo.startTime) / 1000f)));
    }

    private void startPlay() {
        mVideoView.start();
        // Removing first keeps at most one mPlayCheck loop pending, however often startPlay is
        // called.
        mHandler.removeCallbacks(mPlayCheck);
        mHandler.post(mPlayCheck);
    }

    public void onPause() {
        mVideoView.pause();
        // Stops the range loop too, so no check runs while playback is paused.
        mHandler.removeCallbacks(mPlayCheck);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // 页面回到前台时接着在区间内预览
        if (visibility == View.VISIBLE && isRestoreState) {
            isRestoreState = false;
            MediaInfoModel mediaInfo = getCurrentMediaInfo();
            if (mediaInfo != null) {
                mVideoView.seekTo((int) mediaInfo.startTime);
                startPlay();
            }
        }
    }

    /**
     * 各片段只记下区间（拼接由编辑页完成），不另生成文件
     */
    private void trimVideo() {
        // Without clips nothing happens, not even onStartTrim.
        if (mVideoList == null || mVideoList.isEmpty()) {
            return;
        }
        if (mOnTrimVideoListener != null) {
            mOnTrimVideoListener.onStartTrim();
        }
        // Every clip gets a valid range, including clips the user never opened.
        for (MediaInfoModel mediaInfo : mVideoList) {
            if (mediaInfo.endTime <= mediaInfo.startTime) {
                mediaInfo.startTime = 0;
                mediaInfo.endTime = getMaxRange(mediaInfo);
            }
        }
        // Template mode checks only the first clip, whose range must cover the full template time.
        if (isTemplate) {
            MediaInfoModel mediaInfo = mVideoList.get(0);
            if (mediaInfo.endTime - mediaInfo.startTime < templateTime) {
                // Seconds are shown by integer division, e.g. 15500 ms as 15.
                ToastUtil.showToast(getContext(), getResources().getString(R.string.string_template_video_duration, templateTime / 1000));
                return;
            }
        }
        // Stops the preview and the range loop before the result is reported.
        onPause();
        if (mOnTrimVideoListener != null) {
            mOnTrimVideoListener.onFinishTrim(null);
        }
    }

    /**
     * 裁剪完成，交给下一步
     *
     * @param path 裁剪生成的文件；片段只记区间时为空
     */
    public void setComVedioPath(String path) {
        if (mVideoList == null || mVideoList.isEmpty()) {
            return;
        }
        if (isTemplate) {
            MediaInfoModel mediaInfo = mVideoList.get(0);
            // 编辑页按 duration 排模板各段
            mediaInfo.duration = (int) (mediaInfo.endTime - mediaInfo.startTime);
            EventController.postEvent(new TemplateEvent(mediaInfo, -1));
            // 关闭选取、录制和本页
            EventController.postEvent(new BackPressEvent());
        } else {
            // Non-template mode passes the whole list, with each clip carrying its own startTime
            // and endTime.
            EditorActivity.goPage(getContext(), mVideoList, themeId, themeName);
        }
    }

    public void destroy() {
        // Stops the range loop, releases the player and cancels pending thumbnail work when the
        // host is done with this view.
        mHandler.removeCallbacks(mPlayCheck);
        mVideoView.stopPlayback();
        mThumbnailGenerator.cancelAllTask();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                // The cast needs the host Context to be a FragmentActivity.
                EditOutChooseTypeDialogFragment.showDialog(((FragmentActivity) getContext()).getSupportFragmentManager(), 2);
                break;
            case R.id.tv_next:
                trimVideo();
                break;
            case R.id.video_view:
                // Tapping the preview toggles play and pause, starting or stopping the range loop
                // with it.
                if (mVideoView.isPlaying()) {
                    onPause();
                } else {
                    startPlay();
                }
                break;
        }
    }

    /**
     * Horizontal clip picker showing one thumbnail and duration per clip, with the current clip
     * selected; tapping another clip loads it through setVideoMsg.
     */
    private class ClipAdapter extends RecyclerView.Adapter<ClipAdapter.ClipHolder> {

        class ClipHolder extends RecyclerView.ViewHolder {
            ImageView ivThumbnail;
            TextView tvDuration;

            ClipHolder(View itemView) {
                super(itemView);
                ivThumbnail = (ImageView) itemView.findViewById(R.id.iv_thumbnail);
                tvDuration = (TextView) itemView.findViewById(R.id.tv_duration);
            }
        }

        @Override
        public ClipHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            final ClipHolder holder = new ClipHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_trimmer_clip, parent, false));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time because items can move after binding;
                    // NO_POSITION occurs while the adapter is updating.
                    int position = holder.getAdapterPosition();
                    // Tapping the current clip does nothing, so its preview isn't restarted.
                    if (position != RecyclerView.NO_POSITION && position != mCurrentIndex) {
                        setVideoMsg(position);
                    }
                }
            });
            return holder;
        }

        @Override
        public void onBindViewHolder(ClipHolder holder, int position) {
            MediaInfoModel mediaInfo = mVideoList.get(position);
            holder.itemView.setSelected(position == mCurrentIndex);
            // Shows the full clip duration, not the chosen range: 75000 ms shows as 01:15.
            int second = mediaInfo.duration / 1000;
            holder.tvDuration.setText(String.format(Locale.getDefault(), "%02d:%02d", second / 60, second % 60));
            final ImageView ivThumbnail = holder.ivThumbnail;
            // The tag guards recycled holders: a thumbnail that arrives for the item this holder
            // showed before is ignored.
            ivThumbnail.setTag(ThumbnailGenerator.getKey(mediaInfo.filePath, 0));
            ivThumbnail.setImageBitmap(null);
            mThumbnailGenerator.generateThumbnail(mediaInfo.filePath, 0, new ThumbnailGenerator.OnThumbnailGenerateListener() {
                @Override
                public void onThumbnailGenerate(String key, Bitmap thumbnail) {
                    if (key.equals(ivThumbnail.getTag())) {
                        ivThumbnail.setImageBitmap(thumbnail);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return mVideoList == null ? 0 : mVideoList.size();
        }
    }
}
