/*
 * Binds the views of a VideoPlayerFragment layout to the fragment's fields and wires the back
 * image to the fragment's close method. The constructor looks up each view by id under the given
 * root and assigns it to the fragment. unbind reverses this by nulling every field and removing
 * the click listener. The constructor must run first, and unbind may be called only once per
 * binding.
 */
package tv.rr.app.ugc.function.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnera.imageloader.AsyncImageView;

import tv.rr.app.ugc.R;
import tv.rr.app.ugc.common.ui.widget.LikeView;
import tv.rr.app.ugc.function.player.VideoPlayerTextureView;

public class VideoPlayerFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled in. unbind sets it to null, which also marks this binding
   * as cleared.
   */
  private VideoPlayerFragment target;

  /**
   * Kept so unbind can detach the click listener set in the constructor. The back image is the
   * only view here that gets a listener.
   */
  private View backImageView;

  /**
   * Call this on the UI thread, with source as a root view that contains every listed id. A
   * missing id or a view of the wrong class throws, and the quoted field name goes into the error
   * message. A layout change that drops an id therefore fails here at bind time rather than later
   * in use.
   */
  @UiThread
  public VideoPlayerFragment_ViewBinding(final VideoPlayerFragment target, View source) {
    this.target = target;

    target.mContainer = Utils.findRequiredViewAsType(source, R.id.container_total, "field 'mContainer'", FrameLayout.class);
    target.mVideoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'mVideoPlayer'", VideoPlayerTextureView.class);
    // Two separate seek bars are bound: this one from sb_seek, and the field sb_seek further down
    // from sb_seek_bottom. Field names and ids do not match one to one.
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.sb_seek, "field 'mSeekBar'", SeekBar.class);
    target.mBottomContainer = Utils.findRequiredViewAsType(source, R.id.bottom_container_content, "field 'mBottomContainer'", RelativeLayout.class);
    target.mAvatarImg = Utils.findRequiredViewAsType(source, R.id.layout_head, "field 'mAvatarImg'", AsyncImageView.class);
    target.mAuthorName = Utils.findRequiredViewAsType(source, R.id.author_name, "field 'mAuthorName'", TextView.class);
    target.mStatusSubscribe = Utils.findRequiredViewAsType(source, R.id.status_subscribe_img, "field 'mStatusSubscribe'", ImageView.class);
    target.mVideoTitle = Utils.findRequiredViewAsType(source, R.id.video_title, "field 'mVideoTitle'", TextView.class);
    target.mLikeCountTv = Utils.findRequiredViewAsType(source, R.id.heart_count, "field 'mLikeCountTv'", TextView.class);
    target.mCommentCountTv = Utils.findRequiredViewAsType(source, R.id.comment_count, "field 'mCommentCountTv'", TextView.class);
    target.mLikeStatusImg = Utils.findRequiredViewAsType(source, R.id.heart, "field 'mLikeStatusImg'", ImageView.class);
    target.mTagsTv = Utils.findRequiredViewAsType(source, R.id.tags_tv, "field 'mTagsTv'", TextView.class);
    target.sdv_background = Utils.findRequiredViewAsType(source, R.id.sdv_background, "field 'sdv_background'", ImageView.class);
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    target.iv_pause = Utils.findRequiredViewAsType(source, R.id.iv_pause, "field 'iv_pause'", ImageView.class);
    target.tv_position = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tv_position'", TextView.class);
    target.tv_duration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tv_duration'", TextView.class);
    target.sb_seek = Utils.findRequiredViewAsType(source, R.id.sb_seek_bottom, "field 'sb_seek'", SeekBar.class);
    target.iv_full_screen = Utils.findRequiredViewAsType(source, R.id.iv_full_screen, "field 'iv_full_screen'", ImageView.class);
    target.fl_loading = Utils.findRequiredViewAsType(source, R.id.fl_loading, "field 'fl_loading'", FrameLayout.class);
    target.mControllerContainer = Utils.findRequiredViewAsType(source, R.id.controller_container, "field 'mControllerContainer'", RelativeLayout.class);
    target.mCommentImg = Utils.findRequiredViewAsType(source, R.id.video_comment, "field 'mCommentImg'", ImageView.class);
    target.mLikeView = Utils.findRequiredViewAsType(source, R.id.video_like_view, "field 'mLikeView'", LikeView.class);
    target.mMakeSameVideo = Utils.findRequiredViewAsType(source, R.id.make_same_video_tv, "field 'mMakeSameVideo'", TextView.class);
    target.mVideoShare = Utils.findRequiredViewAsType(source, R.id.video_share, "field 'mVideoShare'", ImageView.class);
    target.mHeadContainer = Utils.findRequiredViewAsType(source, R.id.container_head, "field 'mHeadContainer'", LinearLayout.class);
    target.mPlayImage = Utils.findRequiredViewAsType(source, R.id.play_img, "field 'mPlayImage'", ImageView.class);
    target.mRoleimg = Utils.findRequiredViewAsType(source, R.id.role_img, "field 'mRoleimg'", ImageView.class);
    target.mVideoReport = Utils.findRequiredViewAsType(source, R.id.video_more, "field 'mVideoReport'", ImageView.class);
    // The back image is looked up as a plain View because only its click is used, not its class.
    View view = Utils.findRequiredView(source, R.id.back_image, "method 'close'");
    backImageView = view;
    // The debouncing listener filters out rapid repeat clicks, so a double tap does not run close
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  /**
   * CallSuper makes an override call this method. The target field is read into a local and
   * cleared first, so a second call finds null and throws instead of touching the fragment again.
   */
  @Override
  @CallSuper
  public void unbind() {
    VideoPlayerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the fragment's references to the views. The view tree can then be
    // collected once the fragment's view is gone, even if the fragment itself lives on.
    target.mContainer = null;
    target.mVideoPlayer = null;
    target.mSeekBar = null;
    target.mBottomContainer = null;
    target.mAvatarImg = null;
    target.mAuthorName = null;
    target.mStatusSubscribe = null;
    target.mVideoTitle = null;
    target.mLikeCountTv = null;
    target.mCommentCountTv = null;
    target.mLikeStatusImg = null;
    target.mTagsTv = null;
    target.sdv_background = null;
    target.ll_bottom = null;
    target.iv_pause = null;
    target.tv_position = null;
    target.tv_duration = null;
    target.sb_seek = null;
    target.iv_full_screen = null;
    target.fl_loading = null;
    target.mControllerContainer = null;
    target.mCommentImg = null;
    target.mLikeView = null;
    target.mMakeSameVideo = null;
    target.mVideoShare = null;
    target.mHeadContainer = null;
    target.mPlayImage = null;
    target.mRoleimg = null;
    target.mVideoReport = null;

    // The listener is removed before the reference is dropped. Otherwise the view would keep the
    // anonymous listener, and that listener captures the fragment.
    backImageView.setOnClickListener(null);
    backImageView = null;
  }
}
