/*
 * Shows the video-speed editing panel: the user picks a playback speed from a fixed ladder of six
 * steps and a time range with a two-thumb seek bar laid over the thumbnail strip. The seek bar is
 * built once the total duration is known. Its thumb callbacks turn pixel positions into times
 * through the same linear scale that TimeToPix uses in reverse. The chosen range and speed index
 * are compared with the last committed values, and a SpeedModel is sent to the listener only when
 * something changed, either on resume or on confirm. The choose-all toggle swaps between the full
 * range and a saved partial range.
 */
package tv.rr.app.ugc.videoeditor.activity.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;

import tv.rr.app.ugc.R;
import tv.rr.app.ugc.editor.model.SpeedModel;
import tv.rr.app.ugc.utils.LogUtils;
import tv.rr.app.ugc.videocut.interfaces.OnRangeSeekBarListenerVideoSpeed;
import tv.rr.app.ugc.videocut.widget.RangeSeekBarViewVideoSpeed;

public class EditorSpeedViewHolder extends BaseEditorViewHlder {
    @BindView(R.id.iv_speed_down)
    ImageView mIvSpeedDown;
    @BindView(R.id.iv_speed_up)
    ImageView mIvSpeedUp;
    @BindView(R.id.tv_choose_all)
    TextView tvChooseAll;
    @BindView(R.id.cb_mute)
    CheckBox mCbMute;
    @BindView(R.id.tv_speed)
    TextView mTvSpeed;
    private RangeSeekBarViewVideoSpeed mRangeSeekBarView;
    /**
     * The mSeek pair is the range currently under the thumbs, and the mLastSeek pair is the range
     * saved when choose-all took over. Both stay at -1 until they are first computed or saved.
     */
    private long mLastSeekStartDuration = -1, mLastSeekEndDuration = -1, mSeekStartDuration = -1, mSeekEndDuration = -1;
    private long mStartPosition = 0;
    private long mEndPosition = 0;
    /**
     * mDuration is the full length of the video, and mInsertDuration is the time span that maps
     * onto pixelRangeMax pixels. applySpeed sets the two equal.
     */
    private long mDuration;
    private long mInsertDuration;
    private int pixelRangeMax;
    private float leftThumbValue, rightThumbValue;
    /**
     * These two fields, together with mLastSpeedIndex, hold the last committed range and speed,
     * which isOldSeek compares against.
     */
    private long mLastStartDuration, mLastEndDuration;
    ThumbnailViewHolder thumbnailViewHolder;
    public interface OnEditorSpeedListener {
        void cancel(SpeedModel mOldSpeedModel);

        void sure();

        void speed(SpeedModel speedModel);

        void playingPauseClick();

        void playingResumeClick();
    }

    private ArrayList<String> mSpeedTexts = new ArrayList<>();//变速文字
    /**
     * Entries match mSpeedTexts by position, so index 2 (1f, "1X") is normal speed, which
     * changeSpeed reports as null.
     */
    private float[] mSpeedParams = {0.25f, 0.5f, 1f, 1.5f, 2f, 4f};
    OnEditorSpeedListener onEditorSpeedListener;

    public void setOnEditorSpeedListener(OnEditorSpeedListener onEditorSpeedListener) {
        this.onEditorSpeedListener = onEditorSpeedListener;
    }

    /**
     * The index starts at 2, so a new session shows 1X.
     */
    private int mSpeedIndex = 2;
    private int mLastSpeedIndex = 2;

