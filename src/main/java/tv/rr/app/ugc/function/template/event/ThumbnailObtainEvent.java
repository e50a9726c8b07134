/*
 * Empty marker event with no fields; its type alone carries the signal.
 */
package tv.rr.app.ugc.function.template.event;

public class ThumbnailObtainEvent {
    public ThumbnailObtainEvent(){

    }
}
