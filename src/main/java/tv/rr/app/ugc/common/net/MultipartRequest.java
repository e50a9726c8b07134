package tv.rr.app.ugc.common.net;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tv.rr.app.ugc.common.manager.SharePreferenceManager;
import tv.rr.app.ugc.utils.LogUtils;

/**
 * @ClassName: MultipartRequest
 * @Description: multipart/form-data 文件上传请求，返回结果与 VolleyRequest 相同（json 对象，否则字符串）
 */
public class MultipartRequest extends Request<Object> {

    public static final String TAG = MultipartRequest.class.getSimpleName();
    private static final String BOUNDARY = "----RRMultipartBoundary" + System.currentTimeMillis();
    private static final String LINE_END = "\r\n";

    private Response.Listener<Object> mListener;
    private String mFileKey;
    private List<File> mFiles;
    private Map<String, String> mParams;

    public MultipartRequest(String url, Response.Listener<Object> listener, Response.ErrorListener errorListener,
                            String fileKey, List<File> files, Map<String, String> params) {
        super(Method.POST, url, errorListener);
        this.mListener = listener;
        this.mFileKey = fileKey;
        this.mFiles = files;
        this.mParams = params;
        setTimeOut(20 * 1000);
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data; boundary=" + BOUNDARY;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            if (mParams != null) {
                for (Map.Entry<String, String> entry : mParams.entrySet()) {
                    String part = "--" + BOUNDARY + LINE_END
                            + "Content-Disposition: form-data; name=\"" + entry.getKey() + "\"" + LINE_END
                            + "Content-Type: text/plain; charset=UTF-8" + LINE_END
                            + LINE_END
                            + (entry.getValue() == null ? "" : entry.getValue()) + LINE_END;
                    bos.write(part.getBytes("UTF-8"));
                }
            }
            if (mFiles != null) {
                for (File file : mFiles) {
                    String contentType = URLConnection.guessContentTypeFromName(file.getName());
                    if (contentType == null) {
                        contentType = "application/octet-stream";
                    }
                    String head = "--" + BOUNDARY + LINE_END
                            + "Content-Disposition: form-data; name=\"" + mFileKey + "\"; filename=\"" + file.getName() + "\"" + LINE_END
                            + "Content-Type: " + contentType + LINE_END
                            + LINE_END;
                    bos.write(head.getBytes("UTF-8"));
                    InputStream in = new FileInputStream(file);
                    try {
                        byte[] buffer = new byte[8192];
                        int len;
                        while ((len = in.read(buffer)) != -1) {
                            bos.write(buffer, 0, len);
                        }
                    } finally {
                        in.close();
                    }
                    bos.write(LINE_END.getBytes("UTF-8"));
                }
            }
            bos.write(("--" + BOUNDARY + "--" + LINE_END).getBytes("UTF-8"));
        } catch (IOException e) {
            LogUtils.e(TAG, "build multipart body error", e);
        }
        return bos.toByteArray();
    }

    @Override
    protected Response<Object> parseNetworkResponse(NetworkResponse response) {
        try {
            String jsonString = new String(response.data, "UTF-8");
            try {
                return Response.<Object>success(new JSONObject(jsonString), HttpHeaderParser.parseCacheHeaders(response));
            } catch (JSONException e) {
                return Response.<Object>success(jsonString, HttpHeaderParser.parseCacheHeaders(response));
            }
        } catch (Exception e) {
            e.printStackTrace();
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(Object response) {
        mListener.onResponse(response);
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("appId", "3.7.0_android");
        String sign = "YOUR_SIGN_KEY" + "_" + SharePreferenceManager.getToken() + "_" + "3.7.2_android";
        headers.put("sign", sign);
        headers.put("token", SharePreferenceManager.getToken());
        return headers;
    }

    /**
     * @param timeOut (毫秒)
     * @description 配置请求时间
     */
    public void setTimeOut(int timeOut) {
        DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(timeOut, 0, 1f);
        setRetryPolicy(retryPolicy);
    }
}
