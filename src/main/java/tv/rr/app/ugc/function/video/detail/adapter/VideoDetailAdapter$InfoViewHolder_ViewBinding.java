/*
 * Connects InfoViewHolder's title and synopsis fields to their TextViews inside the item view, and
 * clears them again on unbind. ButterKnife.bind in the holder's constructor creates this binding.
 */
package tv.rr.app.ugc.function.video.detail.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tv.rr.app.ugc.R;

public class VideoDetailAdapter$InfoViewHolder_ViewBinding implements Unbinder {
  private VideoDetailAdapter.InfoViewHolder target;

  @UiThread
  public VideoDetailAdapter$InfoViewHolder_ViewBinding(VideoDetailAdapter.InfoViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is not a
    // TextView, so a layout without these ids fails at bind time.
    target.tv_video_detail_tittle = Utils.findRequiredViewAsType(source, R.id.tv_video_detail_tittle, "field 'tv_video_detail_tittle'", TextView.class);
    target.tv_video_detail_synopsis = Utils.findRequiredViewAsType(source, R.id.tv_video_detail_synopsis, "field 'tv_video_detail_synopsis'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoDetailAdapter.InfoViewHolder target = this.target;
    // A second unbind call fails this check, because the first call already cleared the target
    // reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_video_detail_tittle = null;
    target.tv_video_detail_synopsis = null;
  }
}
