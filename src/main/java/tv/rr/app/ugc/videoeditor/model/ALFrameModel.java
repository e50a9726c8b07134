/*
 * Pairs an int pic value with a float time in one public-field record.
 */
package tv.rr.app.ugc.videoeditor.model;

public class ALFrameModel {
    public int pic;
    public float time;
}
