/*
 * Builds the server URLs and form parameter maps for the login flow: sending a phone captcha,
 * phone login, email login and third-party platform login. Each URL appends a fixed path to
 * BaseConfig.getServiceUrl(), so they all follow the configured service host. A caller pairs a URL
 * with its matching parameter map when issuing the request.
 */
package tv.rr.app.ugc.function.my.login.task;

import java.util.HashMap;
import java.util.Map;

import tv.rr.app.ugc.common.config.BaseConfig;
import tv.rr.app.ugc.common.net.BaseHttpTask;
import tv.rr.app.ugc.function.my.login.net.LoginResponse;

/**
 * 登录注册获取验证码功能的网络请求
 */
public class LoginHttpTask extends BaseHttpTask<LoginResponse> {

    public static final String MSG_ACCOUNT_LOCK = "1011";//账号已锁定
    public static final String MSG_ACCOUNT_NOT_BIND = "\u5e10\u53f7\u672a\u7ed1\u5b9a";//账号未绑定


    public static String BuildGetVerifyCodeUrl(){
        return BaseConfig.getServiceUrl() + "/user/sendCaptcha";
    }

    /**
     * The countryCode entry carries the countryName argument, and mobile carries the phone number
     * as given.
     */
    public static Map<String,String> buildVireifyCodeParams(String phoneNumber,String countryName) {
        Map<String, String> params = new HashMap<>();
        params.put("countryCode", countryName);
        params.put("mobile", phoneNumber);
        return params;
    }

    public static String buildMobileUrl() {
        return BaseConfig.getServiceUrl() + "/user/login";
    }

    /**
     * Sends the same countryCode value as the captcha request, plus the captcha the user typed
     * under the key "captcha".
     */
    public static Map<String,String> buildMobileParams(String phoneNumber,String verifyCode,String countryName) {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", phoneNumber);
        params.put("captcha", verifyCode);
        params.put("countryCode", countryName);
        return params;
    }

    public static String buildEmaliUrl() {
        return BaseConfig.getServiceUrl() + "/user/emailLogin";
    }

    //第三方登录
    public static String buildPlatformUrl() {
        return BaseConfig.getServiceUrl() + "/user/platLogin";
    }

    /**
     * Holds two entries: the platform's user id under "usid" and the platform name.
     */
    public static Map<String,String> buildPlatformParams(String usid,String platformName) {
        Map<String, String> params = new HashMap<>();
        params.put("usid", usid);
        params.put("platformName", platformName);
        return params;
    }
}
