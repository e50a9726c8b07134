/*
 * Volley POST request that sends one protobuf user-behaviour message as its raw body and parses
 * the server's reply as JSON. Volley calls getHeaders and getBody to build the request,
 * parseNetworkResponse on a worker thread to decode the reply, and deliverResponse to hand the
 * JSONObject to the listener.
 */
package tv.rr.app.ugc.common.net;

import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

import tv.rr.app.ugc.UserBehaviorProto;
import tv.rr.app.ugc.appcontext.AppContextProvider;
import tv.rr.app.ugc.utils.ChannelUtil;

public class ByteBufferUploadRequest extends Request<JSONObject> {
	private UserBehaviorProto.UserBehavior behavior;
	private static final String TAG = ByteBufferUploadRequest.class
			.getSimpleName();
	/**
	 * Static, so every instance shares and overwrites the same map; getHeaders puts the same three
	 * keys into it on each call.
	 */
	private static Map<String, String> headers = new HashMap<>();
	private static final String CHARSET = "utf-8";
	String BOUNDARY = UUID.randomUUID().toString();
	String PREFIX = "--";
	String LINE_END = "\r\n";
	String CONTENT_TYPE = "multipart/form-data";
	protected Response.Listener<JSONObject> mListener;

	public ByteBufferUploadRequest(String url,
			UserBehaviorProto.UserBehavior behavior,
			Response.Listener<JSONObject> listener,
			com.android.volley.Response.ErrorListener errorListener) {
		super(Request.Method.POST, url, errorListener);
		mListener = listener;
		this.behavior = behavior;
	}

	@Override
	protected Response<JSONObject> parseNetworkResponse(
			NetworkResponse response) {
		Log.e(TAG, "parseNetworkResponse");
		try {
			// Decodes the body with the charset named in the response headers; a decoding or JSON
			// parse failure becomes a ParseError for the error listener.
			String responseStr = new String(response.data,
					HttpHeaderParser.parseCharset(response.headers));

			Log.e(TAG, "parseNetworkResponse responseStr = " + responseStr);
			JSONObject jsonObject = new JSONObject(responseStr);
			return Response.success(jsonObject,
					HttpHeaderParser.parseCacheHeaders(response));
		} catch (UnsupportedEncodingException e) {
			return Response.error(new ParseError(e));
		} catch (Exception je) {
			return Response.error(new ParseError(je));
		}
	}

	@Override
	public String getBodyContentType() {
		// Matches getBody, which sends the serialized protobuf bytes rather than form fields.
		return "application/octet-stream";
	}

	@Override
	protected void deliverResponse(JSONObject response) {
		Log.e(TAG, "deliverResponse");
		mListener.onResponse(response);

	}

	@Override
	public byte[] getBody() throws AuthFailureError {
		// With no listener the default Volley body is used; otherwise the body is the behaviour
		// message's bytes, or null when no message was given.
		if (mListener == null) {
			return super.getBody();
		} else {
			return behavior != null ? behavior.toByteArray() : null;
		}

	}

	@Override
	public Map<String, String> getHeaders() {
		headers.put("Charset", CHARSET);
		headers.put("connection", "keep-alive");
		headers.put("clientVersion", String.valueOf(ChannelUtil
				.getVersionCode(AppContextProvider.getInstance().getContext())));
		return headers;
	}
	
}
