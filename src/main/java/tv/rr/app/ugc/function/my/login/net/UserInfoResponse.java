/*
 * Typed server reply: BaseResponse is parameterised with the nested Response, whose one field
 * holds the user record.
 */
package tv.rr.app.ugc.function.my.login.net;

import tv.rr.app.ugc.common.net.BaseResponse;
import tv.rr.app.ugc.function.my.login.bean.UserInfoBean;

public class UserInfoResponse extends BaseResponse<UserInfoResponse.Response> {

    public static class Response {
        private UserInfoBean user;

        public UserInfoBean getUser() {
            return user;
        }
    }
}
