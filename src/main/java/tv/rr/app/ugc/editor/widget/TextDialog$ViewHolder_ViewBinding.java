/*
 * Looks up the four views of TextDialog.ViewHolder by id in the inflated layout and assigns them
 * to its fields, then clears those fields again in unbind. findRequiredViewAsType fails when a
 * view is missing or has another type, and the error message names the field.
 */
package tv.rr.app.ugc.editor.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tv.rr.app.ugc.editor.R;

public class TextDialog$ViewHolder_ViewBinding implements Unbinder {
  private TextDialog.ViewHolder target;

  @UiThread
  public TextDialog$ViewHolder_ViewBinding(TextDialog.ViewHolder target, View source) {
    this.target = target;

    target.tvEditLimit = Utils.findRequiredViewAsType(source, R.id.tv_edit_limit, "field 'tvEditLimit'", TextView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", TextView.class);
    target.btnConfirm1 = Utils.findRequiredViewAsType(source, R.id.btn_confirm1, "field 'btnConfirm1'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TextDialog.ViewHolder target = this.target;
    // unbind works only once; a second call throws. The target reference is dropped before the
    // view fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEditLimit = null;
    target.etContent = null;
    target.btnCancel = null;
    target.btnConfirm1 = null;
  }
}
