/*
 * Serializable data holder with thirteen fields, a no-arg and a full constructor, and a getter and
 * setter for each field; it has no logic of its own.
 */
package tv.rr.app.ugc.db.bean;

import java.io.Serializable;

public class FileDownBean implements Serializable{
    private long resourceId; //资源id
    private int taskId;
    private String name;
    private String url;
    private String path;
    /**
     * Stays 0 for objects from the no-arg constructor, while the full constructor overwrites it
     * with its argument.
     */
    private int isunzip = 0;
    /**
     * Stored as a string here, unlike the int type field in DraftBean.
     */
    private String type;
    private long duration; //时长
    private String imageUrl;// 主题图片
    private String authorName;//主题作者名字
    private String createTime;//主题创建时间

    /**
     * Kept as a string, so any number parsing or formatting is left to callers.
     */
    private String size;
    private String title;

    /**
     * Every field except isunzip starts as null or 0.
     */
    public FileDownBean(){
    }

    /**
     * Parameters follow the field declaration order, so taskId comes second and size and title
     * come last.
     */
    public FileDownBean(long resourceId,int taskId, String name, String url, String path, int isunzip, String type, long duration, String imageUrl,String authorName,String createTime,String size,String title) {
        this.resourceId = resourceId;
        this.taskId = taskId;
        this.name = name;
        this.url = url;
        this.path = path;
        this.isunzip = isunzip;
        this.type = type;
        this.duration = duration;
        this.imageUrl = imageUrl;
        this.authorName=authorName;
        this.createTime=createTime;
        this.size=size;
        this.title=title;
    }

    public long getResourceId() {
        return resourceId;
    }

    public void setResourceId(long resourceId) {
        this.resourceId = resourceId;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getAuthorName() {
        return authorName;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTaskId() {
        return taskId;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getIsunzip() {
        return isunzip;
    }

    public void setIsunzip(int isunzip) {
        this.isunzip = isunzip;
    }
}
