/*
 * Assigns the theme and tag TextViews found in a root view to a PublishChooseTypeDialogFragment,
 * and clears them again on unbind.
 */
package tv.rr.app.ugc.function.my.product.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tv.rr.app.ugc.R;

public class PublishChooseTypeDialogFragment_ViewBinding implements Unbinder {
  private PublishChooseTypeDialogFragment target;

  @UiThread
  public PublishChooseTypeDialogFragment_ViewBinding(PublishChooseTypeDialogFragment target,
      View source) {
    this.target = target;

    // Both ids are required; a missing or mistyped view makes this constructor throw.
    target.tv_theme = Utils.findRequiredViewAsType(source, R.id.tv_theme, "field 'tv_theme'", TextView.class);
    target.tv_tag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tv_tag'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishChooseTypeDialogFragment target = this.target;
    // A second unbind throws, because target is set to null before the view fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_theme = null;
    target.tv_tag = null;
  }
}
