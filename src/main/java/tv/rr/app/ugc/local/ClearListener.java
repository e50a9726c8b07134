/*
 * Single callback with no arguments, fired through onClear.
 */
package tv.rr.app.ugc.local;

public interface ClearListener {
    void onClear();
}
