/*
 * Presenter with no behaviour beyond BaseEditorPresenter, bound to a BaseEditorView.
 */
package tv.rr.app.ugc.videoeditor.mvp;

/**
 * 调色滤镜Presenter
 */

public class ColorFilterPresenter extends BaseEditorPresenter<BaseEditorView> {

    public ColorFilterPresenter(BaseEditorView uiView) {
        super(uiView);
    }
}
