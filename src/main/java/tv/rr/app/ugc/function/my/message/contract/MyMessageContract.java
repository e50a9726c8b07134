package tv.rr.app.ugc.function.my.message.contract;

import tv.rr.app.ugc.common.mvp.ILoadView;
import tv.rr.app.ugc.common.mvp.IPresenter;

public class MyMessageContract {
    public interface View extends ILoadView{
        void clearMessage();
        void showUnReadCount(String likeCount, String commentCount, String systemCount, String followCount);
    }

    public interface Presenter extends IPresenter {
        void clearMessage( String msgType);
        void messageUnReadCountByHttp(String userId);
    }
}
