/*
 * Static factory for POST VolleyRequest objects, gated by a process-wide "requesting" flag. While
 * the flag is set, both builders return null instead of a request, so callers must handle null.
 * The flag is static and is changed through the instance setter.
 */
package tv.rr.app.ugc.common.net;

import com.android.volley.Request;
import com.android.volley.Response;

import java.util.Map;

public class HttpCall {

	private static volatile HttpCall mInstance;

	private static boolean mIsRequesting;
	private static final String TAG = HttpCall.class.getSimpleName();

	public static VolleyRequest buildPostVolleyRequest(String url,
			Map<String, String> bodyJson, Response.Listener listener,
			Response.ErrorListener errorListener) {

		// Returns null whenever the flag is set; nothing in this class sets or clears it around
		// the request itself.
		if (!mIsRequesting) {
			return new VolleyRequest(Request.Method.POST, url, bodyJson,
					listener, errorListener);
		}

		return null;

	}

	public static VolleyRequest buildUploadVolleyRequest(String url, Map<String, String> params,
			Response.Listener listener, Response.ErrorListener errorListener) {

		if (!mIsRequesting) {
			return new VolleyRequest(Request.Method.POST, url, params,
					listener, errorListener);
		}
		
		return null;

	}

	public static HttpCall getInstance() {
		if (mInstance == null) {
			synchronized (HttpCall.class) {
				if (mInstance == null) {
					mInstance = new HttpCall();
				}
			}
		}

		return mInstance;
	}

	public boolean isIsRequesting() {
		return mIsRequesting;
	}

	/**
	 * Writes the static field, so the change affects every caller, not just this instance.
	 */
	public void setIsRequesting(boolean mIsRequesting) {
		HttpCall.mIsRequesting = mIsRequesting;
	}
	
}
