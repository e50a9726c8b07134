/*
 * Speed-change setting: the factor, its index, and the time range it covers.
 */
package tv.rr.app.ugc.editor.model;

public class SpeedModel {

    public float magnification; //放大倍数
    public int mSpeedIndex; //放大倍数的角标
    public long startTime; //开始时间
    public long endTime; //结束时间
}
