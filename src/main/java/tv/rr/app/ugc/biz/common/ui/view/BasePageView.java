/*
 * Page view contract adding finishView, which BasePagePresenter.finish calls to close the page.
 */
package tv.rr.app.ugc.biz.common.ui.view;

import tv.rr.app.ugc.base.view.PageView;

public interface BasePageView extends PageView {

    void finishView();
}
