/*
 * Binds a VideoSpeedActivity to its layout in the same way, but one DebouncingOnClickListener
 * instance serves all five clickable views: speed up, speed down, cancel, confirm and play. Every
 * click therefore reaches target.onViewClicked, which has to branch on the clicked view. Cancel,
 * confirm and play are wired only for clicks and get no target field, so the activity sees them
 * only as the argument of onViewClicked. unbind nulls the target's fields, detaches all five
 * listeners, and throws if it is called twice.
 */
package tv.rr.app.ugc.videoeditor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.SurfaceView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tv.rr.app.ugc.R;
import tv.rr.app.ugc.videoeditor.widget.NoScrollHorizontalScrollView;

public class VideoSpeedActivity_ViewBinding implements Unbinder {
  private VideoSpeedActivity target;

  /**
   * Kept only so that unbind can detach the shared listener from each view.
   */
  private View ivSpeedUpView;
  private View ivSpeedDownView;
  private View tvCancelView;
  private View tvSureView;
  private View playButtonView;

  @UiThread
  public VideoSpeedActivity_ViewBinding(VideoSpeedActivity target) {
    // Searches the window's decor view, so it can only succeed after the activity's content view
    // has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoSpeedActivity_ViewBinding(final VideoSpeedActivity target, View source) {
    this.target = target;

    View view;
    // The single listener captures target, so it keeps the activity reachable for as long as any
    // of these views holds it; that is why unbind removes it from every view.
    DebouncingOnClickListener listener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    };
    // The description names both the field and the method, so an exception for a missing id or
    // wrong type says which binding failed.
    view = Utils.findRequiredView(source, R.id.iv_speed_up, "field 'mIvSpeedUp' and method 'onViewClicked'");
    target.mIvSpeedUp = Utils.castView(view, R.id.iv_speed_up, "field 'mIvSpeedUp'", ImageView.class);
    ivSpeedUpView = view;
    view.setOnClickListener(listener);
    target.mTvSpeed = Utils.findRequiredViewAsType(source, R.id.tv_speed, "field 'mTvSpeed'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_speed_down, "field 'mIvSpeedDown' and method 'onViewClicked'");
    target.mIvSpeedDown = Utils.castView(view, R.id.iv_speed_down, "field 'mIvSpeedDown'", ImageView.class);
    ivSpeedDownView = view;
    view.setOnClickListener(listener);
    target.mCbMute = Utils.findRequiredViewAsType(source, R.id.cb_mute, "field 'mCbMute'", CheckBox.class);
    target.mCbChooseAll = Utils.findRequiredViewAsType(source, R.id.cb_choose_all, "field 'mCbChooseAll'", CheckBox.class);
    target.mSurfaceView = Utils.findRequiredViewAsType(source, R.id.play_view, "field 'mSurfaceView'", SurfaceView.class);
    target.mRvThumbnail = Utils.findRequiredViewAsType(source, R.id.rv_thumbnail, "field 'mRvThumbnail'", RecyclerView.class);
    target.mHorizontalScrollView = Utils.findRequiredViewAsType(source, R.id.horizontal_scrollview, "field 'mHorizontalScrollView'", NoScrollHorizontalScrollView.class);
    target.mFlContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'mFlContainer'", FrameLayout.class);
    target.glsurfaceView = Utils.findRequiredViewAsType(source, R.id.glsurface_view, "field 'glsurfaceView'", FrameLayout.class);
    target.mMusicContainer = Utils.findRequiredViewAsType(source, R.id.fl_music_container, "field 'mMusicContainer'", LinearLayout.class);
    target.mViewLeft = Utils.findRequiredView(source, R.id.view_left, "field 'mViewLeft'");
    target.mViewRight = Utils.findRequiredView(source, R.id.view_right, "field 'mViewRight'");
    target.mViewEditorMenu = Utils.findRequiredViewAsType(source, R.id.view_editor_menu, "field 'mViewEditorMenu'", LinearLayout.class);
    // These three views are looked up only to attach the listener, but a missing id still throws.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    tvCancelView = view;
    view.setOnClickListener(listener);
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'onViewClicked'");
    tvSureView = view;
    view.setOnClickListener(listener);
    view = Utils.findRequiredView(source, R.id.play_button, "method 'onViewClicked'");
    playButtonView = view;
    view.setOnClickListener(listener);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoSpeedActivity target = this.target;
    // A second call finds target already null and fails here before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvSpeedUp = null;
    target.mTvSpeed = null;
    target.mIvSpeedDown = null;
    target.mCbMute = null;
    target.mCbChooseAll = null;
    target.mSurfaceView = null;
    target.mRvThumbnail = null;
    target.mHorizontalScrollView = null;
    target.mFlContainer = null;
    target.glsurfaceView = null;
    target.mMusicContainer = null;
    target.mViewLeft = null;
    target.mViewRight = null;
    target.mViewEditorMenu = null;

    ivSpeedUpView.setOnClickListener(null);
    ivSpeedUpView = null;
    ivSpeedDownView.setOnClickListener(null);
    ivSpeedDownView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvSureView.setOnClickListener(null);
    tvSureView = null;
    playButtonView.setOnClickListener(null);
    playButtonView = null;
  }
}
