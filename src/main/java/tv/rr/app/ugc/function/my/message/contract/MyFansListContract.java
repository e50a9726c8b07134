package tv.rr.app.ugc.function.my.message.contract;

import java.util.Map;

import tv.rr.app.ugc.common.mvp.ILoadRefreshView;
import tv.rr.app.ugc.common.mvp.IPresenter;

public interface MyFansListContract {

    interface View extends ILoadRefreshView{
    }

    interface Presenter extends IPresenter{
        void fansListRefreshByHttp(final String userId,final Map<String, String> params);
        void fansListLoadMoreByHttp(final String userId,final Map<String, String> params);
    }

}
