/*
 * Host callback; editor dialogs call showBottomView when they are dismissed.
 */
package tv.rr.app.ugc.videoeditor.fragment;

public interface BottomAnimation {
    void showBottomView();
    void hideBottomView();

}
