/*
 * Holds a subtitle template's extended attributes, an int alignment plus left and vertical
 * strings, and passes them between components as a Parcelable. Both the Parcel constructor and
 * writeToParcel use the order alignment, left, vertical. A new instance has alignment 0 and null
 * strings until the setters run.
 */
package tv.rr.app.ugc.videoeditor.model;

import android.os.Parcel;
import android.os.Parcelable;

public class SubtitleExtendModel implements Parcelable {

    private int alignment;
    private String left;
    private String vertical;

    public SubtitleExtendModel() {}

    /**
     * Reads in the same order writeToParcel writes; changing one side alone misaligns every later
     * read.
     */
    protected SubtitleExtendModel(Parcel in) {
        alignment = in.readInt();
        left = in.readString();
        vertical = in.readString();
    }

    public static final Creator<SubtitleExtendModel> CREATOR = new Creator<SubtitleExtendModel>() {
        @Override
        public SubtitleExtendModel createFromParcel(Parcel in) {
            return new SubtitleExtendModel(in);
        }

        @Override
        public SubtitleExtendModel[] newArray(int size) {
            return new SubtitleExtendModel[size];
        }
    };

    /**
     * Returns the raw int as stored; nothing here limits its range.
     */
    public int getAlignment() {
        return alignment;
    }

    public String getLeft() {
        return left;
    }

    public String getVertical() {
        return vertical;
    }

    public void setAlignment(int alignment) {
        this.alignment = alignment;
    }

    public void setLeft(String left) {
        this.left = left;
    }

    public void setVertical(String vertical) {
        this.vertical = vertical;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(alignment);
        parcel.writeString(left);
        parcel.writeString(vertical);
    }
}
