/*
 * Event with no payload, so its type alone is the signal to listeners.
 */
package tv.rr.app.ugc.editor.event;

public class RemovePasterEvent {
    public RemovePasterEvent() {
    }
}
