/*
 * Full-screen, undimmed dialog that steps through a guide of overlays, one page of steps for
 * shooting and one for production. Each step is a ViewStub, inflated only when reached, and the
 * previous overlay is hidden first. GuidePresenter holds the step index: it shows the first step
 * from the arguments that newInstance packs, and each tap on view_guide moves the index forward by
 * one. Any index outside 0 to 4 dismisses the dialog.
 */
package tv.rr.app.ugc.guide;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.OnClick;

import tv.rr.app.ugc.R;
import tv.rr.app.ugc.biz.common.ui.BaseMvpDialogFragment;

public class GuideFragment extends BaseMvpDialogFragment<GuidePresenter> implements GuideView {
    @BindView(R.id.vs_shooting1)
    ViewStub vsShooting1;
    @BindView(R.id.vs_shooting2)
    ViewStub vsShooting2;
    @BindView(R.id.vs_shooting3)
    ViewStub vsShooting3;
    @BindView(R.id.vs_shooting4)
    ViewStub vsShooting4;
    @BindView(R.id.vs_shooting5)
    ViewStub vsShooting5;
    @BindView(R.id.vs_production1)
    ViewStub vsProduction1;
    @BindView(R.id.vs_production2)
    ViewStub vsProduction2;
    @BindView(R.id.vs_production3)
    ViewStub vsProduction3;
    @BindView(R.id.vs_production4)
    ViewStub vsProduction4;
    @BindView(R.id.vs_production5)
    ViewStub vsProduction5;

    /**
     * The overlay currently on screen, hidden before the next step is inflated; it is null until
     * the first step.
     */
    View currentDisplayView;

    /**
     * The page should be GuideConstants.PAGE_SHOOTING or PAGE_PRODUCTION, and type is the
     * zero-based step to start on.
     */
    public static GuideFragment newInstance(String page, int type) {
        GuideFragment fragment = new GuideFragment();
        Bundle bundle = new Bundle();
        bundle.putString(GuidePresenter.GUIDE_PAGE, page);
        bundle.putInt(GuidePresenter.GUIDE_TYPE, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_guide;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must be called before the dialog is created, which is why it sits in onCreate.
        setStyle(STYLE_NO_FRAME, R.style.DialogFullScreen);
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog is non-null by onStart; a zero dimAmount keeps the screen behind the guide
        // from darkening.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.dimAmount = 0;
        window.setAttributes(windowParams);
    }

    @OnClick(R.id.view_guide)
    void onViewGuideClick() {
        getPresenter().onViewGuideClick();
    }

    @Override
    public void showShooting(int index) {
        if (currentDisplayView != null) {
            currentDisplayView.setVisibility(View.GONE);
        }
        // ViewStub.inflate works only once per stub, so each index can be shown at most once per
        // view; the presenter only counts upward.
        switch (index) {
            case 0:
                currentDisplayView = vsShooting1.inflate();
                break;
            case 1:
                currentDisplayView = vsShooting2.inflate();
                break;
            case 2:
                // Index 2 inflates nothing and advances straight away: the presenter saves 3 and
                // calls back with 3, so the step after index 1 shown on screen is vsShooting4.
                onViewGuideClick();
                break;
            case 3:
                currentDisplayView = vsShooting4.inflate();
                break;
            case 4:
                currentDisplayView = vsShooting5.inflate();
                break;
            default:
                // Any other index, including a negative one or 5 after the last tap, closes the
                // dialog.
                dismiss();
                break;
        }
    }

    @Override
    public void showProduction(int index) {
        if (currentDisplayView != null) {
            currentDisplayView.setVisibility(View.GONE);
        }
        switch (index) {
            case 0:
                currentDisplayView = vsProduction1.inflate();
                break;
            case 1:
                currentDisplayView = vsProduction2.inflate();
                break;
            case 2:
                currentDisplayView = vsProduction3.inflate();
                break;
            case 3:
                currentDisplayView = vsProduction4.inflate();
                break;
            case 4:
                currentDisplayView = vsProduction5.inflate();
                break;
            default:
                dismiss();
                break;
        }
    }
}
