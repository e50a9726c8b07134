/*
 * Sets SizeViewHolder's size TextView from the item view and nulls it again on unbind.
 */
package tv.rr.app.ugc.function.video.detail.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tv.rr.app.ugc.R;

public class VideoDetailAdapter$SizeViewHolder_ViewBinding implements Unbinder {
  private VideoDetailAdapter.SizeViewHolder target;

  @UiThread
  public VideoDetailAdapter$SizeViewHolder_ViewBinding(VideoDetailAdapter.SizeViewHolder target,
      View source) {
    this.target = target;

    // Throws when the id is absent or the view is not a TextView, so SizeViewHolder.bindData never
    // finds this field unset.
    target.tv_size = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tv_size'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoDetailAdapter.SizeViewHolder target = this.target;
    // Unbinding twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_size = null;
  }
}
