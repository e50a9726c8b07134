/*
 * Carries a list of SortingModel entries and a list of MediaInfoModel entries together in one
 * event. The constructor keeps both references without copying, so receivers see the very lists
 * the sender passed, including any later changes to them.
 */
package tv.rr.app.ugc.videoeditor.event;

import java.util.List;

import tv.rr.app.ugc.editor.model.MediaInfoModel;
import tv.rr.app.ugc.editor.model.SortingModel;

public class SortingEvent {

    List<SortingModel> sortingModelList;
    List<MediaInfoModel> mediaInfoModels;

    public SortingEvent(List<SortingModel> sortingModelList, List<MediaInfoModel> mediaInfoModels) {
        this.sortingModelList = sortingModelList;
        this.mediaInfoModels = mediaInfoModels;
    }

    public List<MediaInfoModel> getMediaInfoModels() {
        return mediaInfoModels;
    }

    public List<SortingModel> getSortingModelList() {
        return sortingModelList;
    }
}
