/*
 * Binds AddEditorFragment's views. It looks up the three add TextViews and the cancel view in the
 * source layout and stores the TextViews in the fragment's fields. Every click goes through a
 * DebouncingOnClickListener to the fragment's single onClick(View), which branches on the view id.
 * Each clickable view is also kept in a view field so that unbind can detach its listener. unbind
 * works once; a second call throws.
 */
package tv.rr.app.ugc.videoeditor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tv.rr.app.ugc.R;

public class AddEditorFragment_ViewBinding implements Unbinder {
  private AddEditorFragment target;

  private View view2131624120;

  private View view2131624297;

  private View view2131624298;

  private View view2131624299;

  @UiThread
  public AddEditorFragment_ViewBinding(final AddEditorFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from the layout, and the description string
    // names the field and method for that error.
    view = Utils.findRequiredView(source, R.id.tv_add_video, "field 'tvAddVideo' and method 'onClick'");
    target.tvAddVideo = Utils.castView(view, R.id.tv_add_video, "field 'tvAddVideo'", TextView.class);
    view2131624297 = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a fast double tap does not call
    // onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_shooting, "field 'tvAddShooting' and method 'onClick'");
    target.tvAddShooting = Utils.castView(view, R.id.tv_add_shooting, "field 'tvAddShooting'", TextView.class);
    view2131624298 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_subtitle, "field 'tvAddSubtitle' and method 'onClick'");
    target.tvAddSubtitle = Utils.castView(view, R.id.tv_add_subtitle, "field 'tvAddSubtitle'", TextView.class);
    view2131624299 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_cancel has no field in the fragment, so only its listener is bound, and the view is kept
    // just so unbind can clear it.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    view2131624120 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddEditorFragment target = this.target;
    // Clearing target first makes any later unbind throw here instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields and removing the listeners, which capture target, drops every reference
    // from the views back to the fragment.
    target.tvAddVideo = null;
    target.tvAddShooting = null;
    target.tvAddSubtitle = null;

    view2131624297.setOnClickListener(null);
    view2131624297 = null;
    view2131624298.setOnClickListener(null);
    view2131624298 = null;
    view2131624299.setOnClickListener(null);
    view2131624299 = null;
    view2131624120.setOnClickListener(null);
    view2131624120 = null;
  }
}
