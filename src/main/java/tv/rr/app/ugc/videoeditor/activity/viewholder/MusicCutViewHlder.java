/*
 * Lets the user place a chosen music track on the video timeline and edit it. applyMusic sizes a
 * two-thumb range bar against the thumbnail strip, the bar's thumb callbacks update pixel
 * positions, and onSeekStop turns those positions into timeline times. setEffectBean writes the
 * times into the current EffectModel, and the listener receives that model through onMusicSetting,
 * cutMusic or removeMusic. oldEffectModel holds the music passed to onBindData, and
 * currentEffectModel holds the edited copy, created when first needed. onBindData must run before
 * applyMusic, because applyMusic reads the stored media length and the current position.
 */
package tv.rr.app.ugc.videoeditor.activity.viewholder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import tv.rr.app.ugc.R;
import tv.rr.app.ugc.editor.model.EffectModel;
import tv.rr.app.ugc.utils.LogUtils;
import tv.rr.app.ugc.videocut.interfaces.OnRangeSeekBarListenerMusiCutTest;
import tv.rr.app.ugc.videocut.utils.soundfile.CheapSoundFile;
import tv.rr.app.ugc.videocut.widget.RangeSeekBarViewMusiCutTest;

public class MusicCutViewHlder extends BaseEditorViewHlder {
    ThumbnailViewHolder thumbnailViewHolder;
    /**
     * Music model passed to onBindData; it is reported again on cancel and used as the fallback
     * when nothing was edited.
     */
    private EffectModel oldEffectModel;
    /**
     * Edited model; null until applyMusic, setUpMusicWeight or setUpPercent creates it, and set
     * back to null on cancel.
     */
    private EffectModel currentEffectModel;
    /**
     * Range bar currently attached to the thumbnail strip; replaced on each applyMusic and removed
     * on cancel when there was no old music.
     */
    private RangeSeekBarViewMusiCutTest mRangeSeekBarViewMusiCut;
    //音乐总长度
    private long totalDurationMusic;
    //视频总长度
    private long totalDurationMedia;

