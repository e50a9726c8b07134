/*
 * Binds the seven views of one comment row to the fields of a CommentListViewHolder and nulls them
 * again on unbind. The holder's constructor calls ButterKnife.bind with its item view, so lookups
 * search that row rather than a window.
 */
package tv.rr.app.ugc.function.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnera.imageloader.AsyncImageView;

import tv.rr.app.ugc.R;

public class CommentListAdapter$CommentListViewHolder_ViewBinding implements Unbinder {
  private CommentListAdapter.CommentListViewHolder target;

  /**
   * Each lookup throws if its id is missing from the row layout or the view has another type, so
   * that layout must keep all seven ids with these view classes.
   */
  @UiThread
  public CommentListAdapter$CommentListViewHolder_ViewBinding(CommentListAdapter.CommentListViewHolder target,
      View source) {
    this.target = target;

    target.mUserImg = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mUserImg'", AsyncImageView.class);
    target.mNickNameTv = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'mNickNameTv'", TextView.class);
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTimeTv'", TextView.class);
    target.mContentTv = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mContentTv'", TextView.class);
    target.mParentCommentName = Utils.findRequiredViewAsType(source, R.id.parent_comment_name, "field 'mParentCommentName'", TextView.class);
    target.mResourceTv = Utils.findRequiredViewAsType(source, R.id.tv_resource, "field 'mResourceTv'", TextView.class);
    // The row's root id fills mContainer, the view the adapter makes clickable as a whole row.
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.item_my_message_system, "field 'mContainer'", RelativeLayout.class);
  }

  /**
   * target is cleared before the fields, so a second call throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    CommentListAdapter.CommentListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserImg = null;
    target.mNickNameTv = null;
    target.mTimeTv = null;
    target.mContentTv = null;
    target.mParentCommentName = null;
    target.mResourceTv = null;
    target.mContainer = null;
  }
}
