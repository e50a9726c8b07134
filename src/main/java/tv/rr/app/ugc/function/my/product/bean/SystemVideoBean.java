/*
 * Carries a video's duration, path, thumbnail path and bitmap, and lets them be passed through an
 * Android Parcel. writeToParcel writes thumbPath, bitmap, path, then duration. The Parcel
 * constructor reads them back in exactly that order. Keep the two in step, or values will be read
 * into the wrong fields.
 */
package tv.rr.app.ugc.function.my.product.bean;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * <p Calssï¼š SystemVideoBean </p>
 * <p> Desc: (light attributes of system video) </p>
 */
public class SystemVideoBean implements Parcelable {
    private int duration;
    private String path;
    private Bitmap bitmap;
    private String thumbPath;

    /**
     * No-argument constructor for building an instance in code and filling it through the setters.
     */
    public SystemVideoBean() {
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public int getDuration() {
        return duration;
    }

    public String getPath() {
        return path;
    }

    public String getThumbPath() {
        return thumbPath;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setThumbPath(String thumbPath) {
        this.thumbPath = thumbPath;
    }

    protected SystemVideoBean(Parcel in) {
        thumbPath = in.readString();
        // Uses Bitmap's class loader to rebuild the bitmap. A null bitmap written by
        // writeParcelable is read back as null.
        bitmap = in.readParcelable(Bitmap.class.getClassLoader());
        path = in.readString();
        duration = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(thumbPath);
        // The caller's flags are passed on so the bitmap is written under the same parcel rules.
        dest.writeParcelable(bitmap, flags);
        dest.writeString(path);
        dest.writeInt(duration);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    /**
     * Android finds this through the static field named CREATOR to rebuild instances and arrays
     * from a Parcel.
     */
    public static final Creator<SystemVideoBean> CREATOR = new Creator<SystemVideoBean>() {
        @Override
        public SystemVideoBean createFromParcel(Parcel in) {
            return new SystemVideoBean(in);
        }

        @Override
        public SystemVideoBean[] newArray(int size) {
            return new SystemVideoBean[size];
        }
    };
}
