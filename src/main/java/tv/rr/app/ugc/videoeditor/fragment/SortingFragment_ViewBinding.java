/*
 * Connects SortingFragment to its inflated layout. The constructor finds the recycler view and
 * stores it in the fragment's field. It also finds the cancel and continue buttons and gives each
 * a debounced click listener that calls the matching fragment method. unbind reverses all of this
 * and may run only once.
 */
package tv.rr.app.ugc.videoeditor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tv.rr.app.ugc.R;

public class SortingFragment_ViewBinding implements Unbinder {
  private SortingFragment target;

  private View view2131689789;

  private View view2131690016;

  @UiThread
  public SortingFragment_ViewBinding(final SortingFragment target, View source) {
    this.target = target;

    View view;
    // Butter Knife throws if the view is missing or of a different type, so the layout must
    // contain a RecyclerView with this id.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onCancelClick'");
    view2131689789 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_continue, "method 'onContinueClick'");
    view2131690016 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContinueClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SortingFragment target = this.target;
    // A second unbind finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;

    // Removing the listeners drops their references to the fragment, since each anonymous listener
    // holds the target.
    view2131689789.setOnClickListener(null);
    view2131689789 = null;
    view2131690016.setOnClickListener(null);
    view2131690016 = null;
  }
}
