/*
 * Runs the guide sequence: on view creation it reads the page and starting step and shows that
 * step. Each tap then adds one to the step, saves it through GuideUtil and shows it. Saving comes
 * before showing, so an index past the last step is still stored when the dialog dismisses.
 */
package tv.rr.app.ugc.guide;

import android.os.Bundle;

import tv.rr.app.ugc.biz.common.ui.presenter.BasePagePresenter;
import tv.rr.app.ugc.guide.util.GuideUtil;

public class GuidePresenter extends BasePagePresenter<GuideView> implements GuideConstants {

    public static final String GUIDE_PAGE = "guide_page";
    public static final String GUIDE_TYPE = "guide_type";

    private String pageType;
    private int type;

    public GuidePresenter(GuideView uiView) {
        super(uiView);
    }

    @Override
    public void onViewCreated(Bundle arguments, Bundle savedInstanceState) {
        super.onViewCreated(arguments, savedInstanceState);
        pageType = arguments.getString(GUIDE_PAGE);
        // getInt returns 0 when the key is absent, so a missing type starts at the first step.
        type = arguments.getInt(GUIDE_TYPE);
        // Only PAGE_SHOOTING selects the shooting steps; any other value, null included, falls
        // through to production.
        if (PAGE_SHOOTING.equals(pageType)) {
            getUIView().showShooting(type);
        } else {
            getUIView().showProduction(type);
        }
    }

    public void onViewGuideClick() {
        // Starting from 0, a tap saves and shows 1; from 4, a tap saves 5, which the fragment
        // answers by dismissing.
        type++;
        if (PAGE_SHOOTING.equals(pageType)) {
            GuideUtil.saveShooting(type);
            getUIView().showShooting(type);
        } else {
            GuideUtil.saveProduction(type);
            getUIView().showProduction(type);
        }
    }
}
