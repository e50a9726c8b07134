/*
 * Binds the draft screen's back button, delete-all text, title, divider, root layout and list
 * fields to their layout views. It forwards taps on the back and delete views to onBack and
 * onAllDeleteClick. By default, lookups start at the window's decor view and fail if an id is
 * missing or of another class. unbind nulls every field, detaches both listeners, and may run only
 * once.
 */
package tv.rr.app.ugc.videoeditor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tv.rr.app.ugc.R;

public class DraftActivity_ViewBinding implements Unbinder {
  private DraftActivity target;

  /**
   * The back and delete views are remembered so unbind can take their listeners off.
   */
  private View backClickView;

  private View deleteClickView;

  @UiThread
  public DraftActivity_ViewBinding(DraftActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DraftActivity_ViewBinding(final DraftActivity target, View source) {
    this.target = target;

    View view;
    // Views that carry both a field and a click handler are fetched once and cast to the field's
    // type. They are then given a debounced listener that ignores a repeat tap before the main
    // thread's next posted task.
    view = Utils.findRequiredView(source, R.id.draft_back, "field 'draftBack' and method 'onBack'");
    target.draftBack = Utils.castView(view, R.id.draft_back, "field 'draftBack'", ImageView.class);
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.draft_delete, "field 'draftDelete' and method 'onAllDeleteClick'");
    target.draftDelete = Utils.castView(view, R.id.draft_delete, "field 'draftDelete'", TextView.class);
    deleteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAllDeleteClick();
      }
    });
    target.draftName = Utils.findRequiredViewAsType(source, R.id.draft_name, "field 'draftName'", TextView.class);
    target.draftDevider = Utils.findRequiredViewAsType(source, R.id.draft_devider, "field 'draftDevider'", TextView.class);
    target.main = Utils.findRequiredViewAsType(source, R.id.main, "field 'main'", RelativeLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DraftActivity target = this.target;
    // Clearing the target first makes any later unbind throw rather than run twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.draftBack = null;
    target.draftDelete = null;
    target.draftName = null;
    target.draftDevider = null;
    target.main = null;
    target.recyclerview = null;

    backClickView.setOnClickListener(null);
    backClickView = null;
    deleteClickView.setOnClickListener(null);
    deleteClickView = null;
  }
}
