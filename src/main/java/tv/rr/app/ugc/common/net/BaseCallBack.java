package tv.rr.app.ugc.common.net;

/**
 * 基本callback
 */

public interface BaseCallBack<T> {
    //开始联网回调方法
    void onStart();

    //结束联网回调方法
    void onFinish();

    //成功回调方法
    void onResponse(T t);

    //错误回调方法
    void onError(String errorMsg, Throwable throwable);

    //结果是成功判断回调方法
    void onTrue(T t);

    //结果是失败判断回调方法
    void onFalse(T t);

}
