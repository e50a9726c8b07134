/*
 * Wires MyFragment's four extra views and its two click handlers, on top of the bindings made by
 * UserFragment_ViewBinding. The constructor fills the fragment's fields from the source view and
 * keeps the fans and follow rows, so unbind can detach their listeners before the base class
 * clears its own bindings.
 */
package tv.rr.app.ugc.function.my.main.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tv.rr.app.ugc.R;

public class MyFragment_ViewBinding extends UserFragment_ViewBinding {
  /**
   * Set to null by the first unbind, which is how a second unbind is detected.
   */
  private MyFragment target;

  private View view2131690232;

  private View view2131690230;

  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The required-view lookups fail at bind time if the layout lacks an id. The description
    // string names the field or method in that failure.
    target.tv_city = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tv_city'", TextView.class);
    target.iv_sex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'iv_sex'", ImageView.class);
    target.tv_edit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'tv_edit'", TextView.class);
    target.ll_top = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'll_top'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_fans, "method 'fansList'");
    view2131690232 = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so fansList() does not start the list
    // screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fansList();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_follow, "method 'follow'");
    view2131690230 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.follow();
      }
    });
  }

  @Override
  public void unbind() {
    MyFragment target = this.target;
    // Calling unbind a second time throws instead of silently re-clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_city = null;
    target.iv_sex = null;
    target.tv_edit = null;
    target.ll_top = null;

    view2131690232.setOnClickListener(null);
    view2131690232 = null;
    view2131690230.setOnClickListener(null);
    view2131690230 = null;

    // Runs last, so the base class clears the shared header views only after this class has
    // released its own.
    super.unbind();
  }
}
