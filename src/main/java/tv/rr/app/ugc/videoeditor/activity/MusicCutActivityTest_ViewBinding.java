/*
 * Connects a MusicCutActivityTest to the views of its layout. The constructor looks up each
 * required view by id and stores it in the matching field of the target. Clicks on the play,
 * add-music, confirm, cancel, volume and excerpt views are all routed to target.onViewClicked.
 * Those six clickable views are also kept in this object's own fields so that unbind can later
 * detach their listeners. unbind also clears every target field and may be called only once.
 */
package tv.rr.app.ugc.videoeditor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tv.rr.app.ugc.R;
import tv.rr.app.ugc.videoeditor.widget.NoScrollHorizontalScrollView;

public class MusicCutActivityTest_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind and is null afterwards, which is how a second unbind is
   * detected.
   */
  private MusicCutActivityTest target;
  /**
   * These clickable views are kept apart from the target's fields, so unbind can still reach them
   * to remove their listeners after those fields are nulled.
   */
  private View tvCancelView;
  private View tvSureView;
  private View tvVolumeView;
  private View tvExcerptView;
  private View playButtonView;
  private View tvAddMusicView;

  @UiThread
  public MusicCutActivityTest_ViewBinding(MusicCutActivityTest target) {
    // Uses the whole window hierarchy as the search root, so calling this before the activity's
    // content view is set makes the first required lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MusicCutActivityTest_ViewBinding(final MusicCutActivityTest target, View source) {
    this.target = target;

    View view;
    // Each findRequiredView call throws an IllegalStateException naming the quoted field if the id
    // is absent from source. The AsType and castView variants also throw if the view is not of the
    // given class.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mViewLeft = Utils.findRequiredView(source, R.id.view_left, "field 'mViewLeft'");
    target.mViewRight = Utils.findRequiredView(source, R.id.view_right, "field 'mViewRight'");
    target.mRvThumbnail = Utils.findRequiredViewAsType(source, R.id.rv_thumbnail, "field 'mRvThumbnail'", RecyclerView.class);
    target.mTvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTvTips'", TextView.class);
    target.mSurfaceView = Utils.findRequiredViewAsType(source, R.id.play_view, "field 'mSurfaceView'", SurfaceView.class);
    // A view that also gets a click handler is found once, cast into its field, remembered for
    // unbind, and then given a listener.
    view = Utils.findRequiredView(source, R.id.play_button, "field 'mPlayButton' and method 'onViewClicked'");
    target.mPlayButton = Utils.castView(view, R.id.play_button, "field 'mPlayButton'", ImageView.class);
    playButtonView = view;
    // DebouncingOnClickListener drops clicks that arrive before the main thread has run its
    // re-enable post, so a rapid double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six handlers call the same method, so onViewClicked has to tell them apart by the
        // clicked view's id.
        target.onViewClicked(p0);
      }
    });
    target.mMusicContainer = Utils.findRequiredViewAsType(source, R.id.fl_music_container, "field 'mMusicContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_add_music, "field 'mTvAddMusic' and method 'onViewClicked'");
    target.mTvAddMusic = Utils.castView(view, R.id.tv_add_music, "field 'mTvAddMusic'", TextView.class);
    tvAddMusicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlOptions = Utils.findRequiredViewAsType(source, R.id.ll_options, "field 'mLlOptions'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'mTvSure' and method 'onViewClicked'");
    target.mTvSure = Utils.castView(view, R.id.tv_sure, "field 'mTvSure'", TextView.class);
    tvSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onViewClicked'");
    target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_volume, "field 'mTvVolume' and method 'onViewClicked'");
    target.mTvVolume = Utils.castView(view, R.id.tv_volume, "field 'mTvVolume'", TextView.class);
    tvVolumeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_excerpt, "field 'mTvExcerpt' and method 'onViewClicked'");
    target.mTvExcerpt = Utils.castView(view, R.id.tv_excerpt, "field 'mTvExcerpt'", TextView.class);
    tvExcerptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mHorizontalScrollView = Utils.findRequiredViewAsType(source, R.id.horizontal_scrollview, "field 'mHorizontalScrollView'", NoScrollHorizontalScrollView.class);
    target.mTvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'mTvPosition'", TextView.class);
    target.mSeekbarVolume = Utils.findRequiredViewAsType(source, R.id.seekbar_volume, "field 'mSeekbarVolume'", SeekBar.class);
    target.mLlVolumeSeekbar = Utils.findRequiredViewAsType(source, R.id.ll_volume_seekbar, "field 'mLlVolumeSeekbar'", LinearLayout.class);
    target.glsurfaceView = Utils.findRequiredViewAsType(source, R.id.glsurface_view, "field 'glsurfaceView'", FrameLayout.class);
    target.mViewMenu = Utils.findRequiredViewAsType(source, R.id.view_menu, "field 'mViewMenu'", FrameLayout.class);
    target.mFlContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'mFlContainer'", FrameLayout.class);
    target.mViewEditorMenu = Utils.findRequiredViewAsType(source, R.id.view_editor_menu, "field 'mViewEditorMenu'", LinearLayout.class);
    // The ViewStub is stored uninflated; the activity inflates it itself, and after inflation the
    // stub is no longer in the view hierarchy.
    target.vsSubtitle = Utils.findRequiredViewAsType(source, R.id.vs_music_excerpt, "field 'vsSubtitle'", ViewStub.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying the target to a local and nulling the field before any clearing makes a repeated
    // call fail with the exception below instead of touching an already cleared activity.
    MusicCutActivityTest target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity must not use any of these view fields after unbind, because each one is null
    // from here on.
    target.mTvTitle = null;
    target.mViewLeft = null;
    target.mViewRight = null;
    target.mRvThumbnail = null;
    target.mTvTips = null;
    target.mSurfaceView = null;
    target.mPlayButton = null;
    target.mMusicContainer = null;
    target.mTvAddMusic = null;
    target.mLlOptions = null;
    target.mTvSure = null;
    target.mTvCancel = null;
    target.mTvVolume = null;
    target.mTvExcerpt = null;
    target.mHorizontalScrollView = null;
    target.mTvPosition = null;
    target.mSeekbarVolume = null;
    target.mLlVolumeSeekbar = null;
    target.glsurfaceView = null;
    target.mViewMenu = null;
    target.mFlContainer = null;
    target.mViewEditorMenu = null;
    target.vsSubtitle = null;

    // Removing the listeners stops these views from holding the anonymous listener objects, each
    // of which captures the target activity.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvSureView.setOnClickListener(null);
    tvSureView = null;
    tvVolumeView.setOnClickListener(null);
    tvVolumeView = null;
    tvExcerptView.setOnClickListener(null);
    tvExcerptView = null;
    playButtonView.setOnClickListener(null);
    playButtonView = null;
    tvAddMusicView.setOnClickListener(null);
    tvAddMusicView = null;
  }
}
