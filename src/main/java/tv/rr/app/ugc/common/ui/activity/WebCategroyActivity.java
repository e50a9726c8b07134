/*
 * Shows a single web page in a web view created in code. goPage starts the screen with the URL and
 * a title as intent extras. initView reads the URL, builds the HtmlWebView with the application
 * context, adds it to the web_layout frame and loads the page. onDestroy blanks, detaches and
 * destroys the view before the activity is torn down.
 */
package tv.rr.app.ugc.common.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import tv.rr.app.ugc.R;
import tv.rr.app.ugc.common.ui.widget.HtmlWebView;

public class WebCategroyActivity extends BaseActivity {
    private FrameLayout mLayout;
    private HtmlWebView mWebView;
    private String mUrl;
    public static void goPage(Context context,String url,String title)
    {
        Intent mIntent=new Intent(context,WebCategroyActivity.class);
        mIntent.putExtra("extra_web_url",url);
        mIntent.putExtra("extra_web_title",title);
        context.startActivity(mIntent);
    }
    /**
     * Must run before loadUrl in initView; mUrl stays null when the extra is absent.
     */
    public void getParameter(){
        Intent mIntent = getIntent();
        mUrl = mIntent.getStringExtra("extra_web_url");
    }
    @Override
    protected void init() {
        setContentView(R.layout.layout_webview);
    }

    @Override
    protected void initActionBar() {
        super.initActionBar();
        setActionBar(R.layout.top_bar_normal);
        setTopTitleAndLeft("");
        setTopBackgroundColor(Color.parseColor("#FFD332"));
    }

    @Override
    protected void initView() {
        super.initView();
        getParameter();
        mLayout = (FrameLayout) findViewById(R.id.web_layout);
        final LinearLayout.LayoutParams FL =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The view is constructed with the application context rather than this activity, then
        // sized to fill the frame it is added to.
        mWebView = new HtmlWebView(getApplicationContext());
        mWebView.setLayoutParams(FL);
        mLayout.addView(mWebView);
        mWebView.setWebChromeClient(new Html5WebChromeClient());
        mWebView.loadUrl(mUrl);
        mWebView.setOnScrollChangeListener(new HtmlWebView.OnScrollChangeListener() {
            @Override
            public void onPageEnd(int l, int t, int oldl, int oldt) {

            }

            @Override
            public void onPageTop(int l, int t, int oldl, int oldt) {

            }

            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                // Logs every scroll offset change at error level.
                Log.e("WEbView","l:"+l+",t:"+t+",oldl :"+oldl+",oldt:"+oldt);
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            // The page and history are blanked first. The view is then removed from its parent
            // before destroy() is called, and the field is set to null so a repeated call skips
            // this block.
            mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebView.clearHistory();

            ViewGroup parent = (ViewGroup) mWebView.getParent();
            parent.removeView(mWebView);
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }

    class Html5WebChromeClient extends HtmlWebView.BaseWebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }
    }
}
