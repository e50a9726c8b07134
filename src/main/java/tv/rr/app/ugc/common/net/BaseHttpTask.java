/*
 * Runs one Volley request at a time and routes its outcome into a BaseLoadListener. Each async
 * post stores the url, params and listener, calls onStart, registers itself on the listener, marks
 * itself busy and queues a request on RRVolley. On success, JSON or String bodies go to onResponse
 * and then onFinish; on error, the disk cache is tried first and a message is reported otherwise.
 * Subclasses can override onTrueIntercept and onFalseIntercept to consume results before the
 * listener does.
 */
package tv.rr.app.ugc.common.net;

import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.RequestFuture;

import iknow.android.utils.NetworkUtil;

import java.io.File;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import tv.rr.app.ugc.common.manager.CacheManager;
import tv.rr.app.ugc.common.utils.UIUtils;
import tv.rr.app.ugc.utils.ListUtils;
import tv.rr.app.ugc.utils.LogUtils;
import tv.rr.app.ugc.utils.StringUtils;

/**
 * 网络任务基类
 *
 */

public class BaseHttpTask<T> {
    public final String TAG = getClass().getSimpleName();
    protected Response.Listener mResponseListener;
    protected Response.ErrorListener mResponseErrorListener;
    /**
     * Set from a post call until its response, error, cache hit or cancel; checkRequest refuses
     * new requests while it is true.
     */
    protected boolean mIsProcessing;
    private int mTimeOut = 0;
    private BaseLoadListener mLoadDataListener;
    private boolean mIsEncrypt;
    private String mUrl;
    private Map<String, String> mParam;
    private int mCacheTime;
    private Request mRequest;
    private boolean mNeedCache;
    /**
     * True once a stored result was served; BaseLoadListener then skips writing that result back
     * to the cache.
     */
    private boolean mHasCache;
    private String mCacheKey;
    /**
     * When true, processCache does nothing, so postAsync always goes to the network and a failed
     * refresh reports its error instead of showing stored data.
     */
    private boolean isRefresh;