    /**
     * Thumb positions in pixels within the bar, from 0 to pixelRangeMax; updated on every seek
     * callback but converted to times only on seek stop and in initSeekBarPosition.
     */
    private float startAddMusicValue;
    private float endAddMusicValue;
    //右侧滑动总距离
    private int pixelRangeMax;
    /**
     * 记录当前时间
     * for example :
     * 如果当前时间>音乐开始点和结束点则进度条指示器高亮
     */
    private long currentDurationMedia;
    /**
     * 保存滑动进度条停止时的滑动点位置
     */
    private long startAddMusicTime = -1;
    /**
     * 保存滑动进度条停止时的滑动点位置
     */
    private long endAddMusicTime = -1;
    /**
     * Loaded on a background thread in addMusicCutView, so it keeps its previous value (null at
     * first) until that load finishes, and keeps it if the load fails.
     */
    private CheapSoundFile mSoundFile;
    private OnMusicCutListener onMusicCutListener;

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.ll_options)
    LinearLayout mLlOptions;
    /**
     * 媒体和音乐开始位置之差
     */
    private long mediaAndMusicStartDifference;
    /**
     * True when the music is no longer than the media; the bar then covers only the music's share
     * of the strip, and the start thumb begins at initialDurationMedia instead of the current
     * position.
     */
    boolean isMediaBig = false;//媒体是否长
    /**
     * 缓存初始状态
     */
    private long initialDurationMedia;

    /**
     * Only this constructor stores the thumbnail holder that every bar-related method calls into.
     */
    public MusicCutViewHlder(View rootView, ThumbnailViewHolder thumbnailViewHolder) {
        this(rootView);
        this.thumbnailViewHolder = thumbnailViewHolder;
    }

    public MusicCutViewHlder(View rootView) {
        super(rootView);
    }

    @BindView(R.id.tv_tips)
    TextView mTvTips;
    @BindView(R.id.tv_add_music)
    TextView mTvAddMusic;
    @BindView(R.id.tv_volume)
    TextView mTvVolume;
    @BindView(R.id.tv_excerpt)
    TextView mTvExcerpt;

    /**
     * Length taken from the applied model's duration in applyMusic; 0 before any music and after
     * clear.
     */
    public long getSongDuration() {
        return totalDurationMusic;
    }

    /**
     * @param duration     当前时间
     * @param dataDuration 工程总时间
     */
    public void onBindData(EffectModel oldEffectModel, long duration, long dataDuration) {
        // Updates the bar highlight for the new position before storing the old model and project
        // length, so the check uses the range from any earlier edit.
        changeSelectedState(duration);
        this.oldEffectModel = oldEffectModel;
        this.totalDurationMedia = dataDuration;
    }

    /**
     * 将滑块停止位置的时间保存到当前音乐模型
     */
    private void setEffectBean() {
        // Does nothing until a model has been edited. Example: start 8s, end 10s, excerpt start 0
        // and an offset of 6s give a start time of 8s, a duration of 2s, a stream start of 2s and
        // a stream duration of 4s.
        if (currentEffectModel != null) {
            //媒体容器里面的的起始和结束
            currentEffectModel.setStartTime(startAddMusicTime);
            currentEffectModel.setDuration(endAddMusicTime - startAddMusicTime);

            //合成时音乐起始点时间
            currentEffectModel.setStreamStartTime(countMusicStartTime());
            // Stream duration is stored as the stream start plus the clip duration, so it marks
            // where the clip ends inside the track.
            currentEffectModel.setStreamDuration(currentEffectModel.getStreamStartTime() + currentEffectModel.getDuration());
        }
    }

    /**
     * 在合成阶段的裁切起始时间
     */
    private long countMusicStartTime() {
        // Subtracting the offset where the bar begins from the bar's start time gives how far into
        // the track the clip starts, and the chosen excerpt start is added to that. Example:
        // excerpt 5s, start 8s and offset 6s give 7s.
        return currentEffectModel.getStartExcerptTime() + startAddMusicTime - mediaAndMusicStartDifference;
    }

    /**
     * 初始化进度条位置
     */
    private void initSeekBarPosition(RangeSeekBarViewMusiCutTest mRangeSeekBarViewMusiCut) {
        // The bar is as wide as pixelRangeMax, which applyMusic sets either to the whole strip or
        // to the music's share of it.
        mRangeSeekBarViewMusiCut.setLayoutParams(new FrameLayout.LayoutParams(pixelRangeMax, FrameLayout.LayoutParams.MATCH_PARENT));
        mRangeSeekBarViewMusiCut.initThumbForRangeSeekBar((int) currentEffectModel.getOptionalDurationMusic(), pixelRangeMax);

        // With long music the start thumb sits at the current playhead; with short music it sits
        // at initialDurationMedia. Example: media 10s, music 4s and playhead 8s give an offset of
        // 6s and an initial 2s, so the thumb starts halfway along the bar.
        startAddMusicValue = TimeToPix(isMediaBig ? initialDurationMedia : currentDurationMedia);
        //currentEffectModel.getDuration()可能会大于总时间，所以要change
        endAddMusicValue = TimeToPix(currentEffectModel.getOptionalDurationMusic());

        mRangeSeekBarViewMusiCut.setThumbValue(0, startAddMusicValue);//定义初始位置和尺寸
        mRangeSeekBarViewMusiCut.setThumbValue(1, endAddMusicValue);//定义初始位置和尺寸
        mRangeSeekBarViewMusiCut.initMaxWidth(pixelRangeMax);

        // Continuing the example, the thumbs map to 8s and 10s on the timeline, so the range
        // starts at the playhead.
        startAddMusicTime = thumbvalueToDuration(startAddMusicValue);
        endAddMusicTime = thumbvalueToDuration(endAddMusicValue);

    }

    private void addMusicCutView(int seekBarPosition) {
        // A new bar is built for each applied track; applyMusic removes the previous one first.
        mRangeSeekBarViewMusiCut = new RangeSeekBarViewMusiCutTest(getRootView().getContext(), null);
        thumbnailViewHolder.addRangeSeekBarViewMusiCut(mRangeSeekBarViewMusiCut, seekBarPosition, pixelRangeMax);
        initSeekBarPosition(mRangeSeekBarViewMusiCut);
        // Decoding runs off the UI thread, and the bar receives the sound file from this worker
        // thread; an exception is only printed, and the bar gets no sound file.
        new Thread() {
            @Override
            public void run() {
                try {
                    mSoundFile = CheapSoundFile.create(currentEffectModel.getPath(), null);
                    mRangeSeekBarViewMusiCut.setSoundFile(mSoundFile);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
        mRangeSeekBarViewMusiCut.addOnRangeSeekBarListener(new OnRangeSeekBarListenerMusiCutTest() {
            @Override
            public void onCreate(RangeSeekBarViewMusiCutTest redefineRangeSeekBarTest, int i, float v) {

            }

            @Override
            public void onSeek(RangeSeekBarViewMusiCutTest redefineRangeSeekBarTest, int index, float
                    value) {
                // Index 0 is the start thumb; any other index is the end thumb.
                if (index == 0) {
                    startAddMusicValue = value;
                } else {
                    endAddMusicValue = value;
                }
                LogUtils.d("Thumb.onSeek", value + "");
            }

            @Override
            public void onSeekStart(RangeSeekBarViewMusiCutTest redefineRangeSeekBarTest, int
                    index, float value) {
                if (index == 0) {
                    startAddMusicValue = value;
                } else {
                    endAddMusicValue = value;
                }
                LogUtils.d("Thumb.onSeekStart", value + "");
            }

            @Override
            public void onSeekStop(RangeSeekBarViewMusiCutTest redefineRangeSeekBarTest, int
                    index, float value) {
                if (index == 0) {
                    startAddMusicValue = value;
                } else {
                    endAddMusicValue = value;
                }
                LogUtils.d("Thumb.onSeekStop", value + "");
                // Times are recomputed only when a drag ends, so during a drag changeSelectedState
                // still checks against the previous range.
                startAddMusicTime = thumbvalueToDuration(startAddMusicValue);
                endAddMusicTime = thumbvalueToDuration(endAddMusicValue);
            }

        });
    }

    /**
     * 滑块位置change时间
     */
    private long thumbvalueToDuration(float thumbValue) {
        // Multiplies the thumb's fraction of the bar by the optional music duration, then adds the
        // offset where the bar begins. Example: 100 of 200 px, with 4s optional and a 6s offset,
        // gives 8s.
        return (long) (thumbValue / pixelRangeMax * currentEffectModel.getOptionalDurationMusic())
                + mediaAndMusicStartDifference;
    }

    private long TimeToPix(long time) {
        // Inverse of thumbvalueToDuration without the offset; the result is truncated to a whole
        // number of pixels.
        return (long) (pixelRangeMax * time / currentEffectModel.getOptionalDurationMusic());
    }

    public String getPath() {
        return currentEffectModel.getPath();
    }

    @OnClick({R.id.tv_cancel, R.id.tv_sure, R.id.tv_add_music, R.id.tv_volume, R.id.tv_excerpt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // With no earlier music the editor returns to its empty state: the bar is removed, the
            // fields are reset, and the initial tip, title and button texts are restored.
            case R.id.tv_cancel:
                if (oldEffectModel == null) {
                    thumbnailViewHolder.removeRangeSeekBarViewMusiCut(mRangeSeekBarViewMusiCut);
                    clear();
                    mTvTips.setVisibility(View.VISIBLE);
                    mLlOptions.setVisibility(View.GONE);
                    mTvTips.setText("左右拖动调整音乐起始点");
                    mTvTitle.setText("全部镜头");
                    mTvAddMusic.setText("添加音乐");
                }
                if (onMusicCutListener != null) {
                    if (currentEffectModel != null) {
                        // A newly added track is silenced and reported before it is removed; when
                        // earlier music exists, its settings are reported again after the edited
                        // model is removed.
                        if (oldEffectModel == null) {
                            currentEffectModel.setMusicWeight(0);
                            onMusicCutListener.onMusicSetting(currentEffectModel);
                        }
                        onMusicCutListener.removeMusic(currentEffectModel);
                        currentEffectModel = null;
                    }
                    if (oldEffectModel != null)
                        onMusicCutListener.onMusicSetting(oldEffectModel);
                    onMusicCutListener.onCancelClick();
                }
                break;
            case R.id.tv_sure:
                if (onMusicCutListener != null) {
                    // The slider range is written into the edited model before confirming; with no
                    // edit, the old model is sent instead.
                    setEffectBean();
                    onMusicCutListener.cutMusic(currentEffectModel != null ? currentEffectModel : oldEffectModel);
                }
                break;
            case R.id.tv_add_music:
                if (onMusicCutListener != null)
                    onMusicCutListener.addMusic();
                break;
            case R.id.tv_volume:
                if (onMusicCutListener != null)
                    onMusicCutListener.changeVolume();
                break;
            case R.id.tv_excerpt:
                if (onMusicCutListener != null)
                    onMusicCutListener.excerpt();
                break;
        }
    }

    private void clear() {
        // Setting the times back to -1 stops changeSelectedState from touching the bar. The
        // offset, isMediaBig and initialDurationMedia are kept, and applyMusic sets whichever of
        // them it later reads.
        totalDurationMedia = 0;
        startAddMusicValue = 0;
        endAddMusicValue = 0;
        pixelRangeMax = 0;
        currentDurationMedia = 0;
        startAddMusicTime = -1;
        endAddMusicTime = -1;
        totalDurationMusic = 0;
    }

    public void setOnMusicCutListener(OnMusicCutListener onMusicCutListener) {
        this.onMusicCutListener = onMusicCutListener;
    }

    public void playingResume() {
        // Sends the current slider range to the listener before playback resumes.
        setEffectBean();
        onMusicCutListener.onMusicSetting(currentEffectModel);
        onMusicCutListener.playingResumeClick();
    }

    public void setUpMusicWeight(int musicWeight) {
        // Creates the edited model from the old one on the first change; the listener is notified
        // only when the weight actually differs.
        initializeCurrentEffectModel();
        if (currentEffectModel.getMusicWeight() != musicWeight) {
            currentEffectModel.setMusicWeight(musicWeight);
            onMusicCutListener.onMusicSetting(currentEffectModel);
        }
    }

    public int getMusicWeight() {
        // Reads from the edited model when there is one, otherwise from the old model.
        return currentEffectModel == null ? oldEffectModel.getMusicWeight() : currentEffectModel.getMusicWeight();
    }

    public void setUpPercent(float percent) {
        initializeCurrentEffectModel();
        // Example: a 20s track and 0.25 set the excerpt start to 5s; the stream start and stream
        // duration are then recomputed from it and the current slider range.
        currentEffectModel.setStartExcerptTime((long) (totalDurationMusic * percent));
        currentEffectModel.setStreamStartTime(countMusicStartTime());
        currentEffectModel.setStreamDuration(currentEffectModel.getStreamStartTime() + currentEffectModel.getDuration());
        onMusicCutListener.onMusicSetting(currentEffectModel);
    }

    public float getPercent() {
        long startTime = currentEffectModel == null ? oldEffectModel.getStartExcerptTime() : currentEffectModel.getStartExcerptTime();
        // Inverse of setUpPercent: the excerpt start divided by the track length. With a zero
        // length the float division yields NaN or infinity rather than throwing.
        return startTime * 1.0f / totalDurationMusic;
    }

    private void initializeCurrentEffectModel() {
        // Created once; later calls keep editing the same model until cancel sets it back to null.
        if (currentEffectModel == null) {
            currentEffectModel = new EffectModel();
            currentEffectModel.siteEffect(oldEffectModel);
        }
    }

    public void applyMusic(EffectModel effectModel, int musicWeight) {
        // The music currently applied, whether edited or old, is removed before the new track
        // replaces it.
        if (currentEffectModel != null)
            onMusicCutListener.removeMusic(currentEffectModel);
        else if (oldEffectModel != null) {
            onMusicCutListener.removeMusic(oldEffectModel);
        }
        currentEffectModel = effectModel;
        totalDurationMusic = currentEffectModel.getDuration();
        int seekBarPosition;
        // Music longer than the media is limited to the media length, and its bar spans the whole
        // strip from the left edge.
        if (totalDurationMusic > totalDurationMedia) {
            isMediaBig = false;
            mediaAndMusicStartDifference = 0;
            currentEffectModel.setOptionalDurationMusic(totalDurationMedia);
            seekBarPosition = 0;
            pixelRangeMax = thumbnailViewHolder.getmTotalRange();
        } else {
            //音乐比媒体短
            isMediaBig = true;
            // The time left from the playhead to the media's end decides the placement: the track
            // starts at the playhead if it fits, otherwise it ends at the media's end.
            long onOffDuration = totalDurationMedia - currentDurationMedia;
            if (onOffDuration < totalDurationMusic) {
                //媒体到结尾的时间不够音乐长度
                mediaAndMusicStartDifference = totalDurationMedia - totalDurationMusic;
                initialDurationMedia = totalDurationMusic - onOffDuration;
            } else {
                //媒体到结尾的时间够音乐长度
                mediaAndMusicStartDifference = currentDurationMedia;
                initialDurationMedia = 0;
            }

            currentEffectModel.setOptionalDurationMusic(totalDurationMusic);
            // Start pixel and width are the offset's and the track's fractions of the media
            // length. Example: a 1000 px strip, 10s of media, a 6s offset and 4s of music give a
            // start of 600 px and a width of 400 px.
            seekBarPosition = (int) (thumbnailViewHolder.getmTotalRange() * mediaAndMusicStartDifference * 1.0f / totalDurationMedia);
            pixelRangeMax = (int) (thumbnailViewHolder.getmTotalRange() * totalDurationMusic / totalDurationMedia);
        }
        if (mRangeSeekBarViewMusiCut != null) {
            thumbnailViewHolder.removeRangeSeekBarViewMusiCut(mRangeSeekBarViewMusiCut);
            mRangeSeekBarViewMusiCut = null;
        }
        addMusicCutView(seekBarPosition);
        mTvAddMusic.setText("更改音乐");
        mTvTips.setVisibility(View.GONE);
        mLlOptions.setVisibility(View.VISIBLE);

        // The initial thumb times are saved into the model, which is then reported with the
        // requested weight.
        setEffectBean();
        currentEffectModel.setMusicWeight(musicWeight);
        onMusicCutListener.onMusicSetting(currentEffectModel);

    }

    public void changeSelectedState(long duration) {
        currentDurationMedia = duration;
        // Nothing changes until a bar exists and both times are set. Selected becomes true when
        // the position lies outside the range and false inside it, and each setter runs only when
        // the state differs; with range 8s to 10s, position 7s selects and 9s deselects.
        if (mRangeSeekBarViewMusiCut != null && endAddMusicTime != -1 && startAddMusicTime != -1) {
            if ((duration < startAddMusicTime || duration > endAddMusicTime) && !mRangeSeekBarViewMusiCut.isSeclected()) {
                mRangeSeekBarViewMusiCut.setSeclected(true);
            }
            if (duration >= startAddMusicTime && duration <= endAddMusicTime && mRangeSeekBarViewMusiCut.isSeclected()) {
                mRangeSeekBarViewMusiCut.setSeclected(false);
            }
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // GONE hides the music container; VISIBLE and INVISIBLE both show it.
        if (visibility == View.GONE) {
            thumbnailViewHolder.hideMusicContainer();
        } else {
            thumbnailViewHolder.showMusicContainer();
        }
    }

    public void slideBarSeek(long duration) {
        changeSelectedState(duration);
    }

    public long getSeekDuration() {
        // The clip length is raised to at least 1000 * 1000 in the same time units; before any
        // music both times are -1, so the minimum is returned.
        long seekTime = endAddMusicTime - startAddMusicTime;
        if (seekTime < 1000 * 1000) {
            seekTime = 1000 * 1000;
        }
        return seekTime;
    }

    public CheapSoundFile getSoundFile() {
        return mSoundFile;
    }

    /**
     * Callbacks driven by the holder: setting changes go through onMusicSetting, confirmation
     * through cutMusic, and removal of replaced or cancelled tracks through removeMusic.
     */
    public interface OnMusicCutListener {
        /**
         * 取消事件
         */
        void onCancelClick();

        /**
         * 确定事件
         */
        void cutMusic(EffectModel effectObject);

        /**
         * 添加音乐事件
         */
        void addMusic();

        /**
         * 添加音量事件
         */
        void changeVolume();

        void playingResumeClick();

        void playingPauseClick();

        void excerpt();

        void onMusicSetting(EffectModel effectObject);

        void removeMusic(EffectModel effectObject);
    }
}
