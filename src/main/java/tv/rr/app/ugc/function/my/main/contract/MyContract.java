/*
 * Groups the view and presenter interfaces for the user-info screen: the presenter fetches or
 * edits user info over HTTP, and the view receives the result through showUserInfo and the edit
 * outcome through saveSuccess.
 */
package tv.rr.app.ugc.function.my.main.contract;

import java.util.Map;

import tv.rr.app.ugc.common.mvp.ILoadView;
import tv.rr.app.ugc.common.mvp.IPresenter;
import tv.rr.app.ugc.function.my.login.bean.CityBean;
import tv.rr.app.ugc.function.my.login.bean.UserInfoBean;

public class MyContract {

    public interface View extends ILoadView{

        void showUserInfo(UserInfoBean userInfoBean);
        void saveSuccess();
    }

    public interface Presenter extends IPresenter {

        /**
         * http获取用户信息
         * @param url
         */
        void getUserInfoByHttp(String url, Map params, boolean isScan);


        /**
         * http编辑用户信息
         * @param url
         * @param userInfoBean
         */
        void editUserInfoByHttp(String url,UserInfoBean userInfoBean);

        /**
         * Unlike the other presenter methods, this returns its CityBean directly instead of
         * reporting through the View.
         */
        CityBean findCityByDB(String city);
    }
}
