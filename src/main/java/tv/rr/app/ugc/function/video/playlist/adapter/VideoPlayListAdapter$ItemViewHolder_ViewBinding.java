/*
 * Connects VideoPlayListAdapter.ItemViewHolder to the row layout. The constructor finds each
 * required view by id, checks its class and assigns it to the matching holder field. unbind nulls
 * every field again, so the holder no longer references the row's views. The holder's mController
 * field is not handled here and keeps whatever the holder assigns.
 */
package tv.rr.app.ugc.function.video.playlist.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnera.imageloader.AsyncImageView;

import tv.rr.app.ugc.R;

public class VideoPlayListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private VideoPlayListAdapter.ItemViewHolder target;

  /**
   * Annotated for the UI thread. source is the row view that is searched for each id.
   */
  @UiThread
  public VideoPlayListAdapter$ItemViewHolder_ViewBinding(VideoPlayListAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row or the view has a different class. The
    // string names the field in that message, so a missing tv_title reports field 'mTitleTx'.
    target.mUserImg = Utils.findRequiredViewAsType(source, R.id.layout_head, "field 'mUserImg'", AsyncImageView.class);
    target.mTitleTx = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTx'", TextView.class);
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", FrameLayout.class);
    target.mSubscriber = Utils.findRequiredViewAsType(source, R.id.author_subscriber, "field 'mSubscriber'", TextView.class);
    target.mTagsTv = Utils.findRequiredViewAsType(source, R.id.tv_theme, "field 'mTagsTv'", TextView.class);
    target.mVideoDuration = Utils.findRequiredViewAsType(source, R.id.video_duration, "field 'mVideoDuration'", TextView.class);
    target.mLikeCountTv = Utils.findRequiredViewAsType(source, R.id.tv_like_count, "field 'mLikeCountTv'", TextView.class);
    target.mCommentCountTv = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'mCommentCountTv'", TextView.class);
    target.mLikeStatusImg = Utils.findRequiredViewAsType(source, R.id.status_like_img, "field 'mLikeStatusImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoPlayListAdapter.ItemViewHolder target = this.target;
    // This guard makes unbind single-use. target is cleared before the fields, so a second call
    // fails here instead of touching a holder that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserImg = null;
    target.mTitleTx = null;
    target.mContainer = null;
    target.mSubscriber = null;
    target.mTagsTv = null;
    target.mVideoDuration = null;
    target.mLikeCountTv = null;
    target.mCommentCountTv = null;
    target.mLikeStatusImg = null;
  }
}
