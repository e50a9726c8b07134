/*
 * Connects MusicVolumeViewHlder to its layout with ButterKnife. Each required view is looked up by
 * id and cast into the holder's field, and the cancel and confirm views get
 * DebouncingOnClickListeners that call onCancel and onSure. unbind clears the fields and
 * listeners, and it throws if called a second time.
 */
package tv.rr.app.ugc.videoeditor.activity.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tv.rr.app.ugc.R;

public class MusicVolumeViewHlder_ViewBinding implements Unbinder {
  private MusicVolumeViewHlder target;

  @UiThread
  public MusicVolumeViewHlder_ViewBinding(MusicVolumeViewHlder target, View source) {
    this.target = target;

    // Cancel and confirm are both fields and click sources, so their views are also kept here for
    // unbind.
    View cancelView = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onCancel'");
    target.tvCancel = Utils.castView(cancelView, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    this.cancelView = cancelView;
    cancelView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancel();
      }
    });
    View sureView = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onSure'");
    target.tvSure = Utils.castView(sureView, R.id.tv_sure, "field 'tvSure'", TextView.class);
    this.sureView = sureView;
    sureView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSure();
      }
    });
    // These views are only assigned to fields; the holder sets the slider's listener itself.
    target.viewMenu = Utils.findRequiredViewAsType(source, R.id.view_menu, "field 'viewMenu'", FrameLayout.class);
    target.seekbarVolume = Utils.findRequiredViewAsType(source, R.id.seekbar_volume, "field 'seekbarVolume'", SeekBar.class);
    target.llVolumeSeekbar = Utils.findRequiredViewAsType(source, R.id.ll_volume_seekbar, "field 'llVolumeSeekbar'", LinearLayout.class);
    target.viewEditorMenu = Utils.findRequiredViewAsType(source, R.id.view_editor_menu, "field 'viewEditorMenu'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MusicVolumeViewHlder target = this.target;
    // The first call clears target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCancel = null;
    target.tvSure = null;
    target.viewMenu = null;
    target.seekbarVolume = null;
    target.llVolumeSeekbar = null;
    target.viewEditorMenu = null;

    // Removing the listeners drops the views' references to the holder.
    cancelView.setOnClickListener(null);
    cancelView = null;
    sureView.setOnClickListener(null);
    sureView = null;
  }

  private View cancelView;
  private View sureView;
}
