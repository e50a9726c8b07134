/*
 * Finds the row holder's tv_url text view and iv_select image view inside its item view, throwing
 * if either id is absent or has the wrong type. unbind sets both back to null.
 */
package tv.rr.app.ugc.function.my.setting.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tv.rr.app.ugc.R;

public class UrlChangeAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private UrlChangeAdapter.ItemViewHolder target;

  @UiThread
  public UrlChangeAdapter$ItemViewHolder_ViewBinding(UrlChangeAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    target.tv_url = Utils.findRequiredViewAsType(source, R.id.tv_url, "field 'tv_url'", TextView.class);
    target.iv_select = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'iv_select'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UrlChangeAdapter.ItemViewHolder target = this.target;
    // Unbinding twice throws, since the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_url = null;
    target.iv_select = null;
  }
}
