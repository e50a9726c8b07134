/*
 * Butter Knife binding for EditorMusicExcerptViewHolder. The constructor finds every annotated
 * view in the source and assigns it to the holder's field. The pause, cancel and sure views also
 * get debouncing click listeners that call onPauseClick, onCancelClick and onSureClick. Those
 * three views are kept here so unbind can remove their listeners. unbind sets every holder field
 * and kept view to null and throws if it is called again. The holder's constructor reads
 * sbSeekBottom and scrollview, so binding must happen before they are used.
 */
package tv.rr.app.ugc.videoeditor.activity.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tv.rr.app.ugc.R;
import tv.rr.app.ugc.videocut.widget.TrueMusicWaveView;
import tv.rr.app.ugc.videoeditor.widget.NoScrollHorizontalScrollView;

public class EditorMusicExcerptViewHolder_ViewBinding implements Unbinder {
  private EditorMusicExcerptViewHolder target;

  private View viewPause;

  private View viewCancel;

  private View viewSure;

  @UiThread
  public EditorMusicExcerptViewHolder_ViewBinding(final EditorMusicExcerptViewHolder target,
      View source) {
    this.target = target;

    View view;
    // The pause view is both a field and a click target, so it is found once, cast to ImageView
    // and then wired.
    view = Utils.findRequiredView(source, R.id.iv_pause, "field 'ivPause' and method 'onPauseClick'");
    // castView throws if the view found under this id is not an ImageView.
    target.ivPause = Utils.castView(view, R.id.iv_pause, "field 'ivPause'", ImageView.class);
    viewPause = view;
    // Debouncing drops a rapid second tap, so one press does not toggle playback twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPauseClick();
      }
    });
    // Each required lookup throws if the id is missing or the type does not match, so layout
    // mistakes show up at bind time.
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
    target.sbSeekBottom = Utils.findRequiredViewAsType(source, R.id.sb_seek_bottom, "field 'sbSeekBottom'", SeekBar.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
    target.llSeekbar = Utils.findRequiredViewAsType(source, R.id.ll_seekbar, "field 'llSeekbar'", LinearLayout.class);
    // Cancel and sure follow the same find, cast and wire steps as pause.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onCancelClick'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onSureClick'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
    viewSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSureClick();
      }
    });
    target.viewMenu = Utils.findRequiredViewAsType(source, R.id.view_menu, "field 'viewMenu'", FrameLayout.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", NoScrollHorizontalScrollView.class);
    target.musicWaveView = Utils.findRequiredViewAsType(source, R.id.musicWaveView, "field 'musicWaveView'", TrueMusicWaveView.class);
    // viewSelect stays a plain View because only its width is read.
    target.viewSelect = Utils.findRequiredView(source, R.id.view_select, "field 'viewSelect'");
  }

  @Override
  @CallSuper
  public void unbind() {
    EditorMusicExcerptViewHolder target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the holder's methods that touch these views would hit null references.
    target.ivPause = null;
    target.tvPosition = null;
    target.sbSeekBottom = null;
    target.tvDuration = null;
    target.llSeekbar = null;
    target.tvCancel = null;
    target.tvSure = null;
    target.viewMenu = null;
    target.scrollview = null;
    target.musicWaveView = null;
    target.viewSelect = null;

    // Each of the three clickable views loses its listener so it stops calling into the released
    // holder.
    viewPause.setOnClickListener(null);
    viewPause = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewSure.setOnClickListener(null);
    viewSure = null;
  }
}
