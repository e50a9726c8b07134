/*
 * Fragment that shows a scrolling feed of video items through VideoListAdapter and drives playback
 * as the user scrolls. It also handles taps on play, detail, follow, like, comment, share and
 * report. A scroll listener feeds a single-active-item visibility calculator, and visibility
 * callbacks pause or resume the adapter's current player view. Like requests run on ThreadPool and
 * post their result to MyHandler, which calls handleLike on the main thread to update the row and
 * its VideoBean. The shared flag isNeedContinue is set when the detail page opens. It stops the
 * next pause and makes the next onVisible skip its resume logic once, and onActivityResult writes
 * the returned video back into the saved row position.
 */
package tv.rr.app.ugc.function.home.fragment;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.toolbox.RequestFuture;
import com.waynell.videolist.visibility.calculator.ListItemsVisibilityCalculator;
import com.waynell.videolist.visibility.calculator.SingleListViewItemActiveCalculator;
import com.waynell.videolist.visibility.calculator.VisibilityPercentsCalculator;
import com.waynell.videolist.visibility.scroll.RecyclerViewItemPositionGetter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import tv.rr.app.ugc.R;
import tv.rr.app.ugc.common.action.PlayerActionEvent;
import tv.rr.app.ugc.common.action.ProLogEvent;
import tv.rr.app.ugc.common.config.BaseConfig;
import tv.rr.app.ugc.common.event.AppEvent;
import tv.rr.app.ugc.common.manager.ActivityStartManager;
import tv.rr.app.ugc.common.manager.SharePreferenceManager;
import tv.rr.app.ugc.common.net.BaseHttpTask;
import tv.rr.app.ugc.common.net.ThreadPool;
import tv.rr.app.ugc.common.ui.adapter.BaseListItem;
import tv.rr.app.ugc.common.ui.adapter.BaseViewHolder;
import tv.rr.app.ugc.common.ui.adapter.MultipleRecyclerViewAdapter;
import tv.rr.app.ugc.common.ui.fragment.BaseSmartLoadRefreshFragment;
import tv.rr.app.ugc.common.utils.AppCommonUtils;
import tv.rr.app.ugc.common.utils.NetworkUtils;
import tv.rr.app.ugc.function.home.adapter.VideoListAdapter;
import tv.rr.app.ugc.function.home.bean.VideoBean;
import tv.rr.app.ugc.function.home.contract.HomeContract;
import tv.rr.app.ugc.function.home.presenter.VideoListPresenter;
import tv.rr.app.ugc.function.home.view.CommentListDialog;
import tv.rr.app.ugc.function.home.view.ReportDialog;
import tv.rr.app.ugc.function.home.view.ShareDialog;
import tv.rr.app.ugc.function.home.view.TipsDialog;
import tv.rr.app.ugc.function.my.login.activity.LoginActivity;
import tv.rr.app.ugc.function.my.message.net.FansHelper;
import tv.rr.app.ugc.function.player.VideoManager;
import tv.rr.app.ugc.function.player.VideoPlayerTextureView;
import tv.rr.app.ugc.utils.ListUtils;
import tv.rr.app.ugc.utils.ViewUtils;

public class BaseVideoListFragment extends BaseSmartLoadRefreshFragment<HomeContract.Presenter> implements HomeContract.View {

    /**
     * Message codes sent from the addOrDelLike worker to MyHandler; each one encodes both the
     * action (add or delete) and its outcome, which MyHandler maps to the two boolean arguments of
     * handleLike.
     */
    public static final int MSG_ADD_LIKE_SUCCESS = 17;
    public static final int MSG_ADD_LIKE_FAIL = 18;
    public static final int MSG_DEL_LIKE_SUCCESS = 19;
    public static final int MSG_DEL_LIKE_FAIL = 20;
    /**
     * Supplied through setCurrentListener; this class only stores it.
     */
    protected VideoPlayerDetailActivity.OnCurrentItemListener listener;
    protected VideoListAdapter mVideoPlayListAdapter;
    /**
     * Backing list handed to the adapter by setHotVlogList; index 0 is expected to be the header
     * slot that setTopTagsList replaces.
     */
    protected List<BaseListItem> mData;
    /*点赞 评论 分享*/
    protected Dialog shareDialog;
    protected Dialog commentListDialog;
    /**
     * Created in init before any like request can be sent, since addOrDelLike's worker posts to
     * it.
     */
    protected MyHandler handler;
    protected FansHelper fansHelper;
    /**
     * Built in initRecyclerView from the adapter and layout manager; driven only by the scroll
     * listener, so it stays idle when isAutoPlay returns false.
     */
    private ListItemsVisibilityCalculator mListItemVisibilityCalculator;
    private LinearLayoutManager linearLayoutManager;
    public static final int EXTRA_GO_DETAIL_PAGE = 0x115;
    private ProLogEvent actionEvent;
    /**
     * Row index of the item opened in the detail page, saved on the container click so
     * onActivityResult can put the returned video back in the same row.
     */
    private int position;

