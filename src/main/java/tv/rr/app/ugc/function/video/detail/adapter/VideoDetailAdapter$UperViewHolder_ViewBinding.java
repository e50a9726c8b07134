/*
 * Fills UperViewHolder's head layout and name TextView from the item view, and releases both on
 * unbind.
 */
package tv.rr.app.ugc.function.video.detail.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tv.rr.app.ugc.R;
import tv.rr.app.ugc.common.ui.widget.HeadVLayout;

public class VideoDetailAdapter$UperViewHolder_ViewBinding implements Unbinder {
  private VideoDetailAdapter.UperViewHolder target;

  @UiThread
  public VideoDetailAdapter$UperViewHolder_ViewBinding(VideoDetailAdapter.UperViewHolder target,
      View source) {
    this.target = target;

    // The head view is cast to HeadVLayout; findRequiredViewAsType throws if the id is missing or
    // the view has a different type.
    target.layout_head = Utils.findRequiredViewAsType(source, R.id.layout_head, "field 'layout_head'", HeadVLayout.class);
    target.tv_uper_name = Utils.findRequiredViewAsType(source, R.id.tv_uper_name, "field 'tv_uper_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoDetailAdapter.UperViewHolder target = this.target;
    // The stored target is nulled before the fields, so a repeated unbind throws instead of
    // clearing an already released holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_head = null;
    target.tv_uper_name = null;
  }
}
