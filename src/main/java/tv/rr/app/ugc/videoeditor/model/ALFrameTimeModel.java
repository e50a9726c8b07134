/*
 * Groups a float begin/end pair, an int shrink and double min/max values in one public-field
 * record.
 */
package tv.rr.app.ugc.videoeditor.model;

public class ALFrameTimeModel {
	public float beginTime;
	public float endTime;
	public int shrink;
	
	public double minTime;
	public double maxTime;
}
