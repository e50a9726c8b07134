/*
 * Connects a SubtitleSettingViewHolder to its layout. The constructor looks up five views by id
 * under the given root and gives each a click listener that calls the matching holder method.
 * unbind detaches those listeners again. Each view is kept in a field so that unbind can reach it
 * later.
 */
package tv.rr.app.ugc.videoeditor.activity.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tv.rr.app.ugc.R;

public class SubtitleSettingViewHolder_ViewBinding implements Unbinder {
  private SubtitleSettingViewHolder target;

  private View view2131690096;

  private View view2131690143;

  private View view2131689789;

  private View view2131689723;

  private View view2131689995;

  /**
   * Must run on the UI thread. Each lookup is required and fails if the id is missing from the
   * layout. The quoted text names the method that needed the view, for use in the resulting error.
   */
  @UiThread
  public SubtitleSettingViewHolder_ViewBinding(final SubtitleSettingViewHolder target,
      View source) {
    this.target = target;

    View view;
    // One local variable is reused for every lookup; the per-view fields keep each result for
    // unbind.
    view = Utils.findRequiredView(source, R.id.tv_delete, "method 'onDelete'");
    view2131690096 = view;
    // ButterKnife's debouncing listener suppresses clicks that arrive in quick succession, so a
    // rapid double tap reaches onDelete once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDelete();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_style, "method 'onStyleClick'");
    view2131690143 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStyleClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onCancelClick'");
    view2131689789 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_center, "method 'onCenterClick'");
    view2131689723 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCenterClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_subtitle, "method 'onAddSubtitleClick'");
    view2131689995 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddSubtitleClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws rather than repeating the work. Clearing target first marks the
    // binding as spent.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing each listener drops the anonymous class that holds the holder. Nulling the field
    // releases the view itself.
    view2131690096.setOnClickListener(null);
    view2131690096 = null;
    view2131690143.setOnClickListener(null);
    view2131690143 = null;
    view2131689789.setOnClickListener(null);
    view2131689789 = null;
    view2131689723.setOnClickListener(null);
    view2131689723 = null;
    view2131689995.setOnClickListener(null);
    view2131689995 = null;
  }
}
