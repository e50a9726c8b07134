/*
 * Pairs start and finish callbacks so a listener can bracket one scroll of a wheel view, each
 * receiving that wheel.
 */
package tv.rr.app.ugc.function.my.wheelview;

public interface OnWheelScrollListener {
	/**
	 * Callback method to be invoked when scrolling started.
	 * @param wheel the wheel view whose state has changed.
	 */
	void onScrollingStarted(WheelView wheel);
	
	/**
	 * Callback method to be invoked when scrolling ended.
	 * @param wheel the wheel view whose state has changed.
	 */
	void onScrollingFinished(WheelView wheel);
}
