/*
 * Edits the music volume with a SeekBar and reports it through OnMusicVolumeListener.
 * setMusicWeight seeds three values: the initial weight restored on cancel, the last weight sent
 * to the listener, and the current slider value. Confirm and playing resume send the current value
 * only when it differs from the last one sent. Touching the slider pauses playback through the
 * listener.
 */
package tv.rr.app.ugc.videoeditor.activity.viewholder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import tv.rr.app.ugc.R;

public class MusicVolumeViewHlder extends BaseEditorViewHlder {
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    @BindView(R.id.view_menu)
    FrameLayout viewMenu;
    @BindView(R.id.seekbar_volume)
    SeekBar seekbarVolume;
    @BindView(R.id.ll_volume_seekbar)
    LinearLayout llVolumeSeekbar;
    @BindView(R.id.view_editor_menu)
    LinearLayout viewEditorMenu;
    ThumbnailViewHolder thumbnailViewHolder;
    /**
     * Last weight sent through siteMusicVolume; it is compared with currentMusicWeight so
     * unchanged values are not sent again.
     */
    private int oldMusicWeight;
    private int currentMusicWeight;
    /**
     * Weight when the editor opened; cancel restores it even after a confirm has sent another
     * value.
     */
    private int initialMusicWeight;
    private OnMusicVolumeListener onMusicVolumeListener;

    public MusicVolumeViewHlder(View rootView, ThumbnailViewHolder thumbnailViewHolder) {
        this(rootView);
        this.thumbnailViewHolder = thumbnailViewHolder;
        // Only this constructor registers the slider listener; the one-argument constructor leaves
        // the slider without one.
        seekbarVolume.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Records every change, including one made by setProgress in setMusicWeight, but
                // nothing is sent until confirm or resume.
                currentMusicWeight = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                onMusicVolumeListener.playingPauseClick();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    public MusicVolumeViewHlder(View rootView) {
        super(rootView);
    }

    @OnClick(R.id.tv_cancel)
    public void onCancel() {
        // Cancel always sends the initial weight, whether or not it changed.
        onMusicVolumeListener.siteMusicVolume(initialMusicWeight);
        onMusicVolumeListener.onCancel();
    }

    @OnClick(R.id.tv_sure)
    public void onSure() {
        if (oldMusicWeight != currentMusicWeight) {
            onMusicVolumeListener.siteMusicVolume(currentMusicWeight);
            oldMusicWeight = currentMusicWeight;
        }
        onMusicVolumeListener.onSure();
    }

    public void playingResume() {
        // Both branches resume playback; the else branch first sends the changed weight and
        // records it as sent.
        if (oldMusicWeight == currentMusicWeight) {
            onMusicVolumeListener.playingResumeClick();
        } else {
            onMusicVolumeListener.siteMusicVolume(currentMusicWeight);
            oldMusicWeight = currentMusicWeight;
            onMusicVolumeListener.playingResumeClick();
        }
    }

    /**
     * Call before showing the editor: all three weights are set to the given value, so no change
     * is pending.
     */
    public void setMusicWeight(int musicWeight) {
        this.currentMusicWeight = musicWeight;
        this.oldMusicWeight = musicWeight;
        this.initialMusicWeight = musicWeight;
        seekbarVolume.setProgress(musicWeight);
    }

    public void setOnMusicVolumeListener(OnMusicVolumeListener onMusicVolumeListener) {
        this.onMusicVolumeListener = onMusicVolumeListener;
    }

    public interface OnMusicVolumeListener {
        void onCancel();

        void siteMusicVolume(int volume);

        /**
         * 确定事件
         */
        void onSure();

        void playingResumeClick();

        void playingPauseClick();
    }
}
