/*
 * Describes one downloadable font resource and carries it between Android components as a
 * Parcelable. Metadata such as name, link, image and times are private behind getters and setters.
 * Download state, the default and stroke flags and the local path are public fields that callers
 * set directly. The protected Parcel constructor, reached through CREATOR, reads the thirteen
 * fields back in exactly the order writeToParcel writes them, so the two must always change
 * together.
 */
package tv.rr.app.ugc.videoeditor.model;

import android.os.Parcel;
import android.os.Parcelable;

public class FontModel implements Parcelable {

    /**
     * Values meant for downLoadedType; nothing in this class checks that the field actually holds
     * one of them.
     */
    public static final int NOT_DOWNLOAD = 0;
    public static final int DOWNLOADING = 1;
    public static final int DOWNLOAD_COMPLETED = 2;

    private String createTime; //记录创建时间
    private String createTimeStr;
    private int id; //资源的下载id
    private String image;
    private String linkUrl; //下载地址
    private String name; //资源文件名
    private String size;
    private String updateTime;
    private int downloadId;
    /**
     * Public so callers can update download progress in place; it still travels through the parcel
     * like the private fields.
     */
    public int downLoadedType; //下载状态

    public boolean isDefault;
    public boolean isStroke;
    public String path;

    /**
     * Leaves every field at its default: strings null, ints 0 (so downLoadedType reads as
     * NOT_DOWNLOAD), and both flags false.
     */
    public FontModel() {

    }


    /**
     * Read order is the wire format: createTime first, path last, one read per write in
     * writeToParcel. Adding, removing or reordering a field on only one side shifts every later
     * read onto the wrong data.
     */
    protected FontModel(Parcel in) {
        createTime = in.readString();
        createTimeStr = in.readString();
        id = in.readInt();
        image = in.readString();
        linkUrl = in.readString();
        name = in.readString();
        size = in.readString();
        updateTime = in.readString();
        downloadId = in.readInt();
        downLoadedType = in.readInt();
        // Booleans travel as one byte each; any nonzero byte reads back as true, matching the 1 or
        // 0 written by writeToParcel.
        isDefault = in.readByte() != 0;
        isStroke = in.readByte() != 0;
        path = in.readString();
    }

    /**
     * Lets Parcel and Intent extras rebuild FontModel objects; newArray only allocates a
     * null-filled array of the requested size.
     */
    public static final Creator<FontModel> CREATOR = new Creator<FontModel>() {
        @Override
        public FontModel createFromParcel(Parcel in) {
            return new FontModel(in);
        }

        @Override
        public FontModel[] newArray(int size) {
            return new FontModel[size];
        }
    };

    public String getCreateTime() {
        return createTime;
    }

    public String getCreateTimeStr() {
        return createTimeStr;
    }

    public int getDownloadId() {
        return downloadId;
    }

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getName() {
        return name;
    }

    public String getSize() {
        return size;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreateTimeStr(String createTimeStr) {
        this.createTimeStr = createTimeStr;
    }

    public void setDownloadId(int downloadId) {
        this.downloadId = downloadId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(createTime);
        parcel.writeString(createTimeStr);
        parcel.writeInt(id);
        parcel.writeString(image);
        parcel.writeString(linkUrl);
        parcel.writeString(name);
        parcel.writeString(size);
        parcel.writeString(updateTime);
        parcel.writeInt(downloadId);
        parcel.writeInt(downLoadedType);
        parcel.writeByte((byte) (isDefault ? 1 : 0));
        parcel.writeByte((byte) (isStroke ? 1 : 0));
        parcel.writeString(path);
    }
}
