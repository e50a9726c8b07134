/*
 * Typed reply for a fan or follow list; BaseResponse carries the nested Response, whose only field
 * is the list of users.
 */
package tv.rr.app.ugc.function.my.message.net;

import java.util.List;

import tv.rr.app.ugc.common.net.BaseResponse;
import tv.rr.app.ugc.function.my.login.bean.UserInfoBean;

/**
 * 粉丝/关注列表
 */
public class FansListResponse extends BaseResponse<FansListResponse.Response> {

    public static class Response {
        private List<UserInfoBean> users;

        public List<UserInfoBean> getUsers() {
            return users;
        }
    }
}
