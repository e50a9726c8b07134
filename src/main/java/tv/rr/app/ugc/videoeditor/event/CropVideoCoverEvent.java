/*
 * Data-free marker event; receivers react only to its type.
 */
package tv.rr.app.ugc.videoeditor.event;

public class CropVideoCoverEvent {

    /**
     * 裁剪视频封面后操作
     */
    public CropVideoCoverEvent() {

    }
}
