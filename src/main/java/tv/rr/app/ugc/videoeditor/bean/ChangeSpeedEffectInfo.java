/*
 * Holds the data for a speed-change effect: its page type, time span, and parameter.
 */
package tv.rr.app.ugc.videoeditor.bean;

public class ChangeSpeedEffectInfo {
    public UIEditorPage type;
    public long startTime;
    public long endTime;
    public float timeParam;
}
