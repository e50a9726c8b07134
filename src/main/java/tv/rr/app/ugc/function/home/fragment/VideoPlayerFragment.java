/*
 * Runs a single video's detail page: a player with a tap-driven controller overlay, plus like,
 * follow, share, comment, report and "make same video" actions. initCreated reads videoId and an
 * optional VideoBean from the arguments and asks the presenter for details. showVideoDetail then
 * fills the views, sizes the cover and decides through getVideoPlayUrlByHttp whether playback
 * starts, continues or waits for a tap. Player state reaches the views through
 * controllerInterface, which is handed to VideoControllerManager. Like requests run on ThreadPool
 * and post their outcome to a weak-referenced Handler, which applies it through handleLike on the
 * handler's thread.
 */
package tv.rr.app.ugc.function.home.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.aliyun.common.utils.ToastUtil;
import com.android.volley.toolbox.RequestFuture;
import com.zalnera.imageloader.AsyncImageView;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import tv.rr.app.ugc.R;
import tv.rr.app.ugc.common.action.ProLogEvent;
import tv.rr.app.ugc.common.config.BaseConfig;
import tv.rr.app.ugc.common.image.ImageManager;
import tv.rr.app.ugc.common.manager.ActivityStartManager;
import tv.rr.app.ugc.common.manager.SharePreferenceManager;
import tv.rr.app.ugc.common.net.BaseHttpTask;
import tv.rr.app.ugc.common.net.ThreadPool;
import tv.rr.app.ugc.common.ui.fragment.BaseFragment;
import tv.rr.app.ugc.common.ui.widget.LikeView;
import tv.rr.app.ugc.common.utils.AppCommonUtils;
import tv.rr.app.ugc.common.utils.NetworkUtils;
import tv.rr.app.ugc.common.utils.UIUtils;
import tv.rr.app.ugc.function.home.adapter.VideoListAdapter;
import tv.rr.app.ugc.function.home.bean.VideoBean;
import tv.rr.app.ugc.function.home.view.CommentListDialog;
import tv.rr.app.ugc.function.home.view.ReportDialog;
import tv.rr.app.ugc.function.home.view.ShareDialog;
import tv.rr.app.ugc.function.home.view.TipsDialog;
import tv.rr.app.ugc.function.my.login.activity.LoginActivity;
import tv.rr.app.ugc.function.my.login.bean.UserInfoBean;
import tv.rr.app.ugc.function.my.main.fragment.AuthorFragment;
import tv.rr.app.ugc.function.my.message.net.FansHelper;
import tv.rr.app.ugc.function.player.NiceUtil;
import tv.rr.app.ugc.function.player.VideoManager;
import tv.rr.app.ugc.function.player.VideoPlayerTextureView;
import tv.rr.app.ugc.function.video.detail.contract.VideoDetailContract;
import tv.rr.app.ugc.function.video.detail.presenter.VideoDetailPresenter;
import tv.rr.app.ugc.function.video.detail.task.VideoDetailHttpTask;
import tv.rr.app.ugc.utils.SystemUtils;

public class VideoPlayerFragment extends BaseFragment<VideoDetailPresenter> implements VideoDetailContract.View {


    @BindView(R.id.layout_head)
    AsyncImageView mAvatarImg;

    @BindView(R.id.author_name)
    TextView mAuthorName;

    @BindView(R.id.tags_tv)
    TextView mTagsTv;

    /**
     * Holds the fragment only weakly, so queued like results do not keep a destroyed fragment
     * alive. Messages are dropped when the fragment or its activity is gone, or when the activity
     * is finishing.
     */
    private static class VideoPlayFragmentHandler extends Handler {

        private WeakReference<VideoPlayerFragment> weakReference;


        public VideoPlayFragmentHandler(VideoPlayerFragment fragment) {
            weakReference = new WeakReference<VideoPlayerFragment>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {

            VideoPlayerFragment fragment = weakReference.get();
            if (null != fragment && null != fragment.mActivity) {

                if (fragment.mActivity.isFinishing()) {
                    return;
                }

                // Maps each like outcome to handleLike(success, isAdd). For example,
                // MSG_DEL_LIKE_SUCCESS becomes handleLike(true, false), which unselects the heart
                // and decrements the count.
                switch (msg.what) {
                    case BaseVideoListFragment.MSG_ADD_LIKE_SUCCESS:
                        fragment.handleLike(true, true);
                        break;
                    case BaseVideoListFragment.MSG_ADD_LIKE_FAIL:
                        fragment.handleLike(false, true);
                        break;
                    case BaseVideoListFragment.MSG_DEL_LIKE_SUCCESS:
                        fragment.handleLike(true, false);
                        break;
                    case BaseVideoListFragment.MSG_DEL_LIKE_FAIL:
                        fragment.handleLike(false, false);
                        break;
                    default:
                        break;
                }

                super.handleMessage(msg);
            }
        }

    }

