/*
 * Connects a MyFansAdapter.FansViewHolder to its row view. The constructor finds six views by id
 * in source and stores each, cast to its type, in the holder field of the same role; unbind later
 * sets all those fields back to null. Every lookup is required, so a layout missing one of these
 * ids fails as soon as the holder is built.
 */
package tv.rr.app.ugc.function.my.message.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnera.imageloader.AsyncImageView;

import tv.rr.app.ugc.R;

public class MyFansAdapter$FansViewHolder_ViewBinding implements Unbinder {
  private MyFansAdapter.FansViewHolder target;

  @UiThread
  public MyFansAdapter$FansViewHolder_ViewBinding(MyFansAdapter.FansViewHolder target,
      View source) {
    this.target = target;

    // The quoted field name goes into the error raised when the id is missing or the view has
    // another type.
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatar'", AsyncImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mTvName'", TextView.class);
    target.mTvSignAture = Utils.findRequiredViewAsType(source, R.id.tv_signature, "field 'mTvSignAture'", TextView.class);
    target.mFollowTv = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'mFollowTv'", TextView.class);
    target.mImg = Utils.findRequiredViewAsType(source, R.id.img_me, "field 'mImg'", ImageView.class);
    target.mRoleIcon = Utils.findRequiredViewAsType(source, R.id.role_author_img, "field 'mRoleIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFansAdapter.FansViewHolder target = this.target;
    // unbind works only once. The holder reference is dropped before the fields are cleared, so a
    // second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatar = null;
    target.mTvName = null;
    target.mTvSignAture = null;
    target.mFollowTv = null;
    target.mImg = null;
    target.mRoleIcon = null;
  }
}
