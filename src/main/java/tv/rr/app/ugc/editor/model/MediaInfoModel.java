/*
 * Describes one picked media file: its paths, MIME type, trim window, size, type and selection
 * state. It moves between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor must handle the same fields in the same order with the same primitive types. CREATOR
 * is what the framework calls to rebuild instances on the receiving side.
 */
package tv.rr.app.ugc.editor.model;

import android.os.Parcel;
import android.os.Parcelable;

public class MediaInfoModel implements Parcelable {
    public String filePath;
    public String thumbnailPath;
    public String mimeType;
    public String title ;
    public long startTime;
    public long endTime;
    public int duration;
    public int id;
    public long addTime;
    public boolean isSquare;
    public int type;

    public int width;
    public int height;

    public boolean isSelected;

    public MediaInfoModel() {
        super();
    }

    public MediaInfoModel(String filePath, String thumbnailPath, String mimeType, String title, long startTime, long endTime, int duration, int id, long addTime, boolean isSquare, int type, int width, int height, boolean isSelected) {
        this.filePath = filePath;
        this.thumbnailPath = thumbnailPath;
        this.mimeType = mimeType;
        this.title = title;
        this.startTime = startTime;
        this.endTime = endTime;
        this.duration = duration;
        this.id = id;
        this.addTime = addTime;
        this.isSquare = isSquare;
        this.type = type;
        this.width = width;
        this.height = height;
        this.isSelected = isSelected;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding or moving a field means
     * changing both methods; otherwise every later value is read from the wrong position.
     */
    protected MediaInfoModel(Parcel in) {
        this.filePath = in.readString();
        this.thumbnailPath = in.readString();
        this.mimeType = in.readString();
        this.title = in.readString();
        this.startTime = in.readLong();
        this.endTime = in.readLong();
        this.duration = in.readInt();
        this.id = in.readInt();
        this.addTime = in.readLong();
        // Booleans travel as a single byte, 1 for true and 0 for false; any non-zero byte reads
        // back as true.
        this.isSquare = in.readByte() != 0;
        this.type = in.readInt();
        this.width = in.readInt();
        this.height = in.readInt();
        this.isSelected = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        // None of the fields is a file descriptor, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.filePath);
        dest.writeString(this.thumbnailPath);
        dest.writeString(this.mimeType);
        dest.writeString(this.title);
        dest.writeLong(this.startTime);
        dest.writeLong(this.endTime);
        dest.writeInt(this.duration);
        dest.writeInt(this.id);
        dest.writeLong(this.addTime);
        dest.writeByte(this.isSquare ? (byte) 1 : (byte) 0);
        dest.writeInt(this.type);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
    }

    /**
     * The framework uses this to rebuild single instances and typed arrays from a Parcel, for
     * example when the model is passed in Intent extras.
     */
    public static final Parcelable.Creator<MediaInfoModel> CREATOR = new Parcelable.Creator<MediaInfoModel>() {
        @Override
        public MediaInfoModel createFromParcel(Parcel source) {
            return new MediaInfoModel(source);
        }

        @Override
        public MediaInfoModel[] newArray(int size) {
            return new MediaInfoModel[size];
        }
    };
}
