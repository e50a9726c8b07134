/*
 * Builds Volley requests whose response body is decoded as UTF-8 text and passed unchanged to the
 * caller's listener. The GET constructors either use the URL as given or append a percent-encoded
 * query string built from a map. The full constructor stores form parameters, which Volley reads
 * through getParams for methods that send a body. Every constructor path ends in the full
 * constructor, which sets a 20-second timeout with no retries.
 */
package tv.rr.app.ugc.common.net;

import android.net.Uri;
import android.support.annotation.NonNull;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.util.HashMap;
import java.util.Map;

import tv.rr.app.ugc.utils.LogUtils;

/**
 * @ClassName: StringVolleyRequest
 * @Description: Volley Request
 */
public class StringVolleyRequest extends Request<String> {

    public static final String TAG = StringVolleyRequest.class.getSimpleName();
    private Response.Listener<String> mListener;
    private String mUrl;
    private Map<String, String> mParams;


    public StringVolleyRequest(String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        this(Request.Method.GET, url, null, listener, errorListener);
    }

    /**
     * The map goes into the URL and null is passed as params, so getParams returns null here; e.g.
     * base "/x" with {"a":"1 2"} becomes "/x?a=1%202".
     */
    public StringVolleyRequest(String url, Map<String, String> params, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        this(Request.Method.GET, urlBuilder(url, params), null, listener, errorListener);
    }

    /**
     * This is the only constructor that calls super, so the timeout set here applies to every
     * instance whichever constructor the caller used.
     */
    public StringVolleyRequest(int method, String url, Map<String, String> params, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.mUrl = url;
        this.mListener = listener;
        this.mParams = params;
        setTimeOut(20 * 1000);
    }

    /**
     * The "?" is appended even when getParamsString returns "", so a null or empty map still
     * yields a URL ending in "?".
     */
    private static String urlBuilder(String mUrl, Map<String, String> params) {
        StringBuilder builder = new StringBuilder();
        builder.append(mUrl).append("?").append(getParamsString(params));
        LogUtils.i(TAG, builder.toString());
        return builder.toString();
    }

    @NonNull
    private static String getParamsString(Map<String, String> params) {
        StringBuilder stringBuilder = new StringBuilder();
        // Entries are joined in the map's iteration order, and the counter places "&" only between
        // entries: two entries give "k1=v1&k2=v2" with no trailing separator. Uri.encode
        // percent-encodes reserved characters in both key and value.
        if (null != params && params.size() > 0) {
            int size = params.size();

            int i = 0;
            for (Map.Entry<String, String> item : params.entrySet()) {
                String key = item.getKey();
                String value = item.getValue();
                stringBuilder.append(Uri.encode(key)).append("=").append(Uri.encode(value));
                if (i < size - 1) {
                    stringBuilder.append("&");
                }
                i++;
            }
            LogUtils.i(TAG, stringBuilder.toString());
            return stringBuilder.toString();
        }
        return "";
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {

        try {
            String parsed;
            // The bytes are always decoded as UTF-8, whatever charset the response headers
            // declare; parseCacheHeaders lets Volley's cache follow the server's caching headers.
            parsed = new String(response.data, "UTF-8");
            return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure while decoding reaches the error listener as a ParseError instead of the
            // success listener.
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(String response) {
        mListener.onResponse(response);
    }

    @Override
    public Map<String, String> getHeaders() {
        // A new empty map is returned on each call, so this request adds no headers of its own.
        Map<String, String> headers = new HashMap<>();
        return headers;
    }

    @Override
    public Map<String, String> getParams() {
        return mParams;
    }

    /**
     * @param timeOut (毫秒)
     * @description 配置请求时间
     */
    public void setTimeOut(int timeOut) {
        // Zero retries with a backoff multiplier of 1 means one attempt that waits up to timeOut
        // milliseconds; calling this after construction replaces the 20-second policy.
        DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(timeOut, 0, 1f);
        setRetryPolicy(retryPolicy);
    }
}
