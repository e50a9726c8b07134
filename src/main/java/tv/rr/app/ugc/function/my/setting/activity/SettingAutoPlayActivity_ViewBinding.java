/*
 * Binds SettingAutoPlayActivity's three mark images. Clicks on rl_about, rl_auto_play and
 * no_auto_play_rl all go to selectOnClick, which tells them apart by view id. unbind clears the
 * images, detaches the three listeners and rejects a second call.
 */
package tv.rr.app.ugc.function.my.setting.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tv.rr.app.ugc.R;

public class SettingAutoPlayActivity_ViewBinding implements Unbinder {
  private SettingAutoPlayActivity target;

  /**
   * Each clicked row is kept so that unbind can detach its listener.
   */
  private View view2131689813;

  private View view2131689815;

  private View view2131690280;

  @UiThread
  public SettingAutoPlayActivity_ViewBinding(SettingAutoPlayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingAutoPlayActivity_ViewBinding(final SettingAutoPlayActivity target, View source) {
    this.target = target;

    View view;
    // A layout missing any of these ids, or holding a non-ImageView at one of them, fails as soon
    // as the binding is built.
    target.allAutoImg = Utils.findRequiredViewAsType(source, R.id.one, "field 'allAutoImg'", ImageView.class);
    target.wifiAutoImg = Utils.findRequiredViewAsType(source, R.id.two, "field 'wifiAutoImg'", ImageView.class);
    target.noAutoImg = Utils.findRequiredViewAsType(source, R.id.three, "field 'noAutoImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_about, "method 'selectOnClick'");
    view2131689813 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view itself is passed on, so selectOnClick's switch on getId decides which
        // mode is stored.
        target.selectOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_auto_play, "method 'selectOnClick'");
    view2131689815 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.no_auto_play_rl, "method 'selectOnClick'");
    view2131690280 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectOnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingAutoPlayActivity target = this.target;
    // A second call throws here, before it reaches the already cleared view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.allAutoImg = null;
    target.wifiAutoImg = null;
    target.noAutoImg = null;

    // Detaching the listeners drops the references their anonymous classes hold to the activity.
    view2131689813.setOnClickListener(null);
    view2131689813 = null;
    view2131689815.setOnClickListener(null);
    view2131689815 = null;
    view2131690280.setOnClickListener(null);
    view2131690280 = null;
  }
}
