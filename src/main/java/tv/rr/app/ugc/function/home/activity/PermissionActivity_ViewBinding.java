/*
 * Binds PermissionActivity's four checkboxes to its fields and routes clicks on the confirm view
 * to its oncheck method, then undoes both on unbind. The constructor needs the layout already set,
 * and unbind may run only once.
 */
package tv.rr.app.ugc.function.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tv.rr.app.ugc.R;

public class PermissionActivity_ViewBinding implements Unbinder {
  private PermissionActivity target;

  /**
   * Kept only so unbind can detach the click listener; the activity has no field for this view.
   */
  private View confirmView;

  @UiThread
  public PermissionActivity_ViewBinding(PermissionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PermissionActivity_ViewBinding(final PermissionActivity target, View source) {
    this.target = target;

    target.checkboxSd = Utils.findRequiredViewAsType(source, R.id.checkbox_sd, "field 'checkboxSd'", CheckBox.class);
    target.checkboxCamera = Utils.findRequiredViewAsType(source, R.id.checkbox_camera, "field 'checkboxCamera'", CheckBox.class);
    target.checkboxAudio = Utils.findRequiredViewAsType(source, R.id.checkbox_audio, "field 'checkboxAudio'", CheckBox.class);
    target.checkboxLocation = Utils.findRequiredViewAsType(source, R.id.checkbox_location, "field 'checkboxLocation'", CheckBox.class);
    View view;
    // Throws if no view with this id exists, and the string names the bound method in that error.
    // DebouncingOnClickListener ignores repeat clicks until the first one has been handled on the
    // main thread, so a quick double tap calls oncheck once.
    view = Utils.findRequiredView(source, R.id.confirm, "method 'oncheck'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncheck();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PermissionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkboxSd = null;
    target.checkboxCamera = null;
    target.checkboxAudio = null;
    target.checkboxLocation = null;

    // Removing the listener releases the anonymous class, which holds the target activity.
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