    @BindView(R.id.container_total)
    FrameLayout mContainer;

    @BindView(R.id.controller_container)
    RelativeLayout mControllerContainer;

    @BindView(R.id.container_head)
    LinearLayout mHeadContainer;

    @BindView(R.id.bottom_container_content)
    RelativeLayout mBottomContainer;

    @BindView(R.id.heart_count)
    TextView mLikeCountTv;

    @BindView(R.id.heart)
    ImageView mLikeStatusImg;

    @BindView(R.id.video_comment)
    ImageView mCommentImg;

    @BindView(R.id.comment_count)
    TextView mCommentCountTv;

    @BindView(R.id.video_player)
    VideoPlayerTextureView mVideoPlayer;

    @BindView(R.id.video_title)
    TextView mVideoTitle;

    @BindView(R.id.status_subscribe_img)
    ImageView mStatusSubscribe;

    @BindView(R.id.iv_full_screen)
    ImageView iv_full_screen;

    @BindView(R.id.iv_pause)
    ImageView iv_pause;

    @BindView(R.id.sb_seek_bottom)
    SeekBar sb_seek;

    @BindView(R.id.sb_seek)
    SeekBar mSeekBar;

    @BindView(R.id.tv_position)
    TextView tv_position;

    @BindView(R.id.tv_duration)
    TextView tv_duration;

    @BindView(R.id.make_same_video_tv)
    TextView mMakeSameVideo;

    @BindView(R.id.video_like_view)
    LikeView mLikeView;

    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;

    @BindView(R.id.sdv_background)
    ImageView sdv_background;

    @BindView(R.id.play_img)
    ImageView mPlayImage;

    @BindView(R.id.fl_loading)
    FrameLayout fl_loading;

    @BindView(R.id.role_img)
    ImageView mRoleimg;


    /**
     * Created in initView and passed to the player in initCreated, so initView must run before
     * initCreated.
     */
    private VideoControllerManager controllerManager;

    /**
     * Toggled only when a show or hide animation of mBottomContainer ends, so it lags the tap that
     * started the animation.
     */
    private boolean mTopBottomVisible = false;

    private VideoPlaySensor sensor;

    /**
     * Cover height divided by cover width with integer arithmetic, so it is 0.0 for landscape
     * covers and at least 1.0 for square or portrait ones. At 1.0 or above, rotation via
     * changeLayout is ignored.
     */
    double scale = 0.0;

    private ProLogEvent actionEvent;


    /**
     * Mirrors the server-side like state; the double-tap gesture checks it so an already-liked
     * video is not liked again.
     */
    private boolean isLiked = false;

    /**
     * Height of the bottom control bar, which is also the distance both show and hide animations
     * slide their views.
     */
    private final int ll_bottom_height = UIUtils.dip2px(42);

    /**
     * False when the shared player is already playing this video on entry. In that case the cover
     * is not loaded or resized, and playback continues instead of restarting.
     */
    private boolean isNeedShowPic = true;

    private Handler myHandler;

    VideoBean videoBean;
    String videoId;

    private FansHelper fansHelper;

    /**
     * True while the user drags sb_seek, so progress events during a drag are treated as user
     * input.
     */
    private boolean mDragging = false;
    private TipsDialog dialog;

    private Dialog shareDialog;
    private Dialog commentListDialog;
    private ObjectAnimator animator;
    private ObjectAnimator translateAnimator;
    private ObjectAnimator translateAnimator1;
    private ObjectAnimator animator1;
    private VideoPlayerDetailActivity.OnCurrentItemListener listener;

    /**
     * Attached to sb_seek, whose max is the duration in milliseconds (see updateProgress), so
     * progress here is a playback position. For example, dragging to 15000 of a 60000 duration
     * seeks to 15 s and sets the thin mSeekBar to 25.
     */
    private final SeekBar.OnSeekBarChangeListener mSeekListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onStartTrackingTouch(SeekBar bar) {
            mDragging = true;
        }

        @Override
        public void onProgressChanged(SeekBar bar, int progress, boolean fromuser) {
            // updateProgress sets this bar's progress every tick; without this guard each tick
            // would trigger a seek.
            if (!fromuser && !mDragging) {
                // We're not interested in programmatically generated changes to
                // the progress bar's position.
                return;
            }
            // Stops the periodic refresh while seeking so it cannot move the thumb back under the
            // user's finger; onStopTrackingTouch restarts it.
            controllerManager.cancelUpdateProgressTimer();
            long duration = mVideoPlayer.getDuration();
            mVideoPlayer.seekTo(progress);
            mSeekBar.setProgress((int) (100f * progress / duration));
            tv_position.setText(NiceUtil.formatTime(progress));
        }

