/*
 * Links PhotoChooseActivity's rv_photo, tv_dir and ll_dir fields to layout views by id. Each
 * lookup requires the view to exist with the given type and fails otherwise. unbind clears the
 * three fields and drops the target, so a second unbind throws IllegalStateException.
 */
package tv.rr.app.ugc.function.photo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tv.rr.app.ugc.R;

public class PhotoChooseActivity_ViewBinding implements Unbinder {
  private PhotoChooseActivity target;

  @UiThread
  public PhotoChooseActivity_ViewBinding(PhotoChooseActivity target) {
    // Searches the activity window's decor view, which holds the whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhotoChooseActivity_ViewBinding(PhotoChooseActivity target, View source) {
    this.target = target;

    target.rv_photo = Utils.findRequiredViewAsType(source, R.id.rv_photo, "field 'rv_photo'", RecyclerView.class);
    target.tv_dir = Utils.findRequiredViewAsType(source, R.id.tv_dir, "field 'tv_dir'", TextView.class);
    target.ll_dir = Utils.findRequiredViewAsType(source, R.id.ll_dir, "field 'll_dir'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoChooseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_photo = null;
    target.tv_dir = null;
    target.ll_dir = null;
  }
}
