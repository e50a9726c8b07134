/*
 * Binds LocationSelectActivity's list and save button as required typed views. unbind nulls both
 * fields, and a second unbind throws because target is cleared on the first.
 */
package tv.rr.app.ugc.function.my.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tv.rr.app.ugc.R;

public class LocationSelectActivity_ViewBinding implements Unbinder {
  private LocationSelectActivity target;

  @UiThread
  public LocationSelectActivity_ViewBinding(LocationSelectActivity target) {
    // With no source view given, the window's decor view is the root searched for both ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocationSelectActivity_ViewBinding(LocationSelectActivity target, View source) {
    this.target = target;

    target.mList = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'mList'", RecyclerView.class);
    target.mTvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'mTvSave'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    LocationSelectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mList = null;
    target.mTvSave = null;
  }
}
