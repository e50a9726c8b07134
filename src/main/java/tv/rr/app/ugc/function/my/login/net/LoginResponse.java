/*
 * Types the server's login reply: BaseResponse carries the outer envelope, and Response is its
 * data, holding the auth token, the user profile and a success flag.
 */
package tv.rr.app.ugc.function.my.login.net;

import tv.rr.app.ugc.common.net.BaseResponse;
import tv.rr.app.ugc.function.my.login.bean.UserInfoBean;

public class LoginResponse extends BaseResponse<LoginResponse.Response> {

    public static class Response {
        private String token;
        private UserInfoBean userView;
        /**
         * LoginPresenter does not read this flag; it relies on the listener's onTrue and onFalse
         * split instead.
         */
        private boolean loginSucess;

        public String getToken() {
            return token;
        }

        public UserInfoBean getUserView() {
            return userView;
        }

        public boolean isLoginSucess() {
            return loginSucess;
        }

        public void setLoginSucess(boolean loginSucess) {
            this.loginSucess = loginSucess;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public void setUserView(UserInfoBean userView) {
            this.userView = userView;
        }
    }
}
