/*
 * Binds the dialog's tv_theme and tv_tag fields to their views by id; unbind clears them. A
 * missing id or a non-TextView makes findRequiredViewAsType throw, naming the field in its
 * message.
 */
package tv.rr.app.ugc.function.my.product.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tv.rr.app.ugc.R;

public class EditOutChooseTypeDialogFragment_ViewBinding implements Unbinder {
  private EditOutChooseTypeDialogFragment target;

  @UiThread
  public EditOutChooseTypeDialogFragment_ViewBinding(
      EditOutChooseTypeDialogFragment target, View source) {
    this.target = target;

    target.tv_theme = Utils.findRequiredViewAsType(source, R.id.tv_tag_cancer_edit, "field 'tv_theme'", TextView.class);
    target.tv_tag = Utils.findRequiredViewAsType(source, R.id.tv_tag_ok_outedit, "field 'tv_tag'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditOutChooseTypeDialogFragment target = this.target;
    // Calling unbind twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_theme = null;
    target.tv_tag = null;
  }
}
