package tv.rr.app.ugc.function.my.message.presenter;

import java.util.List;
import java.util.Map;

import tv.rr.app.ugc.common.mvp.BasePresenter;
import tv.rr.app.ugc.common.net.BaseLoadMoreListListener;
import tv.rr.app.ugc.common.net.BaseRefreshListListener;
import tv.rr.app.ugc.common.ui.adapter.BaseListItem;
import tv.rr.app.ugc.function.my.main.model.MyModel;
import tv.rr.app.ugc.function.my.message.contract.MyMessageListContract;
import tv.rr.app.ugc.function.my.message.net.MyMessageListResponse;

public class MyMessageListPresenter extends BasePresenter<MyMessageListContract.View> implements MyMessageListContract.Presenter {
    private MyModel mMyModel;

    public MyMessageListPresenter(MyMessageListContract.View view) {
        super(view);
        mMyModel = new MyModel();
        bindModel(mMyModel);
    }

    @Override
    public void messageListRefreshByHttp(final String msgType,final Map<String, String> params) {
        mMyModel.messageListByHttp(msgType,params, new BaseRefreshListListener<MyMessageListResponse>(mView) {
            @Override
            public List<?> onTrueList(MyMessageListResponse data) {
                MyMessageListResponse.Response response = data.getData();
                List<BaseListItem> beans;
                if ("systemMsg".equals(params.get("msgType"))) {
                    beans = BaseListItem.convertListToListItem(0, response.getMsgList());
                } else if ("followMsg".equals(params.get("msgType"))) {
                    beans = BaseListItem.convertListToListItem(2, response.getMsgList());
                } else {
                    beans = BaseListItem.convertListToListItem(1, response.getMsgList());
                }
                return beans;
            }
        });
    }

    @Override
    public void messageListLoadMoreByHttp(final String msgType,final Map<String,String> params) {
        mMyModel.messageListByHttp(msgType,params, new BaseLoadMoreListListener<MyMessageListResponse>(mView) {
            @Override
            public List<?> onTrueList(MyMessageListResponse data) {
                MyMessageListResponse.Response response = data.getData();
                List<BaseListItem> beans;
                if ("systemMsg".equals(params.get("msgType"))) {
                    beans = BaseListItem.convertListToListItem(0, response.getMsgList());
                } else if ("followMsg".equals(params.get("msgType"))) {
                    beans = BaseListItem.convertListToListItem(2, response.getMsgList());
                } else {
                    beans = BaseListItem.convertListToListItem(1, response.getMsgList());
                }
                return beans;
            }
        });
    }
}
