/*
 * Finds the panel's five views by id and stores them in the holder's fields. It also wires the
 * cancel and center texts to onCancelClick and onCenterClick through ButterKnife's debouncing
 * click listeners. The two clickable views are kept in fields so that unbind can detach their
 * listeners after clearing the holder's fields, and unbind may run only once.
 */
package tv.rr.app.ugc.videoeditor.activity.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tv.rr.app.ugc.R;

public class EditorSubtitleStyleViewHolder_ViewBinding implements Unbinder {
  private EditorSubtitleStyleViewHolder target;

  private View cancelClickView;

  private View centerClickView;

  @UiThread
  public EditorSubtitleStyleViewHolder_ViewBinding(final EditorSubtitleStyleViewHolder target,
      View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click method, so a missing view fails with an error
    // that names both.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onCancelClick'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    cancelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_center, "field 'tvCenter' and method 'onCenterClick'");
    target.tvCenter = Utils.castView(view, R.id.tv_center, "field 'tvCenter'", TextView.class);
    centerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCenterClick();
      }
    });
    target.recyclerviewColor = Utils.findRequiredViewAsType(source, R.id.recyclerview_color, "field 'recyclerviewColor'", RecyclerView.class);
    target.recyclerviewFont = Utils.findRequiredViewAsType(source, R.id.recyclerview_font, "field 'recyclerviewFont'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditorSubtitleStyleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCancel = null;
    target.tvTitle = null;
    target.tvCenter = null;
    target.recyclerviewColor = null;
    target.recyclerviewFont = null;

    // Removing the listeners stops these views from calling into the holder once it has been
    // unbound.
    cancelClickView.setOnClickListener(null);
    cancelClickView = null;
    centerClickView.setOnClickListener(null);
    centerClickView = null;
  }
}
