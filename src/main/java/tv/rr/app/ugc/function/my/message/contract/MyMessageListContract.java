package tv.rr.app.ugc.function.my.message.contract;

import java.util.Map;

import tv.rr.app.ugc.common.mvp.ILoadRefreshView;
import tv.rr.app.ugc.common.mvp.IPresenter;

public interface MyMessageListContract {

    interface View extends ILoadRefreshView{
    }

    interface Presenter extends IPresenter{
        void messageListRefreshByHttp(final String msgType,final Map<String, String> params);
        void messageListLoadMoreByHttp(final String msgType,final Map<String, String> params);
    }

}
