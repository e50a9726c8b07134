/*
 * Carries the environment index picked on UrlChangeActivity's buttons to subscribers such as
 * HtmlUrlFragment.
 */
package tv.rr.app.ugc.function.my.setting.event;

public class UrlChangeEvent {
    private int environmentPosition = 0;

    public UrlChangeEvent(int position) {
        this.environmentPosition = position;
    }

    public int getEnvironmentPosition() {
        return environmentPosition;
    }

    public void setEnvironmentPosition(int environmentPosition) {
        this.environmentPosition = environmentPosition;
    }
}
