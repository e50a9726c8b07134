/*
 * Represents one subtitle material, made of metadata, a layout and either text or image placement
 * settings, and passes it between components as a Parcelable. The TemplateModel constructor first
 * calls SubtitleToALConversion.WriteTxtFile with the template and then copies the template's
 * metadata. It then builds a SubtitleLayoutModel from the template's alignment and feeds every
 * detail item through conversion, which fills the image fields for type 1 and the text fields for
 * anything else. Because each item overwrites the same fields, the last image item and the last
 * text item decide the result. The Parcel constructor and writeToParcel share one field order that
 * must be kept in step.
 */
package tv.rr.app.ugc.videoeditor.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import tv.rr.app.ugc.common.manager.EditorResourcesManager;
import tv.rr.app.ugc.common.ui.PKApplication;
import tv.rr.app.ugc.common.utils.SubtitleToALConversion;

public class SubtitleModel implements Parcelable {
    private String id; //素材ID
    private String updateTime; //更新时间
    private int group; //所属分组ID
    private int category; //所属的类订ID
    private String icon; //素材缩略图，用于列表显示
    private String name; //素材名称
    private int start; //素材起始时间(ms）
    private int duration; //素材时长（ms）
    private int width; //宽度
    private int height; //高度
    private SubtitleLayoutModel subtitleLayoutModel; // 对齐方式
    private String img; //图片动画地址

//Text
    private int tFontName;
    private String tTextColor;
    private int tFontSize;
    private String tPlaceholder;
    /**
     * Kept separate from iEditEmable so that a text item and an image item in the same template do
     * not overwrite each other's edit flag.
     */
    private int tEditEmable;
    private int tLeft;
    private int tTop;
    private int tRight;
    private int tBottom;
    private int tWidth;
    private int tHeight;
    private int tLengthLimit;


//Image
    private int iLeft;
    private int iTop;
    private int iRight;
    private int iBottom;
    private int iWidth;
    private int iHeight;
    private int iEditEmable;


    /**
     * For text items this is set to EditorResourcesManager's font path when
     * PKApplication.sAliSDKReady is true; otherwise it keeps its previous value.
     */
    private String path;
    /**
     * Only conversion of a type-1 item assigns this, so it stays 0 unless an image item was seen
     * or setType is called.
     */
    private int type;

    public SubtitleModel(){}

    /**
     * Read order differs from declaration order: tFontSize is read after tHeight, and iEditEmable
     * before iLeft. This matches writeToParcel, and both sides must change together or every later
     * field reads the wrong value.
     */
    protected SubtitleModel(Parcel in) {
        id = in.readString();
        updateTime = in.readString();
        group = in.readInt();
        category = in.readInt();
        icon = in.readString();
        name = in.readString();
        start = in.readInt();
        duration = in.readInt();
        width = in.readInt();
        height = in.readInt();
        // Uses SubtitleLayoutModel's class loader so the nested parcelable's class can be
        // resolved; a layout written as null reads back as null.
        subtitleLayoutModel = in.readParcelable(SubtitleLayoutModel.class.getClassLoader());
        tFontName = in.readInt();
        tTextColor = in.readString();
        tPlaceholder = in.readString();
        tEditEmable = in.readInt();
        tLeft = in.readInt();
        tTop = in.readInt();
        tRight = in.readInt();
        tBottom = in.readInt();
        tWidth = in.readInt();
        tHeight = in.readInt();
        tFontSize = in.readInt();
        tLengthLimit = in.readInt();
        iEditEmable = in.readInt();
        iLeft = in.readInt();
        iTop = in.readInt();
        iRight = in.readInt();
        iBottom = in.readInt();
        iWidth = in.readInt();
        iHeight = in.readInt();
        img = in.readString();
        path = in.readString();
        type = in.readInt();
        // The three public fields declared further down are parcelled last, after type.
        isHaveText = in.readByte() != 0;
        isSelected = in.readByte() != 0;
        mediaInfoDuration = in.readInt();
    }
    /**
     * Rebuilds instances from a Parcel; newArray only allocates a null-filled array of the
     * requested size.
     */
    public static final Creator<SubtitleModel> CREATOR = new Creator<SubtitleModel>() {
        @Override
        public SubtitleModel createFromParcel(Parcel in) {
            return new SubtitleModel(in);
        }

        @Override
        public SubtitleModel[] newArray(int size) {
            return new SubtitleModel[size];
        }
    };

