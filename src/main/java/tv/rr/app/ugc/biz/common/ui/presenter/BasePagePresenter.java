/*
 * Base presenter for pages whose view implements BasePageView, adding EventController
 * registration, a way to close the view, and lookup of a Starter that prefers the page's own
 * activity.
 */
package tv.rr.app.ugc.biz.common.ui.presenter;

import tv.rr.app.ugc.appcontext.AppContextProvider;
import tv.rr.app.ugc.appcontext.Starter;
import tv.rr.app.ugc.base.presenter.PagePresenter;
import tv.rr.app.ugc.biz.common.event.EventController;
import tv.rr.app.ugc.biz.common.ui.view.BasePageView;

public class BasePagePresenter<VIEW extends BasePageView> extends PagePresenter<VIEW> {

    public BasePagePresenter(VIEW view) {
        super(view);
    }

    public void regist() {
        EventController.regist(this);
    }

    public void unRegist() {
        EventController.unRegist(this);
    }

    public void finish() {
        // Does nothing once the view is gone.
        if (getUIView() != null) {
            getUIView().finishView();
        }
    }

    public Starter getStarter() {
        if (getUIView() != null && getUIView().getAttachActivity() != null) {
            // Assumes the attached activity implements Starter; otherwise the cast throws
            // ClassCastException.
            return (Starter) getUIView().getAttachActivity();
        }
        return AppContextProvider.getInstance().getStarter();
    }
}
