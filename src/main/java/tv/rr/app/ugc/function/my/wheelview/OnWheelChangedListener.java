/*
 * Receives the wheel view plus the previous and new current-item indices whenever that wheel's
 * selection changes.
 */
package tv.rr.app.ugc.function.my.wheelview;

public interface OnWheelChangedListener {
	/**
	 * Callback method for wheel
	 * @param wheel the wheel view whose state has changed
	 * @param oldValue the old value of current item
	 * @param newValue the new value of current item
	 */
	void onChanged(WheelView wheel, int oldValue, int newValue);
}
