/*
 * Wires a PublishProductFragment to the views inside a given root view, and later undoes that
 * wiring. The constructor looks up each required view in source and casts it into the matching
 * fragment field. For eight of those views it also keeps the view in a private field and attaches
 * a debounced click listener that forwards to the fragment's single onClick handler. unbind must
 * be called once, after construction: it clears every fragment view field, detaches the eight
 * listeners and drops the fragment reference, so a second call fails.
 */
package tv.rr.app.ugc.videoeditor.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.SurfaceView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnera.imageloader.AsyncImageView;

import tv.rr.app.ugc.R;
import tv.rr.app.ugc.common.ui.widget.FlowLayout;

/**
 * UGC发布界面
 */
public class PublishProductFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind and set to null there, which is how unbind detects a repeated call.
   */
  private PublishProductFragment target;

  /**
   * Each view2131... field keeps one clickable view so unbind can remove its listener; the
   * fragment fields cannot be used for that because unbind nulls them first.
   */
  private View view2131689826;

  private View view2131689827;

  private View view2131689828;

  private View view2131689831;

  private View view2131689834;

  private View view2131689839;

  private View view2131689840;

  private View view2131689838;

  @UiThread
  public PublishProductFragment_ViewBinding(final PublishProductFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView and castView are used separately here because the untyped View is also
    // needed for the listener, so it is kept in the local and reused.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    view2131689826 = view;
    // DebouncingOnClickListener ignores a click that arrives right after another one, then calls
    // doClick; every listener here forwards to the same onClick, which has to tell views apart by
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_crop_cover, "field 'tvCropCover' and method 'onClick'");
    target.tvCropCover = Utils.castView(view, R.id.tv_crop_cover, "field 'tvCropCover'", TextView.class);
    view2131689827 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are fetched and cast in one step and are not kept in a private
    // field.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.et_title, "field 'etTitle' and method 'onClick'");
    target.etTitle = Utils.castView(view, R.id.et_title, "field 'etTitle'", EditText.class);
    view2131689828 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_choose, "field 'ivChoose' and method 'onClick'");
    target.ivChoose = Utils.castView(view, R.id.iv_choose, "field 'ivChoose'", ImageView.class);
    view2131689831 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llChooseType = Utils.findRequiredViewAsType(source, R.id.ll_choose_type, "field 'llChooseType'", LinearLayout.class);
    target.cbSave = Utils.findRequiredViewAsType(source, R.id.cb_save, "field 'cbSave'", CheckBox.class);
    target.tvDbSave = Utils.findRequiredViewAsType(source, R.id.tv_db_save, "field 'tvDbSave'", TextView.class);
    // The publish button gets the same forwarding listener as the other clickable views.
    view = Utils.findRequiredView(source, R.id.tv_publish, "field 'tvPublish' and method 'onClick'");
    target.tvPublish = Utils.castView(view, R.id.tv_publish, "field 'tvPublish'", TextView.class);
    view2131689834 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.bottomContainer = Utils.findRequiredViewAsType(source, R.id.bottom_container, "field 'bottomContainer'", LinearLayout.class);
    target.playView = Utils.findRequiredViewAsType(source, R.id.play_view, "field 'playView'", SurfaceView.class);
    target.sdvImage = Utils.findRequiredViewAsType(source, R.id.sdv_image, "field 'sdvImage'", AsyncImageView.class);
    target.imgPlay = Utils.findRequiredViewAsType(source, R.id.img_play, "field 'imgPlay'", ImageView.class);
    target.glsurfaceView = Utils.findRequiredViewAsType(source, R.id.glsurfaceView, "field 'glsurfaceView'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tags_cancel, "field 'tagsCancel' and method 'onClick'");
    target.tagsCancel = Utils.castView(view, R.id.tags_cancel, "field 'tagsCancel'", TextView.class);
    view2131689839 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tags_confirm, "field 'tagsConfirm' and method 'onClick'");
    target.tagsConfirm = Utils.castView(view, R.id.tags_confirm, "field 'tagsConfirm'", TextView.class);
    view2131689840 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tagsFlowLayout = Utils.findRequiredViewAsType(source, R.id.tags_flow_layout, "field 'tagsFlowLayout'", FlowLayout.class);
    // The tags container gets its own listener, separate from the cancel and confirm views, so
    // clicks on the container itself also reach onClick.
    view = Utils.findRequiredView(source, R.id.tags_container, "field 'tagsContainer' and method 'onClick'");
    target.tagsContainer = Utils.castView(view, R.id.tags_container, "field 'tagsContainer'", LinearLayout.class);
    view2131689838 = view;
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
    PublishProductFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before anything else, so the binding no longer refers to the fragment even though the
    // fields are cleared through the local copy.
    this.target = null;

    target.imgBack = null;
    target.tvCropCover = null;
    target.titleBar = null;
    target.etTitle = null;
    target.tvType = null;
    target.ivChoose = null;
    target.llChooseType = null;
    target.cbSave = null;
    target.tvDbSave = null;
    target.tvPublish = null;
    target.bottomContainer = null;
    target.playView = null;
    target.sdvImage = null;
    target.imgPlay = null;
    target.glsurfaceView = null;
    target.tagsCancel = null;
    target.tagsConfirm = null;
    target.tagsFlowLayout = null;
    target.tagsContainer = null;

    // Each anonymous listener captured target, so removing it keeps the views from holding the
    // fragment reachable after unbind.
    view2131689826.setOnClickListener(null);
    view2131689826 = null;
    view2131689827.setOnClickListener(null);
    view2131689827 = null;
    view2131689828.setOnClickListener(null);
    view2131689828 = null;
    view2131689831.setOnClickListener(null);
    view2131689831 = null;
    view2131689834.setOnClickListener(null);
    view2131689834 = null;
    view2131689839.setOnClickListener(null);
    view2131689839 = null;
    view2131689840.setOnClickListener(null);
    view2131689840 = null;
    view2131689838.setOnClickListener(null);
    view2131689838 = null;
  }
}
