/*
 * Declares the four thumb callbacks of a RangeSeekBarViewVideoSpeed. VideoTrimmerNewView pauses
 * the preview in onSeekStart, updates the range times in onSeek and onSeekStop, and restarts the
 * preview in onSeekStop.
 */
package tv.rr.app.ugc.videocut.interfaces;

import tv.rr.app.ugc.videocut.widget.RangeSeekBarViewVideoSpeed;

/**
 * 变速区间滑块的回调，index 0 为左滑块，1 为右滑块，value 为滑块位置（像素）
 */
public interface OnRangeSeekBarListenerVideoSpeed {
    void onCreate(RangeSeekBarViewVideoSpeed rangeSeekBarView, int index, float value);

    void onSeek(RangeSeekBarViewVideoSpeed rangeSeekBarView, int index, float value);

    void onSeekStart(RangeSeekBarViewVideoSpeed rangeSeekBarView, int index, float value);

    void onSeekStop(RangeSeekBarViewVideoSpeed rangeSeekBarView, int index, float value);
}
