/*
 * Drives phone and third-party login for the login screen. Code requests are checked locally for
 * an empty or malformed phone number before the model posts them. Both login paths build a URL and
 * parameters with LoginHttpTask and share the private login method. On success, it stores the
 * returned avatar, name, id and token, posts a refresh event, logs a FireBase login event and
 * closes the activity. On failure, it toasts the server message and also shows a dialog for code
 * 1011.
 */
package tv.rr.app.ugc.function.my.login.presenter;

import android.text.TextUtils;

import com.aliyun.vod.common.utils.ToastUtil;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import tv.rr.app.ugc.appcontext.AppContextProvider;
import tv.rr.app.ugc.common.event.AppEvent;
import tv.rr.app.ugc.common.manager.DialogManager;
import tv.rr.app.ugc.common.manager.SharePreferenceManager;
import tv.rr.app.ugc.common.mvp.BasePresenter;
import tv.rr.app.ugc.common.net.BaseLoadListener;
import tv.rr.app.ugc.common.net.BaseResponse;
import tv.rr.app.ugc.common.utils.FireBaseManager;
import tv.rr.app.ugc.function.my.login.bean.SnsUserInfoBean;
import tv.rr.app.ugc.function.my.login.bean.UserInfoBean;
import tv.rr.app.ugc.function.my.login.contract.LoginContract;
import tv.rr.app.ugc.function.my.login.model.LoginModel;
import tv.rr.app.ugc.function.my.login.net.LoginResponse;
import tv.rr.app.ugc.function.my.login.task.LoginHttpTask;
import tv.rr.app.ugc.utils.CheckUtils;
import tv.rr.app.ugc.utils.StringUtils;

public class LoginPresenter extends BasePresenter<LoginContract.View> implements LoginContract.Presenter {
    /**
     * Created with the presenter and passed to bindModel in the constructor, before any request
     * uses it.
     */
    private final LoginModel mLoginModel = new LoginModel();

    public LoginPresenter(LoginContract.View view) {
        super(view);
        bindModel(mLoginModel);
    }

    @Override
    public void getVerifyCodeByHttp(String verifyType) {
        // The username field holds the phone number; an empty value stops here before the format
        // check, so each case gets its own toast.
        final String phoneNum = mView.getUsername();
        if (TextUtils.isEmpty(phoneNum)) {
            ToastUtil.showToast(mView.getCurrentActivity(), "手机号码为空");
            return;
        }
        if (!CheckUtils.isPhoneNum(phoneNum)) {
            ToastUtil.showToast(mView.getCurrentActivity(), "手机格式不正确");
            return;
        }

        // Only onTrue is overridden, so failures get BaseLoadListener's default handling.
        mLoginModel.getVerifyCodeByHttp(LoginHttpTask.BuildGetVerifyCodeUrl(),
                LoginHttpTask.buildVireifyCodeParams(phoneNum, verifyType),
                new BaseLoadListener<BaseResponse>(mView) {
                    @Override
                    public void onTrue(BaseResponse response) {
                        LoginPresenter.this.mView.getVerifyCodeSuccess();
                    }
                });
    }

    @Override
    public void loginByHttp(String phoneCode, String verifyCode) {
        // Only emptiness is checked here; unlike the code request, no phone format check is made
        // before logging in.
        String userName = mView.getUsername();
        if (StringUtils.isEmpty(userName)) {
            mView.showToast("用户名不能为空");
            return;
        }
        String url = LoginHttpTask.buildMobileUrl();
        // The arguments go as username, verifyCode, then phoneCode, which differs from this
        // method's own parameter order.
        Map<String, String> params = LoginHttpTask.buildMobileParams(userName, verifyCode, phoneCode);
        login(url, params);
    }

    @Override
    public void platformLoginByHttp(SnsUserInfoBean info) {
        String url = LoginHttpTask.buildPlatformUrl();
        // Only the platform user id and platform name are passed in to build the parameters.
        Map<String, String> params = LoginHttpTask.buildPlatformParams(info.getmUsid(), info.getmPlatformName());
        login(url, params);
    }


    private void login(String url, Map<String, String> params) {
        mLoginModel.loginByHttp(url,
                params,
                new BaseLoadListener<LoginResponse>(mView) {
                    @Override
                    public boolean isShowDialog() {
                        return true;
                    }

                    @Override
                    public void onFalse(LoginResponse response) {
                        // Base failure handling runs first, then the server message, passed
                        // through checkString, is shown as a toast.
                        super.onFalse(response);
                        LoginResponse.Response r = response.getData();
                        String code = response.getCode();
                        LoginPresenter.this.mView.showToast(StringUtils.checkString(response.getMsg()));
                        // Code "1011" also opens a message dialog that is given the code itself.
                        if (StringUtils.equals(code,"1011")){
                            DialogManager.showMessageToastDialog(LoginPresenter.this.mView.getCurrentActivity(),code);
                        }
                    }

                    @Override
                    public void onTrue(LoginResponse baseResponse) {
                        LoginResponse.Response r = baseResponse.getData();
                        UserInfoBean bean = r.getUserView();
                        //清空信息
                        SharePreferenceManager.clearUser();
                        //设置信息
                        SharePreferenceManager.setUserAvatar(bean.getAvatar());
                        SharePreferenceManager.setUserName(bean.getName());
                        SharePreferenceManager.setUserId(bean.getId());
                        // The token comes from the response data, not from the user bean.
                        SharePreferenceManager.setToken(r.getToken());
                        //evenbus通知消息
                        EventBus.getDefault().post(new AppEvent<>("my_fragment_refresh"));
                        //fireBase 登录事件
                        FireBaseManager.getInstance().onLoginEventAction(bean.getId());

                        // Storage is written and the event posted before the activity finishes;
                        // the final toast uses the application context rather than the finishing
                        // activity.
                        LoginPresenter.this.mView.getCurrentActivity().finish();
                        ToastUtil.showToast(AppContextProvider.getInstance().getContext(), "登录成功");
                    }
                });
    }
}
