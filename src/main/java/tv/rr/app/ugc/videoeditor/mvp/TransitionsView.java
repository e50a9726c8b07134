/*
 * View contract that receives the transition templates parsed from the asset; the list may be
 * null.
 */
package tv.rr.app.ugc.videoeditor.mvp;

import java.util.List;

import tv.rr.app.ugc.videoeditor.model.TemplateModel;

public interface TransitionsView extends BaseEditorView {
    void initData(List<TemplateModel> templateModels);
}
