/*
 * Bundles a theme id with a list of MediaInfoModel items so a media selection can be passed
 * between components as a Parcelable. The list goes on the parcel first and the theme id second,
 * and the Parcel constructor reads them back in that same order.
 */
package tv.rr.app.ugc.videoeditor.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import tv.rr.app.ugc.editor.model.MediaInfoModel;

public class MediaListModel implements Parcelable{
    private String themeId;
    private List<MediaInfoModel> mediaInfos;

    public MediaListModel() {
    }

    protected MediaListModel(Parcel in) {
        // createTypedArrayList rebuilds each item through MediaInfoModel.CREATOR into a new list;
        // a list written as null comes back null.
        mediaInfos = in.createTypedArrayList(MediaInfoModel.CREATOR);
        themeId = in.readString();
    }

    public static final Creator<MediaListModel> CREATOR = new Creator<MediaListModel>() {
        @Override
        public MediaListModel createFromParcel(Parcel in) {
            return new MediaListModel(in);
        }

        @Override
        public MediaListModel[] newArray(int size) {
            return new MediaListModel[size];
        }
    };

    public List<MediaInfoModel> getMediaInfos() {
        return mediaInfos;
    }

    public String getThemeId() {
        return themeId;
    }

    public void setMediaInfos(List<MediaInfoModel> mediaInfos) {
        this.mediaInfos = mediaInfos;
    }

    public void setThemeId(String themeId) {
        this.themeId = themeId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Must stay in step with the Parcel constructor: list first, then theme id.
        parcel.writeTypedList(mediaInfos);
        parcel.writeString(themeId);
    }
}
