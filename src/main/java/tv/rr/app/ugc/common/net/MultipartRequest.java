/*
 * Builds a multipart/form-data POST body for Volley by hand. The body holds every form parameter,
 * then every file, then a closing delimiter. Parameters go to the VolleyRequest constructor and
 * are read back through getParams when getBody runs. The whole body, file bytes included, is held
 * in one in-memory buffer before it is returned. Read failures are rethrown unchecked, so the
 * request never gets a partial body.
 */
package tv.rr.app.ugc.common.net;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;

import tv.rr.app.ugc.utils.LogUtils;

/**
 * @ClassName: MultipartRequest
 * @Description: multipart/form-data 文件上传请求，返回结果与 VolleyRequest 相同（json 对象，否则字符串）
 */
public class MultipartRequest extends VolleyRequest {

    public static final String TAG = MultipartRequest.class.getSimpleName();
    /**
     * The boundary is computed once when the class loads, so every instance in the process shares
     * it. getBodyContentType and getBody must use this same value or the parts can't be split.
     */
    private static final String BOUNDARY = "----RRMultipartBoundary" + System.currentTimeMillis();
    private static final String LINE_END = "\r\n";

    private String mFileKey;
    private List<File> mFiles;

    public MultipartRequest(String url, Response.Listener<Object> listener, Response.ErrorListener errorListener,
                            String fileKey, List<File> files, Map<String, String> params) {
        // The params map goes to the superclass; getBody reads it back through getParams rather
        // than keeping its own copy.
        super(Method.POST, url, params, listener, errorListener);
        this.mFileKey = fileKey;
        this.mFiles = files;
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data; boundary=" + BOUNDARY;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            if (getParams() != null) {
                for (Map.Entry<String, String> entry : getParams().entrySet()) {
                    // For a param a=1 this writes "--" + BOUNDARY, CRLF, the Content-Disposition
                    // line with name "a", the text/plain line, a blank line, then "1" and a CRLF.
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
                    // The MIME type is guessed from the file name's extension only. An unknown
                    // extension falls back to the generic binary type.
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
                        // Bytes are copied in 8 KB chunks until read returns -1 at end of file.
                        byte[] buffer = new byte[8192];
                        int len;
                        while ((len = in.read(buffer)) != -1) {
                            bos.write(buffer, 0, len);
                        }
                    } finally {
                        // The stream is closed in finally, so a read error still releases the file
                        // before the IOException reaches the outer catch.
                        in.close();
                    }
                    // A CRLF must end the file data before the next delimiter line, or the last
                    // line of the file would merge with it.
                    bos.write(LINE_END.getBytes("UTF-8"));
                }
            }
            // The final delimiter carries a trailing "--" to mark the end of the body.
            bos.write(("--" + BOUNDARY + "--" + LINE_END).getBytes("UTF-8"));
        } catch (IOException e) {
            LogUtils.e(TAG, "build multipart body error", e);
            // getBody may only declare AuthFailureError, so the IOException is wrapped in an
            // unchecked exception.
            throw new RuntimeException("build multipart body error", e);
        }
        return bos.toByteArray();
    }
}
