/*
 * ButterKnife binding for GuideFragment: it fills the ten step ViewStubs from the inflated layout
 * and routes taps on view_guide to onViewGuideClick. It also keeps the clicked view so that unbind
 * can detach its listener. Unbind nulls every bound field and may run only once.
 */
package tv.rr.app.ugc.guide;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewStub;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tv.rr.app.ugc.R;

public class GuideFragment_ViewBinding implements Unbinder {
  private GuideFragment target;

  /**
   * Holds the view_guide view only so that unbind can remove its click listener.
   */
  private View view2131689996;

  @UiThread
  public GuideFragment_ViewBinding(final GuideFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if an id is missing or is not a ViewStub, so fragment_guide
    // must contain all ten stubs when binding runs, before any of them is inflated and removed.
    target.vsShooting1 = Utils.findRequiredViewAsType(source, R.id.vs_shooting1, "field 'vsShooting1'", ViewStub.class);
    target.vsShooting2 = Utils.findRequiredViewAsType(source, R.id.vs_shooting2, "field 'vsShooting2'", ViewStub.class);
    target.vsShooting3 = Utils.findRequiredViewAsType(source, R.id.vs_shooting3, "field 'vsShooting3'", ViewStub.class);
    target.vsShooting4 = Utils.findRequiredViewAsType(source, R.id.vs_shooting4, "field 'vsShooting4'", ViewStub.class);
    target.vsShooting5 = Utils.findRequiredViewAsType(source, R.id.vs_shooting5, "field 'vsShooting5'", ViewStub.class);
    target.vsProduction1 = Utils.findRequiredViewAsType(source, R.id.vs_production1, "field 'vsProduction1'", ViewStub.class);
    target.vsProduction2 = Utils.findRequiredViewAsType(source, R.id.vs_production2, "field 'vsProduction2'", ViewStub.class);
    target.vsProduction3 = Utils.findRequiredViewAsType(source, R.id.vs_production3, "field 'vsProduction3'", ViewStub.class);
    target.vsProduction4 = Utils.findRequiredViewAsType(source, R.id.vs_production4, "field 'vsProduction4'", ViewStub.class);
    target.vsProduction5 = Utils.findRequiredViewAsType(source, R.id.vs_production5, "field 'vsProduction5'", ViewStub.class);
    view = Utils.findRequiredView(source, R.id.view_guide, "method 'onViewGuideClick'");
    view2131689996 = view;
    // The debouncing listener drops rapid repeat taps, so a quick double tap does not skip a guide
    // step.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewGuideClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideFragment target = this.target;
    // A second unbind finds the target already cleared and throws rather than running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vsShooting1 = null;
    target.vsShooting2 = null;
    target.vsShooting3 = null;
    target.vsShooting4 = null;
    target.vsShooting5 = null;
    target.vsProduction1 = null;
    target.vsProduction2 = null;
    target.vsProduction3 = null;
    target.vsProduction4 = null;
    target.vsProduction5 = null;

    // Detaching the listener stops the retained view from calling into the fragment after
    // unbinding.
    view2131689996.setOnClickListener(null);
    view2131689996 = null;
  }
}
