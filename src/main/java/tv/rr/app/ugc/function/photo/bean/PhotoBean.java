/*
 * Immutable pair of a media id and a file path for one album entry, set once through the
 * constructor.
 */
package tv.rr.app.ugc.function.photo.bean;

/**
 * 相册中的一张图片，id 为 -1 表示拍照入口
 */
public class PhotoBean {

    private int id;
    private String path;

    public PhotoBean(int id, String path) {
        this.id = id;
        this.path = path;
    }

    public int getId() {
        return id;
    }

    public String getPath() {
        return path;
    }
}
