/*
 * Fills UrlChangeActivity's eight annotated view fields with views looked up by id, and sets them
 * back to null on unbind. The one-argument constructor searches the window's decor view; the
 * two-argument one searches any given root. Every lookup is required: Utils.findRequiredViewAsType
 * throws when an id is missing or has another type, naming the quoted field in the message.
 */
package tv.rr.app.ugc.function.my.setting.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tv.rr.app.ugc.R;
import tv.rr.app.ugc.common.ui.widget.CustomPagerIndicator;

public class UrlChangeActivity_ViewBinding implements Unbinder {
  private UrlChangeActivity target;

  @UiThread
  public UrlChangeActivity_ViewBinding(UrlChangeActivity target) {
    // The decor view is the search root, so the activity's content view must already be set or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UrlChangeActivity_ViewBinding(UrlChangeActivity target, View source) {
    this.target = target;

    target.cpi_tab_title = Utils.findRequiredViewAsType(source, R.id.cpi_tab_title, "field 'cpi_tab_title'", CustomPagerIndicator.class);
    target.ll_tab_line = Utils.findRequiredViewAsType(source, R.id.ll_tab_line, "field 'll_tab_line'", LinearLayout.class);
    target.vp_url = Utils.findRequiredViewAsType(source, R.id.vp_url, "field 'vp_url'", ViewPager.class);
    target.ll_environment = Utils.findRequiredViewAsType(source, R.id.ll_environment, "field 'll_environment'", LinearLayout.class);
    target.tv_dev = Utils.findRequiredViewAsType(source, R.id.tv_dev, "field 'tv_dev'", TextView.class);
    target.tv_test = Utils.findRequiredViewAsType(source, R.id.tv_test, "field 'tv_test'", TextView.class);
    target.tv_beta = Utils.findRequiredViewAsType(source, R.id.tv_beta, "field 'tv_beta'", TextView.class);
    target.tv_release = Utils.findRequiredViewAsType(source, R.id.tv_release, "field 'tv_release'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UrlChangeActivity target = this.target;
    // A second unbind throws because the first one nulled target. target is cleared before the
    // fields, so the binding stops referencing the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cpi_tab_title = null;
    target.ll_tab_line = null;
    target.vp_url = null;
    target.ll_environment = null;
    target.tv_dev = null;
    target.tv_test = null;
    target.tv_beta = null;
    target.tv_release = null;
  }
}
