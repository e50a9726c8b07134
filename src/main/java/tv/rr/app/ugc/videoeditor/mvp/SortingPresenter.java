/*
 * Records drag-and-drop reordering of the editor's media list and publishes the result. Each swap
 * call is one step of a drag between neighbouring positions; it is logged as a SortingModel and
 * applied to mediaInfoModels at once, so a drag across several cells is replayed as the same
 * steps. onContinueClick posts the logged steps with the reordered list, but only once at least
 * one step has been recorded.
 */
package tv.rr.app.ugc.videoeditor.mvp;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import tv.rr.app.ugc.biz.common.event.EventController;
import tv.rr.app.ugc.editor.model.MediaInfoModel;
import tv.rr.app.ugc.editor.model.SortingModel;
import tv.rr.app.ugc.videoeditor.event.SortingEvent;

public class SortingPresenter  extends BaseEditorPresenter<SortingView> {

    private List<MediaInfoModel> mediaInfoModels = new ArrayList<>();
    /**
     * Stays null until the first real move, which is how onContinueClick tells that nothing
     * changed.
     */
    private List<SortingModel> sortingModelList;

    /**
     * -1 means no drag is in progress; setOnTouch(false) resets both positions to -1 after every
     * gesture.
     */
    private int swapPosition1 = -1;
    private int swapPosition2 = -1;

    public static final String MEDIA_INFO_PARAM = "media_info_param";

    public SortingPresenter(SortingView uiView) {
        super(uiView);
    }

    /**
     * Positions that are equal (or both -1 after a gesture) log nothing.
     */
    private void sitesortingModel() {
        if(swapPosition1 != swapPosition2) {
            if(sortingModelList == null) {
                sortingModelList = new ArrayList<>();
            }
            sortingModelList.add(new SortingModel(swapPosition1,swapPosition2));
            Collections.swap(mediaInfoModels, swapPosition1,swapPosition2);
        }
    }

    public void onContinueClick() {
        if(sortingModelList != null) {
            EventController.postEvent(new SortingEvent(sortingModelList, mediaInfoModels));
        }
    }

    @Override
    public void onViewCreated(Bundle bundle, Bundle savedInstanceState) {
        super.onViewCreated(bundle, savedInstanceState);
        if(bundle != null){
            // Fills the list once from the bundle and then hands the same list instance to the
            // view.
            mediaInfoModels.addAll(bundle.<MediaInfoModel>getParcelableArrayList(MEDIA_INFO_PARAM));
            getUIView().initData(mediaInfoModels);
        }
    }

    @Override
    public void onViewDestroyed() {
        super.onViewDestroyed();
    }

    public void setOnTouch(boolean isTouch) {
        if(!isTouch) {
            sitesortingModel();
            swapPosition1 = -1;
            swapPosition2 = -1;
        }
    }

    /**
     * Every call is logged and applied as it comes, as if it were a gesture of its own.
     */
    public void swap(int i, int j) {
        swapPosition1 = i;
        swapPosition2 = j;
        setOnTouch(false);
    }
}
