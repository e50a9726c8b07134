/*
 * Connects the recorder screen's view fields to the views in its layout, and routes taps on the
 * filter and record buttons to the screen's handlers. Construction looks up every id under a root
 * view and assigns the view to the matching field on the target, failing if any id is missing or
 * has the wrong type. unbind reverses this: it nulls every field, detaches the two click listeners
 * and drops the target. It may run only once per binding.
 */
package tv.rr.app.ugc.videoeditor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tv.rr.app.ugc.R;
import tv.rr.app.ugc.videoeditor.view.AliyunSVideoGlSurfaceView;

public class AliyunVideoRecorderPather_ViewBinding implements Unbinder {
  /**
   * The bound screen; unbind sets it to null, and that is how a second unbind is detected.
   */
  private AliyunVideoRecorderPather target;

  /**
   * Kept only so unbind can remove the listener attached to the filter button.
   */
  private View cameraFilterClickView;

  /**
   * Kept only so unbind can remove the listener attached to the record button.
   */
  private View recordClickView;

  @UiThread
  public AliyunVideoRecorderPather_ViewBinding(AliyunVideoRecorderPather target) {
    // Uses the window's decor view as the search root, so an id anywhere in the activity's window
    // can be found. Call this after the content view is set, or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AliyunVideoRecorderPather_ViewBinding(final AliyunVideoRecorderPather target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws an IllegalStateException naming the quoted field when the id is absent or
    // the view is not of the given class. The layout and the field types must therefore stay in
    // step.
    target.aliyunSwitchCamera = Utils.findRequiredViewAsType(source, R.id.aliyun_switch_camera, "field 'aliyunSwitchCamera'", ImageView.class);
    target.mRotationTx = Utils.findRequiredViewAsType(source, R.id.mRotationTx, "field 'mRotationTx'", RelativeLayout.class);
    target.shader = Utils.findRequiredViewAsType(source, R.id.shader, "field 'shader'", TextView.class);
    target.shadeBot = Utils.findRequiredViewAsType(source, R.id.shade_bot, "field 'shadeBot'", TextView.class);
    target.dotR = Utils.findRequiredViewAsType(source, R.id.dot_r, "field 'dotR'", TextView.class);
    target.shadertop = Utils.findRequiredViewAsType(source, R.id.shadertop, "field 'shadertop'", TextView.class);
    target.aliyunSwitchBeauty = Utils.findRequiredViewAsType(source, R.id.aliyun_switch_beauty, "field 'aliyunSwitchBeauty'", ImageView.class);
    target.dotShade = Utils.findRequiredViewAsType(source, R.id.dot_shade, "field 'dotShade'", TextView.class);
    target.aliyunRecordTimeline = Utils.findRequiredViewAsType(source, R.id.aliyun_record_timeline, "field 'aliyunRecordTimeline'", ProgressBar.class);
    target.aliyunBack = Utils.findRequiredViewAsType(source, R.id.aliyun_back, "field 'aliyunBack'", ImageView.class);
    target.dot = Utils.findRequiredViewAsType(source, R.id.dot, "field 'dot'", TextView.class);
    target.aliyunSwitchLight = Utils.findRequiredViewAsType(source, R.id.aliyun_switch_light, "field 'aliyunSwitchLight'", ImageView.class);
    target.TxUp = Utils.findRequiredViewAsType(source, R.id.Tx_up, "field 'TxUp'", TextView.class);
    target.TxCameraHuafu = Utils.findRequiredViewAsType(source, R.id.Tx_camera_huafu, "field 'TxCameraHuafu'", TextView.class);
    target.TxRecord = Utils.findRequiredViewAsType(source, R.id.Tx_record, "field 'TxRecord'", TextView.class);
    target.aliyunPreview = Utils.findRequiredViewAsType(source, R.id.aliyun_preview, "field 'aliyunPreview'", AliyunSVideoGlSurfaceView.class);
    target.aliyunSwitchRatio = Utils.findRequiredViewAsType(source, R.id.aliyun_switch_ratio, "field 'aliyunSwitchRatio'", ImageView.class);
    // The filter button both fills a field and receives a click handler. So it is fetched untyped
    // first, cast separately, and remembered for unbind.
    view = Utils.findRequiredView(source, R.id.btn_camera_filter, "field 'btnCameraFilter' and method 'onAddClick'");
    target.btnCameraFilter = Utils.castView(view, R.id.btn_camera_filter, "field 'btnCameraFilter'", ImageView.class);
    cameraFilterClickView = view;
    // Debouncing drops further clicks until the main thread runs its next posted task, so a quick
    // double tap calls onAddClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddClick();
      }
    });
    target.aliyunToolsBar = Utils.findRequiredViewAsType(source, R.id.aliyun_tools_bar, "field 'aliyunToolsBar'", RelativeLayout.class);
    // The record button follows the same pattern as the filter button, but invokes onRecordClick.
    view = Utils.findRequiredView(source, R.id.aliyun_record_btn, "field 'aliyunRecordBtn' and method 'onRecordClick'");
    target.aliyunRecordBtn = Utils.castView(view, R.id.aliyun_record_btn, "field 'aliyunRecordBtn'", ImageView.class);
    recordClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRecordClick();
      }
    });
    target.aliyunDeleteBtn = Utils.findRequiredViewAsType(source, R.id.aliyun_delete_btn, "field 'aliyunDeleteBtn'", ImageView.class);
    target.aliyunCompleteBtn = Utils.findRequiredViewAsType(source, R.id.aliyun_complete_btn, "field 'aliyunCompleteBtn'", ImageView.class);
    target.aliyunIconDefault = Utils.findRequiredViewAsType(source, R.id.aliyun_icon_default, "field 'aliyunIconDefault'", ImageView.class);
    target.btnCameraHuafu = Utils.findRequiredViewAsType(source, R.id.btn_camera_huafu, "field 'btnCameraHuafu'", ImageView.class);
    target.aliyunRecordLayout = Utils.findRequiredViewAsType(source, R.id.aliyun_record_layout, "field 'aliyunRecordLayout'", FrameLayout.class);
    target.aliyunFilterTxt = Utils.findRequiredViewAsType(source, R.id.aliyun_filter_txt, "field 'aliyunFilterTxt'", TextView.class);
    target.aliyunRecordTime1 = Utils.findRequiredViewAsType(source, R.id.aliyun_record_time1, "field 'aliyunRecordTime1'", TextView.class);
    target.aliyunRecordTime = Utils.findRequiredViewAsType(source, R.id.aliyun_record_time, "field 'aliyunRecordTime'", TextView.class);
    target.mLinearContent2 = Utils.findRequiredViewAsType(source, R.id.mLinear_content2, "field 'mLinearContent2'", LinearLayout.class);
    target.mColumnHorizontalScrollView2 = Utils.findRequiredViewAsType(source, R.id.mColumnHorizontalScrollView2, "field 'mColumnHorizontalScrollView2'", HorizontalScrollView.class);
    target.mRelativelayoutFiter = Utils.findRequiredViewAsType(source, R.id.mRelativelayoutFiter, "field 'mRelativelayoutFiter'", RelativeLayout.class);
    target.tvTextLog = Utils.findRequiredViewAsType(source, R.id.tv_text_log, "field 'tvTextLog'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AliyunVideoRecorderPather target = this.target;
    // Fails fast on a second unbind instead of reaching the click views, which are already null by
    // then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is detached before the fields are cleared, so the binding keeps no reference to
    // the screen afterwards.
    this.target = null;

    // Clearing the fields lets the views be collected once the screen's view tree is discarded.
    // The screen must not touch these fields after unbind.
    target.aliyunSwitchCamera = null;
    target.mRotationTx = null;
    target.shader = null;
    target.shadeBot = null;
    target.dotR = null;
    target.shadertop = null;
    target.aliyunSwitchBeauty = null;
    target.dotShade = null;
    target.aliyunRecordTimeline = null;
    target.aliyunBack = null;
    target.dot = null;
    target.aliyunSwitchLight = null;
    target.TxUp = null;
    target.TxCameraHuafu = null;
    target.TxRecord = null;
    target.aliyunPreview = null;
    target.aliyunSwitchRatio = null;
    target.btnCameraFilter = null;
    target.aliyunToolsBar = null;
    target.aliyunRecordBtn = null;
    target.aliyunDeleteBtn = null;
    target.aliyunCompleteBtn = null;
    target.aliyunIconDefault = null;
    target.btnCameraHuafu = null;
    target.aliyunRecordLayout = null;
    target.aliyunFilterTxt = null;
    target.aliyunRecordTime1 = null;
    target.aliyunRecordTime = null;
    target.mLinearContent2 = null;
    target.mColumnHorizontalScrollView2 = null;
    target.mRelativelayoutFiter = null;
    target.tvTextLog = null;

    // Removing the listeners breaks the link from the views back to the target that the anonymous
    // listeners captured.
    cameraFilterClickView.setOnClickListener(null);
    cameraFilterClickView = null;
    recordClickView.setOnClickListener(null);
    recordClickView = null;
  }
}
