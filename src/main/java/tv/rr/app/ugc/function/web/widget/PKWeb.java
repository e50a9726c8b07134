/*
 * WebView subclass in which each of the three constructors calls the base constructor and then
 * initWebView, so shared setup sits in one place for code-built and layout-built instances.
 */
package tv.rr.app.ugc.function.web.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class PKWeb extends WebView {
	/**
	 * Layout inflation uses this (Context, AttributeSet) constructor, as for the webview in
	 * fragment_webview.
	 */
	public PKWeb(Context context, AttributeSet attrs) {
		super(context, attrs);
		initWebView();
	}

	private void initWebView() {

	}

	public PKWeb(Context context) {
		super(context);
		initWebView();
	}

	public PKWeb(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initWebView();
	}

}
