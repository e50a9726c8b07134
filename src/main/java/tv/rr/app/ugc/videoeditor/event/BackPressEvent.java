/*
 * Carries no data, so its type alone is the whole signal.
 */
package tv.rr.app.ugc.videoeditor.event;

public class BackPressEvent {
    /**
     * 按下了返回按键
     */
    public BackPressEvent() {
    }
}
