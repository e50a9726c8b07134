/*
 * Binds an EditorActivity's views and click handlers from a view hierarchy using Butter Knife
 * helpers, and later undoes that binding. The constructor looks up each required view by id and
 * assigns it to the matching activity field, cast to its widget type. For clickable views it
 * installs a debouncing listener that forwards the click to the matching activity method. It keeps
 * its own references to those clickable views so unbind can detach their listeners. unbind clears
 * the target before anything else, so it can run once per binding and a second call throws.
 */
package tv.rr.app.ugc.videoeditor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tv.rr.app.ugc.R;

public class EditorActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value is what marks the bindings as
   * already released.
   */
  private EditorActivity target;

  /**
   * Each of the ...View fields holds a view that got a click listener, kept only so unbind can
   * remove it; views that are bound to an activity field but get no listener are not stored here.
   */
  private View tvLeftView;
  private View tvCenterView;
  private View tvRightView;
  private View tvAddView;
  private View sortingView;
  private View effectEfficacyView;
  private View effectSubtitleView;
  private View effectMusicView;
  private View playButtonView;
  private View effectFilterView;

  @UiThread
  public EditorActivity_ViewBinding(EditorActivity target) {
    // Uses the window's decor view as the search root, so ids are found anywhere in the activity's
    // layout; the content view must already be set when this runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditorActivity_ViewBinding(final EditorActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception if the id is absent or the view is not of the
    // given class; the quoted description names the field in that error.
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_edit_duration, "field 'tvDuration'", TextView.class);
    // For views that are both a field and a click target, the view is fetched once untyped and
    // then cast, so the stored field, the kept reference and the listener all use the same
    // instance.
    view = Utils.findRequiredView(source, R.id.tv_left, "field 'tvLeft' and method 'onBackClick'");
    target.tvLeft = Utils.castView(view, R.id.tv_left, "field 'tvLeft'", TextView.class);
    tvLeftView = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // rapid double tap does not call onBackClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_center, "field 'tvCenter' and method 'onSaveClick'");
    target.tvCenter = Utils.castView(view, R.id.tv_center, "field 'tvCenter'", TextView.class);
    tvCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onContinue'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContinue();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onAddClick'");
    target.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", TextView.class);
    tvAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddClick();
      }
    });
    // These layout, seek bar and surface views are bound to fields only; no listener is attached,
    // so unbind just nulls them on the activity.
    target.barLinear = Utils.findRequiredViewAsType(source, R.id.bar_linear, "field 'barLinear'", RelativeLayout.class);
    target.seekbar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'seekbar'", SeekBar.class);
    target.mSurfaceView = Utils.findRequiredViewAsType(source, R.id.play_view, "field 'mSurfaceView'", SurfaceView.class);
    target.mPasterContainer = Utils.findRequiredViewAsType(source, R.id.pasterView, "field 'mPasterContainer'", FrameLayout.class);
    target.glsurfaceView = Utils.findRequiredViewAsType(source, R.id.glsurface_view, "field 'glsurfaceView'", FrameLayout.class);
    target.viewMenu = Utils.findRequiredViewAsType(source, R.id.view_menu, "field 'viewMenu'", FrameLayout.class);
    target.viewThumbnail = Utils.findRequiredViewAsType(source, R.id.view_thumbnail, "field 'viewThumbnail'", RelativeLayout.class);
    target.editorViewMenu = Utils.findRequiredViewAsType(source, R.id.view_editor_menu, "field 'editorViewMenu'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_sorting, "field 'sorting' and method 'onSortingClick'");
    target.sorting = Utils.castView(view, R.id.tv_sorting, "field 'sorting'", TextView.class);
    sortingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSortingClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_effect_efficacy, "field 'mTvEffect' and method 'onEffectEfficacyClick'");
    target.mTvEffect = Utils.castView(view, R.id.tab_effect_efficacy, "field 'mTvEffect'", TextView.class);
    effectEfficacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEffectEfficacyClick();
      }
    });
    // ViewStubs are bound as stubs; after a stub is inflated it is no longer in the hierarchy, so
    // these fields still point at the stub and not at the inflated layout.
    target.vsSubtitleSetting = Utils.findRequiredViewAsType(source, R.id.vs_subtitle_setting, "field 'vsSubtitleSetting'", ViewStub.class);
    target.vsSubtitle = Utils.findRequiredViewAsType(source, R.id.vs_subtitle, "field 'vsSubtitle'", ViewStub.class);
    target.vsSubtitleStyle = Utils.findRequiredViewAsType(source, R.id.vs_subtitle_style, "field 'vsSubtitleStyle'", ViewStub.class);
    target.vsMusicCut = Utils.findRequiredViewAsType(source, R.id.vs_music_cut, "field 'vsMusicCut'", ViewStub.class);
    target.vsMusicVolume = Utils.findRequiredViewAsType(source, R.id.vs_music_volume, "field 'vsMusicVolume'", ViewStub.class);
    target.vsMusicExcerpt = Utils.findRequiredViewAsType(source, R.id.vs_music_excerpt, "field 'vsMusicExcerpt'", ViewStub.class);
    target.vsSpeed = Utils.findRequiredViewAsType(source, R.id.vs_speed, "field 'vsSpeed'", ViewStub.class);
    // From here on, the views get click handlers but no activity field, so the binding's own
    // fields are the only references used to release them.
    view = Utils.findRequiredView(source, R.id.tab_effect_subtitle, "method 'onSubtitleClick'");
    effectSubtitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubtitleClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_effect_music, "method 'onEffectMusicClick'");
    effectMusicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEffectMusicClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.play_button, "method 'onPlayClick'");
    playButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlayClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_effect_filter, "method 'onClickFilter'");
    effectFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFilter();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local so the field can be cleared before the views are released; a second unbind
    // then finds null and throws instead of touching released views.
    EditorActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Drops the activity's references to the bound views, so the view tree is not kept reachable
    // through the activity's fields.
    target.tvDuration = null;
    target.tvLeft = null;
    target.tvCenter = null;
    target.tvRight = null;
    target.tvAdd = null;
    target.barLinear = null;
    target.seekbar = null;
    target.mSurfaceView = null;
    target.mPasterContainer = null;
    target.glsurfaceView = null;
    target.viewMenu = null;
    target.viewThumbnail = null;
    target.editorViewMenu = null;
    target.sorting = null;
    target.mTvEffect = null;
    target.vsSubtitleSetting = null;
    target.vsSubtitle = null;
    target.vsSubtitleStyle = null;
    target.vsMusicCut = null;
    target.vsMusicVolume = null;
    target.vsMusicExcerpt = null;
    target.vsSpeed = null;

    // Each anonymous listener captures the activity, so it is removed before the reference is
    // dropped; once the field is null there is no other handle here to detach it.
    tvLeftView.setOnClickListener(null);
    tvLeftView = null;
    tvCenterView.setOnClickListener(null);
    tvCenterView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    tvAddView.setOnClickListener(null);
    tvAddView = null;
    sortingView.setOnClickListener(null);
    sortingView = null;
    effectEfficacyView.setOnClickListener(null);
    effectEfficacyView = null;
    effectSubtitleView.setOnClickListener(null);
    effectSubtitleView = null;
    effectMusicView.setOnClickListener(null);
    effectMusicView = null;
    playButtonView.setOnClickListener(null);
    playButtonView = null;
    effectFilterView.setOnClickListener(null);
    effectFilterView = null;
  }
}
