/*
 * Declares the detail screen's MVP pair: a load view that receives the loaded template through
 * initDate, and a presenter with no methods of its own.
 */
package tv.rr.app.ugc.function.template.contract;

import tv.rr.app.ugc.common.mvp.ILoadView;
import tv.rr.app.ugc.common.mvp.IPresenter;
import tv.rr.app.ugc.function.template.model.TemplateUIModel;

public class TemplateDetailContract {

    public interface View extends ILoadView {
        void initDate(TemplateUIModel templateUIModel);
    }

    public interface Presenter extends IPresenter {

    }
}
