/*
 * Connects a MyMessageAdapter.ItemViewHolder to its system-message row. The constructor looks up
 * four required views by id in source, each cast to its type, and assigns them to the holder.
 * unbind clears the same four fields. Because each lookup is required, a row layout missing any of
 * these ids fails at construction instead of leaving a null field.
 */
package tv.rr.app.ugc.function.my.message.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnera.imageloader.AsyncImageView;

import tv.rr.app.ugc.R;

public class MyMessageAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private MyMessageAdapter.ItemViewHolder target;

  @UiThread
  public MyMessageAdapter$ItemViewHolder_ViewBinding(MyMessageAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", AsyncImageView.class);
    target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyMessageAdapter.ItemViewHolder target = this.target;
    // A target that is already null means unbind ran before, and a repeat call throws rather than
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_head = null;
    target.tv_nickname = null;
    target.tv_time = null;
    target.tv_content = null;
  }
}
