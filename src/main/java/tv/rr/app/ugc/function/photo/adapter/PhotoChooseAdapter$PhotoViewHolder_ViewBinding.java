/*
 * Connects a PhotoViewHolder to its layout by finding the thumbnail and the selection mark inside
 * the item view and assigning them to the holder's fields; unbind then nulls both fields and the
 * stored holder, and may run only once.
 */
package tv.rr.app.ugc.function.photo.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import tv.rr.app.ugc.R;

public class PhotoChooseAdapter$PhotoViewHolder_ViewBinding implements Unbinder {
  private PhotoChooseAdapter.PhotoViewHolder target;

  @UiThread
  public PhotoChooseAdapter$PhotoViewHolder_ViewBinding(PhotoChooseAdapter.PhotoViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the item view or the view found is not of the
    // requested type.
    target.sdv_photo = Utils.findRequiredViewAsType(source, R.id.sdv_photo, "field 'sdv_photo'", SimpleDraweeView.class);
    target.iv_choose = Utils.findRequiredViewAsType(source, R.id.iv_choose, "field 'iv_choose'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoChooseAdapter.PhotoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sdv_photo = null;
    target.iv_choose = null;
  }
}
