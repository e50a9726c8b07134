/*
 * Builds Volley requests that deliver the body as a JSONObject when it parses as one, otherwise as
 * the raw UTF-8 string, through an Object-typed listener. Construction matches
 * StringVolleyRequest: the GET constructors use the URL as given or append a query string built
 * from a map, but here keys and values are not percent-encoded. Every request sends appId, sign
 * and token headers; sign and token are read from SharePreferenceManager each time the headers are
 * built. A BaseHttpTask can be attached and read back; this class only stores it. The timeout is
 * 20 seconds with no retries.
 */
package tv.rr.app.ugc.common.net;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import tv.rr.app.ugc.common.manager.SharePreferenceManager;
import tv.rr.app.ugc.utils.ListUtils;
import tv.rr.app.ugc.utils.LogUtils;

/**
 * @ClassName: VolleyRequest
 * @Description: Volley Request
 */
public class VolleyRequest extends Request<Object> {

    public static final String TAG = VolleyRequest.class.getSimpleName();
    public static final String SERVER_TIME_STAMP = "ServerTimeStamp";
    public static final String IS_DOWNLOAD_OPEN = "isDownloadOpen";
    private Response.Listener<Object> mListener;
    private String mUrl;
    private Map<String, String> mParams;
    private BaseHttpTask mBaseHttpTask;


    public VolleyRequest(String url, Response.Listener<Object> listener, Response.ErrorListener errorListener) {
        this(Request.Method.GET, url, null, listener, errorListener);
    }

    public VolleyRequest(String url, Map<String, String> params, Response.Listener<Object> listener, Response.ErrorListener errorListener) {
        // The map is turned into a query string and null is passed as params, so getParams returns
        // null for requests made this way.
        this(Request.Method.GET, urlBuilder(url, params), null, listener, errorListener);
    }

    public VolleyRequest(int method, String url, Map<String, String> params, Response.Listener<Object> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.mUrl = url;
        this.mListener = listener;
        this.mParams = params;
        setTimeOut(20 * 1000);
    }

    private static String urlBuilder(String mUrl, Map<String, String> params) {
        StringBuilder builder = new StringBuilder();
        builder.append(mUrl).append("?").append(getParamsString(params));
        LogUtils.i(TAG, builder.toString());
        return builder.toString();
    }

    /**
     * Keys and values are appended raw, so a value containing "&" or "=" would split into extra
     * parameters; e.g. {"id":"7","page":"2"} gives "id=7&page=2" in the map's iteration order.
     * When ListUtils.isEmpty reports the map empty, "" is returned.
     */
    public static String getParamsString(Map<String, String> params) {
        StringBuilder stringBuilder = new StringBuilder();
        if (!ListUtils.isEmpty(params)) {
            int size = params.size();

            int i = 0;
            for (Map.Entry<String, String> item : params.entrySet()) {
                String key = item.getKey();
                String value = item.getValue();
                stringBuilder.append(key).append("=").append(value);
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
    protected Response<Object> parseNetworkResponse(NetworkResponse response) {

        try {
            String jsonString = new String(response.data, "UTF-8");
            // Falls back to the raw string when the body is not a JSON object
            JSONObject obj = null;
            try {
                obj = new JSONObject(jsonString);
                return Response.<Object>success(obj, HttpHeaderParser.parseCacheHeaders(response));
            } catch (JSONException e) {
                // Listeners therefore receive either a JSONObject or a String and must test with
                // instanceof; both outcomes carry the same cache entry built from the headers.
                return Response.<Object>success(jsonString, HttpHeaderParser.parseCacheHeaders(response));
            }

        } catch (Exception e) {
            e.printStackTrace();
            // Only failures outside the JSON attempt, such as decoding the bytes, reach the error
            // listener as a ParseError.
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(Object response) {
        mListener.onResponse(response);
    }

    @Override
    public Map<String, String> getHeaders() {
        // A fresh map is built on each call, so a token saved after the request was created is
        // still sent.
        Map<String, String> headers = new HashMap<>();
        headers.put("appId", "3.7.0_android");
        // sign joins a fixed prefix, the current token and a fixed client label with underscores.
        String sign = "YOUR_SIGN_KEY" + "_" + SharePreferenceManager.getToken() + "_" + "3.7.2_android";
        headers.put("sign", sign);
        headers.put("token", SharePreferenceManager.getToken());
        return headers;
    }

    @Override
    public Map<String, String> getParams() {
        // Volley reads these only for methods that send a body.
        return mParams;
    }

    /**
     * @param timeOut (毫秒)
     * @description 配置请求时间
     */
    public void setTimeOut(int timeOut) {
        // One attempt of timeOut milliseconds; a later call replaces the default 20-second policy.
        DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(timeOut, 0, 1f);
        setRetryPolicy(retryPolicy);
    }

    public BaseHttpTask getBaseHttpTask() {
        // Stays null until setBaseHttpTask is called.
        return mBaseHttpTask;
    }

    public void setBaseHttpTask(BaseHttpTask baseHttpTask) {
        this.mBaseHttpTask = baseHttpTask;
    }
}
