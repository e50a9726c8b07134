/*
 * Runs the music excerpt panel for the music cut screen. onBindData widens the waveform so that
 * the fixed selection box covers seekDuration out of songDuration, then loads the sound file into
 * it. The waveform's horizontal scroll offset divided by its width gives the excerpt start as a
 * fraction of the song. Pause sends that fraction to the MusicCutView, and confirm sends it to the
 * optional listener before returning to menu 0. setDuration also moves the bottom seek bar to the
 * playback position as a percentage of the video length.
 */
package tv.rr.app.ugc.videoeditor.activity.viewholder;

import android.view.View;
import android.widget.FrameLayout;

import tv.rr.app.ugc.videocut.utils.soundfile.CheapSoundFile;
import tv.rr.app.ugc.videoeditor.mvp.MusicCutView;

/**
 * 音乐截取（MusicCutActivityTest 用）：沿用 EditorMusicExcerptViewHolder 的布局和绑定，事件交给 MusicCutView
 */
public class MusicExcerptViewHolder extends EditorMusicExcerptViewHolder {

    private MusicCutView musicCutView;
    private OnScollStateChangeListener onScollStateChangeListener;
    /**
     * Zero until onBindData runs; while it is zero, setDuration leaves the bottom bar alone.
     */
    private long mVideoDuration;
    /**
     * Waveform width in pixels, set on the UI thread after layout; getPercent returns 0 while it
     * is still 0.
     */
    private int mMusicViewWidth;

    public MusicExcerptViewHolder(View view, MusicCutView musicCutView) {
        super(view);
        this.musicCutView = musicCutView;
    }

    /**
     * @param seekDuration  选择框对应的音乐时长
     * @param songDuration  音乐总时长
     * @param videoDuration 视频总时长
     */
    public void onBindData(final long seekDuration, final long songDuration, long videoDuration, final String path, final CheapSoundFile soundFile) {
        mVideoDuration = videoDuration;
        // Posted so that viewSelect has been measured and getWidth returns its real size.
        viewSelect.post(new Runnable() {
            @Override
            public void run() {
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) musicWaveView.getLayoutParams();
                // Example: a 300 px box, a 15 s selection and a 60 s song give a 1200 px waveform,
                // so the box covers a quarter of it. A seekDuration of 0 throws, because this is
                // long division.
                mMusicViewWidth = (int) (viewSelect.getWidth() * songDuration / seekDuration);
                layoutParams.width = mMusicViewWidth;
                musicWaveView.setLayoutParams(layoutParams);
                if (soundFile != null) {
                    musicWaveView.setSoundFile(soundFile);
                } else {
                    // Without a preloaded file, the sound is decoded on a new thread. A failure is
                    // only printed and leaves the waveform without data.
                    new Thread() {
                        @Override
                        public void run() {
                            try {
                                musicWaveView.setSoundFile(CheapSoundFile.create(path, null));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }.start();
                }
            }
        });
    }

    private float getPercent() {
        // Example: a scroll of 300 px on a 1200 px waveform gives 0.25.
        return mMusicViewWidth > 0 ? scrollview.getScrollX() * 1.0f / mMusicViewWidth : 0;
    }

    @Override
    void onCancelClick() {
        musicCutView.showMenuView(0);
    }

    @Override
    void onPauseClick() {
        musicCutView.changeExcerptViewHolderState(getPercent());
    }

    @Override
    void onSureClick() {
        // The listener is optional; without one, confirm only switches back to menu 0.
        if (onScollStateChangeListener != null) {
            onScollStateChangeListener.onScrollStateChange(getPercent());
        }
        musicCutView.showMenuView(0);
    }

    @Override
    public void setDuration(String time, long currentTime) {
        super.setDuration(time, currentTime);
        if (mVideoDuration > 0) {
            // Example: currentTime 15000 with mVideoDuration 60000 gives progress 25 on a 0 to 100
            // scale.
            sbSeekBottom.setProgress((int) (currentTime * 1.0f / mVideoDuration * 100));
        }
    }

    public void setOnScollStateChangeListener(OnScollStateChangeListener onScollStateChangeListener) {
        this.onScollStateChangeListener = onScollStateChangeListener;
    }

    public interface OnScollStateChangeListener {
        void onScrollStateChange(float percent);
    }
}
