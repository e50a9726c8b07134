/*
 * Contract the presenter calls after view creation, first loadUrl and then showTitle.
 */
package tv.rr.app.ugc.function.web;

import tv.rr.app.ugc.biz.common.ui.view.BasePageView;

/**
 * 这个接口，承载：
 * 1,页面逻辑
 * 2,UI渲染
 */
public interface PKWebView extends BasePageView {

    void loadUrl(String url);

    void showTitle(String title);
}
