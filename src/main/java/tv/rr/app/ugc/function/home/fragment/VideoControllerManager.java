/*
 * Drives a player's controls by turning play state changes into calls on a
 * VideoDetailControllerInterface while showing or hiding a load/error overlay through a
 * PlayerLoadManager placed in the given container. onPlayStateChanged routes through
 * showControllerState, which maps states 2, 5, 6 and 7 to the show methods and ignores the rest.
 * reset notifies the interface, stops the progress timer and hides the overlay, and updateProgress
 * is passed straight to the interface.
 */
package tv.rr.app.ugc.function.home.fragment;

import android.os.CountDownTimer;
import android.widget.FrameLayout;

import tv.rr.app.ugc.common.manager.PlayerLoadManager;
import tv.rr.app.ugc.function.player.NiceVideoPlayerController;

public class VideoControllerManager extends NiceVideoPlayerController{

    private CountDownTimer mDismissTopBottomCountDownTimer;
    private VideoDetailControllerInterface controllerInterface;

    /**
     * The load manager is created and initialised here, so instances built through this
     * constructor pass every later null check on it.
     */
    VideoControllerManager(VideoDetailControllerInterface controllerInterface, FrameLayout playerContainer) {
        this.controllerInterface = controllerInterface;
        mPlayerLoadManager = new PlayerLoadManager(playerContainer);
        mPlayerLoadManager.init();
    }


    public void setTopBottomVisible(boolean visible) {

    }
    @Override
    protected void cancelUpdateProgressTimer() {
        // Both the timer and its task are cancelled and set to null so a later
        // startUpdateProgressTimer creates new ones; the null checks make repeated calls harmless.
        if (mUpdateProgressTimer != null) {
            mUpdateProgressTimer.cancel();
            mUpdateProgressTimer = null;
        }
        if (mUpdateProgressTimerTask != null) {
            mUpdateProgressTimerTask.cancel();
            mUpdateProgressTimerTask = null;
        }
    }

    @Override
    protected void onPlayStateChanged(int playState) {
        showControllerState(playState);
    }

    @Override
    protected void reset() {
        // The interface is reset before the timer stops and the overlay hides.
        controllerInterface.reset();
        cancelUpdateProgressTimer();
        if (mPlayerLoadManager != null)
            mPlayerLoadManager.hideView();
    }

    @Override
    protected void updateProgress() {
        controllerInterface.updateProgress();
    }

    public void showBufferingPause() {
        // Both buffering variants show the overlay view but set no overlay state, unlike
        // showLoading and showError.
        if (mPlayerLoadManager != null)
            mPlayerLoadManager.showView();
        controllerInterface.showBufferingPause();
    }

    public void showBufferingPlay() {
        if (mPlayerLoadManager != null)
            mPlayerLoadManager.showView();
        controllerInterface.showBufferingPlay();
    }

    public void showComplete() {
        controllerInterface.showComplete();
    }

    public void showControllerState(int playState) {
        switch (playState) {
            // State 2 starts progress updates, then calls showPreparing and showPlaying in turn:
            // the overlay is shown in its load state and hidden again, and the interface receives
            // both calls in that order.
            case 2:
                startUpdateProgressTimer();
                showPreparing();
                showPlaying();
                break;
            // State 5 hides the overlay before the interface shows the paused state.
            case 5:
                showPausing();
                break;
            case 6:
                // 当前视频播放完毕
                showComplete();
                break;
            case 7:
                showError();
                break;
            // Any other state leaves the overlay and the interface untouched.
            default:
                break;
        }
    }

    public void showError() {
        // The interface hears about the error before the overlay switches to its error state.
        controllerInterface.showError();
        if (mPlayerLoadManager != null) {
            mPlayerLoadManager.showView();
            mPlayerLoadManager.show(PlayerLoadManager.STATE_ERROR);
        }
    }

    @Override
    public void showLoading() {
        // Same overlay handling as showPreparing, with the interface notified last.
        if (mPlayerLoadManager != null) {
            mPlayerLoadManager.showView();
            mPlayerLoadManager.show(PlayerLoadManager.STATE_LOAD);
        }
        controllerInterface.showLoading();
    }

    public void showPausing() {
        if (mPlayerLoadManager != null)
            mPlayerLoadManager.hideView();
        controllerInterface.showPausing();
    }

    public void showPreparing() {
        if (mPlayerLoadManager != null) {
            mPlayerLoadManager.showView();
            mPlayerLoadManager.show(PlayerLoadManager.STATE_LOAD);
        }
        controllerInterface.showPreparing();
    }

    // 显示播放视图
    private void showPlaying() {
        // Hiding the overlay undoes the load state that showPreparing set just before it.
        if (mPlayerLoadManager != null)
            mPlayerLoadManager.hideView();
        controllerInterface.showPlaying();
    }

    private void startDismissTopBottomTimer() {
    }

    private void cancelDismissTopBottomTimer() {
    }
}
