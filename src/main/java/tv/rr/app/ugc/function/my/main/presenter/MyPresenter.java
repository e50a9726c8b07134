/*
 * Connects the "my" view to MyModel. It creates and binds one model in its constructor, forwards
 * each request, and turns the results into view calls. Editing reads the outcome from the code
 * field of the raw JSON reply. User info arrives typed and can also be stored in shared
 * preferences before being shown. City lookup is a direct, synchronous pass-through to the model's
 * database query.
 */
package tv.rr.app.ugc.function.my.main.presenter;

import android.util.Log;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import tv.rr.app.ugc.common.manager.SharePreferenceManager;
import tv.rr.app.ugc.common.mvp.BasePresenter;
import tv.rr.app.ugc.common.net.BaseLoadDataListener;
import tv.rr.app.ugc.function.my.login.bean.CityBean;
import tv.rr.app.ugc.function.my.login.bean.UserInfoBean;
import tv.rr.app.ugc.function.my.login.net.UserInfoResponse;
import tv.rr.app.ugc.function.my.main.contract.MyContract;
import tv.rr.app.ugc.function.my.main.model.MyModel;

public class MyPresenter extends BasePresenter<MyContract.View>
        implements MyContract.Presenter {

    private MyModel mMyModel;

    public MyPresenter(MyContract.View view) {
        super(view);
        mMyModel = new MyModel();
        bindModel(mMyModel);
    }

    @Override
    public void editUserInfoByHttp(String url, UserInfoBean userInfoBean) {
        // The edit result is handled in onFalse, not in onTrueData, which is empty. The raw
        // response is cast to a JSONObject carrying a code and a msg.
        mMyModel.editUserInfoByHttp(url, userInfoBean, new BaseLoadDataListener(mView) {
            @Override
            public void onFalse(Object response) {
                super.onFalse(response);
                try {
                    JSONObject jsonObject = (JSONObject) response;
                    String code = jsonObject.getString("code");
                    // Switches to the success view before inspecting the code, so this happens for
                    // both outcomes.
                    MyPresenter.this.mView.showSuccessView();
                    // Code 0 means saved. Any other code shows the msg text, or an empty string
                    // when msg is absent. Example: {"code":"3","msg":"x"} toasts x.
                    if (Integer.valueOf(code) == 0)
                        MyPresenter.this.mView.saveSuccess();
                    else
                        MyPresenter.this.mView.showToast(jsonObject.optString("msg"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTrueData(Object data) {

            }
        });
    }

    @Override
    public CityBean findCityByDB(String cityNum) {
        return mMyModel.findCityByCitNum(cityNum);
    }

    @Override
    public void getUserInfoByHttp(String url, Map params, final boolean isNeedSave) {
        mMyModel.getUserInfoByHttp(url, params, new BaseLoadDataListener<UserInfoResponse>(mView) {
            @Override
            public void onError(String errorMsg, Throwable e) {
                super.onError(errorMsg, e);
                Log.e(TAG, errorMsg);
            }

            @Override
            public void onTrueData(UserInfoResponse userInfoResponse) {
                UserInfoBean userInfo = userInfoResponse.getData().getUser();
                // When saving, stored user data is cleared before avatar, name and id are written
                // again.
                if (isNeedSave) {
                    SharePreferenceManager.clearUser();
                    SharePreferenceManager.setUserAvatar(userInfo.getAvatar());
                    SharePreferenceManager.setUserName(userInfo.getName());
                    SharePreferenceManager.setUserId(userInfo.getId());
                }
                MyPresenter.this.mView.showUserInfo(userInfo);
            }
        });
    }
}
