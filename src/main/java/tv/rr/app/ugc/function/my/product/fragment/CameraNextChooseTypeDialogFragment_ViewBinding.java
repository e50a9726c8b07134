/*
 * Finds the dialog's three TextViews by id in the inflated source view and stores them in the
 * fragment's fields; unbind later clears them. findRequiredViewAsType throws if an id is absent or
 * the view is not a TextView, and the description string names the field in that error.
 */
package tv.rr.app.ugc.function.my.product.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tv.rr.app.ugc.R;

public class CameraNextChooseTypeDialogFragment_ViewBinding implements Unbinder {
  private CameraNextChooseTypeDialogFragment target;

  @UiThread
  public CameraNextChooseTypeDialogFragment_ViewBinding(
      CameraNextChooseTypeDialogFragment target, View source) {
    this.target = target;

    target.tv_theme = Utils.findRequiredViewAsType(source, R.id.tv_theme_edit, "field 'tv_theme'", TextView.class);
    target.tv_tag = Utils.findRequiredViewAsType(source, R.id.tv_tag_camera_up, "field 'tv_tag'", TextView.class);
    target.tv_tag_1 = Utils.findRequiredViewAsType(source, R.id.tv_tag_camera_cancer1, "field 'tv_tag_1'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CameraNextChooseTypeDialogFragment target = this.target;
    // unbind works only once. target is nulled right after this check, so a second call throws
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_theme = null;
    target.tv_tag = null;
    target.tv_tag_1 = null;
  }
}
