/*
 * Lets the presenter ask the dialog for a given shooting or production step.
 */
package tv.rr.app.ugc.guide;

import tv.rr.app.ugc.biz.common.ui.view.BasePageView;

public interface GuideView extends BasePageView {

    void showShooting(int index);

    void showProduction(int index);

}
