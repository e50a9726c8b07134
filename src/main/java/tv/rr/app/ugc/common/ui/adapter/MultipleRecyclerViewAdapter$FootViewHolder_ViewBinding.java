/*
 * Binds the fl_root FrameLayout of a footer holder from its view by id, and clears that field
 * again on unbind.
 */
package tv.rr.app.ugc.common.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tv.rr.app.ugc.R;

public class MultipleRecyclerViewAdapter$FootViewHolder_ViewBinding implements Unbinder {
  private MultipleRecyclerViewAdapter.FootViewHolder target;

  @UiThread
  public MultipleRecyclerViewAdapter$FootViewHolder_ViewBinding(
      MultipleRecyclerViewAdapter.FootViewHolder target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a FrameLayout, naming the field in the
    // message.
    target.fl_root = Utils.findRequiredViewAsType(source, R.id.fl_root, "field 'fl_root'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MultipleRecyclerViewAdapter.FootViewHolder target = this.target;
    // A second unbind call fails here because the target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fl_root = null;
  }
}
