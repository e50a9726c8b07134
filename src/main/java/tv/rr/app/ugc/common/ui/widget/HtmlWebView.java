/*
 * A WebView set up once at construction to run JavaScript, zoom and fit pages, cache content, and
 * keep navigation and new windows inside itself. init applies the settings, picks a cache mode
 * from the network state at that moment, and installs the nested client classes. Scroll changes
 * are sorted into reaching the end, returning to the top, or an ordinary scroll, and passed to an
 * optional listener.
 */
package tv.rr.app.ugc.common.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.File;

import tv.rr.app.ugc.common.utils.NetworkUtils;

public class HtmlWebView extends WebView {

    private OnScrollChangeListener mOnScrollChangeListener;
    private Context mContext;

    public HtmlWebView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public HtmlWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public HtmlWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    private void init() {
        WebSettings webSettings = getSettings();
        webSettings.setSupportZoom(true);
        webSettings.setLoadWithOverviewMode(true);
        // 缩放至屏幕的大小
        webSettings.setUseWideViewPort(true);
        // 设置默认编码
        webSettings.setDefaultTextEncodingName("utf-8");
        // 支持自动加载图片
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setJavaScriptEnabled(true);
        // Multiple-window support turned on here is turned off again by newWin below, so the later
        // value holds.
        webSettings.setSupportMultipleWindows(true);
        saveData(webSettings);
        newWin(webSettings);
        setWebChromeClient(new BaseWebChromeClient());
        setWebViewClient(new BaseWebViewClient());
    }

    // 多窗口的问题
    private void newWin(WebSettings webSettings) {
        webSettings.setSupportMultipleWindows(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
    }

    private void saveData(WebSettings webSettings) {
        // The cache mode is chosen once, from the network state when the view is built:
        // network-first when online, and cached copies first when offline, even if they are stale.
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        File cacheDir = mContext.getCacheDir();
        // DOM storage, web databases and the app cache are switched on only when a cache directory
        // exists, and the app cache is stored in it.
        if (cacheDir != null) {
            String url = cacheDir.getAbsolutePath();
            webSettings.setDomStorageEnabled(true);
            webSettings.setDatabaseEnabled(true);
            webSettings.setAppCacheEnabled(true);
            webSettings.setAppCachePath(url);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mOnScrollChangeListener != null) {
            // getContentHeight is in page units, so scaling it gives the content height in view
            // pixels. If the bottom of the viewport (height plus scrollY) is within 1 pixel of it,
            // the end is reported: a content height of 1000 at scale 2 is 2000, which height 800
            // and scrollY 1200 match. The end check comes first, so it wins over the top check.
            if (Math.abs(getContentHeight() * getScale() - (getHeight() + getScrollY())) < 1) {
                mOnScrollChangeListener.onPageEnd(l, t, oldl, oldt);
            } else if (getScrollY() == 0) {
                mOnScrollChangeListener.onPageTop(l, t, oldl, oldt);
            } else {
                mOnScrollChangeListener.onScrollChanged(l, t, oldl, oldt);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Logs the vertical scroll on each touch event, then leaves the handling to WebView.
        Log.e("webView", "scroll:" + getScrollY());
        return super.onTouchEvent(event);
    }

    public void setOnScrollChangeListener(OnScrollChangeListener l) {
        this.mOnScrollChangeListener = l;
    }

    public interface OnScrollChangeListener {
        void onPageEnd(int l, int t, int oldl, int oldt);

        void onPageTop(int l, int t, int oldl, int oldt);

        void onScrollChanged(int l, int t, int oldl, int oldt);
    }

    public static class BaseWebChromeClient extends WebChromeClient {

        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
            transport.setWebView(view);
            resultMsg.sendToTarget();
            return true;
        }

        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {
            super.onReceivedIcon(view, icon);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            // Every location request is denied without keeping the choice, before the default
            // handling runs.
            callback.invoke(origin, false, false);
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }

        @Override
        public void onGeolocationPermissionsHidePrompt() {
            super.onGeolocationPermissionsHidePrompt();
        }
    }

    static class BaseWebViewClient extends WebViewClient {
        //url重定向会执行此方法以及点击页面某些链接也会执行此方法
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // Every URL loads in this same view, and returning true stops the system from handling
            // it elsewhere.
            view.loadUrl(url);

            return true;
        }
    }
}
