/*
 * Process-wide holder of one Volley request queue. Its HTTP stack uses a socket factory that
 * trusts a certificate bundled as a raw resource. Requests are added with a tag, which
 * cancelPendingRequests later uses to cancel them as a group.
 */
package tv.rr.app.ugc.common.net;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;

import tv.rr.app.ugc.R;
import tv.rr.app.ugc.common.ui.PKApplication;

public class RRVolley {
	private static final String TAG = RRVolley.class.getSimpleName();

	public static RRVolley getInstance() {

		return SingletonRRVolley.instance;
	}

	private static class SingletonRRVolley {
		/**
		 * The nested holder class delays building the queue until getInstance is first called, and
		 * JVM class initialization ensures it is built once.
		 */
		private static RRVolley instance = new RRVolley();
	}

	private String volleyTag;
	private Context appContext;
	private RequestQueue requestQueue;

	private RRVolley() {
		appContext = PKApplication.getContext();
		
		// The TLS stack trusts only the certificate read from R.raw.rr_tv, so HTTPS through this
		// queue relies on that certificate.
		requestQueue = Volley.newRequestQueue(appContext, new HurlStack(null, RrmjSSLSocketFactory
				.buildSSLSocketFactory(appContext, R.raw.rr_tv)));
	}

	public <T> void addToRequestQueue(Request<T> request, String tag) {

		// An empty or null tag falls back to the class name, so such requests can all be cancelled
		// together with TAG.
		String requestTag = TextUtils.isEmpty(tag) ? TAG : tag;
		volleyTag = requestTag;
		request.setTag(requestTag);

		getRequestQueue().add(request);
	}

	public void cancelPendingRequests(Object tag) {
		if (getRequestQueue() != null) {
			getRequestQueue().cancelAll(tag);
		}
	}

	public RequestQueue getRequestQueue() {
		return requestQueue;
	}
}
