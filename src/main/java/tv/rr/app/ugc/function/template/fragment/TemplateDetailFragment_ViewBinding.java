/*
 * Binds and clears the detail fragment's grid view. The constructor looks up the recycle id in the
 * source view, which fails if the view is absent or is not a RecyclerView. unbind nulls the field
 * and rejects a second call with IllegalStateException.
 */
package tv.rr.app.ugc.function.template.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tv.rr.app.ugc.R;

public class TemplateDetailFragment_ViewBinding implements Unbinder {
  private TemplateDetailFragment target;

  @UiThread
  public TemplateDetailFragment_ViewBinding(TemplateDetailFragment target, View source) {
    this.target = target;

    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'mRecycleView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TemplateDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycleView = null;
  }
}
