package tv.rr.app.ugc.function.my.message.presenter;

import java.util.List;
import java.util.Map;

import tv.rr.app.ugc.common.mvp.BasePresenter;
import tv.rr.app.ugc.common.net.BaseLoadMoreListListener;
import tv.rr.app.ugc.common.net.BaseRefreshListListener;
import tv.rr.app.ugc.function.my.main.model.MyModel;
import tv.rr.app.ugc.function.my.message.contract.MyFansListContract;
import tv.rr.app.ugc.function.my.message.net.FansListResponse;

public class MyFansListPresenter extends BasePresenter<MyFansListContract.View> implements MyFansListContract.Presenter {
    private MyModel mMyModel;

    public MyFansListPresenter(MyFansListContract.View view) {
        super(view);
        mMyModel = new MyModel();
        bindModel(mMyModel);
    }

    @Override
    public void fansListRefreshByHttp(String userId,final Map<String, String> params) {
        mMyModel.fansListRefreshByHttp(userId,params, new BaseRefreshListListener<FansListResponse>(mView) {
            @Override
            public List<?> onTrueList(FansListResponse data) {
                FansListResponse.Response response = data.getData();
                return response.getUsers();
            }
        });
    }

    @Override
    public void fansListLoadMoreByHttp(String userId,final Map<String,String> params) {
        mMyModel.fansListRefreshByHttp(userId,params, new BaseLoadMoreListListener<FansListResponse>(mView) {
            @Override
            public List<?> onTrueList(FansListResponse data) {
                FansListResponse.Response response = data.getData();
                return response.getUsers();
            }
        });
    }
}
