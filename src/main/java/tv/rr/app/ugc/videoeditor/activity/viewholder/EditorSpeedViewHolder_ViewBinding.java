/*
 * Connects EditorSpeedViewHolder to its layout. The constructor looks up each required view by id,
 * casts it into the holder's fields, and gives the two arrow buttons and the cancel and confirm
 * buttons debouncing click listeners. Each listener forwards the clicked view to onViewClicked,
 * which branches on its id. unbind reverses this by clearing the fields and the listeners, and it
 * may run only once.
 */
package tv.rr.app.ugc.videoeditor.activity.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tv.rr.app.ugc.R;

public class EditorSpeedViewHolder_ViewBinding implements Unbinder {
  private EditorSpeedViewHolder target;

  /**
   * The clickable views are kept here so that unbind can remove their listeners, even for cancel
   * and confirm, which have no field in the holder.
   */
  private View ivSpeedDownView;

  private View ivSpeedUpView;

  private View tvCancelView;

  private View tvSureView;

  @UiThread
  public EditorSpeedViewHolder_ViewBinding(final EditorSpeedViewHolder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_speed_down, "field 'mIvSpeedDown' and method 'onViewClicked'");
    target.mIvSpeedDown = Utils.castView(view, R.id.iv_speed_down, "field 'mIvSpeedDown'", ImageView.class);
    ivSpeedDownView = view;
    // DebouncingOnClickListener filters out rapid repeated taps before calling onViewClicked, so
    // one tap changes the speed index by one step.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_speed_up, "field 'mIvSpeedUp' and method 'onViewClicked'");
    target.mIvSpeedUp = Utils.castView(view, R.id.iv_speed_up, "field 'mIvSpeedUp'", ImageView.class);
    ivSpeedUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views are only assigned and get no click listener here. The choose-all text view gets
    // its listener in the holder's constructor.
    target.tvChooseAll = Utils.findRequiredViewAsType(source, R.id.tv_choose_all, "field 'tvChooseAll'", TextView.class);
    target.mCbMute = Utils.findRequiredViewAsType(source, R.id.cb_mute, "field 'mCbMute'", CheckBox.class);
    target.mTvSpeed = Utils.findRequiredViewAsType(source, R.id.tv_speed, "field 'mTvSpeed'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'onViewClicked'");
    tvSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditorSpeedViewHolder target = this.target;
    // A second unbind throws an exception, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvSpeedDown = null;
    target.mIvSpeedUp = null;
    target.tvChooseAll = null;
    target.mCbMute = null;
    target.mTvSpeed = null;

    ivSpeedDownView.setOnClickListener(null);
    ivSpeedDownView = null;
    ivSpeedUpView.setOnClickListener(null);
    ivSpeedUpView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvSureView.setOnClickListener(null);
    tvSureView = null;
  }
}
