/*
 * Connects PublishProductActivity's @BindView fields and its @OnClick back handler to the views in
 * the activity's layout. The constructor looks up each required view by id, checks its type and
 * assigns it to the matching activity field. It also attaches a debounced click listener on
 * img_back that calls back(). unbind reverses all of this and may run only once.
 */
package tv.rr.app.ugc.videoeditor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnera.imageloader.AsyncImageView;

import tv.rr.app.ugc.R;
import tv.rr.app.ugc.common.ui.widget.FlowLayout;

public class PublishProductActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it is set to null in unbind, which is how a second unbind is
   * detected.
   */
  private PublishProductActivity target;

  /**
   * Keeps the img_back view so unbind can detach its click listener.
   */
  private View view2131689826;

  @UiThread
  public PublishProductActivity_ViewBinding(PublishProductActivity target) {
    // The single-argument form binds against the window's decor view, so every id is looked up
    // across the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishProductActivity_ViewBinding(final PublishProductActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if a view with that id is missing or has another type; the
    // quoted text names the field in that error. The fields must be non-private to be assigned
    // from here.
    target.sdv_image = Utils.findRequiredViewAsType(source, R.id.sdv_image, "field 'sdv_image'", AsyncImageView.class);
    target.et_title = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'et_title'", EditText.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.iv_choose = Utils.findRequiredViewAsType(source, R.id.iv_choose, "field 'iv_choose'", ImageView.class);
    target.tv_publish = Utils.findRequiredViewAsType(source, R.id.tv_publish, "field 'tv_publish'", TextView.class);
    target.mPlayView = Utils.findRequiredViewAsType(source, R.id.img_play, "field 'mPlayView'", ImageView.class);
    target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.tags_flow_layout, "field 'mFlowLayout'", FlowLayout.class);
    target.mTagsContainer = Utils.findRequiredViewAsType(source, R.id.tags_container, "field 'mTagsContainer'", LinearLayout.class);
    target.mTagsCancel = Utils.findRequiredViewAsType(source, R.id.tags_cancel, "field 'mTagsCancel'", TextView.class);
    target.mTagsConfirm = Utils.findRequiredViewAsType(source, R.id.tags_confirm, "field 'mTagsConfirm'", TextView.class);
    target.mCropCover = Utils.findRequiredViewAsType(source, R.id.tv_crop_cover, "field 'mCropCover'", TextView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.cb_save, "field 'checkBox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'back'");
    view2131689826 = view;
    // DebouncingOnClickListener drops repeat taps that come in quick succession, so back() is not
    // called twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishProductActivity target = this.target;
    // A second unbind throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sdv_image = null;
    target.et_title = null;
    target.tv_type = null;
    target.iv_choose = null;
    target.tv_publish = null;
    target.mPlayView = null;
    target.mFlowLayout = null;
    target.mTagsContainer = null;
    target.mTagsCancel = null;
    target.mTagsConfirm = null;
    target.mCropCover = null;
    target.checkBox = null;

    // Clearing the listener drops the inner class's reference to target, so the back button no
    // longer holds the activity.
    view2131689826.setOnClickListener(null);
    view2131689826 = null;
  }
}