    /**
     * True from opening the detail page until the next onVisible: it makes pauseVideo a no-op, and
     * onVisible consumes it once instead of resuming or stopping playback.
     */
    private boolean isNeedContinue = false;

    @Override
    protected int getLayoutResID() {
        return R.layout.layout_load_refresh_root_smart;
    }


    @Override
    protected void init() {
        super.init();
        bindPresenter(new VideoListPresenter(this));
        mData = new ArrayList<>();
        handler = new MyHandler(this);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initRecyclerView() {
        super.initRecyclerView();
        // The cast requires the content RecyclerView to use a LinearLayoutManager, which is also
        // needed later by handleLike and refreshCommentCount.
        linearLayoutManager = (LinearLayoutManager) rv_content.getLayoutManager();
        // mVideoPlayListAdapter must already be assigned by createContentAdapter here, as the
        // calculator is constructed with it.
        mListItemVisibilityCalculator = new SingleListViewItemActiveCalculator(mVideoPlayListAdapter,
                new RecyclerViewItemPositionGetter(linearLayoutManager, rv_content));
        // Auto-play selection only happens through the scroll listener, so a subclass returning
        // false from isAutoPlay gets no automatic switching of the active item.
        if (isAutoPlay()) {
            addScrollListerner();
        }
    }

    /**
     * Hook for subclasses; the default enables scroll-driven auto-play.
     */
    public boolean isAutoPlay() {
        return true;
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        actionEvent = new ProLogEvent(mActivity.getPage());
    }


    @Override
    public void notifyRefreshStart() {
        super.notifyRefreshStart();
    }

    @Override
    protected MultipleRecyclerViewAdapter createContentAdapter() {
        // The reference is kept so playback, like and comment code can reach the adapter's current
        // player view and data.
        mVideoPlayListAdapter = new VideoListAdapter(mActivity);
        return mVideoPlayListAdapter;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Resets the player view that is still attached, so playback does not outlive the
        // fragment.
        VideoPlayerTextureView mCurView = mVideoPlayListAdapter.mCurView;
        if (mCurView != null) {
            mCurView.onVideoReset();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case EXTRA_GO_DETAIL_PAGE:
                // Set so the onVisible that follows this return skips its own resume or stop
                // logic.
                isNeedContinue = true;
                if (SharePreferenceManager.isCanAutoPlay()) {
                    mVideoPlayListAdapter.continuePlay();
                }
                if (data != null) {
                    VideoBean video = (VideoBean) data.getSerializableExtra("video");
                    List<BaseListItem> datas = mVideoPlayListAdapter.getData();
                    //刷新数据
                    if (video != null && !ListUtils.isEmpty(datas)) {
                        // Removing then inserting at the same index keeps the list size and every
                        // other row's index unchanged.
                        datas.remove(position);
                        datas.add(position, new BaseListItem(2, video));
                        mVideoPlayListAdapter.notifyItemChanged(position);
                    }

                }
                break;
        }
    }

    @Override
    protected void visibleLoadData() {
        super.visibleLoadData();
        // Reloads the list each time the base class reports the page visible for loading.
        refreshData();
    }


    private void resumeVideo() {
        // Guarded because visibility callbacks can arrive before the adapter is created.
        if (mVideoPlayListAdapter != null) {
            mVideoPlayListAdapter.startPlay();
        }
    }

    private void pauseVideo() {
        // Skipped while isNeedContinue is set, so opening the detail page does not pause the
        // list's video.
        if (mVideoPlayListAdapter == null || isNeedContinue) return;
        VideoPlayerTextureView mCurView = mVideoPlayListAdapter.mCurView;
        if (mCurView != null) {
            // Audio focus is released before the player view is paused.
            ViewUtils.abandonAudioFocus();//暂停视频　释放焦点
            mCurView.onVideoPause();
        }
    }

    public void addScrollListerner() {
        // The listener keeps the last scroll state itself because onScrolled does not receive it,
        // and the calculator needs it on every scroll step.
        rv_content.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private int mScrollState;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                mScrollState = newState;
                // The active item is only recalculated once scrolling stops, and not for an empty
                // list.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && mVideoPlayListAdapter.getItemCount() > 0) {
                    mListItemVisibilityCalculator.onScrollStateIdle();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                mListItemVisibilityCalculator.onScrolled(mScrollState);
                // After the calculator runs, subclasses get the same scroll deltas through the
                // scrolled hook.
                scrolled(recyclerView, dx, dy);
            }
        });
    }

    /**
     * Empty hook for subclasses that react to scrolling.
     */
    protected void scrolled(RecyclerView recyclerView, int dx, int dy) {

    }

    @Override
    public void loadMoreVlogList(List<BaseListItem> datas) {
        // Appends the next page to the adapter's list without touching mData.
        mVideoPlayListAdapter.addMoreList(datas);

    }

    protected void updateData() {
        // Only empties mData; the adapter is not notified here.
        mData.clear();
    }

    @Override
    public void setTopTagsList(List<VideoBean.TagsBean> topTags) {
        mData.remove(0);
        mData.add(0, new BaseListItem(1, topTags));
        mVideoPlayListAdapter.notifyItemChanged(0);
    }

    @Override
    public void setHotVlogList(List<BaseListItem> datas) {
        if (!ListUtils.isEmpty(datas)) {
            mData.addAll(datas);
            mVideoPlayListAdapter.setNewData(mData);
        }
    }


    @Override
    protected void onVisible() {
        super.onVisible();
        // Audio focus is released on every return to view, before deciding what to play.
        ViewUtils.abandonAudioFocus();
        // When coming back from the detail page, onActivityResult has already decided on playback,
        // so the flag is just consumed here.
        if (isNeedContinue) {
            isNeedContinue = false;
        } else {
            if (!SharePreferenceManager.isCanAutoPlay()) {
                // With auto-play off, the current player listener is told playback completed
                // instead of resuming.
                if (VideoManager.instance().listener() != null) {
                    VideoManager.instance().listener().onCompletion();
                }
            } else {
                resumeVideo();
            }
        }

    }

    @Override
    protected void onInVisible() {
        super.onInVisible();
        // Hiding the fragment pauses the current video unless isNeedContinue is set.
        pauseVideo();
    }


    @Override
    protected void onViewClick(View v, BaseViewHolder holder, int position, Object data) {
        super.onViewClick(v, holder, position, data);
        if (data == null) return;
        BaseListItem item = (BaseListItem) data;
        Map<String, String> actionEventPrams = new HashMap<>();
        final VideoBean vlog = (VideoBean) item.getData();
        switch (v.getId()) {


            case R.id.play_img:
                // The tapped row becomes the adapter's current index before playback starts.
                if (mVideoPlayListAdapter.mCurIndex != position) {
                    mVideoPlayListAdapter.mCurIndex = position;
                }
                TipsDialog dialog = new TipsDialog(mActivity, false);
                // On a mobile network, the tips dialog is shown instead of playing while no tips
                // dialog is showing; otherwise the play button is hidden and playback starts.
                if (!TipsDialog.isShow && NetworkUtils.isMobileNetwork(mActivity)) {
                    dialog.show();
                } else {
                    v.setVisibility(View.GONE);
                    resumeVideo();
                }
                break;
            case R.id.container:
                Intent intent = new Intent(getContext(), VideoPlayerDetailActivity.class);
                intent.putExtra("videoId", vlog.getId());
                intent.putExtra("video", vlog);
                VideoBean.AuthorBean author = vlog.getAuthor();
                // Set before launching so the pause on leaving the list is skipped, and position
                // is saved for onActivityResult.
                isNeedContinue = true;
                this.position = position;
                if (author != null) {
                    intent.putExtra("userId", author.getId());
                }
                startActivityForResult(intent, EXTRA_GO_DETAIL_PAGE);


                PlayerActionEvent event = new PlayerActionEvent(mActivity.getPage(), vlog.getId());
                // Positions are logged 1-based: row 0 is sent as "1".
                event.clickEvent("5", String.valueOf(position + 1));
                break;
            case R.id.make_same_video_tv:
                // Login is required; without it the login screen opens and nothing is logged.
                if (!AppCommonUtils.isLogin()) {
                    AppCommonUtils.jumpToActivity(mActivity, LoginActivity.class);
                    return;
                }
                ActivityStartManager.goTmplateDetailActivity(mActivity, vlog.getTemplate().getId());
                actionEventPrams.put("videoId", vlog.getId());
                actionEvent.clickEvent("4", "", actionEventPrams);
                break;
            case R.id.layout_head:
                // Opens the detail activity with only a user id; the click is logged only when the
                // video has an author.
                intent = new Intent(getContext(), VideoPlayerDetailActivity.class);
                author = vlog.getAuthor();
                if (author != null) {
                    intent.putExtra("userId", author.getId());
                    actionEventPrams.put("videoId", vlog.getId());
                    actionEventPrams.put("itemType", "user");
                    actionEvent.clickEvent("6", author.getId(), actionEventPrams);
                }
                startActivity(intent);
                break;
            case R.id.author_subscriber://关注
                // FansHelper is created lazily on the first follow tap and then reused.
                if (fansHelper == null) {
                    fansHelper = new FansHelper(mActivity);
                }
                // The view's selected state is the current followed state sent to follow; the
                // callback reads it before toggling for the failure toast and after toggling for
                // the success toast.
                fansHelper.follow(vlog.getAuthor().getId(), v.isSelected(), new FansHelper.OnFollowListener() {
                    @Override
                    public void infoCallBack(boolean success) {
                        if (!success) {
                            Toast.makeText(mActivity, v.isSelected() ? "取消关注失败" : "关注失败", Toast.LENGTH_SHORT).show();
                        } else {
                            v.setSelected(!v.isSelected());
                            ((TextView) v).setText(v.isSelected() ? "已关注" : "未关注");
                            Toast.makeText(mActivity, v.isSelected() ? "关注成功" : "取消关注成功", Toast.LENGTH_SHORT).show();
                            // After a successful follow change, every other row by the same author
                            // is updated too.
                            refreshList(vlog.getAuthor().getId(), v.isSelected());
                        }
                    }
                });
                actionEventPrams.put("videoId", vlog.getId());
                actionEvent.clickEvent("7", "", actionEventPrams);
                break;
            case R.id.status_like_img:
                if (!AppCommonUtils.isLogin()) {
                    AppCommonUtils.jumpToActivity(mActivity, LoginActivity.class);
                    return;
                }
                // The button stays disabled until handleLike re-enables it, so a second tap cannot
                // send a request while one is pending; a selected button means already liked, so
                // the request is a delete.
                v.setEnabled(false);
                addOrDelLike(vlog.getId(), v.isSelected() ? false : true, position);
                actionEventPrams.put("videoId", vlog.getId());
                actionEvent.clickEvent("8", "", actionEventPrams);
                break;
            case R.id.comment_img:
                // Any open comment dialog is dismissed first, so only one is showing at a time.
                if (commentListDialog != null && commentListDialog.isShowing()) {
                    commentListDialog.dismiss();
                }
                commentListDialog = new CommentListDialog(mActivity, vlog);
                commentListDialog.show();
                // On dismiss, the paused video resumes and the row's comment count is redrawn from
                // its VideoBean.
                commentListDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if (mVideoPlayListAdapter.mCurView != null) {
                            mVideoPlayListAdapter.mCurView.onVideoResume();
                        }
                        refreshCommentCount(position);
                    }
                });
                // The video pauses while comments are open; the click is logged only when a player
                // view exists.
                if (mVideoPlayListAdapter.mCurView != null) {
                    mVideoPlayListAdapter.mCurView.onVideoPause();
                    actionEventPrams.put("videoId", vlog.getId());
                    actionEvent.clickEvent("9", "", actionEventPrams);
                }
                break;
            case R.id.share_img:
                if (shareDialog != null && shareDialog.isShowing()) {
                    shareDialog.dismiss();
                }
                VideoBean.ShareInfo shareInfo = vlog.getShareInfo();
                // Sharing needs share info; it is stamped with the video id before the dialog
                // opens.
                if (shareInfo != null) {
                    shareInfo.setId(vlog.getId());
                    shareDialog = new ShareDialog(mActivity, shareInfo);
                    shareDialog.show();
                }
                break;
            case R.id.video_report:
                shareInfo = vlog.getShareInfo();
                author = vlog.getAuthor();
                // Reporting needs both share info and an author; the third argument is true when
                // the author is the logged-in user.
                if (shareInfo != null && author != null) {
                    shareInfo.setId(vlog.getId());
                    ReportDialog dialog_report = new ReportDialog(mActivity, shareInfo, author.getId().equals(SharePreferenceManager.getUserId()));
                    dialog_report.show();
                }
                break;
        }

    }

    /**
     * 关注状态改变后　刷新列表中同一作者的关注状态
     */
    public void refreshList(final String authorId, final boolean status) {
        // Sets the followed flag on every VideoBean whose author id matches, then redraws the
        // whole list; it returns early for a null list or a list of exactly one item. Example:
        // three rows by the same author all switch to followed after one tap.
        mActivity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                List<BaseListItem> data = mVideoPlayListAdapter.getData();
                if (data == null || data.size() == 1) return;
                for (int i = 0; i < data.size(); i++) {
                    BaseListItem baseListItem = data.get(i);
                    if (baseListItem.getData() instanceof VideoBean) {
                        VideoBean.AuthorBean author = ((VideoBean) baseListItem.getData()).getAuthor();
                        if (author != null && authorId.equals(author.getId())) {
                            author.setFollowed(status);
                        }
                    }
                }
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mVideoPlayListAdapter.notifyDataSetChanged();
                    }
                });

            }
        });
    }

    /**
     * Runs on the main thread and ignores events once the activity is gone, finishing, or the
     * adapter is absent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateData(AppEvent appEvent) {
        if (getActivity() != null && !getActivity().isFinishing() &&
                mVideoPlayListAdapter != null) {
            // "mob_net_play" starts playback and "video_4g_refresh" redraws all rows; other
            // message types are ignored.
            if (appEvent.getMsgType().equals("mob_net_play")) {
                mVideoPlayListAdapter.startPlay();
            } else if (appEvent.getMsgType().equals("video_4g_refresh")) {
                mVideoPlayListAdapter.notifyDataSetChanged();
            }
        }
    }


    /**
     * 取消或点赞
     */
    protected void addOrDelLike(final String vlogId, final boolean isAdd, final int position) {
        // The request runs on ThreadPool because future.get() blocks. A response code of 0 is
        // success, any other code is failure, and an exception also posts a failure, so every path
        // ends with exactly one message carrying the row position.
        ThreadPool.add(new Runnable() {
            @Override
            public void run() {
                try {
                    BaseHttpTask task = new BaseHttpTask();
                    RequestFuture<JSONObject> future = RequestFuture.newFuture();
                    Map<String, String> params = new HashMap<>();
                    params.put("resourceType", "vlog");
                    params.put("resourceId", vlogId);
                    // The path is chosen by isAdd: "/like/add" to like, "/like/del" to unlike.
                    task.postSync(BaseConfig.getServiceUrl() + (isAdd ? "/like/add" : "/like/del"), params, future);
                    JSONObject result = future.get();
                    if (result.getInt("code") != 0) {
                        Message message = handler.obtainMessage();
                        message.what = isAdd ? MSG_ADD_LIKE_FAIL : MSG_DEL_LIKE_FAIL;
                        message.obj = position;
                        handler.sendMessage(message);
                    } else {
                        Message message = handler.obtainMessage();
                        message.what = isAdd ? MSG_ADD_LIKE_SUCCESS : MSG_DEL_LIKE_SUCCESS;
                        message.obj = position;
                        handler.sendMessage(message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.sendMessage(handler.obtainMessage(isAdd ? MSG_ADD_LIKE_FAIL : MSG_DEL_LIKE_FAIL, position));
                }
            }
        });
    }

    /**
     * Runs on the main thread via MyHandler. The row is looked up by position and nothing happens
     * if it is off screen. The count is parsed from the displayed text, so that text must be an
     * integer. Example: on a liked result "12" becomes "13" with a 0.2-to-1 scale pop; on an
     * unliked result it becomes "11"; on failure only a toast appears.
     */
    protected void handleLike(final int position, boolean success, boolean isAdd) {

        View view = linearLayoutManager.findViewByPosition(position);
        if (view == null) return;
        VideoListAdapter.HotChannelItemViewHolder viewChildViewHolder = (VideoListAdapter.HotChannelItemViewHolder) rv_content.getChildViewHolder(view);
        if (viewChildViewHolder.mLikeStatusImg == null || viewChildViewHolder.mLikeView == null
                || viewChildViewHolder.mLikeCountTv == null) return;
        // Re-enables the button that onViewClick disabled before sending the request.
        viewChildViewHolder.mLikeStatusImg.setEnabled(true);
        if (success && isAdd) {
            viewChildViewHolder.mLikeView.start();
            viewChildViewHolder.mLikeStatusImg.setSelected(true);
            PropertyValuesHolder pvh1 = PropertyValuesHolder.ofFloat("ScaleX", 0.2f, 1f);
            PropertyValuesHolder pvh2 = PropertyValuesHolder.ofFloat("ScaleY", 0.2f, 1f);
            ObjectAnimator
                    .ofPropertyValuesHolder(viewChildViewHolder.mLikeStatusImg, pvh1, pvh2)
                    .start();
            int count = Integer.valueOf(viewChildViewHolder.mLikeCountTv.getText().toString().trim()) + 1;
            viewChildViewHolder.mLikeCountTv.setText(String.valueOf(count));
        } else if (success) {
            viewChildViewHolder.mLikeStatusImg.setSelected(false);
            int count = Integer.valueOf(viewChildViewHolder.mLikeCountTv.getText().toString().trim()) - 1;
            viewChildViewHolder.mLikeCountTv.setText(String.valueOf(count));

        } else {
            Toast.makeText(mActivity, isAdd ? "点赞失败" : "取消失败", Toast.LENGTH_SHORT).show();
        }
        if (success) {
            // On success the liked flag and displayed count are written back to the VideoBean, so
            // a rebound row shows the same state.
            VideoBean vlog = (VideoBean) ((BaseListItem) mVideoPlayListAdapter.getItem(position)).getData();
            vlog.setIsLiked(isAdd);
            vlog.setLikeCount(Integer.valueOf(viewChildViewHolder.mLikeCountTv.getText().toString().trim()));
        }
    }

    public void setCurrentListener(VideoPlayerDetailActivity.OnCurrentItemListener listener) {
        this.listener = listener;
    }


    public void refreshCommentCount(int position) {
        // Redraws only the visible row's comment count from its VideoBean; rows off screen or
        // items that are not videos are skipped.
        View view = linearLayoutManager.findViewByPosition(position);
        if (view == null || mVideoPlayListAdapter == null) return;
        BaseListItem item = (BaseListItem) mVideoPlayListAdapter.getItem(position);
        if (item == null || item.getData() == null || !(item.getData() instanceof VideoBean)) return;
        TextView commentCountTv = (TextView) view.findViewById(R.id.tv_comment_count);
        commentCountTv.setText(String.valueOf(((VideoBean) item.getData()).getCommentCount()));
    }


    /**
     * Holds the fragment weakly so queued like results do not keep it alive; messages are dropped
     * once the fragment is collected or its activity is null or finishing.
     */
    protected static class MyHandler extends Handler {
        protected WeakReference<BaseVideoListFragment> weakReference;

        public MyHandler(BaseVideoListFragment fragment) {
            weakReference = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            BaseVideoListFragment instance = weakReference.get();
            if (instance == null || instance.mActivity == null
                    || instance.mActivity.isFinishing()) return;
            switch (msg.what) {
                case MSG_ADD_LIKE_FAIL:
                    instance.handleLike((int) msg.obj, false, true);
                    break;
                case MSG_DEL_LIKE_SUCCESS:
                    instance.handleLike((int) msg.obj, true, false);
                    break;
                case MSG_DEL_LIKE_FAIL:
                    instance.handleLike((int) msg.obj, false, false);
                    break;
                case MSG_ADD_LIKE_SUCCESS:
                    instance.handleLike((int) msg.obj, true, true);
                    break;
            }
            // Each like code maps to handleLike(position, success, isAdd).
            super.handleMessage(msg);

        }
    }

    public void skipPartlyVisibleItems(int state) {
        // Walks the visible rows in the scroll direction: top-down when state is positive and
        // bottom-up when negative, stopping at the first row at least 70 percent visible; a state
        // of 0 does nothing.
        final int firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
        final int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();

        if (state > 0) {
            //lets find the first completely visible item scrolling up
            for (int i = firstVisibleItem; i <= lastVisibleItem; i++) {
                int visibilityPercent = VisibilityPercentsCalculator.getVisibilityPercents(linearLayoutManager.findViewByPosition(i), null);

                if (visibilityPercent >= 70) {
                    break;
                }
            }
        } else if (state < 0) {
            //lets find the last completely visible item scrolling down
            for (int i = lastVisibleItem; i >= firstVisibleItem; i--) {
                int visibilityPercent = VisibilityPercentsCalculator.getVisibilityPercents(linearLayoutManager.findViewByPosition(i), null);
                if (visibilityPercent >= 70) {
                    break;
                }
            }
        }
    }

}
