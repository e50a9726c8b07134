/*
 * Panel for choosing a music excerpt. It shows a wave view of the whole song that scrolls
 * horizontally under a fixed selection frame, a seek bar for the playback position, and play,
 * cancel and confirm buttons. onBindData fills in the times and, after layout, sizes the wave view
 * so the frame's width matches one seek duration. It then scrolls to the stored start percent.
 * User actions go out through OnMusicExcerptListener, which must be set before the user touches
 * the seek bar, scrolls during playback or presses a button. start and pause switch the play icon
 * and the isPlay flag, which scrolling checks.
 */
package tv.rr.app.ugc.videoeditor.activity.viewholder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import tv.rr.app.ugc.R;
import tv.rr.app.ugc.utils.LogUtils;
import tv.rr.app.ugc.videocut.utils.soundfile.CheapSoundFile;
import tv.rr.app.ugc.videocut.widget.TrueMusicWaveView;
import tv.rr.app.ugc.videoeditor.widget.NoScrollHorizontalScrollView;

public class EditorMusicExcerptViewHolder extends BaseEditorViewHlder {
    @BindView(R.id.iv_pause)
    ImageView ivPause;
    @BindView(R.id.tv_position)
    TextView tvPosition;
    @BindView(R.id.sb_seek_bottom)
    SeekBar sbSeekBottom;
    @BindView(R.id.tv_duration)
    TextView tvDuration;
    @BindView(R.id.ll_seekbar)
    LinearLayout llSeekbar;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    @BindView(R.id.view_menu)
    FrameLayout viewMenu;
    @BindView(R.id.scrollview)
    NoScrollHorizontalScrollView scrollview;
    @BindView(R.id.musicWaveView)
    TrueMusicWaveView musicWaveView;
    @BindView(R.id.view_select)
    View viewSelect;


    /**
     * Set only by start and pause; true means scrolling must pause playback.
     */
    private boolean isPlay;
    /**
     * Total duration that the 0–100 seek bar maps onto; when it is 0 or less, progress is never
     * set.
     */
    private long mVideoduration;
    /**
     * True from onStartTrackingTouch to onStopTrackingTouch; while true, setDuration leaves the
     * position text and bar alone.
     */
    private boolean isOnTouchSeek = false;
    OnMusicExcerptListener onMusicExcerptListener;
    /**
     * Start percent at bind time; cancel restores it.
     */
    private float initialPercent;
    /**
     * Last percent sent to the listener, so an unchanged position is not sent again.
     */
    private float oldPercent;
    MusicCutViewHlder musicCutViewHlder;
    /**
     * Pixel width of the wave view, which stays 0 until the posted layout runnable in onBindData
     * has run.
     */
    private int mMusicViewWidth;

    public EditorMusicExcerptViewHolder(View view) {
        super(view);
        getRootView().setAlpha(0);
        // Starts hidden and offset, as hide leaves it, so the first show animates it in.
        getRootView().setTranslationY(getRootView().getMeasuredHeight());
    }

