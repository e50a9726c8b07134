/*
 * Event that says whether the edited caption text was left empty and should be hidden.
 */
package tv.rr.app.ugc.editor.event;

public class EditorTextBackEvent {

    private boolean isHideText;

    public EditorTextBackEvent(boolean isHideText){
        this.isHideText = isHideText;
    }

    public boolean isHideText() {
        return isHideText;
    }

}
