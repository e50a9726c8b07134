/*
 * Drives one video item's on-screen controls from playback state. The base controller calls
 * onPlayStateChanged, which goes through showControllerState to start or stop the progress timer,
 * hide the play icon and spin the avatar. While the timer runs, updateProgress reads position and
 * duration from the VideoManager singleton and writes a countdown and a progress ring. Every view
 * is optional and each view update checks for null, so the one-argument constructor gives a
 * controller whose only view is the countdown text.
 */
package tv.rr.app.ugc.common.ui.widget.video;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnera.imageloader.CustomRefreshView;

import tv.rr.app.ugc.common.manager.SharePreferenceManager;
import tv.rr.app.ugc.common.ui.activity.BaseActivity;
import tv.rr.app.ugc.common.ui.widget.CircleProgressView;
import tv.rr.app.ugc.function.home.adapter.VideoListAdapter;
import tv.rr.app.ugc.function.player.NiceUtil;
import tv.rr.app.ugc.function.player.NiceVideoPlayerController;
import tv.rr.app.ugc.function.player.VideoManager;

public class EasyVideoPlayerController extends NiceVideoPlayerController {

    private CustomRefreshView mUserImg;
    private ImageView mPlayImg;
    private CircleProgressView progressView;
    private TextView mDuration;

    public EasyVideoPlayerController(TextView mDuration) {
        this.mDuration = mDuration;
    }

    /**
     * Keeps the views it is given; any of them may be null, and the matching update is then
     * skipped.
     */
    public EasyVideoPlayerController(TextView mDuration, CircleProgressView progressView, CustomRefreshView mUserImg, ImageView mPlayImg) {
        this.mDuration = mDuration;
        this.progressView = progressView;
        this.mUserImg = mUserImg;
        this.mPlayImg = mPlayImg;
    }

    public String getPage() {
        // The duration view's context is cast to BaseActivity, so that view must sit in a
        // BaseActivity; with no duration view the page is the empty string.
        return mDuration != null ? ((BaseActivity) mDuration.getContext()).getPage() : "";
    }

    @Override
    protected void onPlayStateChanged(int playState) {
        showControllerState(playState);
    }

    @Override
    protected void reset() {
        cancelUpdateProgressTimer();
    }

    @Override
    protected void updateProgress() {
        long position = VideoManager.instance().getCurrentPosition();
        long duration = VideoManager.instance().getDuration();
        //Duration
        if (mDuration != null) {
            // Shows time left, not time played: with duration 60000 and position 15000, formatTime
            // gets 45000.
            mDuration.setText(NiceUtil.formatTime(duration - position));
        }

        //ProgressView
        if (progressView != null) {
            // The max is set again on every tick, so a duration that is only known after preparing
            // still reaches the ring.
            progressView.setMaxProgress(duration);
            progressView.setProgress(position);
        }
    }

    private void showPlaying() {
        if (mPlayImg != null) {
            mPlayImg.setVisibility(View.GONE);
        }

        if (mUserImg != null) {
            mUserImg.startRotate(10000);
        }
    }

    @Override
    public void showLoading() {
        if (mPlayImg != null) {
            mPlayImg.setVisibility(View.GONE);
        }
    }

    public void showError() {
        cancelUpdateProgressTimer();
    }

    public void showComplete() {

    }

    public void showPreparing() {
        // Passes the negation of VideoListAdapter.isOpenAudio to the player's volume state each
        // time the state value is 2.
        VideoManager.instance().stateVolume(!VideoListAdapter.isOpenAudio);
    }

    private void showPausing() {

    }

    public void showControllerState(int controllerState) {
        switch (controllerState) {
            // Only these four state values are handled; any other value changes nothing here.
            // Value 2 starts the timer, then applies the volume, then updates the views.
            case 2:
                startUpdateProgressTimer();
                showPreparing();
                showPlaying();
                break;
            case 5:
                showPausing();
                break;
            case 6:
                showComplete();
                break;
            case 7:
                showError();
                break;
        }
    }

    @Override
    protected void releasePlayer() {
        if (mUserImg != null) {
            // Posted to the avatar view, so the view changes run on that view's UI thread; with no
            // avatar view, none of this runs.
            mUserImg.post(new Runnable() {

                @Override
                public void run() {
                    // The play icon comes back only when auto-play is off in preferences.
                    if (!SharePreferenceManager.isCanAutoPlay()) {
                        mPlayImg.setVisibility(View.VISIBLE);
                    }
                    mUserImg.stopRotate();
                    cancelUpdateProgressTimer();
                }
            });
        }

    }
}
