/*
 * Declares the four thumb callbacks that a RangeSeekBarViewMusiCutTest reports; each passes the
 * source view along, so one listener can serve several bars.
 */
package tv.rr.app.ugc.videocut.interfaces;

import tv.rr.app.ugc.videocut.widget.RangeSeekBarViewMusiCutTest;

/**
 * 音乐区间滑块的回调，index 0 为左滑块，1 为右滑块，value 为滑块位置（像素）
 */
public interface OnRangeSeekBarListenerMusiCutTest {
    void onCreate(RangeSeekBarViewMusiCutTest rangeSeekBarView, int index, float value);

    void onSeek(RangeSeekBarViewMusiCutTest rangeSeekBarView, int index, float value);

    void onSeekStart(RangeSeekBarViewMusiCutTest rangeSeekBarView, int index, float value);

    void onSeekStop(RangeSeekBarViewMusiCutTest rangeSeekBarView, int index, float value);
}
