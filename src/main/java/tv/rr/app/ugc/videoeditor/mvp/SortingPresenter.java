/*
 * Records drag-and-drop reordering of the editor's media list and publishes the result. While a
 * finger is down, swap calls keep the first source index and the latest target index. When
 * setOnTouch(false) ends the gesture, that one move is logged as a SortingModel and applied to
 * mediaInfoModels. onContinueClick posts the logged moves with the reordered list, but only once
 * at least one move has been recorded.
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
     * A gesture with no swap calls, or one that ends where it started, leaves both positions
     * equal, so nothing is logged. Example: swap(0,1) then swap(1,2) leaves positions 0 and 2, so
     * items 0 and 2 are exchanged.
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
     * Only the first call of a gesture sets the source; later calls just move the target.
     */
    public void swap(int i, int j) {
        if (swapPosition1 == -1) {
            swapPosition1 = i;
        }
        swapPosition2 = j;
    }
}
