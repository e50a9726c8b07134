/*
 * Connects a CameraViewHolder to its layout: the constructor finds the camera image view inside
 * the item view and stores it on the holder, and unbind later clears that reference.
 */
package tv.rr.app.ugc.function.photo.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tv.rr.app.ugc.R;

public class PhotoChooseAdapter$CameraViewHolder_ViewBinding implements Unbinder {
  private PhotoChooseAdapter.CameraViewHolder target;

  @UiThread
  public PhotoChooseAdapter$CameraViewHolder_ViewBinding(PhotoChooseAdapter.CameraViewHolder target,
      View source) {
    this.target = target;

    target.iv_camera = Utils.findRequiredViewAsType(source, R.id.iv_camera, "field 'iv_camera'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoChooseAdapter.CameraViewHolder target = this.target;
    // A null target means unbind already ran, so a second call fails with this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_camera = null;
  }
}
