package tv.rr.app.ugc.function.my.message.presenter;

import tv.rr.app.ugc.common.mvp.BasePresenter;
import tv.rr.app.ugc.common.net.BaseLoadListener;
import tv.rr.app.ugc.common.net.BaseResponse;
import tv.rr.app.ugc.function.my.main.model.MyModel;
import tv.rr.app.ugc.function.my.message.contract.MyMessageContract;
import tv.rr.app.ugc.function.my.message.net.MyMessageResponse;

public class MyMessagePresenter extends BasePresenter<MyMessageContract.View> implements MyMessageContract.Presenter {
    private MyModel mMyModel;

    public MyMessagePresenter(MyMessageContract.View view) {
        super(view);
        mMyModel = new MyModel();
        bindModel(mMyModel);
    }

    @Override
    public void clearMessage(String msgType) {
        mMyModel.clearMessageByHttp(msgType, new BaseLoadListener<BaseResponse>(mView) {
            @Override
            public void onTrue(BaseResponse data) {
                MyMessagePresenter.this.mView.clearMessage();
            }
        });
    }

    @Override
    public void messageUnReadCountByHttp(String userId) {
        mMyModel.messageunReadCountByHttp(userId, new BaseLoadListener<MyMessageResponse>(mView) {
            @Override
            public void onTrue(MyMessageResponse data) {
                MyMessageResponse.Response response = data.getData();
                if (response != null) {
                    MyMessagePresenter.this.mView.showUnReadCount(response.getLikeMsgCount(), response.getCommentMsgCount(), response.getSystemMsgCount(), response.getFollowMsgCount());
                }
            }
        });
    }
}
