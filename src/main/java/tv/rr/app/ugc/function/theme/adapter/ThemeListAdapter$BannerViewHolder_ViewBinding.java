/*
 * Looks up the banner pager by id inside a banner row's view and stores it in the holder. unbind
 * clears that reference and throws if the binding was already cleared.
 */
package tv.rr.app.ugc.function.theme.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tv.rr.app.ugc.R;
import tv.rr.app.ugc.common.ui.widget.AutoScrollViewPager;

public class ThemeListAdapter$BannerViewHolder_ViewBinding implements Unbinder {
  private ThemeListAdapter.BannerViewHolder target;

  @UiThread
  public ThemeListAdapter$BannerViewHolder_ViewBinding(ThemeListAdapter.BannerViewHolder target,
      View source) {
    this.target = target;

    // A missing or wrongly typed view makes the lookup fail at construction rather than at first
    // use.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.banner_viewpager, "field 'mViewPager'", AutoScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ThemeListAdapter.BannerViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
  }
}
