/*
 * Binds each view field of a VideoListAdapter.HotChannelItemViewHolder to a child of the source
 * view by resource id, and clears those fields again. The constructor does all eighteen lookups at
 * once, so the holder's fields are filled as soon as the binding exists. unbind nulls the same
 * eighteen fields and drops the holder reference, so a second unbind throws. It is built on the UI
 * thread with the item's root view, and unbind is called once when the holder is finished.
 */
package tv.rr.app.ugc.function.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnera.imageloader.CustomRefreshView;

import tv.rr.app.ugc.R;
import tv.rr.app.ugc.common.ui.widget.CircleProgressView;
import tv.rr.app.ugc.common.ui.widget.LikeView;
import tv.rr.app.ugc.function.player.VideoPlayerTextureView;

public class VideoListAdapter$HotChannelItemViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. The constructor sets it and unbind clears it, and unbind treats null
   * here as a sign that the bindings were already cleared.
   */
  private VideoListAdapter.HotChannelItemViewHolder target;

  /**
   * Every lookup is required. If source has no view with one of these ids, or the view is not of
   * the stated class, Utils throws with the quoted field name. The layout behind this holder must
   * therefore contain all eighteen ids.
   */
  @UiThread
  public VideoListAdapter$HotChannelItemViewHolder_ViewBinding(
          VideoListAdapter.HotChannelItemViewHolder target, View source) {
    this.target = target;

    target.nvp_video = Utils
            .findRequiredViewAsType(source, R.id.nvp_video, "field 'nvp_video'", VideoPlayerTextureView.class);
    // Field names and ids do not always match: mUserImg comes from layout_head. Renaming a layout
    // id means changing the id argument here, not the field.
    target.mUserImg = Utils
            .findRequiredViewAsType(source, R.id.layout_head, "field 'mUserImg'", CustomRefreshView.class);
    target.mTitleTx = Utils
            .findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTx'", TextView.class);
    target.mContainer = Utils
            .findRequiredViewAsType(source, R.id.container, "field 'mContainer'", FrameLayout.class);
    target.mSubscriber = Utils
            .findRequiredViewAsType(source, R.id.author_subscriber, "field 'mSubscriber'", TextView.class);
    target.mTagsTv = Utils
            .findRequiredViewAsType(source, R.id.tv_theme, "field 'mTagsTv'", TextView.class);
    target.mVideoDuration = Utils
            .findRequiredViewAsType(source, R.id.video_duration, "field 'mVideoDuration'", TextView.class);
    target.mLikeCountTv = Utils
            .findRequiredViewAsType(source, R.id.tv_like_count, "field 'mLikeCountTv'", TextView.class);
    target.mCommentCountTv = Utils
            .findRequiredViewAsType(source, R.id.tv_comment_count, "field 'mCommentCountTv'", TextView.class);
    target.mLikeStatusImg = Utils
            .findRequiredViewAsType(source, R.id.status_like_img, "field 'mLikeStatusImg'", ImageView.class);
    target.mCircleView = Utils
            .findRequiredViewAsType(source, R.id.circle_progress_view, "field 'mCircleView'", CircleProgressView.class);
    target.mLikeView = Utils
            .findRequiredViewAsType(source, R.id.like_view, "field 'mLikeView'", LikeView.class);
    target.mVideoSoundImg = Utils
            .findRequiredViewAsType(source, R.id.video_sound_img, "field 'mVideoSoundImg'", ImageView.class);
    target.mCommentImg = Utils
            .findRequiredViewAsType(source, R.id.comment_img, "field 'mCommentImg'", ImageView.class);
    target.mMakeVideoTv = Utils
            .findRequiredViewAsType(source, R.id.make_same_video_tv, "field 'mMakeVideoTv'", TextView.class);
    target.mShareImg = Utils
            .findRequiredViewAsType(source, R.id.share_img, "field 'mShareImg'", ImageView.class);
    target.mPlayImg = Utils
            .findRequiredViewAsType(source, R.id.play_img, "field 'mPlayImg'", ImageView.class);
    target.mVideoReport = Utils
            .findRequiredViewAsType(source, R.id.video_report, "field 'mVideoReport'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading into a local lets the method set this.target to null and still clear the holder's
    // fields afterwards.
    VideoListAdapter.HotChannelItemViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing the reference before the fields marks this binding as spent, so any later unbind
    // hits the exception above.
    this.target = null;

    // Nulling every field releases the views so the holder keeps no reference to the layout. Code
    // that reads these fields after unbind sees null.
    target.nvp_video = null;
    target.mUserImg = null;
    target.mTitleTx = null;
    target.mContainer = null;
    target.mSubscriber = null;
    target.mTagsTv = null;
    target.mVideoDuration = null;
    target.mLikeCountTv = null;
    target.mCommentCountTv = null;
    target.mLikeStatusImg = null;
    target.mCircleView = null;
    target.mLikeView = null;
    target.mVideoSoundImg = null;
    target.mCommentImg = null;
    target.mMakeVideoTv = null;
    target.mShareImg = null;
    target.mPlayImg = null;
    target.mVideoReport = null;
  }
}
