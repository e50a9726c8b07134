package tv.rr.app.ugc.videocut.interfaces;

/**
 * 音乐区间选择条（RangeMusicView）的监听器
 */
public interface OnRangeSeekBarListenerMusiCut {
}
