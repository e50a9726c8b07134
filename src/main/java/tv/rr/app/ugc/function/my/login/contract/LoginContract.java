/*
 * Defines the MVP pair for login: the view supplies the typed phone number and learns that a code
 * was sent, and the presenter requests codes and logs in by phone or by platform.
 */
package tv.rr.app.ugc.function.my.login.contract;

import tv.rr.app.ugc.common.mvp.ILoadView;
import tv.rr.app.ugc.common.mvp.IPresenter;
import tv.rr.app.ugc.function.my.login.bean.SnsUserInfoBean;

public interface LoginContract {

    interface View extends ILoadView {


        void setUsername(String username);

        void getVerifyCodeSuccess();

        String getUsername();
    }

    interface Presenter extends IPresenter {

        void getVerifyCodeByHttp(String verifyType);

        void loginByHttp(String code, String verifyCode);

        void platformLoginByHttp(SnsUserInfoBean info);

    }
}
