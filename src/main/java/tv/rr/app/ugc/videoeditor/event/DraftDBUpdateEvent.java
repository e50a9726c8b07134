/*
 * Tells listeners that a draft was saved or deleted, using TYPE_SAVE or TYPE_DELETE, and carries
 * the draft's thumbnail path; neither value is checked.
 */
package tv.rr.app.ugc.videoeditor.event;

public class DraftDBUpdateEvent {
    public static final int TYPE_SAVE = 0x01;
    public static final int TYPE_DELETE = 0x02;

    private String thumbPath;
    private int type;

    public DraftDBUpdateEvent(int type, String path) {
        this.type = type;
        this.thumbPath = path;
    }

    public String getThumbPath() {
        return thumbPath;
    }

    public int getType() {
        return type;
    }
}
