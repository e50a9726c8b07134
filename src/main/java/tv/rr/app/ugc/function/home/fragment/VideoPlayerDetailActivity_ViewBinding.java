/*
 * ButterKnife view binding for VideoPlayerDetailActivity. Construction looks up R.id.viewpager in
 * the given root, or in the window's decor view by default, and assigns it to target.viewPager.
 * unbind clears that field and drops the target reference.
 */
package tv.rr.app.ugc.function.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tv.rr.app.ugc.R;

public class VideoPlayerDetailActivity_ViewBinding implements Unbinder {
  private VideoPlayerDetailActivity target;

  @UiThread
  public VideoPlayerDetailActivity_ViewBinding(VideoPlayerDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoPlayerDetailActivity_ViewBinding(VideoPlayerDetailActivity target, View source) {
    this.target = target;

    // Throws, quoting the field description, when the view is missing or is not a ViewPager.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoPlayerDetailActivity target = this.target;
    // A second unbind call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
  }
}
