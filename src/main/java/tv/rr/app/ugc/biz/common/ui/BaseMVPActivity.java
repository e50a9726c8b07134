package tv.rr.app.ugc.biz.common.ui;

import android.content.Context;

import tv.rr.app.ugc.appcontext.Starter;
import tv.rr.app.ugc.base.MVPActivity;
import tv.rr.app.ugc.biz.common.ui.presenter.BasePagePresenter;
import tv.rr.app.ugc.biz.common.ui.view.BasePageView;

/**
 * 业务 MVP Activity 基类
 */
public abstract class BaseMVPActivity<P extends BasePagePresenter> extends MVPActivity<P> implements BasePageView, Starter {

    @Override
    public void finishView() {
        finish();
    }

    @Override
    public Context getAttatchContext() {
        return this;
    }

    @Override
    public void transitionAnim(int animIn, int animOut) {
        overridePendingTransition(animIn, animOut);
    }
}
