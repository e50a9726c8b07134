/*
 * Looks up the theme RecyclerView and cancel TextView in a given root view and assigns them to a
 * PublishChooseThemeDialogFragment's fields. Calling unbind later clears those fields and the held
 * target.
 */
package tv.rr.app.ugc.function.my.product.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tv.rr.app.ugc.R;

public class PublishChooseThemeDialogFragment_ViewBinding implements Unbinder {
  private PublishChooseThemeDialogFragment target;

  @UiThread
  public PublishChooseThemeDialogFragment_ViewBinding(PublishChooseThemeDialogFragment target,
      View source) {
    this.target = target;

    // Both ids are required: if a view is missing from source or is not of the requested type,
    // this constructor throws, so the layout must contain both.
    target.rv_theme = Utils.findRequiredViewAsType(source, R.id.rv_theme, "field 'rv_theme'", RecyclerView.class);
    target.tv_cancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishChooseThemeDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_theme = null;
    target.tv_cancel = null;
  }
}
