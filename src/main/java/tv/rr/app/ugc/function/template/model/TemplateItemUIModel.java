/*
 * Describes one template slot for display: title text, type, duration, media info, default path,
 * instructions, id, an optional SubtitleModel, a span size and four integer bounds. It is
 * Parcelable so it can pass between Android components. The protected Parcel constructor and
 * writeToParcel must handle the same fields in the same order. CREATOR connects that constructor
 * to the framework.
 */
package tv.rr.app.ugc.function.template.model;

import android.os.Parcel;
import android.os.Parcelable;

import tv.rr.app.ugc.editor.model.MediaInfoModel;
import tv.rr.app.ugc.videoeditor.model.SubtitleModel;

public class TemplateItemUIModel implements Parcelable {

    /**
     * Edge coordinates of the item, public and assigned directly; they are parcelled last, in the
     * order bottom, left, right, top.
     */
    public int bottom;
    public int left;
    public int right;
    public int top;

    private MediaInfoModel mediaInfo;
    private String defaultPath;
    private String title;
    private String subTitle;
    private int type;
    private int duration;
    private String instructions;
    private String id;

    private SubtitleModel subtitleModel;

    public TemplateItemUIModel() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: title, subTitle, type,
     * mediaInfo, defaultPath, duration, instructions, id, subtitleModel, spanSize, then the four
     * bounds. Adding or moving a field on one side only shifts every later read onto the wrong
     * value.
     */
    protected TemplateItemUIModel(Parcel in) {
        title = in.readString();
        subTitle = in.readString();
        type = in.readInt();
        // The concrete class's loader is passed so the nested Parcelable can be unmarshalled; a
        // null written by writeParcelable comes back here as null.
        mediaInfo = in.readParcelable(MediaInfoModel.class.getClassLoader());
        defaultPath = in.readString();
        duration = in.readInt();
        instructions = in.readString();

        id = in.readString();
        subtitleModel = in.readParcelable(SubtitleModel.class.getClassLoader());

        // spanSize is declared further down the class but is restored here, between subtitleModel
        // and the bounds, to match the write order.
        spanSize = in.readInt();

        bottom = in.readInt();
        left = in.readInt();
        right = in.readInt();
        top = in.readInt();
    }

    /**
     * Android looks up this public static final field by the name CREATOR to rebuild instances
     * from a Parcel and to allocate typed arrays.
     */
    public static final Creator<TemplateItemUIModel> CREATOR = new Creator<TemplateItemUIModel>() {
        @Override
        public TemplateItemUIModel createFromParcel(Parcel in) {
            return new TemplateItemUIModel(in);
        }

        @Override
        public TemplateItemUIModel[] newArray(int size) {
            return new TemplateItemUIModel[size];
        }
    };

    public SubtitleModel getSubtitleModel() {
        return subtitleModel;
    }

    public void setSubtitleModel(SubtitleModel subtitleModel) {
        this.subtitleModel = subtitleModel;
    }

    public String getDefaultPath() {
        return defaultPath;
    }

    public int getDuration() {
        return duration;
    }

    public String getId() {
        return id;
    }

    public String getInstructions() {
        return instructions;
    }

    public MediaInfoModel getMediaInfo() {
        return mediaInfo;
    }


    /**
     * Grid span value for the item, parcelled right after subtitleModel.
     */
    private int spanSize;


    public int getSpanSize() {
        return spanSize;
    }

    public void setSpanSize(int spanSize) {
        this.spanSize = spanSize;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public void setDefaultPath(String defaultPath) {
        this.defaultPath = defaultPath;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInstructions(String instructions) {
        this.instructions = instructions;
    }

    public void setMediaInfo(MediaInfoModel mediaInfo) {
        this.mediaInfo = mediaInfo;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        // Returns 0, declaring no special contents such as file descriptors.
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(subTitle);
        dest.writeInt(type);
        dest.writeParcelable(mediaInfo, flags);
        dest.writeString(defaultPath);
        dest.writeInt(duration);
        dest.writeString(instructions);

        dest.writeString(id);

        dest.writeParcelable(subtitleModel, flags);
        dest.writeInt(spanSize);

        dest.writeInt(bottom);
        dest.writeInt(left);
        dest.writeInt(right);
        dest.writeInt(top);
    }
}
