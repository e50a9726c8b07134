package tv.rr.app.ugc.biz.common.ui;

import tv.rr.app.ugc.base.MVPDialogFragment;
import tv.rr.app.ugc.biz.common.ui.presenter.BasePagePresenter;
import tv.rr.app.ugc.biz.common.ui.view.BasePageView;

/**
 * 业务 MVP 对话框基类
 */
public abstract class BaseMvpDialogFragment<P extends BasePagePresenter> extends MVPDialogFragment<P> implements BasePageView {

    @Override
    public void finishView() {
        dismiss();
    }
}
