/*
 * Finds the dialog's two TextViews by id in the source view and assigns them to the fragment's
 * fields; unbind nulls them again. A missing id or a view of the wrong type makes
 * findRequiredViewAsType throw, with a message naming the field.
 */
package tv.rr.app.ugc.function.my.product.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tv.rr.app.ugc.R;

public class CameraOutChooseTypeDialogFragment_ViewBinding implements Unbinder {
  private CameraOutChooseTypeDialogFragment target;

  @UiThread
  public CameraOutChooseTypeDialogFragment_ViewBinding(
      CameraOutChooseTypeDialogFragment target, View source) {
    this.target = target;

    target.tv_tag = Utils.findRequiredViewAsType(source, R.id.tv_tag_camera_out, "field 'tv_tag'", TextView.class);
    target.tv_tag_1 = Utils.findRequiredViewAsType(source, R.id.tv_tag_camera_cancer, "field 'tv_tag_1'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CameraOutChooseTypeDialogFragment target = this.target;
    // A second unbind throws, because target was already set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_tag = null;
    target.tv_tag_1 = null;
  }
}
