/*
 * Turns raw task results into typed callbacks. onResponse parses a JSONObject into the listener's
 * generic type. A BaseResponse is sorted by its code into login-expiry handling, onError, onFalse
 * or onTrue, and successful JSON is written to the task's cache; a String goes straight to onTrue.
 * The task registers itself through setHttpTask before sending; without that, JSON and String
 * results reach neither onTrue nor onFalse.
 */
package tv.rr.app.ugc.common.net;

import android.app.Activity;
import android.content.Intent;

import org.json.JSONObject;

import tv.rr.app.ugc.common.config.BaseConfig;
import tv.rr.app.ugc.common.config.enumeration.StatuErrorEnum;
import tv.rr.app.ugc.common.manager.CacheManager;
import tv.rr.app.ugc.common.manager.SharePreferenceManager;
import tv.rr.app.ugc.common.mvp.ILoadView;
import tv.rr.app.ugc.common.mvp.TestView;
import tv.rr.app.ugc.common.utils.UIUtils;
import tv.rr.app.ugc.function.my.login.activity.LoginActivity;
import tv.rr.app.ugc.utils.ClassUtils;
import tv.rr.app.ugc.utils.JsonUtils;
import tv.rr.app.ugc.utils.StringUtils;

/**
 * 基本加载监听类
 *
 */
public abstract class BaseLoadListener<T> implements BaseCallBack<T> {

    public final String TAG = getClass().getSimpleName();
    protected ILoadView mLoadView = getLoadView();
    /**
     * Field initializers run before any subclass constructor, so overrides of isShowDialog,
     * isCheckLogin and getDialogMessage must not read subclass fields.
     */
    protected boolean mIsShowDialog = isShowDialog();
    protected boolean mIsCheckLogin = isCheckLogin();
    protected String mDialogMessage = getDialogMessage();
    /**
     * Parse target for JsonUtils.parseJson, taken from the first type argument that
     * ClassUtils.getSuperClassGenericType finds for this class.
     */
    private Class<?> resClass;
    private BaseHttpTask mHttpTask;

    public BaseLoadListener(ILoadView loadView) {
        this.mLoadView = loadView;
        // A null view becomes a TestView, so view calls turn into no-ops, and its isFinish of
        // false lets responses through.
        this.mLoadView = this.mLoadView == null ? new TestView() : this.mLoadView;
        resClass = ClassUtils.getSuperClassGenericType(getClass(), 0);
    }

    /**
     * Recomputes success from the code, then dispatches. Login-related codes clear the stored user
     * and open LoginActivity unless test mode is on or isCheckLogin is false. Other non-zero codes
     * go to onError with the server message. Code 0 goes to onFalse or onTrue, each after the
     * task's intercept hook.
     */
    private void parseByBaseResponse(T t, final BaseResponse response) {
        if (mLoadView != null) {
            Integer code = Integer.valueOf(response.getCode());
            response.setSuccess(code == StatuErrorEnum.SUCCESS.getCode());
            //未登录或无权限，或登录处于异常状态
            if (code == StatuErrorEnum.USER_NO_LOGIN.getCode()
                    || code == StatuErrorEnum.ACCOUNT_NOT_LOGIN.getCode()
                    || code == StatuErrorEnum.USER_NO_TOKEN.getCode()
                    || code == StatuErrorEnum.ACCOUNT_LOGOUT.getCode()
                    || code == StatuErrorEnum.TOKEN_EXPIRED.getCode()) {

                if (!BaseConfig.isEnableTest && mIsCheckLogin) {
                    SharePreferenceManager.clearUser();
                    SharePreferenceManager.clearToken();
                    mLoadView.showToast("未登录或登录失效，请重新登录");

                    Activity activity = mLoadView.getCurrentActivity();
                    if (activity != null) {
                        activity.startActivity(
                                new Intent(UIUtils.getContext(), LoginActivity.class)
                                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS));
                    }
                }

            } else {
                String msg = response.getMsg();
                if (code != 0) {
                    //api错误
                    onError(msg, new Exception());

                } else {
                    if (!response.isSuccess()) {
                        if (mHttpTask != null && !mHttpTask.onFalseIntercept(response)) {
                            onFalse((T) response);
                        }
                    } else {
                        if (mHttpTask != null && !mHttpTask.onTrueIntercept(response)) {
                            // Caches the raw JSON text t rather than the parsed object, so
                            // processCache can rebuild a JSONObject from it; the write is skipped
                            // when this result came from the cache.
                            if (!mHttpTask.getHasCache() && !StringUtils.isEmpty(mHttpTask.getCacheKey())) {
                                CacheManager.getInstance().put(mHttpTask.getCacheKey(), t.toString(), mHttpTask.getCacheTime());
                            }

                            onTrue((T) response);
                        }
                    }
                }

            }
        }
    }

    public String getDialogMessage() {
        return "正在加载中...";
    }

    public BaseHttpTask getHttpTask() {
        return mHttpTask;
    }

    public ILoadView getLoadView() {
        return mLoadView;
    }

    public boolean isCheckLogin() {
        return true;
    }

    public boolean isShowDialog() {
        return false;
    }

    @Override
    public void onError(String errorMsg, Throwable throwable) {
        if (mLoadView != null) {
            mLoadView.showToast(errorMsg);
        }
    }

    @Override
    public void onFalse(T t) {

    }

    @Override
    public void onFinish() {
        if (mLoadView != null && mIsShowDialog) {
            mLoadView.hideDialog();
        }
    }

    /**
     * Ignores null results and those arriving after the view reports isFinish. Exceptions from
     * parsing or from subclass callbacks become onError with an empty message.
     */
    @Override
    public void onResponse(T t) {
        try {
            if (t != null && mLoadView != null && !mLoadView.isFinish()) {
                if (t instanceof JSONObject) {

                    Object response = JsonUtils.parseJson(t.toString(), resClass);
                    if (response instanceof BaseResponse) {
                        parseByBaseResponse(t, (BaseResponse) response);
                    } else {
                        onFalse(t);
                    }

                } else if (t instanceof String) {
                    // String results skip the code checks: unless intercepted, they are cached and
                    // passed to onTrue.
                    if (mHttpTask != null && !mHttpTask.onTrueIntercept(t)) {
                        if (!mHttpTask.getHasCache() && !StringUtils.isEmpty(mHttpTask.getCacheKey())) {
                            CacheManager.getInstance().put(mHttpTask.getCacheKey(), t.toString(), mHttpTask.getCacheTime());
                        }

                        onTrue(t);
                    }
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
            onError("", e);
        }
    }

    @Override
    public void onStart() {
        if (mLoadView != null && mIsShowDialog) {
        }
    }

    public void setHttpTask(BaseHttpTask httpTask) {
        mHttpTask = httpTask;
    }

}
