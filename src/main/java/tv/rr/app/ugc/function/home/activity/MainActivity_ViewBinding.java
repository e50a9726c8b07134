/*
 * Binds the views of MainActivity's layout to its fields and clears them again, following the
 * ButterKnife Unbinder contract. The constructor looks up each view by resource id under a source
 * root, checks its type, and writes it into a package-visible field of the target. unbind later
 * nulls all of those fields and drops its own reference to the target. The two run in that order,
 * once each, and a second unbind throws.
 */
package tv.rr.app.ugc.function.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import tv.rr.app.ugc.R;
import tv.rr.app.ugc.common.ui.widget.NoScrollViewPager;
import tv.rr.app.ugc.common.ui.widget.RectProcessView;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value here marks the binding as spent, which is what the guard in
   * unbind tests.
   */
  private MainActivity target;

  /**
   * Uses the activity window's decor view as the search root, so the activity's content view must
   * already be set when this runs or every required lookup fails.
   */
  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Utils.findRequiredViewAsType throws if an id is absent under source or the view is of another
   * class, and the quoted string names the field in that error. Ids do not always match field
   * names: R.id.tv_title fills mTvTitle and R.id.message_count_like fills unReadMessage, so a
   * rename needs the layout id and the field changed together.
   */
  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.vp_main = Utils.findRequiredViewAsType(source, R.id.vp_main, "field 'vp_main'", NoScrollViewPager.class);
    target.sdv_home_select = Utils.findRequiredViewAsType(source, R.id.sdv_home_select, "field 'sdv_home_select'", SimpleDraweeView.class);
    target.sdv_template_select = Utils.findRequiredViewAsType(source, R.id.sdv_template_select, "field 'sdv_template_select'", SimpleDraweeView.class);
    target.tv_template = Utils.findRequiredViewAsType(source, R.id.tv_template, "field 'tv_template'", TextView.class);
    target.tv_home = Utils.findRequiredViewAsType(source, R.id.tv_home, "field 'tv_home'", TextView.class);
    target.iv_video = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'iv_video'", ImageView.class);
    target.sdv_my_select = Utils.findRequiredViewAsType(source, R.id.sdv_my_select, "field 'sdv_my_select'", SimpleDraweeView.class);
    target.tv_my = Utils.findRequiredViewAsType(source, R.id.tv_my, "field 'tv_my'", TextView.class);
    target.iv_notice = Utils.findRequiredViewAsType(source, R.id.iv_notice, "field 'iv_notice'", ImageView.class);
    target.ll_home = Utils.findRequiredViewAsType(source, R.id.ll_home, "field 'll_home'", LinearLayout.class);
    target.ll_theme = Utils.findRequiredViewAsType(source, R.id.ll_theme, "field 'll_theme'", LinearLayout.class);
    target.ll_template = Utils.findRequiredViewAsType(source, R.id.ll_template, "field 'll_template'", LinearLayout.class);
    target.sdv_theme_select = Utils.findRequiredViewAsType(source, R.id.sdv_theme_select, "field 'sdv_theme_select'", SimpleDraweeView.class);
    target.tv_theme = Utils.findRequiredViewAsType(source, R.id.tv_theme, "field 'tv_theme'", TextView.class);
    target.rl_my = Utils.findRequiredViewAsType(source, R.id.rl_my, "field 'rl_my'", RelativeLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mSettingImg = Utils.findRequiredViewAsType(source, R.id.iv_setting, "field 'mSettingImg'", ImageView.class);
    target.mMessageImg = Utils.findRequiredViewAsType(source, R.id.iv_message, "field 'mMessageImg'", ImageView.class);
    target.mProgressContainer = Utils.findRequiredViewAsType(source, R.id.progress_container, "field 'mProgressContainer'", FrameLayout.class);
    target.mRectProgressView = Utils.findRequiredViewAsType(source, R.id.rect_progress_view, "field 'mRectProgressView'", RectProcessView.class);
    target.mCancelUpload = Utils.findRequiredViewAsType(source, R.id.tv_cancel_upload, "field 'mCancelUpload'", TextView.class);
    target.unReadMessage = Utils.findRequiredViewAsType(source, R.id.message_count_like, "field 'unReadMessage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is nulled here, so the activity stops holding its views
    // after unbinding; a field added to the constructor needs a matching line in this list.
    target.vp_main = null;
    target.sdv_home_select = null;
    target.sdv_template_select = null;
    target.tv_template = null;
    target.tv_home = null;
    target.iv_video = null;
    target.sdv_my_select = null;
    target.tv_my = null;
    target.iv_notice = null;
    target.ll_home = null;
    target.ll_theme = null;
    target.ll_template = null;
    target.sdv_theme_select = null;
    target.tv_theme = null;
    target.rl_my = null;
    target.mTvTitle = null;
    target.mSettingImg = null;
    target.mMessageImg = null;
    target.mProgressContainer = null;
    target.mRectProgressView = null;
    target.mCancelUpload = null;
    target.unReadMessage = null;
  }
}
