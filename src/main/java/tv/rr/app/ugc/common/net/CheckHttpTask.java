/*
 * HTTP task that refuses a new request when it repeats recent or in-flight work. checkRequest
 * applies up to four optional filters in order: a minimum gap since the last post, a repeat of the
 * last URL, a repeat of the last params, and, while a request is still processing, the superclass
 * check. postAsync records the URL, params and time that the next check compares against;
 * onDestroy clears them.
 */
package tv.rr.app.ugc.common.net;

import android.util.Log;

import java.util.Map;

import tv.rr.app.ugc.utils.StringUtils;

public class CheckHttpTask<T> extends BaseHttpTask<T> {
	private String TAG = this.getClass().getName();

	/**
	 * Starts at 0, so the first request always passes the time check.
	 */
	private long lastRequestTime = 0;
	private boolean timeCheck = true;
	private boolean urlCheck = true;
	private boolean paramCheck = true;
	private boolean requestingCheck = true;
	private int timeDefault = 3;
	private String requestingUrl;
	private Map<String, String> requestingParams;

	@Override
	public boolean checkRequest(String url, Map<String, String> params) {
		if (this.timeCheck) {
			// timeDefault is in seconds: with 3, a request made 2500 ms after the last post is
			// refused, and one made 3001 ms after passes.
			if (System.currentTimeMillis() - lastRequestTime < (timeDefault * 1000)) {
				Log.e(TAG, "timeCheck is false");
				return false;
			}
		}
		if (this.urlCheck) {
			// Any repeat of the last URL is refused here, even with different params, because this
			// check runs before the params check.
			if (!StringUtils.isEmpty(this.requestingUrl) && this.requestingUrl.equals(url)) {

				Log.e(TAG, "urlCheck is false");
				return false;
			}
		}
		if (this.paramCheck) {
			// Refused when the new params match the recorded ones as defined by isParamsEquals.
			if (this.requestingParams != null && isParamsEquals(this.requestingParams, params)) {

				Log.e(TAG, "paramCheck is false");
				return false;
			}
		}
		if (this.requestingCheck) {
			// Only while a request is still processing does the decision go to the superclass;
			// otherwise it passes.
			if (mIsProcessing) {
				return super.checkRequest(url, params);
			}
		}
		return true;
	}

	public long getLastRequestTime() {
		return lastRequestTime;
	}

	public Map<String, String> getRequestingParams() {
		return requestingParams;
	}

	public String getRequestingUrl() {
		return requestingUrl;
	}

	public int getTimeDefault() {
		return timeDefault;
	}

	public boolean isParamCheck() {
		return paramCheck;
	}

	/**
	 * Checks only the keys of params: previous {a=1, b=2} and new {a=1} count as equal, and an
	 * empty new map matches any previous map.
	 */
	public boolean isParamsEquals(Map<String, String> requestingParams, Map<String, String> params) {
		for (String key : params.keySet()) {
			if (!requestingParams.containsKey(key)) {
				return false;
			}
			if (!StringUtils.equals(requestingParams.get(key), params.get(key))) {
				return false;
			}
		}
		return true;
	}

	public boolean isRequestingCheck() {
		return requestingCheck;
	}

	public boolean isTimeCheck() {
		return timeCheck;
	}

	public boolean isUrlCheck() {
		return urlCheck;
	}

	public void onDestroy() {
		setLastRequestTime(0);
		setRequestingUrl("");
		setRequestingParams(null);
	}

	@Override
	public void postAsync(String url, Map params, BaseLoadListener listener) {
		super.postAsync(url, params, listener);
		this.requestingUrl = url;
		this.requestingParams = params;
		// Recorded only after the superclass has started the post, so the next checkRequest
		// compares against this request.
		this.lastRequestTime = System.currentTimeMillis();
	}

	public void setCheckTime(int time) {
		this.timeDefault = time;
	}

	public void setLastRequestTime(long lastRequestTime) {
		this.lastRequestTime = lastRequestTime;
	}

	public void setParamCheck(boolean paramCheck) {
		this.paramCheck = paramCheck;
	}

	public void setRequestingCheck(boolean requestingCheck) {
		this.requestingCheck = requestingCheck;
	}

	public void setRequestingParams(Map<String, String> requestingParams) {
		this.requestingParams = requestingParams;
	}

	public void setRequestingUrl(String requestingUrl) {
		this.requestingUrl = requestingUrl;
	}

	public void setTimeCheck(boolean timeCheck) {
		this.timeCheck = timeCheck;
	}

	public void setUrlCheck(boolean urlCheck) {
		this.urlCheck = urlCheck;
	}
}
