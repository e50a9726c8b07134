/*
 * Connects TemplateDetailActivity's fields and click methods to views under a given root. The
 * constructor looks up each view by id, casts it to the field's type and stores it, then wires
 * debounced click listeners for skip, save, the drag area and back. The one-argument constructor
 * uses the window's decor view as that root. unbind reverses this work once by nulling the fields
 * and removing each listener; a second call throws IllegalStateException.
 */
package tv.rr.app.ugc.function.template.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tv.rr.app.ugc.R;

public class TemplateDetailActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and that is how a repeated unbind is detected.
   */
  private TemplateDetailActivity target;

  /**
   * These four fields keep the views that received click listeners (save, skip, drag area, back,
   * in declaration order) so unbind can detach them.
   */
  private View view2131689985;

  private View view2131689988;

  private View view2131690239;

  private View view2131689826;

  @UiThread
  public TemplateDetailActivity_ViewBinding(TemplateDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TemplateDetailActivity_ViewBinding(final TemplateDetailActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing from the layout or the view has another type,
    // so a layout mismatch shows up at bind time.
    target.mTvMakeTab = Utils.findRequiredViewAsType(source, R.id.template_make, "field 'mTvMakeTab'", TextView.class);
    target.mTvVideoListTab = Utils.findRequiredViewAsType(source, R.id.video_list_template, "field 'mTvVideoListTab'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    // tv_skip is both a field and a click target, so it is looked up once, cast, and then given a
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_skip, "field 'tvSkip' and method 'onSkipClick'");
    target.tvSkip = Utils.castView(view, R.id.tv_skip, "field 'tvSkip'", TextView.class);
    view2131689988 = view;
    // The debouncing listener drops taps that come right after another one, so rapid repeated taps
    // call onSkipClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSkipClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onSaveClick'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    view2131689985 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClick();
      }
    });
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    // drag_view_top has only a method binding, so no activity field is set for it.
    view = Utils.findRequiredView(source, R.id.drag_view_top, "method 'drag_view_top'");
    view2131690239 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.drag_view_top();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "method 'back'");
    view2131689826 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TemplateDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail at the check above.
    this.target = null;

    target.mTvMakeTab = null;
    target.mTvVideoListTab = null;
    target.tvName = null;
    target.tvContent = null;
    target.tvSkip = null;
    target.tvSave = null;
    target.mViewPager = null;

    // Removing the listeners stops these views from holding inner classes that reference the
    // activity.
    view2131689988.setOnClickListener(null);
    view2131689988 = null;
    view2131689985.setOnClickListener(null);
    view2131689985 = null;
    view2131690239.setOnClickListener(null);
    view2131690239 = null;
    view2131689826.setOnClickListener(null);
    view2131689826 = null;
  }
}
