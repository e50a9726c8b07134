/*
 * Connects ServiceUrlFragment's rv_url and tv_add fields to views found by id in the source view,
 * failing if either is missing or of the wrong type; unbind clears them again.
 */
package tv.rr.app.ugc.function.my.setting.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tv.rr.app.ugc.R;

public class ServiceUrlFragment_ViewBinding implements Unbinder {
  private ServiceUrlFragment target;

  @UiThread
  public ServiceUrlFragment_ViewBinding(ServiceUrlFragment target, View source) {
    this.target = target;

    target.rv_url = Utils.findRequiredViewAsType(source, R.id.rv_url, "field 'rv_url'", RecyclerView.class);
    target.tv_add = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tv_add'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceUrlFragment target = this.target;
    // A second unbind throws, since the target reference has already been dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_url = null;
    target.tv_add = null;
  }
}
