package tv.rr.app.ugc.videoeditor.bean;

/**
 * Empty type with no fields or methods, so its instances carry no state.
 */
public class EditorInfo {

}
