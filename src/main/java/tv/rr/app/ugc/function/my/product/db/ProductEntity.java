/*
 * Mutable record for one product that Android components can pass to each other either as a Parcel
 * or through Java serialization. Callers fill it field by field through setters, or rebuild it
 * from a Parcel through CREATOR. The Parcel constructor and writeToParcel must handle the same
 * fields in the same order and with the same read/write types. If they drift apart, every later
 * value is read into the wrong field.
 */
package tv.rr.app.ugc.function.my.product.db;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class ProductEntity implements Parcelable, Serializable {

    /**
     * Fixed serial version. Java serialization therefore accepts older streams even after fields
     * change, and fills in defaults for any field that is missing from the stream.
     */
    private static final long serialVersionUID = 1L;

    private long id;

    private String title;

    private String description;

    private String path;

    private String coverImage;

    private int status;

    private long createTime;

    private long updateTime;

    private String paintType;

    private long duration;

    private String playUrl;

    private int width;

    private int height;

    private String themeId;

    private String templateId;

    /**
     * Every field starts at its Java default (0 or null) until a setter assigns it, so a bare
     * instance parcels as zeros and nulls.
     */
    public ProductEntity() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Adding a field means
     * inserting a matching read here and a matching write there, at the same position.
     */
    protected ProductEntity(Parcel in) {
        id = in.readLong();
        title = in.readString();
        description = in.readString();
        path = in.readString();
        coverImage = in.readString();
        status = in.readInt();
        createTime = in.readLong();
        updateTime = in.readLong();
        paintType = in.readString();
        duration = in.readLong();
        playUrl = in.readString();
        width = in.readInt();
        height = in.readInt();
        themeId = in.readString();
        templateId = in.readString();
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    /**
     * Android finds this public static field by name when it rebuilds a ProductEntity from a
     * Parcel. newArray lets it also rebuild typed arrays of them.
     */
    public static final Creator<ProductEntity> CREATOR = new Creator<ProductEntity>() {
        @Override
        public ProductEntity createFromParcel(Parcel in) {
            return new ProductEntity(in);
        }

        @Override
        public ProductEntity[] newArray(int size) {
            return new ProductEntity[size];
        }
    };

    public String getCoverImage() {
        return coverImage;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getDescription() {
        return description;
    }

    public long getDuration() {
        return duration;
    }

    public int getHeight() {
        return height;
    }

    public long getId() {
        return id;
    }

    public String getPaintType() {
        return paintType;
    }

    public String getPath() {
        return path;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public int getStatus() {
        return status;
    }

    public String getTemplateId() {
        return templateId;
    }

    public String getThemeId() {
        return themeId;
    }

    public String getTitle() {
        return title;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public int getWidth() {
        return width;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setPaintType(String paintType) {
        this.paintType = paintType;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public void setThemeId(String themeId) {
        this.themeId = themeId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    /**
     * The flags argument is ignored. writeString and readString carry a null String through as
     * null, so unset text fields survive a round trip.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(id);
        parcel.writeString(title);
        parcel.writeString(description);
        parcel.writeString(path);
        parcel.writeString(coverImage);
        parcel.writeInt(status);
        parcel.writeLong(createTime);
        parcel.writeLong(updateTime);
        parcel.writeString(paintType);
        parcel.writeLong(duration);
        parcel.writeString(playUrl);
        parcel.writeInt(width);
        parcel.writeInt(height);
        parcel.writeString(themeId);
        parcel.writeString(templateId);
    }
}
