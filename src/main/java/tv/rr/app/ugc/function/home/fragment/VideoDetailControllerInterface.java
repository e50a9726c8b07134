/*
 * Callbacks through which VideoControllerManager passes play states, progress ticks and resets to
 * the screen drawing the controls.
 */
package tv.rr.app.ugc.function.home.fragment;

public interface VideoDetailControllerInterface {

    void showPreparing();
    void showLoading();
    void showBufferingPause();
    void showBufferingPlay();
    void showPlaying();
    void showPausing();
    void showError();
    void showComplete();
    void setTopBottomVisible(boolean visible);
    void updateProgress();
    void reset();
}
