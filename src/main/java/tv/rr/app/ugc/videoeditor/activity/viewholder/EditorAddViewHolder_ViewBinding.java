/*
 * Butter Knife binding for EditorAddViewHolder. The constructor finds four required TextViews in
 * the source view and assigns them to the holder's fields. It also wires the cancel view to
 * onCancel through a debouncing listener. unbind clears those fields and the listener, and it may
 * run only once.
 */
package tv.rr.app.ugc.videoeditor.activity.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tv.rr.app.ugc.R;

public class EditorAddViewHolder_ViewBinding implements Unbinder {
  private EditorAddViewHolder target;

  private View viewCancel;

  @UiThread
  public EditorAddViewHolder_ViewBinding(final EditorAddViewHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not a TextView, so a
    // layout change fails here at bind time.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvAddVideo = Utils.findRequiredViewAsType(source, R.id.tv_add_video, "field 'tvAddVideo'", TextView.class);
    target.tvAddShooting = Utils.findRequiredViewAsType(source, R.id.tv_add_shooting, "field 'tvAddShooting'", TextView.class);
    target.tvAddSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_add_subtitle, "field 'tvAddSubtitle'", TextView.class);
    // The cancel view is kept only for its click handler, because the holder has no field for it.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onCancel'");
    viewCancel = view;
    // DebouncingOnClickListener ignores clicks that arrive too soon after one it has already
    // handled, so rapid taps call onCancel once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditorAddViewHolder target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvAddVideo = null;
    target.tvAddShooting = null;
    target.tvAddSubtitle = null;

    // Removing the listener stops the view from calling back into a holder that was released.
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
