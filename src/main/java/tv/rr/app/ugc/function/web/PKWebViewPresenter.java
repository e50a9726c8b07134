/*
 * Reads the page URL and title from the fragment arguments when the view is created and pushes
 * them to the view, the URL before the title.
 */
package tv.rr.app.ugc.function.web;

import android.os.Bundle;

import tv.rr.app.ugc.biz.common.ui.presenter.BasePagePresenter;

public class PKWebViewPresenter extends BasePagePresenter<PKWebView> {

    public static final String EXTRA_WEB_URL = "extra_web_url";

    public static final String EXTRA_WEB_TITLE = "extra_web_title";

    String url;
    String title;

    public PKWebViewPresenter(PKWebView uiView) {
        super(uiView);
    }

    @Override
    public void onViewCreated(Bundle arguments, Bundle savedInstanceState) {
        super.onViewCreated(arguments, savedInstanceState);
        // The arguments bundle must be non-null; an absent key yields null, which is passed
        // straight to the view.
        url = arguments.getString(EXTRA_WEB_URL);
        title = arguments.getString(EXTRA_WEB_TITLE);
        getUIView().loadUrl(url);
        getUIView().showTitle(title);
    }

}
