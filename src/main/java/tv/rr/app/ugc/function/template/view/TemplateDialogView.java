/*
 * Contract for a page view that shows a tip text and an image.
 */
package tv.rr.app.ugc.function.template.view;

import tv.rr.app.ugc.biz.common.ui.view.BasePageView;

public interface TemplateDialogView extends BasePageView {
    public void showTips(String tips);
    public void showImg(String pic);
}