    public BaseHttpTask() {
        mTimeOut = 0;
        mCacheTime = 0;
        mIsProcessing = false;
        mIsEncrypt = false;
        mNeedCache = false;
        // A null body or a missing listener skips every callback, but mIsProcessing is still
        // cleared so the task can be reused.
        mResponseListener = new Response.Listener<Object>() {
            @Override
            public void onResponse(Object response) {
                if (mLoadDataListener != null && response != null) {
                    LogUtils.i(TAG, "---------" + BaseHttpTask.this.getClass().getSimpleName() + "---------");
                    LogUtils.printJson(TAG, response.toString());
                    LogUtils.i(TAG, "---------" + BaseHttpTask.this.getClass().getSimpleName() + "---------");

                    if (response instanceof JSONObject) {
                        mLoadDataListener.onResponse(response);
                    } else if (response instanceof String) {

                        mLoadDataListener.onResponse(response);

                    } else if (response instanceof String) {

                    }
                    mLoadDataListener.onFinish();
                }

                mIsProcessing = false;
            }
        };

        mResponseErrorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                LogUtils.i(TAG, BaseHttpTask.this.getClass().getSimpleName() + " on error response");

                // When processCache returns true it has already delivered data or an error, called
                // onFinish and cleared mIsProcessing, so the branch below runs only when nothing
                // was served.
                mHasCache = processCache();

                if (!mHasCache) {
                    if (mLoadDataListener != null && error != null) {

                        if (error instanceof TimeoutError) {

                            mLoadDataListener.onError("连接超时", error);

                        } else if (error instanceof NoConnectionError) {
                            mLoadDataListener.onError("网络访问失败", error);

                        } else if (error instanceof NetworkError || error instanceof ParseError || error instanceof ServerError) {

                            // Reached for NetworkError, ParseError or ServerError.
                            // NoConnectionError is a NetworkError subclass in Volley, so it is
                            // tested earlier to keep its own message.
                            mLoadDataListener.onError("服务器异常，请稍后重试", error);
                        }
                        mLoadDataListener.onFinish();
                    }

                    mIsProcessing = false;
                }
            }
        };
    }

    /**
     * Runs only when not refreshing, when a listener is set, and when caching is enabled or a
     * request was already made, so after any failed request the cache is tried. Returns true only
     * after delivering something: the parsed entry through onResponse, or a parse failure through
     * onError, each followed by onFinish. A missing or empty entry returns false with no
     * callbacks.
     */
    private boolean processCache() {
        boolean res = false;
        if (!isRefresh && (mNeedCache || mRequest != null) && mLoadDataListener != null) {
            try {
                // The key is the url followed by the serialized params, so one url with different
                // params is cached separately; BaseLoadListener writes successful results under
                // the same key.
                mCacheKey = mUrl + VolleyRequest.getParamsString(mParam);
                String cache = CacheManager.getInstance().getAsString(mCacheKey);

                if (StringUtils.isEmpty(cache)) {
                    mHasCache = false;
                    return res;
                } else {
                    mHasCache = true;
                    JSONObject object = new JSONObject(cache);
                    LogUtils.i(TAG, "cache data : " + cache);
                    mLoadDataListener.onResponse(object);
                }
            } catch (Exception e) {
                e.printStackTrace();
                mLoadDataListener.onError("", e);
            }
            mLoadDataListener.onFinish();
            mIsProcessing = false;
            res = true;
        }
        return res;
    }

    /**
     * Only a queued request that is not yet cancelled gets cancelled. Volley then delivers neither
     * listener, so no onFinish follows for that request.
     */
    public void cancel() {
        if (mRequest != null && !mRequest.isCanceled()) {
            mRequest.cancel();
            mIsProcessing = false;
        }
    }

    /**
     * Gate for every post method except postUploadSync. An empty url gets a debug toast and a busy
     * task logs a duplicate; both return false. param is not inspected.
     */
    public boolean checkRequest(String url, Map<String, String> param) {
        if (StringUtils.isEmpty(url)) {
            UIUtils.showToastDebug("请求地址为空");
        } else {
            if (mIsProcessing) {
                LogUtils.i(TAG, " 重复请求 : " + url);
            } else {
                return true;
            }
        }

        return false;
    }

    public String getCacheKey() {
        return mCacheKey;
    }

    public int getCacheTime() {
        return mCacheTime;
    }

    public void setCacheTime(int cacheTime) {
        mCacheTime = cacheTime;
    }

    public boolean getHasCache() {
        return mHasCache;
    }

    public void setIsEncrypt(boolean mIsEncrypt) {
        this.mIsEncrypt = mIsEncrypt;
    }

    public boolean getIsEncrypt() {
        return mIsEncrypt;
    }

    public BaseLoadListener getLoadDataListener() {
        return mLoadDataListener;
    }

    public void setLoadDataListener(BaseLoadListener loadDataListener) {
        mLoadDataListener = loadDataListener;
    }

    public void setNeedCache(boolean needCache) {
        mNeedCache = needCache;
    }

    public boolean getNeedCache() {
        return mNeedCache;
    }

    public Map<String, String> getParam() {
        return mParam;
    }

    public Request getRequest() {
        return mRequest;
    }

    public long getTimeOut() {
        return mTimeOut;
    }

    public void setTimeOut(int mTimeOut) {
        this.mTimeOut = mTimeOut;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    //返回true时拦截成功结果的后续处理
    public boolean onTrueIntercept(T t) {
        // Default lets results through. A true return also skips BaseLoadListener's cache write,
        // since that write sits inside the same check.
        return false;
    }

    /**
     * A true return keeps BaseLoadListener from calling onFalse for an unsuccessful BaseResponse.
     */
    public boolean onFalseIntercept(T t) {
        return false;
    }

    public void postAsync(String url, Map<String, String> param) {
        postAsync(url, param, null);
    }

    /**
     * The cache is read before the network: with setNeedCache(true) and a stored entry, the
     * listener gets that entry and no request is sent. Otherwise a VolleyRequest that points back
     * to this task is queued.
     */
    public void postAsync(String url, Map<String, String> param, BaseLoadListener baseLoadListener) {
        if (checkRequest(url, param)) {
            mLoadDataListener = baseLoadListener;
            mUrl = url;
            mParam = param;

            LogUtils.i(TAG, "url: " + url);

            if (!ListUtils.isEmpty(param)) {
                LogUtils.i(TAG, "param :" + param.toString());
            }

            if (mLoadDataListener != null) {
                mLoadDataListener.onStart();
                mLoadDataListener.setHttpTask(this);
            }

            mIsProcessing = true;
            if (!mNeedCache || !processCache()) {
                VolleyRequest request = new VolleyRequest(Request.Method.POST, mUrl, param, mResponseListener, mResponseErrorListener);
                request.setBaseHttpTask(this);
                if (mTimeOut > 0) {
                    request.setTimeOut(mTimeOut);
                }
                mRequest = request;
                RRVolley.getInstance().addToRequestQueue(mRequest, "");
            }
        }
    }

    /**
     * Same flow as postAsync, but the cache is never read first and the request gets no reference
     * back to this task.
     */
    public void postStringAsync(String url, Map<String, String> param, BaseLoadListener baseLoadListener) {
        if (checkRequest(url, param)) {
            mLoadDataListener = baseLoadListener;
            mUrl = url;
            mParam = param;

            LogUtils.i(TAG, "url: " + url);

            if (!ListUtils.isEmpty(param)) {
                LogUtils.i(TAG, "param :" + param.toString());
            }

            if (mLoadDataListener != null) {
                mLoadDataListener.onStart();
                mLoadDataListener.setHttpTask(this);
            }

            mIsProcessing = true;
            StringVolleyRequest stringRequest = new StringVolleyRequest(Request.Method.POST, mUrl, param, mResponseListener, mResponseErrorListener);
            if (mTimeOut > 0) {
                stringRequest.setTimeOut(mTimeOut);
            }
            mRequest = stringRequest;
            RRVolley.getInstance().addToRequestQueue(mRequest, "");
        }
    }

    /**
     * The caller's RequestFuture receives both the result and the error, so no listener, cache
     * lookup or mIsProcessing update applies. Nothing is queued when checkRequest fails or the
     * network is unavailable.
     */
    public void postSync(String url, Map<String, String> param, RequestFuture requestFuture) {
        if (checkRequest(url, param) && NetworkUtil.isNetworkAvailable()) {
            mUrl = url;
            mParam = param;

            LogUtils.i(TAG, "url: " + url);

            if (!ListUtils.isEmpty(param)) {
                LogUtils.i(TAG, "param :" + param.toString());
            }
            VolleyRequest request = new VolleyRequest(Request.Method.POST, mUrl, param, requestFuture, requestFuture);
            request.setBaseHttpTask(this);
            if (mTimeOut > 0) {
                request.setTimeOut(mTimeOut);
            }
            mRequest = request;
            RRVolley.getInstance().addToRequestQueue(mRequest, "");

        }
    }

    /**
     * Sends fileValue under fileKey along with the form params, reporting through the same
     * listeners as postAsync but without a cache lookup.
     */
    public void postUploadAsync(String url, Map<String, String> param, String fileKey, List<File> fileValue, BaseLoadListener baseLoadListener) {
        if (checkRequest(url, param)) {
            mLoadDataListener = baseLoadListener;
            mUrl = url;
            mParam = param;

            LogUtils.i(TAG, "url: " + url);

            if (!ListUtils.isEmpty(param)) {
                LogUtils.i(TAG, "param :" + param.toString());
            }

            if (mLoadDataListener != null) {
                mLoadDataListener.onStart();
                mLoadDataListener.setHttpTask(this);
            }

            mIsProcessing = true;
            MultipartRequest multipartRequest = new MultipartRequest(mUrl, mResponseListener, mResponseErrorListener, fileKey, fileValue, param);
            if (mTimeOut > 0) {
                multipartRequest.setTimeOut(mTimeOut);
            }
            mRequest = multipartRequest;
            RRVolley.getInstance().addToRequestQueue(mRequest, "");
        }
    }

    /**
     * Blocks the calling thread until the upload completes, so it must not run on the main thread,
     * where Volley delivers results. It skips checkRequest and mIsProcessing. Any failure,
     * including a non-JSON result, is printed and yields null.
     */
    public JSONObject postUploadSync(String url, Map<String, String> param, String fileKey, List<File> fileValue) {
        JSONObject object = null;
        RequestFuture<Object> requestFuture = RequestFuture.newFuture();
        MultipartRequest multipartRequest = new MultipartRequest(url, requestFuture, requestFuture, fileKey, fileValue, param);
        if (mTimeOut > 0) {
            multipartRequest.setTimeOut(mTimeOut);
        }
        mRequest = multipartRequest;
        RRVolley.getInstance().addToRequestQueue(mRequest, "");
        try {
            object = (JSONObject) requestFuture.get();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return object;
    }

    public boolean isRefresh() {
        return isRefresh;
    }

    public void setRefresh(boolean refresh) {
        isRefresh = refresh;
    }
}