    /**
     * This constructor needs the MusicCutViewHlder for song length, seek length, sound file and
     * path in onBindData.
     */
    public EditorMusicExcerptViewHolder(View view, MusicCutViewHlder musicCutViewHlder) {
        this(view);
        this.musicCutViewHlder = musicCutViewHlder;
        sbSeekBottom.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only drags report; setProgress from setDuration also triggers this, but the flag
                // is false then. Example: duration 60000 and progress 25 give 60000 * 25 / 100 =
                // 15000.
                if (isOnTouchSeek) {
                    onMusicExcerptListener.onProgressChanged(mVideoduration * progress / 100);
                    pause();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                isOnTouchSeek = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                isOnTouchSeek = false;
            }
        });
        scrollview.setOnScrollListener(new NoScrollHorizontalScrollView.OnScrollListener() {
            @Override
            public void onScroll(int scrollX, int scrollY, int oldX, int oldY) {
                // Scrolling the wave view while playing tells the listener to pause and switches
                // the icon back to play.
                if (isPlay) {
                    onMusicExcerptListener.onPlayingPauseClick();
                    pause();
                }
            }
        });
    }

    /**
     * percent is the excerpt start as a fraction of the song; time and endTime are display
     * strings.
     */
    public void onBindData(long mVideoduration, long currentTime, String time, float percent, String endTime) {
        oldPercent = percent;
        this.initialPercent = percent;
        tvPosition.setText(time);
        this.mVideoduration = mVideoduration;
        if (this.mVideoduration > 0) {
            // Example: currentTime 15000 of 60000 gives 0.25 * 100 = 25.
            sbSeekBottom.setProgress((int) (currentTime * 1.0f / this.mVideoduration * 100));
        }
        tvDuration.setText(endTime);

        // Posting waits until viewSelect is laid out, so getWidth returns its real width.
        viewSelect.post(new Runnable() {
            @Override
            public void run() {
                int selectWidth = viewSelect.getWidth();
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) musicWaveView.getLayoutParams();
                // the wave view spans the whole song; the selection frame covers one seek duration
                mMusicViewWidth = (int) (selectWidth * musicCutViewHlder.getSongDuration() / musicCutViewHlder.getSeekDuration());
                // Example: a 300 px frame, song 60000 and seek 15000 give 300 * 4 = 1200 px of
                // wave.
                layoutParams.width = mMusicViewWidth;
                LogUtils.d("seekDuration:" + musicCutViewHlder.getSeekDuration() + "//selectWidth" + selectWidth + "// layoutParams.width" + layoutParams.width + "//songDuration:" + musicCutViewHlder.getSongDuration());
                musicWaveView.setLayoutParams(layoutParams);
                // A sound file that is already decoded is reused; otherwise the file at the cut
                // holder's path is decoded on a new thread, and setSoundFile is called from that
                // thread.
                if (musicCutViewHlder.getSoundFile() != null) {
                    musicWaveView.setSoundFile(musicCutViewHlder.getSoundFile());
                } else {
                    new Thread() {
                        @Override
                        public void run() {
                            try {
                                CheapSoundFile soundFile = CheapSoundFile.create(musicCutViewHlder.getPath(), null);
                                musicWaveView.setSoundFile(soundFile);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }.start();
                }
                // Example: start percent 0.25 on a 1200 px wave scrolls to 300 px.
                scrollview.scrollTo((int) (initialPercent * mMusicViewWidth), 0);
            }
        });


    }

    @OnClick(R.id.tv_cancel)
    void onCancelClick() {
        // Cancel always sends back the start percent, no matter where the user scrolled.
        onMusicExcerptListener.setUpPercent(initialPercent);
        onMusicExcerptListener.onCancelClick();
    }

    @OnClick(R.id.iv_pause)
    void onPauseClick() {
        // Sends the current scroll position before play, so playback starts from the chosen
        // excerpt.
        setUpPercent();
        onMusicExcerptListener.onPaly();
    }

    @OnClick(R.id.tv_sure)
    void onSureClick() {
        setUpPercent();
        onMusicExcerptListener.onSureClick();
    }

    private void setUpPercent() {
        // Example: scrollX 300 on a 1200 px wave gives 0.25.
        float percent = scrollview.getScrollX() * 1.0f / mMusicViewWidth;
        if (percent != oldPercent) {
            onMusicExcerptListener.setUpPercent(percent);
            oldPercent = percent;
        }

    }

    /**
     * Updates only the flag and icon; it does not call the listener.
     */
    public void pause() {
        isPlay = false;
        ivPause.setImageResource(R.drawable.cut_ic_play);
    }

    public void setDuration(String time, long currentTime) {
        // Playback updates wait while the user drags, so they do not fight the thumb.
        if (!isOnTouchSeek) {
            tvPosition.setText(time);
            if (mVideoduration > 0) {
                sbSeekBottom.setProgress((int) (currentTime * 1.0f / mVideoduration * 100));
            }
        }
    }

    /**
     * Callbacks for the excerpt panel; setUpPercent receives the start position as a fraction of
     * the song.
     */
    public interface OnMusicExcerptListener {
        void onCancelClick();

        void onSureClick();

        void onPaly();

        void onPlayingPauseClick();

        void onProgressChanged(long currentTime);

        void setUpPercent(float percent);
    }

    public void setOnMusicExcerptListener(OnMusicExcerptListener onMusicExcerptListener) {
        this.onMusicExcerptListener = onMusicExcerptListener;
    }

    /**
     * Updates only the flag and icon to show that playback is running.
     */
    public void start() {
        isPlay = true;
        ivPause.setImageResource(R.drawable.cut_ic_pause);
    }
}
