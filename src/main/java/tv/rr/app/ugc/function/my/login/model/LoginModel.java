/*
 * Sends login-related POST requests: both methods fetch a LoginHttpTask from BaseModel and post
 * the given URL and parameters asynchronously, reporting to the listener. If getHttpTask returns
 * null, the request is skipped and the listener is never called.
 */
package tv.rr.app.ugc.function.my.login.model;

import java.util.Map;

import tv.rr.app.ugc.common.mvp.BaseModel;
import tv.rr.app.ugc.common.net.BaseLoadListener;
import tv.rr.app.ugc.function.my.login.task.LoginHttpTask;

public class LoginModel extends BaseModel {

    public void getVerifyCodeByHttp(String interfaceUrl, Map<String, String> params, BaseLoadListener listener) {
        LoginHttpTask task = getHttpTask(LoginHttpTask.class);
        if (null != task) {
            task.postAsync(interfaceUrl, params, listener);
        }
    }

    public void loginByHttp(String interfaceUrl, Map<String, String> params, BaseLoadListener listener) {
        LoginHttpTask task = getHttpTask(LoginHttpTask.class);
        if (null != task) {
            task.postAsync(interfaceUrl, params, listener);
        }
    }
}
