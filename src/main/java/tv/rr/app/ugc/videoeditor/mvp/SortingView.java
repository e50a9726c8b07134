/*
 * View contract that receives the media list to show for reordering.
 */
package tv.rr.app.ugc.videoeditor.mvp;

import java.util.List;

import tv.rr.app.ugc.editor.model.MediaInfoModel;

public interface SortingView extends BaseEditorView {

    void initData(List<MediaInfoModel> filePaths);
}
