/*
 * Connects the six views of a TopViewHolder to the views inside an inflated item view, and lets
 * them be released again. The lookups happen once, in the constructor. unbind clears the holder's
 * fields and throws if it is called a second time on the same binding.
 */
package tv.rr.app.ugc.function.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnera.imageloader.AsyncImageView;

import tv.rr.app.ugc.R;

public class ThemeDetailAdapter$TopViewHolder_ViewBinding implements Unbinder {
  private ThemeDetailAdapter.TopViewHolder target;

  @UiThread
  public ThemeDetailAdapter$TopViewHolder_ViewBinding(ThemeDetailAdapter.TopViewHolder target, View source) {
    this.target = target;

    // The image id is bound as AsyncImageView here, while the bottom binding looks up the same id
    // as SimpleDraweeView. Each binding asks for the type of its own holder's field.
    target.sdv_image = Utils.findRequiredViewAsType(source, R.id.sdv_image, "field 'sdv_image'", AsyncImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_play = Utils.findRequiredViewAsType(source, R.id.tv_play, "field 'tv_play'", TextView.class);
    target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_rule = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'tv_rule'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ThemeDetailAdapter.TopViewHolder target = this.target;
    // Any unbind after the first throws rather than doing nothing, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sdv_image = null;
    target.tv_title = null;
    target.tv_play = null;
    target.tv_desc = null;
    target.tv_time = null;
    target.tv_rule = null;
  }
}
