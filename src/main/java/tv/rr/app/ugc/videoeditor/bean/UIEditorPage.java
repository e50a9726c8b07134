package tv.rr.app.ugc.videoeditor.bean;

/**
 * Editor pages, numbered by their order of declaration.
 */
public enum UIEditorPage {
    FILTER_EFFECT, OVERLAY,
    CAPTION,
    MV,
    AUDIO_MIX,
    PAINT,
    TIME,
    FONT;

    public int index() {
        return ordinal();
    }

    public static UIEditorPage get(int index) {
        // An index outside 0..7 throws ArrayIndexOutOfBoundsException.
        return values()[index];
    }

}
