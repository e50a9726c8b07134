/*
 * Carries one entry of a template's detail list as plain fields behind getters and setters, and
 * flattens it into an Android Parcel so it can travel inside a TemplateModel. The Parcel
 * constructor and writeToParcel handle the same fifteen fields in the same order and with the same
 * types, because a Parcel stores values by position, with no names. Nothing here checks or
 * converts a value: whatever a setter receives is stored and parcelled as is.
 */
package tv.rr.app.ugc.videoeditor.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 模板中每列数据
 */
public class TemplateItemModel implements Parcelable {

    /**
     * Kept as an int, so both parcel methods use readInt and writeInt for it; changing its type
     * means changing both methods.
     */
    private int fontName;

    /**
     * Stored as text. This class never parses or checks it, so a malformed value passes through a
     * parcel round trip unchanged.
     */
    private String color;

    private String placeholder;

    private String img;

    private int editEmable;

    private int left;

    private int top;
    
    private int right;

    private int bottom;
    
    private int width;

    private int height;

    private int fontSize;
    
    private int type;
    
    private int lengthLimit;

    private int lineHeight;

    protected TemplateItemModel(Parcel in) {
        // Reads in exactly the order writeToParcel writes. Swapping two int reads would not fail;
        // it would silently exchange two values, for example left and top.
        fontName = in.readInt();
        // A null written with writeString comes back as null, so color, placeholder and img may be
        // null after unparcelling.
        color = in.readString();
        placeholder = in.readString();
        img = in.readString();
        editEmable = in.readInt();
        left = in.readInt();
        top = in.readInt();
        right = in.readInt();
        bottom = in.readInt();
        width = in.readInt();
        height = in.readInt();
        fontSize = in.readInt();
        type = in.readInt();
        lengthLimit = in.readInt();
        lineHeight = in.readInt();
    }

    /**
     * Rebuilds entries from a Parcel. TemplateModel passes it to createTypedArrayList to restore
     * its detail list.
     */
    public static final Creator<TemplateItemModel> CREATOR = new Creator<TemplateItemModel>() {
        @Override
        public TemplateItemModel createFromParcel(Parcel in) {
            return new TemplateItemModel(in);
        }

        @Override
        public TemplateItemModel[] newArray(int size) {
            return new TemplateItemModel[size];
        }
    };

    public int getBottom() {
        return bottom;
    }

    public String getColor() {
        return color;
    }

    public int getEditEmable() {
        return editEmable;
    }

    public int getFontName() {
        return fontName;
    }

    public int getFontSize() {
        return fontSize;
    }

    public int getHeight() {
        return height;
    }

    public String getImg() {
        return img;
    }

    public int getLeft() {
        return left;
    }

    public int getLengthLimit() {
        return lengthLimit;
    }

    public int getLineHeight() {
        return lineHeight;
    }

    public String getPlaceholder() {
        return placeholder;
    }

    public int getRight() {
        return right;
    }

    public int getTop() {
        return top;
    }

    public int getType() {
        return type;
    }

    public int getWidth() {
        return width;
    }

    /**
     * Leaves every int at 0 and every string at null until the setters run.
     */
    public TemplateItemModel() {
    }

    public void setBottom(int bottom) {
        this.bottom = bottom;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setEditEmable(int editEmable) {
        this.editEmable = editEmable;
    }

    public void setFontName(int fontName) {
        this.fontName = fontName;
    }

    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setLeft(int left) {
        this.left = left;
    }

    public void setLengthLimit(int lengthLimit) {
        this.lengthLimit = lengthLimit;
    }

    public void setLineHeight(int lineHeight) {
        this.lineHeight = lineHeight;
    }

    public void setPlaceholder(String placeholder) {
        this.placeholder = placeholder;
    }

    public void setRight(int right) {
        this.right = right;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the layout that the Parcel constructor reads back, so a new field has to
        // go at the same position in both methods.
        dest.writeInt(fontName);
        dest.writeString(color);
        dest.writeString(placeholder);
        dest.writeString(img);
        dest.writeInt(editEmable);
        dest.writeInt(left);
        dest.writeInt(top);
        dest.writeInt(right);
        dest.writeInt(bottom);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeInt(fontSize);
        dest.writeInt(type);
        dest.writeInt(lengthLimit);
        dest.writeInt(lineHeight);
    }
}
