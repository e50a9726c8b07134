/*
 * Plain data holder that can be passed between Android components as a Parcelable and stored with
 * Java serialisation. It has sixteen fields, each with a getter and setter, and three
 * constructors. The Parcel constructor and writeToParcel must handle the same fields in the same
 * order, since a Parcel has no field names.
 */
package tv.rr.app.ugc.db.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 草稿箱数据bean
 */
public class DraftBean implements Parcelable,Serializable {
    /**
     * Android uses CREATOR to rebuild instances from a Parcel. newArray only allocates an array
     * filled with nulls.
     */
    public static final Creator<DraftBean> CREATOR = new Creator<DraftBean>() {
        public DraftBean createFromParcel(Parcel in) {
            return new DraftBean(in);
        }

        public DraftBean[] newArray(int size) {
            return new DraftBean[size];
        }
    };
    /**
     * Java serialisation also writes all of these fields. With no serialVersionUID declared,
     * adding or removing a field changes the computed id, and previously serialised forms no
     * longer read back.
     */
    private String draftId;
    private String thumbPath;
    private String themeId;
    private String profilePath;
    private String time;
    private String name;
    private String tags;
    private int type;
    private String mediaInfos;
    private String videoParam;
    private String draftJson;
    /**
     * saveDate is a long kept beside the string date, and the class never derives one from the
     * other.
     */
    private long saveDate;
    private String date;

    private String themeTitle;
    private String templateId;
    private String templateName;
    /**
     * Leaves every string null and both type and saveDate at 0 until setters fill them.
     */
    public DraftBean(){

    }
    /**
     * Arguments map one-to-one onto fields in declaration order, with date, themeTitle, templateId
     * and templateName last.
     */
    public DraftBean(String draftId, String thumbPath, String themeId, String profilePath, String time, String name, String tags, int type, String mediaInfos, String videoParam, String draftJson, long saveDate,String date,String themeTitle,String templateId,String templateName) {
        this.draftId = draftId;
        this.thumbPath = thumbPath;
        this.themeId = themeId;
        this.profilePath = profilePath;
        this.time = time;
        this.name = name;
        this.tags = tags;
        this.type = type;
        this.mediaInfos = mediaInfos;
        this.videoParam = videoParam;
        this.draftJson = draftJson;
        this.saveDate = saveDate;
        this.date = date;

        this.themeTitle = themeTitle;
        this.templateId = templateId;
        this.templateName = templateName;
    }

    /**
     * Reads seven strings, the int type, three strings, the long saveDate, then four strings. A
     * mismatch with writeToParcel shifts every later field or fails the read.
     */
    protected DraftBean(Parcel in) {
        draftId = in.readString();
        thumbPath = in.readString();
        themeId = in.readString();
        profilePath = in.readString();
        time = in.readString();
        name = in.readString();
        tags = in.readString();
        type = in.readInt();
        mediaInfos = in.readString();
        videoParam = in.readString();
        draftJson = in.readString();
        saveDate = in.readLong();
        date = in.readString();
        themeTitle = in.readString();
        templateId = in.readString();
        templateName = in.readString();
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDraftId() {
        return draftId;
    }

    public void setDraftId(String draftId) {
        this.draftId = draftId;
    }

    public String getThumbPath() {
        return thumbPath;
    }

    public void setThumbPath(String thumbPath) {
        this.thumbPath = thumbPath;
    }

    public String getThemeId() {
        return themeId;
    }

    public void setThemeId(String themeId) {
        this.themeId = themeId;
    }

    public String getProfilePath() {
        return profilePath;
    }

    public void setProfilePath(String profilePath) {
        this.profilePath = profilePath;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getMediaInfos() {
        return mediaInfos;
    }

    public void setMediaInfos(String mediaInfos) {
        this.mediaInfos = mediaInfos;
    }

    public String getVideoParam() {
        return videoParam;
    }

    public void setVideoParam(String videoParam) {
        this.videoParam = videoParam;
    }

    public String getDraftJson() {
        return draftJson;
    }

    public void setDraftJson(String draftJson) {
        this.draftJson = draftJson;
    }

    public long getSaveDate() {
        return saveDate;
    }

    public void setSaveDate(long saveDate) {
        this.saveDate = saveDate;
    }

    public String getThemeTitle() {
        return themeTitle;
    }

    public void setThemeTitle(String themeTitle) {
        this.themeTitle = themeTitle;
    }

    public String getTemplateId() {
        return templateId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public String getTemplateName() {
        return templateName;
    }

    public void setTemplateName(String templateName) {
        this.templateName = templateName;
    }

    /**
     * Returns 0 because the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is ignored. A new field must be written here and read in the Parcel constructor at the
     * same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(draftId);
        dest.writeString(thumbPath);
        dest.writeString(themeId);
        dest.writeString(profilePath);
        dest.writeString(time);
        dest.writeString(name);
        dest.writeString(tags);
        dest.writeInt(type);
        dest.writeString(mediaInfos);
        dest.writeString(videoParam);
        dest.writeString(draftJson);
        dest.writeLong(saveDate);
        dest.writeString(date);
        dest.writeString(themeTitle);
        dest.writeString(templateId);
        dest.writeString(templateName);
    }
}
