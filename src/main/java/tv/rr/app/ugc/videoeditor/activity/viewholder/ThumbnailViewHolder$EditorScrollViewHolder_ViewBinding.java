/*
 * Binds the view fields of ThumbnailViewHolder's inner EditorScrollViewHolder. The constructor
 * looks up the left and right spacers, the frame container, the linear container and the scroll
 * view under the given root. unbind sets all of them back to null. Every lookup is required, so a
 * missing id fails when the holder is created. No click listeners are bound, so unbind has nothing
 * else to detach.
 */
package tv.rr.app.ugc.videoeditor.activity.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tv.rr.app.ugc.R;
import tv.rr.app.ugc.videoeditor.widget.NoScrollHorizontalScrollView;

public class ThumbnailViewHolder$EditorScrollViewHolder_ViewBinding implements Unbinder {
  private ThumbnailViewHolder.EditorScrollViewHolder target;

  @UiThread
  public ThumbnailViewHolder$EditorScrollViewHolder_ViewBinding(ThumbnailViewHolder.EditorScrollViewHolder target,
      View source) {
    this.target = target;

    // The spacers are bound as plain Views because only their layout params are changed later.
    target.viewLeft = Utils.findRequiredView(source, R.id.view_left, "field 'viewLeft'");
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
    target.viewRight = Utils.findRequiredView(source, R.id.view_right, "field 'viewRight'");
    target.viewContainer = Utils.findRequiredViewAsType(source, R.id.view_container, "field 'viewContainer'", LinearLayout.class);
    target.horizontalScrollview = Utils.findRequiredViewAsType(source, R.id.horizontal_scrollview, "field 'horizontalScrollview'", NoScrollHorizontalScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ThumbnailViewHolder.EditorScrollViewHolder target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewLeft = null;
    target.flContainer = null;
    target.viewRight = null;
    target.viewContainer = null;
    target.horizontalScrollview = null;
  }
}
