/*
 * Empty marker event; its type alone is the signal subscribers receive.
 */
package tv.rr.app.ugc.function.template.event;

public class TemplateCarryOutEvent {
    public TemplateCarryOutEvent() {

    }
}
