/*
 * Describes a template's video by cover, duration, name, vlogId and paintingType, all kept as
 * strings, and is Parcelable so it can travel between Android components. The Parcel constructor
 * and writeToParcel handle the five fields in one shared order. CREATOR lets the framework rebuild
 * instances from that order.
 */
package tv.rr.app.ugc.function.template.model;

import android.os.Parcel;
import android.os.Parcelable;

public class TemplateVideoModel implements Parcelable {
    private String cover;
    /**
     * Duration is stored as text, so callers must parse it before doing any arithmetic.
     */
    private String duration;
    private String name;
    private String vlogId;
    private String paintingType;

    public TemplateVideoModel() {

    }

    /**
     * Reads cover, duration, name, vlogId and paintingType in that order, matching writeToParcel.
     * Because all five are strings, reordering only one side raises no error and silently swaps
     * field values.
     */
    protected TemplateVideoModel(Parcel in) {
        cover = in.readString();
        duration = in.readString();
        name = in.readString();
        vlogId = in.readString();
        paintingType = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cover);
        dest.writeString(duration);
        dest.writeString(name);
        dest.writeString(vlogId);
        dest.writeString(paintingType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this public static final field by the name CREATOR to recreate instances
     * and typed arrays from a Parcel.
     */
    public static final Creator<TemplateVideoModel> CREATOR = new Creator<TemplateVideoModel>() {
        @Override
        public TemplateVideoModel createFromParcel(Parcel in) {
            return new TemplateVideoModel(in);
        }

        @Override
        public TemplateVideoModel[] newArray(int size) {
            return new TemplateVideoModel[size];
        }
    };

    public String getCover() {
        return cover;
    }

    public String getDuration() {
        return duration;
    }

    public String getName() {
        return name;
    }

    /**
     * Unlike TemplateUIModel.getPaintingType, this returns the raw value with no default, so it
     * may be null or empty.
     */
    public String getPaintingType() {
        return paintingType;
    }

    public String getVlogId() {
        return vlogId;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPaintingType(String paintingType) {
        this.paintingType = paintingType;
    }

    public void setVlogId(String vlogId) {
        this.vlogId = vlogId;
    }
}
