/*
 * Holds one template's id, group, category, icon, name, alignment, size, start and duration, outer
 * margins, an optional SubtitleExtendModel, a list of TemplateItemModel entries and an isSelected
 * flag. It is Parcelable, and the Parcel constructor reads fields in the same order writeToParcel
 * writes them. Each detail entry is nested through TemplateItemModel.CREATOR, and the extension
 * object goes through its own Parcelable code. Getters and setters hand references in and out
 * directly, with no copying or checks.
 */
package tv.rr.app.ugc.videoeditor.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 模板数据类
 */
public class TemplateModel implements Parcelable {

    /**
     * Parcelled first with writeString, so a null id survives the round trip as null.
     */
    private String id;

    //是否被选中
    public boolean isSelected;

    /**
     * 分组
     */
    private int group;

    /**
     * 分类
     */
    private int category;

    /**
     * 图标
     */
    private String icon;

    /**
     * 名称
     */
    private String name;

    /**
     * 对齐方式
     */
    private int alignment;

    /**
     * 宽
     */
    private int width;

    /**
     * 高
     */
    private int height;

    /**
     * 开始时间
     */
    private int start;

    /**
     * 持续时间
     */
    private int duration;

    /**
     * 外边距top
     */
    private int top;

    /**
     * 外边距left
     */
    private int left;

    /**
     * 外边距bottom
     */
    private int bottom;
    
    /**
     * 外边距right
     */
    private int right;
    
    /**
     * Held as a string and never parsed here. It is the last value in the parcel layout.
     */
    private String updateTime;
    
    /**
     * May be null: writeParcelable accepts null, and readParcelable then returns null.
     */
    private SubtitleExtendModel extendAttribute;

    /**
     * 模板每列数据
     */
    private List<TemplateItemModel> detail;


    protected TemplateModel(Parcel in) {
        id = in.readString();
        group = in.readInt();
        category = in.readInt();
        icon = in.readString();
        name = in.readString();
        alignment = in.readInt();
        width = in.readInt();
        height = in.readInt();
        start = in.readInt();
        duration = in.readInt();
        top = in.readInt();
        left = in.readInt();
        bottom = in.readInt();
        right = in.readInt();
        // Rebuilds each entry with TemplateItemModel.CREATOR. A null list written by
        // writeTypedList comes back as null, not as an empty list.
        detail = in.createTypedArrayList(TemplateItemModel.CREATOR);
        // Uses the model class's own loader so that its Parcelable class can be found when the
        // parcel is read; the default loader may not see app classes.
        extendAttribute=in.readParcelable(SubtitleExtendModel.class.getClassLoader());
        // The flag travels as one byte, 1 for true and 0 for false, so any non-zero byte reads as
        // true.
        isSelected = in.readByte() != 0;
        updateTime = in.readString();
    }

    public static final Creator<TemplateModel> CREATOR = new Creator<TemplateModel>() {
        @Override
        public TemplateModel createFromParcel(Parcel in) {
            return new TemplateModel(in);
        }

        @Override
        public TemplateModel[] newArray(int size) {
            return new TemplateModel[size];
        }
    };

    public int getAlignment() {
        return alignment;
    }

    public int getBottom() {
        return bottom;
    }

    public int getCategory() {
        return category;
    }

    /**
     * Returns the stored list itself, so changes the caller makes show up in this model and in its
     * next parcel.
     */
    public List<TemplateItemModel> getDetail() {
        return detail;
    }

    public int getDuration() {
        return duration;
    }

    public SubtitleExtendModel getExtendAttribute() {
        return extendAttribute;
    }

    public int getGroup() {
        return group;
    }

    public int getHeight() {
        return height;
    }

    public String getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    public int getLeft() {
        return left;
    }

    public String getName() {
        return name;
    }

    public int getRight() {
        return right;
    }

    public int getStart() {
        return start;
    }

    public int getTop() {
        return top;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public int getWidth() {
        return width;
    }

    /**
     * Leaves detail and extendAttribute null until they are set, so callers of those getters have
     * to handle null.
     */
    public TemplateModel() {
    }

    public void setAlignment(int alignment) {
        this.alignment = alignment;
    }

    public void setBottom(int bottom) {
        this.bottom = bottom;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    /**
     * Keeps the caller's list reference rather than a copy.
     */
    public void setDetail(List<TemplateItemModel> detail) {
        this.detail = detail;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setExtendAttribute(SubtitleExtendModel extendAttribute) {
        this.extendAttribute = extendAttribute;
    }

    public void setGroup(int group) {
        this.group = group;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLeft(int left) {
        this.left = left;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRight(int right) {
        this.right = right;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    public int describeContents() {
        // Returns 0, declaring no file descriptors in the flattened data.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of writes defines the layout the Parcel constructor reads back. The id, the
        // int fields, detail, extendAttribute, isSelected and updateTime must keep matching
        // positions in both methods.
        dest.writeString(id);
        dest.writeInt(group);
        dest.writeInt(category);
        dest.writeString(icon);
        dest.writeString(name);
        dest.writeInt(alignment);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeInt(start);
        dest.writeInt(duration);
        dest.writeInt(top);
        dest.writeInt(left);
        dest.writeInt(bottom);
        dest.writeInt(right);
        dest.writeTypedList(detail);
        // Passes flags on so the nested object is written under the same conditions as this one.
        dest.writeParcelable(extendAttribute, flags);
        dest.writeByte((byte) (isSelected ? 1 : 0));
        dest.writeString(updateTime);
    }
}
