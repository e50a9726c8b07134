/*
 * Wires the dialog fragment's views to its fields and click handlers, and undoes this in unbind.
 * Each required view is looked up in the source view, cast to its field type, kept in a view
 * field, and given a debouncing click listener that calls the matching fragment method. tvTips is
 * bound as a field only, with no click handler, so four views carry listeners.
 */
package tv.rr.app.ugc.function.template.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnera.imageloader.AsyncImageView;

import tv.rr.app.ugc.R;

public class TemplateDialogFragment_ViewBinding implements Unbinder {
  private TemplateDialogFragment target;

  /**
   * The stored views are the four clickable ones; unbind uses them to remove listeners, whose
   * anonymous classes capture the target fragment and would otherwise keep it reachable from the
   * views.
   */
  private View view2131689789;

  private View view2131690018;

  private View view2131690019;

  private View view2131690017;

  @UiThread
  public TemplateDialogFragment_ViewBinding(final TemplateDialogFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'close'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    view2131689789 = view;
    // The debouncing listener ignores further clicks that arrive before the current one is
    // handled, so a fast double tap on cancel or add runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_example, "field 'ivExample' and method 'onPlayerClick'");
    target.ivExample = Utils.castView(view, R.id.iv_example, "field 'ivExample'", AsyncImageView.class);
    view2131690018 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlayerClick();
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
    view = Utils.findRequiredView(source, R.id.view_frame, "field 'viewFrame' and method 'onFrame'");
    target.viewFrame = Utils.castView(view, R.id.view_frame, "field 'viewFrame'", RelativeLayout.class);
    view2131690017 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFrame();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TemplateDialogFragment target = this.target;
    // target is cleared to null on the first unbind, so a second call throws instead of nulling
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCancel = null;
    target.tvTips = null;
    target.ivExample = null;
    target.tvAdd = null;
    target.viewFrame = null;

    view2131689789.setOnClickListener(null);
    view2131689789 = null;
    view2131690018.setOnClickListener(null);
    view2131690018 = null;
    view2131690019.setOnClickListener(null);
    view2131690019 = null;
    view2131690017.setOnClickListener(null);
    view2131690017 = null;
  }
}
