/*
 * Connects a MyMessageAdapter.OtherMessageViewHolder to its row in item_my_other_message. The
 * constructor finds six views by id in source, checks each exists and matches its class, and
 * stores it in the holder field for that role. unbind nulls all six fields and the target, so it
 * can run only once. Adding a bound view to the holder means adding a matching lookup here and a
 * matching clear in unbind.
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

public class MyMessageAdapter$OtherMessageViewHolder_ViewBinding implements Unbinder {
  private MyMessageAdapter.OtherMessageViewHolder target;

  @UiThread
  public MyMessageAdapter$OtherMessageViewHolder_ViewBinding(
      MyMessageAdapter.OtherMessageViewHolder target, View source) {
    this.target = target;

    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", AsyncImageView.class);
    target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    // The action and resource views are the two that set this holder apart from ItemViewHolder's
    // four.
    target.mTvAction = Utils.findRequiredViewAsType(source, R.id.tv_action, "field 'mTvAction'", TextView.class);
    target.mTvResource = Utils.findRequiredViewAsType(source, R.id.tv_resource, "field 'mTvResource'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyMessageAdapter.OtherMessageViewHolder target = this.target;
    // The target is cached and then cleared before its fields are reset, so a repeat unbind throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_head = null;
    target.tv_nickname = null;
    target.tv_time = null;
    target.tv_content = null;
    target.mTvAction = null;
    target.mTvResource = null;
  }
}
