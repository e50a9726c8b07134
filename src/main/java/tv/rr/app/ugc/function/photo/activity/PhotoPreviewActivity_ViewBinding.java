/*
 * Links PhotoPreviewActivity's vp_photo field to the view with id vp_photo, which must exist and
 * be a ViewPager. unbind clears the field and the target, so calling it twice throws
 * IllegalStateException.
 */
package tv.rr.app.ugc.function.photo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tv.rr.app.ugc.R;

public class PhotoPreviewActivity_ViewBinding implements Unbinder {
  private PhotoPreviewActivity target;

  @UiThread
  public PhotoPreviewActivity_ViewBinding(PhotoPreviewActivity target) {
    // Uses the window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhotoPreviewActivity_ViewBinding(PhotoPreviewActivity target, View source) {
    this.target = target;

    target.vp_photo = Utils.findRequiredViewAsType(source, R.id.vp_photo, "field 'vp_photo'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoPreviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vp_photo = null;
  }
}
