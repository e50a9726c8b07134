/*
 * Binds the single RecyclerView field of a VideoListAdapter.HotHoriScrollViewHolder from the
 * source view by id, and nulls it on unbind. Construction fails if hor_recycleview is missing, and
 * unbind may run only once.
 */
package tv.rr.app.ugc.function.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tv.rr.app.ugc.R;

public class VideoListAdapter$HotHoriScrollViewHolder_ViewBinding implements Unbinder {
  private VideoListAdapter.HotHoriScrollViewHolder target;

  @UiThread
  public VideoListAdapter$HotHoriScrollViewHolder_ViewBinding(
          VideoListAdapter.HotHoriScrollViewHolder target, View source) {
    this.target = target;

    target.mHorRecycleView = Utils
            .findRequiredViewAsType(source, R.id.hor_recycleview, "field 'mHorRecycleView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoListAdapter.HotHoriScrollViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Dropping the holder here is what makes a second unbind throw.
    this.target = null;

    target.mHorRecycleView = null;
  }
}
