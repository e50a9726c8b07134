/*
 * Carries a FilterModel; ColorFilterEditorFragment posts one whose path is null when its cancel
 * button is pressed.
 */
package tv.rr.app.ugc.videoeditor.event;

import tv.rr.app.ugc.editor.model.FilterModel;

public class FilterEvent {

    private FilterModel filterModel;

    public FilterEvent(FilterModel filterModel) {
        this.filterModel = filterModel;
    }

    public FilterModel getFilterModel() {
        return filterModel;
    }
}
