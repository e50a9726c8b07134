/*
 * Marker event with no fields; only its type carries meaning.
 */
package tv.rr.app.ugc.videoeditor.event;

public class RemakeEvent {

    public RemakeEvent() {
    }
}
