/*
 * Plain mutable holder that pairs an int filter id with a resource folder path, read and written
 * through matching getters and setters.
 */
package tv.rr.app.ugc.editor.model;

/**
 * 滤镜：id 与滤镜资源文件夹路径，路径为 null 表示去掉滤镜
 */
public class FilterModel {

    private int id;
    private String path;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
