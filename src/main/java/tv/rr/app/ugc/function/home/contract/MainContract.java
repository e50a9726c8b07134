/*
 * Pairs a View interface extending ILoadView with a Presenter interface extending IPresenter,
 * adding no methods to either.
 */
package tv.rr.app.ugc.function.home.contract;

import tv.rr.app.ugc.common.mvp.ILoadView;
import tv.rr.app.ugc.common.mvp.IPresenter;

public class MainContract {

    public interface View extends ILoadView{


    }

    public interface Presenter extends IPresenter{

    }

}
