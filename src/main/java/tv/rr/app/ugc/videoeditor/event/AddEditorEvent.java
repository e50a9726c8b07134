/*
 * Carries which item to add to the editor as one of the ADD_ constants, 1 to 3; the constructor
 * does not check the value.
 */
package tv.rr.app.ugc.videoeditor.event;

public class AddEditorEvent {
    public final static int ADD_VIDEO=1;
    public final static int ADD_SHOOTING=2;
    public final static int ADD_SUBTITLE=3;

    private int type;

    public AddEditorEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
