package tv.rr.app.ugc.videocut.event;

/**
 * 确认退出裁剪页
 */
public class OutEditTrimmerEvent {
}
