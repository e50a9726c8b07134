/*
 * Connects VideoDetailProductAdapter.VideoViewHolder to its layout. The constructor finds each
 * required view by id, checks its class and stores it in the matching holder field; unbind clears
 * those fields again. When a view is missing or has a different class, the lookup fails and its
 * message names the field.
 */
package tv.rr.app.ugc.function.video.detail.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import tv.rr.app.ugc.R;

public class VideoDetailProductAdapter$VideoViewHolder_ViewBinding implements Unbinder {
  private VideoDetailProductAdapter.VideoViewHolder target;

  @UiThread
  public VideoDetailProductAdapter$VideoViewHolder_ViewBinding(
      VideoDetailProductAdapter.VideoViewHolder target, View source) {
    this.target = target;

    target.sdv_video = Utils.findRequiredViewAsType(source, R.id.sdv_video, "field 'sdv_video'", SimpleDraweeView.class);
    target.tv_duration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tv_duration'", TextView.class);
    target.item_my_product_video = Utils.findRequiredViewAsType(source, R.id.item_my_product_video, "field 'item_my_product_video'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoDetailProductAdapter.VideoViewHolder target = this.target;
    // unbind works only once: target is nulled on the first call, so a second call throws here
    // instead of clearing a holder that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sdv_video = null;
    target.tv_duration = null;
    target.item_my_product_video = null;
  }
}
