/*
 * Wires the views of a VideoPreview screen into the target's fields and routes clicks on the two
 * layout containers to its onBackClick and layoutNext methods. The constructor looks up every view
 * by id from a root view, and unbind later undoes this by nulling the target's fields and
 * detaching the two click listeners. unbind may be called once per binding; a second call fails.
 */
package tv.rr.app.ugc.videoeditor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tv.rr.app.ugc.R;

/**
 * ButterKnife view bindings for {@link VideoPreview}.
 */
public class VideoPreview_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; set to null by unbind, which doubles as the "already
   * unbound" marker.
   */
  private VideoPreview target;

  /**
   * Kept only so unbind can remove the click listener it attached to the restart layout.
   */
  private View layoutRestartView;

  private View layoutNextView;

  @UiThread
  public VideoPreview_ViewBinding(VideoPreview target) {
    // Binds against the window's decor view, so every id below must exist somewhere in the
    // activity's view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoPreview_ViewBinding(final VideoPreview target, View source) {
    this.target = target;
    View view;
    // Each required lookup throws if the id is missing or the view is not of the stated class; the
    // quoted string names the field in that error.
    target.videoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", VideoView.class);
    target.ivPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    target.tvRestart = Utils.findRequiredViewAsType(source, R.id.tv_restart, "field 'tvRestart'", ImageView.class);
    target.txRestart = Utils.findRequiredViewAsType(source, R.id.tx_restart, "field 'txRestart'", TextView.class);
    target.textViewTvtime = Utils.findRequiredViewAsType(source, R.id.textViewTvtime, "field 'textViewTvtime'", TextView.class);
    target.gridviewMediaVideo = Utils.findRequiredViewAsType(source, R.id.gridview_media_video, "field 'gridviewMediaVideo'", RecyclerView.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", ImageView.class);
    target.txNext = Utils.findRequiredViewAsType(source, R.id.tx_next, "field 'txNext'", TextView.class);
    // The restart layout is both stored in a field and given a click handler, so the lookup names
    // both in its error text.
    view = Utils.findRequiredView(source, R.id.Layout_restart, "field 'LayoutRestart' and method 'onBackClick'");
    target.LayoutRestart = Utils.castView(view, R.id.Layout_restart, "field 'LayoutRestart'", RelativeLayout.class);
    layoutRestartView = view;
    // A debouncing listener drops a second click that arrives while the first is still being
    // handled, so onBackClick is not run twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.Layout_next, "field 'LayoutNext' and method 'layoutNext'");
    target.LayoutNext = Utils.castView(view, R.id.Layout_next, "field 'LayoutNext'", RelativeLayout.class);
    layoutNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.layoutNext();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoPreview target = this.target;
    // Guards against a second unbind; the reference is cleared before fields are nulled so any
    // later call hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoView = null;
    target.ivPlay = null;
    target.tvRestart = null;
    target.txRestart = null;
    target.textViewTvtime = null;
    target.gridviewMediaVideo = null;
    target.tvNext = null;
    target.txNext = null;
    target.LayoutRestart = null;
    target.LayoutNext = null;

    // Detaching the listeners releases the anonymous classes that hold the target, so the views no
    // longer keep the activity reachable.
    layoutRestartView.setOnClickListener(null);
    layoutRestartView = null;
    layoutNextView.setOnClickListener(null);
    layoutNextView = null;
  }
}
