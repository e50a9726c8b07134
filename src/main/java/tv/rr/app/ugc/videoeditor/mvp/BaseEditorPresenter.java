/*
 * Base presenter for editor screens that adds a way to get a Starter.
 */
package tv.rr.app.ugc.videoeditor.mvp;

import tv.rr.app.ugc.appcontext.AppContextProvider;
import tv.rr.app.ugc.appcontext.Starter;
import tv.rr.app.ugc.base.presenter.PagePresenter;

public class BaseEditorPresenter<V extends BaseEditorView> extends PagePresenter<V> {

    public BaseEditorPresenter(V uiView) {
        super(uiView);
    }

    /**
     * Casts the attached activity, so that activity must implement Starter. When the view or its
     * activity is null, it falls back to the app-wide Starter.
     */
    public Starter getStater() {
        if (getUIView() != null && getUIView().getAttachActivity() != null) {
            return (Starter) getUIView().getAttachActivity();
        } else {
            return AppContextProvider.getInstance().getStarter();
        }
    }
}
