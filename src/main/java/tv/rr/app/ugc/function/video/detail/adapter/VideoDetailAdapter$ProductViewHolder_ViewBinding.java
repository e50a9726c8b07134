/*
 * Looks up the product RecyclerView inside the item view, stores it in ProductViewHolder's field,
 * and clears that field on unbind.
 */
package tv.rr.app.ugc.function.video.detail.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tv.rr.app.ugc.R;

public class VideoDetailAdapter$ProductViewHolder_ViewBinding implements Unbinder {
  private VideoDetailAdapter.ProductViewHolder target;

  @UiThread
  public VideoDetailAdapter$ProductViewHolder_ViewBinding(
      VideoDetailAdapter.ProductViewHolder target, View source) {
    this.target = target;

    // Fails at bind time if the layout lacks this id or the view is not a RecyclerView. The
    // holder's constructor relies on this field being set as soon as ButterKnife.bind returns.
    target.rv_video_detail_product = Utils.findRequiredViewAsType(source, R.id.rv_video_detail_product, "field 'rv_video_detail_product'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoDetailAdapter.ProductViewHolder target = this.target;
    // Clearing this.target first makes any later unbind call throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_video_detail_product = null;
  }
}