        @Override
        public void onStopTrackingTouch(SeekBar bar) {
            mDragging = false;
            controllerManager.startUpdateProgressTimer();
        }
    };

    /**
     * Set in onPause so onVisible knows playback had begun before and may rebuild an idle player.
     */
    private boolean isPlayed = false;

    private AuthorFragment.OnFollowHelperListener onFollowHelperListener;

    public static VideoPlayerFragment newInstance(Bundle bundle) {

        VideoPlayerFragment fragment = new VideoPlayerFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Called by the orientation sensor and by the full-screen and back buttons. Portrait shows the
     * side action icons and bottom container, landscape hides them, and the activity is then asked
     * for the given orientation.
     */
    private VideoPlaySensor.OnChangeScreenModeListener changeScreenModeListener = new VideoPlaySensor.OnChangeScreenModeListener() {
        @Override
        public void changeLayout(int mode) {
            if (scale >= 1.0) {
                return;
            }

            int visibility = mode == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT ? View.VISIBLE : View.GONE;
            mBottomContainer.setVisibility(visibility);
            mLikeCountTv.setVisibility(visibility);
            mLikeStatusImg.setVisibility(visibility);
            mCommentImg.setVisibility(visibility);
            mCommentCountTv.setVisibility(visibility);
            mVideoShare.setVisibility(visibility);
            mVideoReport.setVisibility(visibility);
            getActivity().setRequestedOrientation(mode);
        }
    };

    /**
     * Time of the previous tap on the controller area; a second tap within TimeSpace (500 ms)
     * counts as a double tap.
     */
    private long lastTimeClick = 0;
    private long TimeSpace = 500;

    @BindView(R.id.video_share)
    ImageView mVideoShare;
    @BindView(R.id.video_more)
    ImageView mVideoReport;
    /**
     * Shared handler for every clickable view wired in initView. Nothing happens until videoBean
     * is available.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (videoBean == null) {
                return;
            }

            switch (v.getId()) {
                case R.id.play_img:
                    // On mobile data, playback waits for the tips dialog until the user has
                    // confirmed once; confirmation sets the static TipsDialog.isShow.
                    if (NetworkUtils.isMobileNetwork(mActivity) && !TipsDialog.isShow) {
                        dialog.show();
                    } else {
                        mVideoPlayer.addToParent(videoBean);
                    }
                    break;

                case R.id.make_same_video_tv:
                    if (!AppCommonUtils.isLogin()) {
                        AppCommonUtils.jumpToActivity(mActivity, LoginActivity.class);
                    } else {
                        ActivityStartManager.goTmplateDetailActivity(mActivity, videoBean.getTemplate().getId());
                    }
                    break;
                case R.id.iv_pause:
                    if (mVideoPlayer.isPlaying()) {
                        mVideoPlayer.onVideoPause();
                    } else if (mVideoPlayer.isPaused()) {
                        mVideoPlayer.onVideoResume();
                    }
                    break;
                case R.id.iv_full_screen:
                    // The explicit setRequestedOrientation calls still rotate the screen even when
                    // changeLayout returns early because scale is at least 1.0.
                    if (getActivityInfoScreen() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                        changeScreenModeListener.changeLayout(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                        iv_full_screen.setImageResource(R.drawable.ic_player_small);
                    } else {
                        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        changeScreenModeListener.changeLayout(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        iv_full_screen.setImageResource(R.drawable.ic_player_enlarge);
                    }
                    actionEvent.clickEvent("9");
                    break;
                //分享
                case R.id.video_share:

                    // Dismisses any share dialog still open before a new one is built for the
                    // current share info.
                    if (shareDialog != null && shareDialog.isShowing()) {
                        shareDialog.dismiss();
                    }

                    VideoBean.ShareInfo info = videoBean.getShareInfo();
                    if (info != null) {
                        actionEvent.clickEvent("4");
                        info.setId(videoBean.getId());
                        shareDialog = new ShareDialog(mActivity, info);
                        shareDialog.show();
                    }
                    break;
                //评论列表
                case R.id.video_comment:

                    if (videoBean == null) {
                        return;
                    }
                    if (commentListDialog != null && commentListDialog.isShowing()) {
                        commentListDialog.dismiss();
                    }
                    // Playback is paused while the comment list is open. On dismiss it resumes,
                    // and the count is redrawn from videoBean, which is passed to the dialog.
                    commentListDialog = new CommentListDialog(mActivity, videoBean);
                    commentListDialog.show();
                    onInVisible();
                    actionEvent.clickEvent("3");
                    commentListDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialogInterface) {
                            onVisible();
                            mCommentCountTv.setText(String.valueOf(videoBean.getCommentCount()));
                        }
                    });
                    break;
                // 点赞
                case R.id.heart:
                    actionEvent.clickEvent("2");
                    // The heart stays disabled until the request outcome reaches handleLike, or
                    // until addOrDelLike's login or network checks re-enable it, so repeated taps
                    // cannot send overlapping requests.
                    mLikeStatusImg.setEnabled(false);
                    // The requested state is the opposite of the current selection: a selected
                    // heart sends a delete, an unselected one sends an add.
                    addOrDelLike(videoBean.getId(), !mLikeStatusImg.isSelected());
                    break;
                //关注
                case R.id.status_subscribe_img:
                    VideoBean.AuthorBean authorBean = videoBean.getAuthor();
                    if (authorBean == null) {
                        break;
                    }

                    if (!NetworkUtils.isNetworkAvailable(mActivity)) {
                        ToastUtil.showToast(mActivity, getString(R.string.no_net));
                        break;
                    }

                    actionEvent.clickEvent("7");

                    if (fansHelper == null) {
                        fansHelper = new FansHelper(mActivity);
                    }

                    // Passes the current selected state along with the author id. The button and
                    // the bean's followed flag change only in the success callback, after which
                    // the host listener is notified.
                    fansHelper.follow(authorBean.getId(), mStatusSubscribe.isSelected(), new FansHelper.OnFollowListener() {
                        @Override
                        public void infoCallBack(boolean issuccess) {
                            if (!issuccess) {
                                Toast.makeText(mActivity, mStatusSubscribe.isSelected() ? "取消关注失败" : "关注失败", Toast.LENGTH_SHORT).show();
                            } else {
                                mStatusSubscribe.setSelected(!mStatusSubscribe.isSelected());
                                videoBean.getAuthor().setFollowed(mStatusSubscribe.isSelected());
                                if (null != onFollowHelperListener) {
                                    onFollowHelperListener.followHelper(mStatusSubscribe.isSelected(), 1);
                                }
                                Toast.makeText(mActivity, mStatusSubscribe.isSelected() ? "关注成功" : "取消关注成功", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                    break;
                // 显隐控制bar
                case R.id.controller_container:
                    // Taps are ignored unless the video is playing.
                    if (!mVideoPlayer.isPlaying()) {
                        break;
                    }
                    // A tap within 500 ms of the previous one plays the like animation and, if not
                    // yet liked, sends an add. A slower tap toggles the control bar. lastTimeClick
                    // updates on every tap, so a third quick tap also counts as a double tap.
                    if (System.currentTimeMillis() - lastTimeClick < TimeSpace) {
                        mLikeView.start();
                        if (!isLiked) {
                            actionEvent.clickEvent("2");
                            addOrDelLike(videoId, true);
                        }
                    } else {
                        controllerInterface.setTopBottomVisible(!mTopBottomVisible);
                        Log.e("TAG", "mTopBottomVisible :" + mTopBottomVisible);
                    }
                    lastTimeClick = System.currentTimeMillis();
                    break;
                //切换页面
                case R.id.container_head:
                    // Asks the host to switch to item 1; onResume treats item 0 as the page where
                    // this player is shown.
                    if (listener != null) {
                        listener.setCurrentItem(1);
                    }
                    actionEvent.clickEvent("6");
                    break;
                case R.id.video_more:
                    info = videoBean.getShareInfo();
                    authorBean = videoBean.getAuthor();
                    if (info != null && authorBean != null) {
                        actionEvent.clickEvent("5");
                        info.setId(videoBean.getId());
                        // The report dialog is told whether the logged-in user is the author and
                        // whether the video's status is "unapproved".
                        ReportDialog reportDialog = new ReportDialog(mActivity, info, SharePreferenceManager.getUserId().equals(authorBean.getId()), "unapproved".equals(videoBean.getStatus()));
                        reportDialog.show();
                    }
                    break;
            }
        }
    };
    /**
     * Receives player state changes from VideoControllerManager and redraws the play/pause icon,
     * cover, loading bar and seek bars.
     */
    private VideoDetailControllerInterface controllerInterface = new VideoDetailControllerInterface() {

        @Override
        public void showComplete() {
        }

        @Override
        public void showError() {
            sdv_background.setVisibility(View.GONE);
            ll_bottom.setVisibility(View.GONE);
        }

        // sb_seek works in milliseconds, while mSeekBar works in percent. For example, duration
        // 60000, position 30000 and buffer 50 give sb_seek progress 30000 with secondary 30000,
        // and mSeekBar progress 50 with secondary 50.
        @Override
        public void updateProgress() {

        /* Update all UI elements based on progress of movie */
            long pos = VideoManager.instance().getCurrentPosition();
            long duration = VideoManager.instance().getDuration();
            int bufferPercent = VideoManager.instance().getBufferPercentage();

            sb_seek.setSecondaryProgress((int) (duration * bufferPercent / 100));
            sb_seek.setProgress((int) pos);
            sb_seek.setMax((int) duration);
            tv_position.setText(NiceUtil.formatTime(pos));
            tv_duration.setText(NiceUtil.formatTime(duration));
            mSeekBar.setSecondaryProgress(bufferPercent);
            mSeekBar.setProgress((int) (100f * pos / duration));
        }

        @Override
        public void showPlaying() {
            mPlayImage.setVisibility(View.GONE);
            sdv_background.setVisibility(View.GONE);
            iv_pause.setImageResource(R.drawable.cut_ic_pause);
        }

        @Override
        public void showPausing() {
            iv_pause.setImageResource(R.drawable.cut_ic_play);
        }

        @Override
        public void showBufferingPlay() {
            iv_pause.setImageResource(R.drawable.cut_ic_pause);
        }

        @Override
        public void showBufferingPause() {
            iv_pause.setImageResource(R.drawable.cut_ic_play);
        }

        @Override
        public void showLoading() {
            ll_bottom.setVisibility(View.GONE);
        }

        @Override
        public void showPreparing() {
            mPlayImage.setVisibility(View.GONE);
        }

        // Returns the overlay to its hidden, portrait state and clears both seek values so the
        // next video starts from an empty bar.
        @Override
        public void reset() {
            mTopBottomVisible = false;
            sb_seek.setProgress(0);
            sb_seek.setMax(0);
            sb_seek.setSecondaryProgress(0);
            ll_bottom.setVisibility(View.GONE);
            iv_full_screen.setImageResource(R.drawable.ic_player_enlarge);
        }

        @Override
        public void setTopBottomVisible(boolean visible) {
            if (visible) {
                controllerShow();
            } else {
                controllerHide();
            }

        }

    };

    @Override
    public boolean isPlaying() {

        return false;
    }

    /**
     * Slides ll_bottom down out of view and mBottomContainer back to its resting offset, showing
     * the thin mSeekBar in place of the full bar. Both animators are built once and reused.
     */
    public void controllerHide() {
        if (translateAnimator1 == null || animator1 == null) {
            translateAnimator1 = ObjectAnimator.ofFloat(ll_bottom, "TranslationY", 0, ll_bottom_height);
            translateAnimator1.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    ll_bottom.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    mSeekBar.setVisibility(View.VISIBLE);
                }
            });
            animator1 = ObjectAnimator.ofFloat(mBottomContainer, "TranslationY", -ll_bottom_height, 0);
            animator1.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    mTopBottomVisible = !mTopBottomVisible;

                }


            });

        }
        // Starts only when none of the four show or hide animators is running, so taps during an
        // animation are dropped and mTopBottomVisible stays consistent.
        if (!translateAnimator1.isRunning() && !animator1.isRunning() && (translateAnimator == null || !translateAnimator.isRunning()) && (animator == null || !animator.isRunning())) {
            translateAnimator1.start();
            animator1.start();
        }
    }

    /**
     * Reverse of controllerHide: ll_bottom slides up into view and mBottomContainer rises by the
     * same height to stay above it, while the thin mSeekBar is hidden.
     */
    public void controllerShow() {
        if (translateAnimator == null || animator == null) {
            translateAnimator = ObjectAnimator.ofFloat(ll_bottom, "TranslationY", ll_bottom_height, 0);
            translateAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    mSeekBar.setVisibility(View.GONE);
                    ll_bottom.setVisibility(View.VISIBLE);
                }
            });
            animator = ObjectAnimator.ofFloat(mBottomContainer, "TranslationY", 0, -ll_bottom_height);
            animator.addListener(new AnimatorListenerAdapter() {

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    mTopBottomVisible = !mTopBottomVisible;

                }
            });
        }
        if (!translateAnimator.isRunning() && !animator.isRunning() && (translateAnimator1 == null || !translateAnimator1.isRunning()) && (animator1 == null || !animator1.isRunning())) {
            translateAnimator.start();
            animator.start();
        }
    }

    @Override
    public VideoControllerManager getController() {
        return controllerManager;
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.video_detail_player_layout;
    }

    /**
     * Runs before the views are bound, so the presenter and like handler exist before any click or
     * callback can use them.
     */
    @Override
    protected void init() {
        bindPresenter(new VideoDetailPresenter(this));
        myHandler = new VideoPlayFragmentHandler(this);
    }

    @Override
    protected void initView(View view) {
        iv_full_screen.setOnClickListener(onClickListener);
        iv_pause.setOnClickListener(onClickListener);
        mCommentImg.setOnClickListener(onClickListener);
        mControllerContainer.setOnClickListener(onClickListener);
        mLikeStatusImg.setOnClickListener(onClickListener);
        mStatusSubscribe.setOnClickListener(onClickListener);
        mMakeSameVideo.setOnClickListener(onClickListener);
        mVideoShare.setOnClickListener(onClickListener);
        mHeadContainer.setOnClickListener(onClickListener);
        mPlayImage.setOnClickListener(onClickListener);
        mVideoReport.setOnClickListener(onClickListener);

        // Sets up the controller and starts the orientation sensor here; onDestroy stops the
        // sensor.
        controllerManager = new VideoControllerManager(controllerInterface, fl_loading);
        sensor = new VideoPlaySensor();
        sensor.onStart();
        sensor.setListener(changeScreenModeListener);
        sb_seek.setOnSeekBarChangeListener(mSeekListener);
        dialog = new TipsDialog(mActivity, false);
        // Confirming the mobile-data tips marks the prompt as accepted for the whole process, and
        // starts a fresh playback showing the cover.
        dialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TipsDialog.isShow = true;
                isNeedShowPic = true;
                mVideoPlayer.addToParent(videoBean);
                dialog.dismiss();
            }
        });
        actionEvent = new ProLogEvent(mActivity.getPage());
    }

    /**
     * Without a videoId the method returns before attaching the controller, and no detail request
     * is made.
     */
    @Override
    protected void initCreated(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        videoId = bundle.getString("videoId");
        if (TextUtils.isEmpty(videoId)) {
            return;
        }

        mVideoPlayer.setController(controllerManager);

        videoBean = (VideoBean) bundle.getSerializable("video");

        // A matching play tag means the shared VideoManager is already playing this video, for
        // example one opened from a list.
        if (videoBean != null && videoBean.getId().equals(VideoManager.instance().getPlayTag())) {
            isNeedShowPic = false;
        }

        getVideoDetailByHttp();
    }

    private int getActivityInfoScreen() {
        return getActivity().getRequestedOrientation();

    }

    /**
     * A host activity that implements OnFollowHelperListener is told about follow changes made on
     * this page.
     */
    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        if (context instanceof AuthorFragment.OnFollowHelperListener) {
            onFollowHelperListener = (AuthorFragment.OnFollowHelperListener) context;
        }
    }

    /**
     * Landscape fills the screen. Portrait restores a 16:9 box: a 1080-pixel screen width gives a
     * height of 1080 * 0.5625 = 607.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mVideoPlayer.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        } else {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mVideoPlayer.getLayoutParams();
            layoutParams.width = SystemUtils.getWidth();
            layoutParams.height = (int) (SystemUtils.getWidth() * 0.5625f);
        }
        mVideoPlayer.requestLayout();
    }

    /**
     * Resumes a paused player. A player that went idle after the page was paused is rebuilt from
     * videoBean instead.
     */
    @Override
    protected void onVisible() {
        super.onVisible();
        if (null == mVideoPlayer || videoBean == null) {
            return;
        }
        if (mVideoPlayer.isPaused()) {
            mVideoPlayer.onVideoResume();
        } else if (isPlayed && mVideoPlayer.isIdle()) {
            mVideoPlayer.addToParent(videoBean);
        }
    }

    @Override
    protected void onInVisible() {
        super.onInVisible();

        if (null != mVideoPlayer) {
            mVideoPlayer.onVideoPause();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isPlayed = true;
        onInVisible();
    }

    /**
     * Playback resumes only when the host reports item 0 as current; with no listener set it does
     * not resume here.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (listener != null && listener.getCurrentItem() == 0) {
            onVisible();
        }
    }

    public void setCurrentListener(VideoPlayerDetailActivity.OnCurrentItemListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        sensor.onStop();
    }

    /**
     * Resets the player; nothing in this class calls it.
     */
    public void release() {
        mVideoPlayer.onVideoReset();
    }


    /**
     * In landscape the back button returns to portrait instead of closing the page.
     */
    @OnClick({R.id.iv_return})
    void close() {
        if (getActivityInfoScreen() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            changeScreenModeListener.changeLayout(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            iv_full_screen.setImageResource(R.drawable.ic_player_enlarge);
        } else {
            actionEvent.clickEvent("1");
            mActivity.finish();
        }
    }

    /**
     * Ignored when the data is null or the page is finishing. videoBean is replaced before the
     * playback decision, so the player and every click action use the fetched data from here on.
     */
    @Override
    public void showVideoDetail(VideoBean videoBean) {

        if (videoBean == null || isFinish()) {
            return;
        }


        this.videoBean = videoBean;
        getVideoPlayUrlByHttp();
        VideoBean.AuthorBean user = videoBean.getAuthor();
        if (user != null) {
            // The follow button is hidden when the author has no id or is the logged-in user.
            if (TextUtils.isEmpty(user.getId()) || user.getId().equals(SharePreferenceManager.getUserId())) {
                mStatusSubscribe.setVisibility(View.GONE);
            }
            mAvatarImg.setCircleImageUrl(user.getAvatar());
            mAuthorName.setText(user.getName());
            mStatusSubscribe.setSelected(user.isFollowed());
            if (listener != null) {
                listener.setAuthorId(user.getId());
            }
            if (TextUtils.isEmpty(user.getRoleIcon())) {
                mRoleimg.setVisibility(View.GONE);
            } else {
                mRoleimg.setVisibility(View.VISIBLE);
                mRoleimg.setImageResource(UserInfoBean.transRoleToResId(user.getRoleIcon(), false));
            }
        }

        String title = videoBean.getTitle();
        mVideoTitle.setText(title);

        mCommentCountTv.setText(String.valueOf(videoBean.getCommentCount()));
        int likeCount = videoBean.getLikeCount();
        mLikeCountTv.setText(String.valueOf(likeCount));
        VideoBean.CoverBean cover = videoBean.getCover();
        if (cover != null) {
            if (isNeedShowPic) {
                ImageManager.getInstance().createGlideHelper().loadImage(mActivity, cover.getUrl(), sdv_background);
            }
        }
        mLikeStatusImg.setSelected(videoBean.isIsLiked());
        isLiked = videoBean.isIsLiked();

        if (videoBean.getTemplate() != null && !TextUtils.isEmpty(videoBean.getTemplate().getId())) {
            mMakeSameVideo.setVisibility(View.VISIBLE);
        }

        // each tag becomes a clickable " #name" span
        List<VideoBean.TagsBean> tags = videoBean.getTags();
        SpannableStringBuilder sp = new SpannableStringBuilder();
        int pos = 0;
        if ((tags != null)) {
            // Each non-empty tag is appended as " #name", and a span covers exactly that text. For
            // example, tags "a" and "bc" give " #a #bc", with spans covering 0 to 3 and 3 to 7.
            for (int i = 0; i < tags.size(); i++) {
                if (tags.get(i) != null && !TextUtils.isEmpty(tags.get(i).getName())) {
                    String data = " #" + tags.get(i).getName();
                    sp.append(data);
                    pos += data.length();
                    sp.setSpan(new VideoListAdapter.TagsClickAble(getContext(), tags.get(i)), pos - data.length(), pos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            mTagsTv.setText(sp);
            mTagsTv.setMovementMethod(LinkMovementMethod.getInstance());
        }

        // For unapproved videos the like, comment and share controls are hidden.
        if ("unapproved".equals(videoBean.getStatus())) {
            mLikeCountTv.setVisibility(View.GONE);
            mLikeStatusImg.setVisibility(View.GONE);
            mCommentImg.setVisibility(View.GONE);
            mCommentCountTv.setVisibility(View.GONE);
            mVideoShare.setVisibility(View.GONE);
        }

        if (cover != null) {
            int coverWidth = cover.getWidth();
            int coverHeight = cover.getHeight();
            if (coverWidth != 0) {
                scale = coverHeight / coverWidth;
            }
            // Only landscape covers, where integer scale is 0.0, reveal the full-screen button.
            if (scale < 1.0) {
                iv_full_screen.setVisibility(View.VISIBLE);
            }
            if (isNeedShowPic) {
                int height;
                // With an unknown size the cover box is 16:9 of the screen width. Otherwise height
                // is the smaller cover side scaled to screen width. For example, on a 1080 screen
                // a 1920 by 1080 cover gives 1080 * 1080 / 1920 = 607, and a 1080 by 1920 cover
                // gives 1080.
                if (coverWidth == 0 || coverHeight == 0) {
                    height = SystemUtils.getWidth() * 9 / 16;
                } else {
                    int videoWidth = coverHeight > coverWidth ? coverWidth : coverHeight;
                    height = videoWidth * SystemUtils.getWidth() / coverWidth;
                }
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) sdv_background.getLayoutParams();
                layoutParams.height = height;
                sdv_background.requestLayout();
            }
        }
    }

    /**
     * Makes no network call despite its name. With autoplay off, a mobile-data prompt comes first.
     * A video already playing in the shared player continues, and anything else waits for a tap on
     * the play icon. With autoplay on, there is no prompt: a fresh playback starts, or the
     * existing one continues.
     */
    private void getVideoPlayUrlByHttp() {
        if (!SharePreferenceManager.isCanAutoPlay()) {
            if (NetworkUtils.isMobileNetwork(mActivity) && !TipsDialog.isShow) {
                mPlayImage.setVisibility(View.VISIBLE);
                dialog.show();
            } else if (!isNeedShowPic) {
                mVideoPlayer.stateVolume(false);
                mVideoPlayer.startContinue();
            } else {
                mPlayImage.setVisibility(View.VISIBLE);
            }
        } else if (SharePreferenceManager.isCanAutoPlay()) {
            if (isNeedShowPic) {
                mVideoPlayer.addToParent(videoBean);
            } else {
                mVideoPlayer.stateVolume(false);
                mVideoPlayer.startContinue();
            }
        }
    }

    /**
     * With no network only a toast appears and no detail request is sent.
     */
    private void getVideoDetailByHttp() {
        if (!NetworkUtils.isNetworkAvailable(mActivity)) {
            ToastUtil.showToast(mActivity, getString(R.string.no_net));
            return;
        }
        mPresenter.getVideoDetailByHttp(VideoDetailHttpTask.buildUrl(), VideoDetailHttpTask.buildParams(videoId));
    }


    /**
     * Updates the follow button and the author bean from outside without sending a request; it
     * does nothing before the views or the video data exist.
     */
    public void followState(boolean followed) {
        if (null == mStatusSubscribe || videoBean == null) {
            return;
        }
        mStatusSubscribe.setSelected(followed);
        VideoBean.AuthorBean authorBean = videoBean.getAuthor();
        if (authorBean != null) {
            authorBean.setFollowed(followed);
        }
    }

    /**
     * 点赞 / 取消
     *
     * @param isAdd true 点赞  false 取消
     */
    private void addOrDelLike(final String vlogId, final boolean isAdd) {

        // The login and network failure branches re-enable the heart themselves, because no
        // handler message will arrive to do it.
        if (!AppCommonUtils.isLogin()) {
            mLikeStatusImg.setEnabled(true);
            AppCommonUtils.jumpToActivity(mActivity, LoginActivity.class);
        } else if (!NetworkUtils.isNetworkAvailable(mActivity)) {
            mLikeStatusImg.setEnabled(true);
            ToastUtil.showToast(mActivity, getString(R.string.no_net));
        } else {
            // The request blocks on future.get() inside the pool thread, never on the caller. The
            // outcome is handed to myHandler, so every view change happens in handleLike.
            ThreadPool.add(new Runnable() {
                @Override
                public void run() {
                    try {
                        BaseHttpTask httpTask = new BaseHttpTask();
                        RequestFuture<JSONObject> future = RequestFuture.newFuture();
                        Map<String, String> params = new HashMap<>();
                        params.put("resourceType", "vlog");
                        params.put("resourceId", vlogId);
                        httpTask.postSync(BaseConfig.getServiceUrl() + (isAdd ? "/like/add" : "/like/del"), params, future);
                        JSONObject jsonObject = future.get();
                        // Only code 0 counts as success; any other code and any exception, such as
                        // a parse or network error, are reported as a failure of the same kind.
                        int code = jsonObject.getInt("code");
                        // 请求成功
                        if (code == 0) {
                            myHandler.sendEmptyMessage(isAdd ? BaseVideoListFragment.MSG_ADD_LIKE_SUCCESS : BaseVideoListFragment.MSG_DEL_LIKE_SUCCESS);
                        } else {
                            // 请求失败
                            myHandler.sendEmptyMessage(isAdd ? BaseVideoListFragment.MSG_ADD_LIKE_FAIL : BaseVideoListFragment.MSG_DEL_LIKE_FAIL);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        myHandler.sendEmptyMessage(isAdd ? BaseVideoListFragment.MSG_ADD_LIKE_FAIL : BaseVideoListFragment.MSG_DEL_LIKE_FAIL);
                    }
                }
            });
        }
    }

    /**
     * @param result 点赞状态  true已赞
     * @param flag   是否成功  true 成功  false 失败
     */
    private void handleLike(boolean flag, boolean result) {
        // Re-enables the heart disabled by the click. On a successful add the count read from the
        // text goes up by one, for example "12" to 13, but only when videoBean.isLiked() is false.
        // A successful delete always subtracts one. A failure only shows a toast, and the liked
        // flag on videoBean changes only on success.
        mLikeStatusImg.setEnabled(true);
        if (flag && result) {
            mLikeView.start();
            mLikeStatusImg.setSelected(true);
            isLiked = true;
            int likeCount = Integer.valueOf(mLikeCountTv.getText().toString().trim());
            if (!videoBean.isLiked()) {
                mLikeCountTv.setText(String.valueOf(likeCount + 1));
                videoBean.setLikeCount(likeCount + 1);
            }
        } else if (flag) {
            mLikeStatusImg.setSelected(false);
            isLiked = false;
            int likeCount = Integer.valueOf(mLikeCountTv.getText().toString().trim());
            mLikeCountTv.setText(String.valueOf(likeCount - 1));
            videoBean.setLikeCount(likeCount - 1);
        } else {
            Toast.makeText(mActivity, result ? "点赞失败" : "取消失败", Toast.LENGTH_SHORT).show();
        }
        if (flag) {
            videoBean.setIsLiked(result);
        }

    }
}
