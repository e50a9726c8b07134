/*
 * Binds the filter dialog: filter_recycler_view goes into mRecyclerView, and clicks on cancel and
 * ok pass through debouncing listeners to onClickCancel and onClickOk. The two button views are
 * kept in fields only so that unbind can clear their listeners. unbind releases everything once
 * and throws if it is called again.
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

public class ColorFilterEditorFragment_ViewBinding implements Unbinder {
  private ColorFilterEditorFragment target;

  private View view2131624802;

  private View view2131624803;

  @UiThread
  public ColorFilterEditorFragment_ViewBinding(final ColorFilterEditorFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType looks up the view and casts it in one step, and fails with the given
    // description if the id is missing or the view has another type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.filter_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onClickCancel'");
    view2131624802 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.ok, "method 'onClickOk'");
    view2131624803 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickOk();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ColorFilterEditorFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before anything else marks the bindings as cleared, so a second call fails
    // the check above.
    this.target = null;

    target.mRecyclerView = null;

    view2131624802.setOnClickListener(null);
    view2131624802 = null;
    view2131624803.setOnClickListener(null);
    view2131624803 = null;
  }
}
