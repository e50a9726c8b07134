/*
 * Connects MySettingActivity's annotated fields to views in its layout and routes clicks on
 * back_left to back(). Each id is looked up in the source view and checked for type when the
 * binding is built. unbind clears the fields and the click listener, and it can run only once.
 */
package tv.rr.app.ugc.function.my.setting.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tv.rr.app.ugc.R;

public class MySettingActivity_ViewBinding implements Unbinder {
  private MySettingActivity target;

  private View view2131689812;

  @UiThread
  public MySettingActivity_ViewBinding(MySettingActivity target) {
    // Without an explicit root view, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MySettingActivity_ViewBinding(final MySettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with the quoted description when the id is absent or the view
    // has another type, so a layout missing any of these ids fails at bind time.
    target.iv_about = Utils.findRequiredViewAsType(source, R.id.iv_about, "field 'iv_about'", ImageView.class);
    target.rl_about = Utils.findRequiredViewAsType(source, R.id.rl_about, "field 'rl_about'", RelativeLayout.class);
    target.tv_cache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'tv_cache'", TextView.class);
    target.tv_exit = Utils.findRequiredViewAsType(source, R.id.tv_exit, "field 'tv_exit'", TextView.class);
    target.tv_change_service = Utils.findRequiredViewAsType(source, R.id.tv_change_service, "field 'tv_change_service'", TextView.class);
    target.mRlAutoPlay = Utils.findRequiredViewAsType(source, R.id.rl_auto_play, "field 'mRlAutoPlay'", RelativeLayout.class);
    target.mStatePlayTv = Utils.findRequiredViewAsType(source, R.id.state_play, "field 'mStatePlayTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_left, "method 'back'");
    // The back view is kept so that unbind can remove its listener.
    view2131689812 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the first
    // one.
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
    MySettingActivity target = this.target;
    // A second unbind throws here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to these views.
    target.iv_about = null;
    target.rl_about = null;
    target.tv_cache = null;
    target.tv_exit = null;
    target.tv_change_service = null;
    target.mRlAutoPlay = null;
    target.mStatePlayTv = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    view2131689812.setOnClickListener(null);
    view2131689812 = null;
  }
}