    public EditorSpeedViewHolder(View view) {
        super(view);
        initSpeed();
        tvChooseAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onEditorSpeedListener.playingPauseClick();
                // If the full range is not yet selected, the current partial range is saved and
                // the thumbs jump to 0 and the full duration. Otherwise the saved range is
                // restored.
                if (!tvChooseAll.isSelected()) {
                    mLastSeekStartDuration = mSeekStartDuration;
                    mLastSeekEndDuration = mSeekEndDuration;
                    mStartPosition = 0;
                    mRangeSeekBarView.currentThumb = 0;
                    mEndPosition = mInsertDuration = mDuration;
                    mRangeSeekBarView.setThumbValue(0, 0.0f);
                    mRangeSeekBarView.setThumbValue(1, TimeToPix(mEndPosition));
                    mRangeSeekBarView.initMaxWidth();
                    mRangeSeekBarView.setStartEndTime(mStartPosition, mEndPosition);
                    leftThumbValue = 0.0f;
                    rightThumbValue =TimeToPix(mInsertDuration);
                    mSeekStartDuration =thumbvalueToDuration(leftThumbValue);
                    mSeekEndDuration =thumbvalueToDuration(rightThumbValue);
                    tvChooseAll.setSelected(true);

                } else {
                    // A saved range is restored only when its start is not negative and its end is
                    // positive. Otherwise the thumbs stay where they are and only the toggle is cleared.
                    if (mLastSeekStartDuration >= 0 && mLastSeekEndDuration > 0) {
                        mRangeSeekBarView.currentThumb = 0;
                        mSeekEndDuration=mEndPosition = mLastSeekEndDuration;
                        mSeekStartDuration=mStartPosition = mLastSeekStartDuration;
                        mRangeSeekBarView.setThumbValue(0, TimeToPix(mStartPosition));
                        mRangeSeekBarView.setThumbValue(1, TimeToPix(mEndPosition));
                        mRangeSeekBarView.setStartEndTime(mStartPosition, mEndPosition);
                        leftThumbValue = TimeToPix(mStartPosition);
                        rightThumbValue =TimeToPix(mEndPosition);
                    }
                    tvChooseAll.setSelected(false);
                }
            }
        });
    }

    private SpeedModel oldSpeedModel;

    /**
     * Seeds both the current and the committed speed and range from the previous model, so
     * isOldSeek is true until the user changes something. A null model resets the index to 1X but
     * leaves the range fields as they are.
     */
    public void setOldSpeed(SpeedModel oldSpeedModel) {
        this.oldSpeedModel = oldSpeedModel;
        if (this.oldSpeedModel != null) {
            mSpeedIndex = mLastSpeedIndex = this.oldSpeedModel.mSpeedIndex;
            mSeekEndDuration = mLastEndDuration = this.oldSpeedModel.endTime;
            mSeekStartDuration = mLastStartDuration = this.oldSpeedModel.startTime;
            if (mRangeSeekBarView != null) {
                mStartPosition = mSeekStartDuration;
                mEndPosition = mSeekEndDuration;
                leftThumbValue = TimeToPix(mStartPosition);
                rightThumbValue = TimeToPix(mEndPosition);
                mRangeSeekBarView.setThumbValue(0, leftThumbValue);
                mRangeSeekBarView.setThumbValue(1, rightThumbValue);
                mRangeSeekBarView.setStartEndTime(mStartPosition, mEndPosition);
                tvChooseAll.setSelected(mSeekStartDuration == 0 && mSeekEndDuration == mDuration);
            }
        } else {
            mSpeedIndex = 2;
            mLastSpeedIndex = 2;
        }
        setTvSpeed();
    }

    /**
     * mDuration must be set before applySpeed, because the seek-bar scale divides by it through
     * mInsertDuration. A zero duration would make the long division in TimeToPix throw
     * ArithmeticException.
     */
    public EditorSpeedViewHolder(View view, ThumbnailViewHolder thumbnailViewHolder, long mDuration) {
        this(view);
        this.mDuration = mDuration;
        this.thumbnailViewHolder = thumbnailViewHolder;
        thumbnailViewHolder.showSpeedContainer();
        applySpeed();
        tvChooseAll.setSelected(true);
    }

    private void initSpeed() {
        mSpeedTexts.add("1/4X");
        mSpeedTexts.add("1/2X");
        mSpeedTexts.add("1X");
        mSpeedTexts.add("1.5X");
        mSpeedTexts.add("2X");
        mSpeedTexts.add("4X");

    }

    /**
     * Cancel hands back the model given to setOldSpeed. Confirm first commits and publishes any
     * pending change through setSeek, then notifies the listener.
     */
    @OnClick({R.id.tv_cancel, R.id.tv_sure, R.id.iv_speed_down, R.id.iv_speed_up})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                onEditorSpeedListener.cancel(oldSpeedModel);
                thumbnailViewHolder.hideSpeedContainer();
                break;
            case R.id.tv_sure:
                setSeek();
                onEditorSpeedListener.sure();
                thumbnailViewHolder.hideSpeedContainer();
                break;
            case R.id.iv_speed_down:
                changeSpeedIndex(false);
                break;
            case R.id.iv_speed_up:
                changeSpeedIndex(true);
                break;
        }
    }

    public void applySpeed() {
        mInsertDuration = mDuration;
        addSpeed();
    }

    /**
     * Reads the strip width from the thumbnail holder and creates the seek bar sized to that
     * width. It then registers thumb callbacks that keep leftThumbValue and rightThumbValue
     * current and convert them into mSeek times.
     */
    private void addSpeed() {
        pixelRangeMax = thumbnailViewHolder.getmTotalRange();
        mRangeSeekBarView = new RangeSeekBarViewVideoSpeed(getRootView().getContext(), null);
        thumbnailViewHolder.addRangeSeekBarViewVideoSpeedView(mRangeSeekBarView, pixelRangeMax);
        initSeekBarPosition(mRangeSeekBarView);
        mRangeSeekBarView.addOnRangeSeekBarListener(new OnRangeSeekBarListenerVideoSpeed() {
            @Override
            public void onCreate(RangeSeekBarViewVideoSpeed rangeSeekBarViewVideoSpeed, int index, float value) {

            }

            @Override
            public void onSeek(RangeSeekBarViewVideoSpeed rangeSeekBarViewVideoSpeed, int index, float value) {
                if (index == 0) {
                    leftThumbValue = value;
                } else {
                    rightThumbValue = value;
                }
                LogUtils.d("Thumb.onSeek", value + "");
                mSeekStartDuration =thumbvalueToDuration(leftThumbValue);
                mSeekEndDuration =thumbvalueToDuration(rightThumbValue);
                // The choose-all toggle lights up only when the dragged range covers exactly 0 to
                // mDuration.
                if (mSeekEndDuration == mDuration && mSeekStartDuration == 0) {
                    tvChooseAll.setSelected(true);
                } else {
                    tvChooseAll.setSelected(false);
                }
                mRangeSeekBarView.setStartEndTime(mSeekStartDuration, mSeekEndDuration);
            }

            @Override
            public void onSeekStart(RangeSeekBarViewVideoSpeed rangeSeekBarViewVideoSpeed, int index, float value) {
                if (index == 0) {
                    leftThumbValue = value;
                } else {
                    rightThumbValue = value;
                }
                tvChooseAll.setSelected(false);
                LogUtils.d("Thumb.onSeekStart", value + "");
            }

            @Override
            public void onSeekStop(RangeSeekBarViewVideoSpeed rangeSeekBarViewVideoSpeed, int index, float value) {
                if (index == 0) {
                    leftThumbValue = value;
                } else {
                    rightThumbValue = value;
                }
                LogUtils.d("Thumb.onSeekStop", value + "");
                mSeekStartDuration =thumbvalueToDuration(leftThumbValue);
                mSeekEndDuration =thumbvalueToDuration(rightThumbValue);
            }
        });
    }

    private void initSeekBarPosition(RangeSeekBarViewVideoSpeed rangeSeekBarView) {
        rangeSeekBarView.setLayoutParams(new FrameLayout.LayoutParams(pixelRangeMax, ViewGroup.LayoutParams.MATCH_PARENT));
        // The bar is set up with the insert duration as an int, so the thumbs start at 0 and at
        // the full pixel width.
        rangeSeekBarView.initThumbForRangeSeekBar((int) mInsertDuration, pixelRangeMax);
        mEndPosition = mInsertDuration;
        rangeSeekBarView.setThumbValue(0, 0.0f);
        rangeSeekBarView.setThumbValue(1, TimeToPix(mEndPosition));
        rangeSeekBarView.initMaxWidth();
        rangeSeekBarView.setStartEndTime(mStartPosition, mEndPosition);
        thumbnailViewHolder.setSpeedInitialization();
        leftThumbValue = 0.0f;
        rightThumbValue =TimeToPix(mInsertDuration);
        mSeekStartDuration =thumbvalueToDuration(leftThumbValue);
        mSeekEndDuration =thumbvalueToDuration(rightThumbValue);
    }

    private void changeSpeedIndex(boolean isUp) {
        onEditorSpeedListener.playingPauseClick();
        if (isUp) {
            mSpeedIndex++;
        } else {
            mSpeedIndex--;
        }
        setTvSpeed();
    }

    /**
     * A magnification of 1 sends null, meaning no speed change. Any other value is packed with the
     * current index and range.
     */
    private void changeSpeed(float magnification) {
        if (magnification == 1) {
            onEditorSpeedListener.speed(null);
        } else {
            SpeedModel speedModel = new SpeedModel();
            speedModel.mSpeedIndex = mSpeedIndex;
            speedModel.magnification = magnification;
            speedModel.startTime = mSeekStartDuration;
            speedModel.endTime = mSeekEndDuration;
            onEditorSpeedListener.speed(speedModel);
        }
    }

    private void setTvSpeed() {
        // Clamps the index to 0 through 5 and greys out whichever arrow has reached its end. For
        // example, pressing up at index 5 brings it back to 5 and shows "4X".
        if (mSpeedIndex >= mSpeedTexts.size() - 1) {
            mSpeedIndex = mSpeedTexts.size() - 1;
            mIvSpeedUp.setImageResource(R.mipmap.ic_speed_up_disabled);
        } else {
            mIvSpeedUp.setImageResource(R.mipmap.ic_speed_up);
        }

        if (mSpeedIndex <= 0) {
            mSpeedIndex = 0;
            mIvSpeedDown.setImageResource(R.mipmap.ic_slow_down_disabled);
        } else {
            mIvSpeedDown.setImageResource(R.mipmap.ic_slow_down);
        }

        mTvSpeed.setText(mSpeedTexts.get(mSpeedIndex));

    }

    /**
     * True when the range and speed index both still equal the last committed values.
     */
    private boolean isOldSeek() {
        if (mSeekStartDuration == mLastStartDuration && mSeekEndDuration == mLastEndDuration && mSpeedIndex == mLastSpeedIndex) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * On resume, a changed range or speed is committed and published before playback resumes, so
     * the player applies the new speed first.
     */
    public void playingResume() {
        if (isOldSeek()) {
            onEditorSpeedListener.playingResumeClick();
        } else {
            mLastEndDuration = mSeekEndDuration;
            mLastStartDuration = mSeekStartDuration;
            mLastSpeedIndex = mSpeedIndex;
            changeSpeed(mSpeedParams[mSpeedIndex]);
            onEditorSpeedListener.playingResumeClick();
        }
    }

    private void setSeek() {
        if (!isOldSeek()) {
            mLastEndDuration = mSeekEndDuration;
            mLastStartDuration = mSeekStartDuration;
            mLastSpeedIndex = mSpeedIndex;
            changeSpeed(mSpeedParams[mSpeedIndex]);
        }
    }

    /**
     * Scales a time to pixels by linear proportion. With pixelRangeMax 600 and mInsertDuration
     * 10000, a time of 2500 gives 600*2500/10000 = 150.
     */
    private long TimeToPix(long time) {
        return pixelRangeMax * time / mInsertDuration;
    }
    /**
     * This is the inverse of TimeToPix, plus an offset of mDuration - mInsertDuration, which is 0
     * while the two are equal. With the same numbers, a thumb at 150 gives 150/600*10000 + 0 =
     * 2500.
     */
    private long thumbvalueToDuration(float thumbValue){
        return (long) (thumbValue / pixelRangeMax * mInsertDuration + mDuration - mInsertDuration);
    }
    @Override
    public void setVisibility(int visibility) {
        if (visibility == View.VISIBLE) {
            thumbnailViewHolder.showSpeed();
        } else {
            thumbnailViewHolder.hideSpeed();
        }
        super.setVisibility(visibility);
    }
}
