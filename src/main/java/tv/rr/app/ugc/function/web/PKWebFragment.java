/*
 * Fragment that hosts a PKWeb page inside CommonActivity. goPage places the URL and title under
 * the presenter's extra keys, and the presenter later hands them back through loadUrl and
 * showTitle. Back presses go first to the presenter, then to the web history, and only then to the
 * base class. The web view follows the fragment lifecycle: it is paused and resumed with the
 * fragment and destroyed when the fragment's view goes away.
 */
package tv.rr.app.ugc.function.web;

import android.content.Intent;

import butterknife.BindView;

import tv.rr.app.ugc.R;
import tv.rr.app.ugc.appcontext.Starter;
import tv.rr.app.ugc.biz.common.ui.BaseMVPFragment;
import tv.rr.app.ugc.biz.common.ui.CommonActivity;
import tv.rr.app.ugc.function.web.widget.PKWeb;

/**
 * 内嵌WebView组件
 */

public class PKWebFragment extends BaseMVPFragment<PKWebViewPresenter> implements PKWebView {

    @BindView(R.id.webview)
    PKWeb webview;

    public static void goPage(Starter starter, String url, String title) {
        Intent intent = CommonActivity.createIntent(starter, PKWebFragment.class.getName(), null);
        intent.putExtra(PKWebViewPresenter.EXTRA_WEB_URL, url);
        intent.putExtra(PKWebViewPresenter.EXTRA_WEB_TITLE, title);
        starter.startActivityForResult(intent, 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_webview;
    }

    @Override
    public boolean onBackPressed() {
        // Order matters here: the presenter can consume the press first, and otherwise one step of
        // web history is undone before the page itself is left.
        if (getPresenter().onBackPressed()) {
            return true;
        } else if (webview != null && webview.canGoBack()) {
            webview.goBack();
            return true;
        }
        return super.onBackPressed();
    }

    @Override
    public void showTitle(String title) {
    }

    @Override
    public void loadUrl(String url) {
    }

    @Override
    public void onDestroyView() {
        // The web view is destroyed before the base class tears down the view, and the field is
        // then null.
        destory();
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (webview != null) {
            webview.onPause();
            // pauseTimers and resumeTimers are process-wide in Android, so they affect every
            // WebView in the app, not just this one.
            webview.pauseTimers();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webview != null) {
            webview.onResume();
            webview.resumeTimers();
        }
    }

    public void destory() {
        if (webview != null) {
            webview.destroy();
            // Clearing the field makes the null checks in onBackPressed, onPause and onResume skip
            // the destroyed view.
            webview = null;
        }
    }
}