    public int getCategory() {
        return category;
    }

    public int getDuration() {
        return duration;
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

    public String getImg() {
        return img;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public int getStart() {
        return start;
    }

    public SubtitleLayoutModel getSubtitleLayoutModel() {
        return subtitleLayoutModel;
    }

    public int getType() {
        return type;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public int getWidth() {
        return width;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public void setDuration(int duration) {
        this.duration = duration;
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

    public void setImg(String img) {
        this.img = img;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public void setSubtitleLayoutModel(SubtitleLayoutModel subtitleLayoutModel) {
        this.subtitleLayoutModel = subtitleLayoutModel;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getiBottom() {
        return iBottom;
    }

    public int getiEditEmable() {
        return iEditEmable;
    }

    public int getiHeight() {
        return iHeight;
    }

    public int getiLeft() {
        return iLeft;
    }

    public int getiRight() {
        return iRight;
    }

    public int getiTop() {
        return iTop;
    }

    public int getiWidth() {
        return iWidth;
    }

    public int gettBottom() {
        return tBottom;
    }

    public int gettEditEmable() {
        return tEditEmable;
    }

    public int gettFontName() {
        return tFontName;
    }

    public int gettFontSize() {
        return tFontSize;
    }

    public int gettHeight() {
        return tHeight;
    }

    public int gettLeft() {
        return tLeft;
    }

    public int gettLengthLimit() {
        return tLengthLimit;
    }

    public String gettPlaceholder() {
        return tPlaceholder;
    }

    public int gettRight() {
        return tRight;
    }

    public String gettTextColor() {
        return tTextColor;
    }

    public int gettTop() {
        return tTop;
    }

    public int gettWidth() {
        return tWidth;
    }

    public void setiBottom(int iBottom) {
        this.iBottom = iBottom;
    }

    public void setiEditEmable(int iEditEmable) {
        this.iEditEmable = iEditEmable;
    }

    public void setiHeight(int iHeight) {
        this.iHeight = iHeight;
    }

    public void setiLeft(int iLeft) {
        this.iLeft = iLeft;
    }

    public void setiRight(int iRight) {
        this.iRight = iRight;
    }

    public void setiTop(int iTop) {
        this.iTop = iTop;
    }

    public void setiWidth(int iWidth) {
        this.iWidth = iWidth;
    }

    public void settBottom(int tBottom) {
        this.tBottom = tBottom;
    }

    public void settEditEmable(int tEditEmable) {
        this.tEditEmable = tEditEmable;
    }

    public void settFontName(int tFontName) {
        this.tFontName = tFontName;
    }

    public void settFontSize(int tFontSize) {
        this.tFontSize = tFontSize;
    }

    public void settHeight(int tHeight) {
        this.tHeight = tHeight;
    }

    public void settLeft(int tLeft) {
        this.tLeft = tLeft;
    }

    public void settLengthLimit(int tLengthLimit) {
        this.tLengthLimit = tLengthLimit;
    }

    public void settPlaceholder(String tPlaceholder) {
        this.tPlaceholder = tPlaceholder;
    }

    public void settRight(int tRight) {
        this.tRight = tRight;
    }

    public void settTextColor(String tTextColor) {
        this.tTextColor = tTextColor;
    }

    public void settTop(int tTop) {
        this.tTop = tTop;
    }

    public void settWidth(int tWidth) {
        this.tWidth = tWidth;
    }

    /**
     * conversion sets this to true as soon as any non-image item is seen and never clears it.
     */
    public boolean isHaveText;

    public boolean isSelected;
    public int mediaInfoDuration;

    /**
     * Routes one template item by type. Type 1 records the type and copies the edit flag and
     * geometry into the i-fields; any other type copies font, colour, size, placeholder, edit
     * flag, geometry and length limit into the t-fields. Nothing is reset first, so each call
     * overwrites only the group its item's type selects.
     */
    public void conversion(TemplateItemModel templateItemModel){
        if (templateItemModel.getType() == 1) {
            this.type = templateItemModel.getType();
            iEditEmable = templateItemModel.getEditEmable();
            iLeft = templateItemModel.getLeft();
            iTop = templateItemModel.getTop();
            iRight = templateItemModel.getRight();
            iBottom = templateItemModel.getBottom();
            iWidth = templateItemModel.getWidth();
            iHeight = templateItemModel.getHeight();
        } else {
            isHaveText = true;
            tFontName = templateItemModel.getFontName();
            tTextColor = templateItemModel.getColor();
            tFontSize = templateItemModel.getFontSize();
            tPlaceholder = templateItemModel.getPlaceholder();
            tEditEmable = templateItemModel.getEditEmable();
            tLeft = templateItemModel.getLeft();
            tTop = templateItemModel.getTop();
            tRight = templateItemModel.getRight();
            tBottom = templateItemModel.getBottom();
            tWidth = templateItemModel.getWidth();
            tHeight = templateItemModel.getHeight();
            tLengthLimit = templateItemModel.getLengthLimit();
            // The font path is looked up only when the SDK flag is set; otherwise path keeps
            // whatever it held before, which is null on a new instance.
            if (PKApplication.sAliSDKReady)
                path = EditorResourcesManager.getInstance().getFontPath();
        }
    }

    /**
     * Expects templateModel.getDetail() to be non-null; an empty list leaves the text and image
     * fields at defaults and isHaveText false. For example, details [image, text, text] give type
     * 1, the image item's geometry, and the second text item's text settings.
     */
    public SubtitleModel(TemplateModel templateModel){
        // Called with the whole template before any field is copied.
        SubtitleToALConversion.WriteTxtFile(templateModel);

        id = templateModel.getId();;
        updateTime = templateModel.getUpdateTime();
        group = templateModel.getGroup();;
        category = templateModel.getCategory();;
        icon = templateModel.getIcon();;
        name = templateModel.getName();;
        width = templateModel.getWidth();
        height = templateModel.getHeight();
        start = templateModel.getStart();;
        duration = templateModel.getDuration();;
        // A fresh layout is built each time, so its margins start at zero before initLayoutView
        // sets the ones its alignment needs.
        subtitleLayoutModel = new SubtitleLayoutModel();
        subtitleLayoutModel.initLayoutView(templateModel);
        List<TemplateItemModel> detail = templateModel.getDetail();
        // Item order matters because a later item overwrites an earlier one of the same kind.
        for (TemplateItemModel templateItemModel:detail){
            conversion(templateItemModel);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(id);
        parcel.writeString(updateTime);
        parcel.writeInt(group);
        parcel.writeInt(category);
        parcel.writeString(icon);
        parcel.writeString(name);
        parcel.writeInt(start);
        parcel.writeInt(duration);
        parcel.writeInt(width);
        parcel.writeInt(height);
        // writeParcelable records the class name ahead of the layout's fields, which lets
        // readParcelable rebuild the right type.
        parcel.writeParcelable(subtitleLayoutModel, i);
        parcel.writeInt(tFontName);
        parcel.writeString(tTextColor);
        parcel.writeString(tPlaceholder);
        parcel.writeInt(tEditEmable);
        parcel.writeInt(tLeft);
        parcel.writeInt(tTop);
        parcel.writeInt(tRight);
        parcel.writeInt(tBottom);
        parcel.writeInt(tWidth);
        parcel.writeInt(tHeight);
        parcel.writeInt(tFontSize);
        parcel.writeInt(tLengthLimit);
        parcel.writeInt(iEditEmable);
        parcel.writeInt(iLeft);
        parcel.writeInt(iTop);
        parcel.writeInt(iRight);
        parcel.writeInt(iBottom);
        parcel.writeInt(iWidth);
        parcel.writeInt(iHeight);
        parcel.writeString(img);
        parcel.writeString(path);
        parcel.writeInt(type);
        // The three public fields close the parcel, in the same order the Parcel constructor reads
        // them.
        parcel.writeByte((byte) (isHaveText ? 1 : 0));
        parcel.writeByte((byte) (isSelected ? 1 : 0));
        parcel.writeInt(mediaInfoDuration);
    }
}
