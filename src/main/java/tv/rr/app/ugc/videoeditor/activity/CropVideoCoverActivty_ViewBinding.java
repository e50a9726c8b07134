/*
 * Binds the cover screen's list, cover frame and cover image fields to their layout views, and
 * routes taps on the title view to onTitleClick. unbind clears the fields and the listener, and
 * may be called only once.
 */
package tv.rr.app.ugc.videoeditor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tv.rr.app.ugc.R;

public class CropVideoCoverActivty_ViewBinding implements Unbinder {
  private CropVideoCoverActivty target;

  private View titleClickView;

  @UiThread
  public CropVideoCoverActivty_ViewBinding(CropVideoCoverActivty target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CropVideoCoverActivty_ViewBinding(final CropVideoCoverActivty target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.viewCover = Utils.findRequiredViewAsType(source, R.id.view_cover, "field 'viewCover'", FrameLayout.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    View view;
    // The title view has no field on the screen. It is kept here only so unbind can remove its
    // debounced click listener.
    view = Utils.findRequiredView(source, R.id.title, "method 'onTitleClick'");
    titleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTitleClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CropVideoCoverActivty target = this.target;
    // A second unbind throws, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.viewCover = null;
    target.ivCover = null;

    // Detaching the listener drops the reference to the screen that the listener captured.
    titleClickView.setOnClickListener(null);
    titleClickView = null;
  }
}
