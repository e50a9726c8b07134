/*
 * Connects the five views of a BottomViewHolder to the views inside an inflated item view, and
 * lets them be released again. The constructor does all the lookups once, when the binding is
 * created. unbind clears the holder's fields and may run only once per binding.
 */
package tv.rr.app.ugc.function.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import tv.rr.app.ugc.R;
import tv.rr.app.ugc.common.ui.widget.HeadVLayout;

public class ThemeDetailAdapter$BottomViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled. unbind sets this to null, and that is how a second unbind
   * is detected.
   */
  private ThemeDetailAdapter.BottomViewHolder target;

  @UiThread
  public ThemeDetailAdapter$BottomViewHolder_ViewBinding(ThemeDetailAdapter.BottomViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if source has no view with that id, or if the view is of another type. A
    // layout missing any of these ids therefore fails when the holder is created, not when a field
    // is first used.
    target.sdv_image = Utils.findRequiredViewAsType(source, R.id.sdv_image, "field 'sdv_image'", SimpleDraweeView.class);
    target.tv_hot = Utils.findRequiredViewAsType(source, R.id.tv_hot, "field 'tv_hot'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.layout_head = Utils.findRequiredViewAsType(source, R.id.layout_head, "field 'layout_head'", HeadVLayout.class);
    target.tv_author = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tv_author'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ThemeDetailAdapter.BottomViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // This is cleared before the fields so that the guard above trips on any later call.
    this.target = null;

    target.sdv_image = null;
    target.tv_hot = null;
    target.tv_title = null;
    target.layout_head = null;
    target.tv_author = null;
  }
}
