/*
 * Fills HtmlUrlFragment's rv_url list and tv_add button from views under the given root, throwing
 * if either id is missing or has the wrong type. unbind sets both back to null.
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

public class HtmlUrlFragment_ViewBinding implements Unbinder {
  private HtmlUrlFragment target;

  @UiThread
  public HtmlUrlFragment_ViewBinding(HtmlUrlFragment target, View source) {
    this.target = target;

    target.rv_url = Utils.findRequiredViewAsType(source, R.id.rv_url, "field 'rv_url'", RecyclerView.class);
    target.tv_add = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tv_add'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HtmlUrlFragment target = this.target;
    // Calling unbind a second time throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_url = null;
    target.tv_add = null;
  }
}
