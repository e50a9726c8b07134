/*
 * Binds a SubtitleViewHolder to its layout. The constructor fills the holder's view fields from
 * ids under the root and attaches click listeners for cancel and add. unbind nulls those fields
 * and detaches the listeners. Every lookup is required, so a layout missing any of these ids fails
 * at bind time.
 */
package tv.rr.app.ugc.videoeditor.activity.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tv.rr.app.ugc.R;

public class SubtitleViewHolder_ViewBinding implements Unbinder {
  private SubtitleViewHolder target;

  private View view2131689789;

  private View view2131690019;

  /**
   * Must run on the UI thread. The quoted descriptions name the field or method that needed each
   * view, for use in error messages.
   */
  @UiThread
  public SubtitleViewHolder_ViewBinding(final SubtitleViewHolder target, View source) {
    this.target = target;

    View view;
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
    target.sbSeekBottom = Utils.findRequiredViewAsType(source, R.id.sb_seek_bottom, "field 'sbSeekBottom'", SeekBar.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
    target.ivFullScreen = Utils.findRequiredViewAsType(source, R.id.iv_full_screen, "field 'ivFullScreen'", ImageView.class);
    // Cancel and add are both a field and a click target. The view is looked up once, cast to
    // TextView for the field, and also kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onCancelClick'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    view2131689789 = view;
    // Clicks go through ButterKnife's debouncing listener, which suppresses clicks arriving in
    // quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onAddClick'");
    target.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", TextView.class);
    view2131690019 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddClick();
      }
    });
    target.viewMenu = Utils.findRequiredViewAsType(source, R.id.view_menu, "field 'viewMenu'", FrameLayout.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    // Both recycler views are bound here; the holder later gives them layout managers and
    // adapters.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.titleRecyclerview = Utils.findRequiredViewAsType(source, R.id.title_recyclerview, "field 'titleRecyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied into a local before the field is cleared, so its view fields can still
    // be nulled afterwards. A second call throws.
    SubtitleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPosition = null;
    target.sbSeekBottom = null;
    target.tvDuration = null;
    target.ivFullScreen = null;
    target.tvCancel = null;
    target.tvAdd = null;
    target.viewMenu = null;
    target.tvTips = null;
    target.recyclerview = null;
    target.titleRecyclerview = null;

    // Detaching the listeners drops the anonymous classes' references to the holder.
    view2131689789.setOnClickListener(null);
    view2131689789 = null;
    view2131690019.setOnClickListener(null);
    view2131690019 = null;
  }
}
