/*
 * A RecyclerView adapter for a video feed that mixes three row kinds: a horizontal strip of tags,
 * video cards and a theme header. The constructor registers one view model per kind, and each
 * model claims rows by BaseListItem.getType(). Autoplay works through ItemsProvider: a visibility
 * calculator fetches on-screen ListItem holders, and a video card's setActive records its player
 * in mCurView and its index in mCurIndex. It then posts a delayed message whose handler attaches
 * the VideoBean to that player. The host can call startPlay and continuePlay afterwards to restart
 * or resume the same row, and the static isOpenAudio flag holds the sound state for every card.
 */
package tv.rr.app.ugc.function.home.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aliyun.vod.common.utils.ToastUtil;
import com.zalnera.imageloader.AsyncImageView;
import com.zalnera.imageloader.CustomRefreshView;
import com.waynell.videolist.visibility.items.ListItem;
import com.waynell.videolist.visibility.scroll.ItemsProvider;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import tv.rr.app.ugc.R;
import tv.rr.app.ugc.common.action.ProLogEvent;
import tv.rr.app.ugc.common.event.AppEvent;
import tv.rr.app.ugc.common.manager.ActivityStartManager;
import tv.rr.app.ugc.common.manager.SharePreferenceManager;
import tv.rr.app.ugc.common.ui.activity.BaseActivity;
import tv.rr.app.ugc.common.ui.adapter.BaseListItem;
import tv.rr.app.ugc.common.ui.adapter.BaseViewHolder;
import tv.rr.app.ugc.common.ui.adapter.ItemViewModel;
import tv.rr.app.ugc.common.ui.adapter.MultipleRecyclerViewAdapter;
import tv.rr.app.ugc.common.ui.widget.CircleProgressView;
import tv.rr.app.ugc.common.ui.widget.LikeView;
import tv.rr.app.ugc.common.ui.widget.video.EasyVideoPlayerController;
import tv.rr.app.ugc.common.utils.AppCommonUtils;
import tv.rr.app.ugc.common.utils.FireBaseManager;
import tv.rr.app.ugc.common.utils.UIUtils;
import tv.rr.app.ugc.function.home.activity.VlogByTagListActivity;
import tv.rr.app.ugc.function.home.bean.VideoBean;
import tv.rr.app.ugc.function.home.bean.VideoBean.AuthorBean;
import tv.rr.app.ugc.function.home.bean.VideoBean.CoverBean;
import tv.rr.app.ugc.function.home.bean.VideoBean.TagsBean;
import tv.rr.app.ugc.function.home.bean.VideoBean.TemplateBean;
import tv.rr.app.ugc.function.home.net.ThemeDetailResponse.ThemeInfo;
import tv.rr.app.ugc.function.player.NiceUtil;
import tv.rr.app.ugc.function.player.VideoManager;
import tv.rr.app.ugc.function.player.VideoPlayerTextureView;
import tv.rr.app.ugc.utils.LogUtils;
import tv.rr.app.ugc.utils.StringUtils;
import tv.rr.app.ugc.utils.SystemUtils;

public class VideoListAdapter extends MultipleRecyclerViewAdapter<BaseListItem> implements ItemsProvider {

    /**
     * Row type codes that the view models compare against BaseListItem.getType(); 1, 2 and 3 each
     * select one registered model.
     */
    public static final int TYPE_HORZ_SCROLL = 1;
    public static final int TYPE_NORMAL_ITEM = 2;
    public static final int TYPE_TOP = 3;
    public static final int TYPE_SCALE_ITEM = 4;

    /**
     * Player of the currently active video card, replaced by setActive and startPlay; the handler
     * attaches video to whatever this holds when the message is delivered, not when it was sent.
     */
    public VideoPlayerTextureView mCurView;
    /**
     * Static, so one sound setting covers every card in every adapter instance; the sound button
     * flips it and bindData reads it to set the icon state.
     */
    public static boolean isOpenAudio = true;

    /**
     * -1 means no row has been activated yet, so continuePlay does nothing until setActive or the
     * host sets an index.
     */
    public int mCurIndex = -1;

    /**
     * Messages use what 0, the obtainMessage() default, and carry the VideoBean in obj; every
     * sender removes pending what-0 messages first, so only the latest scheduled attach runs.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (mCurView != null) {
                mCurView.addToParent((VideoBean) msg.obj);
            }
        }
    };

    /**
     * Each model claims exactly one type code through checkItemViewType, which lets the base class
     * pick layout and holder per row.
     */
    public VideoListAdapter(Context context) {
        super(context);
        addViewModel(new HotChannelModel());
        addViewModel(new HotHoriScrollModel());
        addViewModel(new TopModel());
    }

    /**
     * Resumes the current player when the row at mCurIndex is the video the shared VideoManager
     * last tagged, and otherwise falls back to startPlay; rows that are missing or are not videos
     * are ignored.
     */
    public void continuePlay() {
        if (mCurIndex != -1) {
            if (getItem(mCurIndex) != null && getItem(mCurIndex).getData() instanceof VideoBean) {
                // The play tag is compared with the video id, so a match means this player already
                // holds that stream and can continue instead of reloading.
                if (((VideoBean) getItem(mCurIndex).getData()).getId().equals(VideoManager.instance().getPlayTag())) {
                    mCurView.startContinue();
                } else {
                    startPlay();
                }
            }
        }
    }

    /**
     * Only holders currently laid out are found; off-screen positions give null, which the
     * visibility calculator receives in place of an item.
     */
    @Override
    public ListItem getListItem(int position) {
        RecyclerView.ViewHolder viewHolder = mRecyclerView.findViewHolderForAdapterPosition(position);
        return viewHolder instanceof ListItem ? (ListItem) viewHolder : null;
    }

    @Override
    public int listItemSize() {
        // Counts every row kind, including tag strips and headers, so callers must check for
        // ListItem themselves.
        return getItemCount();
    }

    /**
     * Restarts playback at mCurIndex without a scroll event; it assumes a LinearLayoutManager,
     * does nothing if that row is off screen or not a video card, and skips scheduling when the
     * player is already playing.
     */
    public void startPlay() {

        LogUtils.i(TAG, "start play : " + mCurIndex);
        RecyclerView.LayoutManager manager = getRecyclerView().getLayoutManager();

        View view = ((LinearLayoutManager) manager).findViewByPosition(mCurIndex);
        if (view != null) {
            RecyclerView.ViewHolder holder = getRecyclerView().getChildViewHolder(view);
            if (holder != null && holder instanceof HotChannelItemViewHolder) {
                mCurView = (VideoPlayerTextureView) view.findViewById(R.id.nvp_video);

                if (!mCurView.isPlaying()) {
                    // Cancelling first keeps a pending attach from setActive from also firing and
                    // loading video twice.
                    if (mHandler.hasMessages(0)) {
                        mHandler.removeMessages(0);
                    }
                    Message msg = mHandler.obtainMessage();
                    BaseListItem baseListItem = getItem(mCurIndex);
                    if (baseListItem != null) {
                        msg.obj = baseListItem.getData();
                        // Waits 500 ms here against 100 ms in setActive, giving a restarted screen
                        // more time to settle before attaching.
                        mHandler.sendMessageDelayed(msg, 500);
                    }
                }
            }

        }
    }

    /**
     * Maps TYPE_NORMAL_ITEM rows to the video card layout and HotChannelItemViewHolder.
     */
    public class HotChannelModel extends ItemViewModel<BaseListItem> {

        @Override
        public int getLayoutId() {
            return R.layout.item_video_play_list_view;
        }

        @Override
        public boolean checkItemViewType(BaseListItem item, int atPosition) {
            return item.getType() == TYPE_NORMAL_ITEM;
        }

        @Override
        public BaseViewHolder getViewHolder(Context context, View rootView) {
            return new HotChannelItemViewHolder(context, rootView);
        }
    }

    /**
     * An inner, non-static class, so its autoplay callbacks write the adapter's mCurView,
     * mCurIndex and mHandler directly.
     */
    public class HotChannelItemViewHolder extends BaseViewHolder<BaseListItem<VideoBean>> implements ListItem {
        @BindView(R.id.tv_title)
        TextView mTitleTx;
        @BindView(R.id.author_subscriber)
        TextView mSubscriber;
        @BindView(R.id.video_report)
        ImageView mVideoReport;
        @BindView(R.id.tv_comment_count)
        TextView mCommentCountTv;
        @BindView(R.id.tv_like_count)
        public TextView mLikeCountTv;
        @BindView(R.id.share_img)
        ImageView mShareImg;
        @BindView(R.id.play_img)
        ImageView mPlayImg;
        @BindView(R.id.container)
        FrameLayout mContainer;
        @BindView(R.id.layout_head)
        CustomRefreshView mUserImg;
        @BindView(R.id.video_duration)
        TextView mVideoDuration;
        @BindView(R.id.circle_progress_view)
        CircleProgressView mCircleView;
        @BindView(R.id.make_same_video_tv)
        TextView mMakeVideoTv;
        @BindView(R.id.comment_img)
        ImageView mCommentImg;
        @BindView(R.id.status_like_img)
        public ImageView mLikeStatusImg;
        @BindView(R.id.nvp_video)
        VideoPlayerTextureView nvp_video;
        @BindView(R.id.like_view)
        public LikeView mLikeView;
        @BindView(R.id.tv_theme)
        TextView mTagsTv;
        @BindView(R.id.video_sound_img)
        ImageView mVideoSoundImg;

        private EasyVideoPlayerController mController;

        public HotChannelItemViewHolder(Context context, View itemView) {
            super(context, itemView);
            ButterKnife.bind(this, itemView);

            // The controller is built from the duration, progress, avatar and play views, then
            // handed to the player so playback state drives those views.
            mController = new EasyVideoPlayerController(mVideoDuration, mCircleView, mUserImg, mPlayImg);
            nvp_video.setController(mController);
        }

        @Override
        public void bindData(final BaseListItem<VideoBean> info, int position) {

            if (info != null && info.getData() != null) {

                final VideoBean videoBean = info.getData();

                mTitleTx.setText(videoBean.getTitle());
                AuthorBean author = videoBean.getAuthor();

                if (author != null) {
                    mUserImg.setCircleImageUrl(author.getAvatar());
                    // Hides the follow button on the user's own videos; the text and selected
                    // state show whether the author is already followed.
                    if (!TextUtils.isEmpty(author.getId()) && author.getId().equals(SharePreferenceManager.getUserId())) {
                        mSubscriber.setVisibility(View.GONE);
                    } else {
                        mSubscriber.setVisibility(View.VISIBLE);
                        mSubscriber.setText(author.isFollowed() ? R.string.subscribe_author_string : R.string.no_subscribe_author_string);
                        mSubscriber.setSelected(author.isFollowed());
                    }
                }

                nvp_video.setVideoBean(videoBean);
                mVideoDuration.setTag(videoBean.getDuration());

                // Duration is multiplied by 1000 before formatting, so a 75-second video passes
                // 75000.
                String formatTime = NiceUtil.formatTime(videoBean.getDuration() * 1000);
                mVideoDuration.setText(String.valueOf(formatTime));

                mCommentCountTv.setText(String.valueOf(videoBean.getCommentCount()));
                mLikeCountTv.setText(String.valueOf(videoBean.getLikeCount()));
                mLikeStatusImg.setSelected(videoBean.isIsLiked());

                // The play button is shown only when autoplay is off, because otherwise setActive
                // starts playback on its own.
                mPlayImg.setVisibility(SharePreferenceManager.isCanAutoPlay() ? View.GONE : View.VISIBLE);

                TemplateBean template = videoBean.getTemplate();
                mMakeVideoTv.setVisibility((template != null && !TextUtils.isEmpty(template.getId())) ? View.VISIBLE : View.GONE);

                // Appends each named tag as "  #name" after the title and makes that whole piece
                // clickable. For example, title "Trip" with tag "sea" gives "Trip  #sea", with the
                // span running from 4 to 10. Null or unnamed tags are skipped and leave no gap.
                List<TagsBean> tags = videoBean.getTags();
                SpannableStringBuilder builder = new SpannableStringBuilder();
                builder.append(videoBean.getTitle());
                int start;
                int end;
                // Spans start after the title, so the title itself never opens a tag page.
                start = videoBean.getTitle().length();
                if (tags != null) {
                    for (int i = 0; i < tags.size(); i++) {
                        if (tags.get(i) != null && !TextUtils.isEmpty(tags.get(i).getName())) {
                            String tname = "  #" + tags.get(i).getName();
                            builder.append(tname);
                            end = start + tname.length();
                            builder.setSpan(new TagsClickAble(mContext, tags.get(i)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            start = end;
                        }
                    }
                    // The spanned text replaces the plain title only when a tag list exists;
                    // otherwise the title set above stays.
                    mTitleTx.setText(builder);
                    // Without LinkMovementMethod the TextView would not deliver clicks to the
                    // ClickableSpans.
                    mTitleTx.setMovementMethod(LinkMovementMethod.getInstance());
                }

                FrameLayout.LayoutParams par = (FrameLayout.LayoutParams) nvp_video.getLayoutParams();
                LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) mContainer.getLayoutParams();

                // Player height comes from the cover: screen width times the cover's smaller side
                // over its width. A 1280x720 cover on a 1080-pixel screen gives 1080*720/1280 =
                // 607. A 720x1280 portrait cover gives 1080, so tall videos become square. A zero
                // dimension falls back to 16:9.
                CoverBean cover = videoBean.getCover();
                int coverWidth = cover.getWidth();
                int coverHeight = cover.getHeight();
                int realHeight = 0;
                if (coverWidth == 0 || coverHeight == 0) {
                    realHeight = SystemUtils.getWidth() * 9 / 16;
                } else {
                    int mixSize = coverHeight > coverWidth ? coverWidth : coverHeight;
                    realHeight = SystemUtils.getWidth() * mixSize / coverWidth;
                }
                par.height = realHeight;

                // The container is 6 dp taller than the player it wraps.
                linearParams.height = realHeight + UIUtils.dip2px(6);

                // Each listed view forwards clicks through the base class together with this
                // holder, its position and its item.
                setClickListener(mContainer, this, position, info);
                setClickListener(mLikeStatusImg, this, position, info);
                setClickListener(mCommentImg, this, position, info);
                setClickListener(mMakeVideoTv, this, position, info);
                setClickListener(mSubscriber, this, position, info);
                setClickListener(mShareImg, this, position, info);
                setClickListener(mPlayImg, this, position, info);
                setClickListener(mVideoReport, this, position, info);
                setClickListener(mUserImg, this, position, info);

                // The icon is selected when sound is off.
                mVideoSoundImg.setSelected(isOpenAudio ? false : true);
                mVideoSoundImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Toggling flips the global flag and tells this player to mute when sound
                        // is now off. It posts an event so other screens refresh and logs click
                        // code "3", which needs mContext to be a BaseActivity.
                        isOpenAudio = !isOpenAudio;
                        nvp_video.stateVolume(!isOpenAudio);
                        v.setSelected(!isOpenAudio);
                        EventBus.getDefault().post(new AppEvent<>("video_4g_refresh"));
                        new ProLogEvent(((BaseActivity) mContext).getPage()).clickEvent("3");
                    }
                });
            }
        }

        @Override
        public void setActive(View newActiveView, int newActiveIndex) {

            if (SharePreferenceManager.isCanAutoPlay()) {

                VideoPlayerTextureView videoView = (VideoPlayerTextureView) newActiveView.findViewById(R.id.nvp_video);
                // The reset is skipped when the same row or the same player view is reactivated,
                // which would otherwise stop a video that should keep playing.
                if (mCurIndex != newActiveIndex && mCurView != null && mCurView != videoView) {
                    mCurView.onVideoReset();
                }
                mCurView = videoView;
                mCurIndex = newActiveIndex;
                if (mHandler.hasMessages(0)) {
                    mHandler.removeMessages(0);
                }

                Message msg = mHandler.obtainMessage();
                BaseListItem baseListItem = getItem(newActiveIndex);


                if (baseListItem != null) {
                    msg.obj = baseListItem.getData();
                    mHandler.sendMessageDelayed(msg, 100);
                }
            }

        }

        @Override
        public void deactivate(View currentView, int position) {
            VideoPlayerTextureView videoView = (VideoPlayerTextureView) currentView.findViewById(R.id.nvp_video);
            videoView.onVideoReset();
        }

        public EasyVideoPlayerController getController() {
            return mController;
        }
    }

    /**
     * A span for one tag inside a video title. It draws in a fixed colour with no underline and,
     * on click, logs code "6" and opens the tag's video list with the tag name and id as extras.
     * The context must be a BaseActivity for the log call.
     */
    public static class TagsClickAble extends ClickableSpan {
        private TagsBean tag;
        private Context mContext;

        public TagsClickAble(Context context, TagsBean tagsBean) {
            this.mContext = context;
            this.tag = tagsBean;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(Color.parseColor("#f8c570"));
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View view) {
            Intent mIntent = new Intent(mContext, VlogByTagListActivity.class);
            mIntent.putExtra("tagName", tag.getName());
            // The id goes in as a string under this exact key, and the tag strip's click handler
            // uses the same key.
            mIntent.putExtra("tagsId;", String.valueOf(tag.getId()));
            new ProLogEvent(((BaseActivity) mContext).getPage()).clickEvent("6");
            mContext.startActivity(mIntent);
        }
    }

    public static final String MM_DD = "MM.dd";
    public static final String YYYY_MM_DD = "yyyy.MM.dd";

    /**
     * Maps TYPE_TOP rows to the theme header layout and TopViewHolder.
     */
    private class TopModel extends ItemViewModel<BaseListItem> {

        @Override
        public int getLayoutId() {
            return R.layout.item_theme_detail_top;
        }

        @Override
        public boolean checkItemViewType(BaseListItem item, int atPosition) {
            return item.getType() == TYPE_TOP;
        }

        @Override
        public BaseViewHolder getViewHolder(Context context, View rootView) {
            return new TopViewHolder(context, rootView);
        }
    }

    public class TopViewHolder extends BaseViewHolder<BaseListItem<ThemeInfo>> {

        @BindView(R.id.sdv_image)
        AsyncImageView sdv_image;
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.rule_title_tv)
        TextView tv_rule_title;
        @BindView(R.id.tv_rule)
        TextView tv_rule;
        @BindView(R.id.tv_desc)
        TextView tv_desc;
        @BindView(R.id.tv_play)
        TextView tv_play;

        public TopViewHolder(Context context, View itemView) {
            super(context, itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bindData(BaseListItem<ThemeInfo> item, int position) {
            final ThemeInfo data = item.getData();
            tv_title.setText(StringUtils.checkString(data.getName()));
            tv_desc.setText(StringUtils.checkString(data.getDescription()));
            if (TextUtils.isEmpty(data.getRule())) {
                tv_rule_title.setVisibility(View.GONE);
                tv_rule.setVisibility(View.GONE);
            } else {
                tv_rule.setVisibility(View.VISIBLE);
                tv_rule_title.setVisibility(View.VISIBLE);
                tv_rule.setText(StringUtils.checkString(data.getRule()));
            }

            if (!TextUtils.isEmpty(data.getStartDate()) && !TextUtils.isEmpty(data.getEndDate())) {
                String dateString = mContext.getString(R.string.theme_time_period, data.getStartDate(), data.getEndDate());
                tv_time.setText(dateString);
            }
            // Only inactive themes get the gray button background.
            if (!data.isActive()) {
                tv_play.setBackgroundResource(R.drawable.shape_button_gray);
            }
            sdv_image.setImageUrl(data.getImageUrl());
            tv_play.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Logged-out users go to login first. Logged-in users get a toast for an
                    // inactive theme, or the recording screen with the theme id and name for an
                    // active one.
                    if (AppCommonUtils.isLogin()) {
                        if (!data.isActive()) {
                            ToastUtil.showToast(mContext, "已过期");
                        } else {
                            ActivityStartManager.goRecordedActivity(mContext, String.valueOf(data.getId()), data.getName());
                        }
                    } else {
                        ActivityStartManager.goLoginActivity(mContext);
                    }
                }
            });
        }
    }

    /**
     * Inner adapter for the tag strip that shows one cover and name per tag; a null list counts as
     * zero items and a null entry binds nothing.
     */
    private class HorRecycleAdapter extends RecyclerView.Adapter<NormalViewHolder> {

        private List<TagsBean> mData;

        HorRecycleAdapter(List<TagsBean> data) {
            this.mData = data;
        }

        @Override
        public int getItemCount() {
            return mData == null ? 0 : mData.size();
        }

        @Override
        public void onBindViewHolder(NormalViewHolder holder, int position) {
            if (mData == null || mData.get(position) == null) {
                return;
            }
            final TagsBean tag = mData.get(position);
            holder.tilte.setText(tag.getName());
            // Cover corners are rounded by 10 dp.
            holder.cover.setRoundCornerImageUrl(tag.getImage(), -1, UIUtils.dip2px(10));

            holder.cover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A cover click sends an analytics event with the tag name and opens the tag's
                    // video list. It then logs click code "2" with the tag id and an itemType map
                    // holding the name.
                    FireBaseManager.getInstance().onEventVideoTypeAction(tag.getName());
                    Intent mIntent = new Intent(mContext, VlogByTagListActivity.class);
                    mIntent.putExtra("tagName", tag.getName());
                    mIntent.putExtra("tagsId;", String.valueOf(tag.getId()));
                    mContext.startActivity(mIntent);
                    ProLogEvent event = new ProLogEvent(((BaseActivity) mContext).getPage());
                    Map<String, String> itemMap = new HashMap<>();
                    itemMap.put("itemType", tag.getName());
                    event.clickEvent("2", tag.getId(), itemMap);
                }
            });
        }

        @Override
        public NormalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The parent gives correct layout params, while attachToRoot false leaves attaching to
            // the RecyclerView.
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_hor_hot_list, parent, false);
            return new NormalViewHolder(view);
        }
    }

    /**
     * Looks up its views with findViewById instead of ButterKnife, unlike the other holders here.
     */
    class NormalViewHolder extends RecyclerView.ViewHolder {
        TextView tilte;
        AsyncImageView cover;

        public NormalViewHolder(View itemView) {
            super(itemView);
            tilte = (TextView) itemView.findViewById(R.id.tv_tag);
            cover = (AsyncImageView) itemView.findViewById(R.id.img_tag);
        }
    }

    /**
     * Maps TYPE_HORZ_SCROLL rows to the horizontal tag strip layout and HotHoriScrollViewHolder.
     */
    public class HotHoriScrollModel extends ItemViewModel<BaseListItem> {

        @Override
        public int getLayoutId() {
            return R.layout.hot_horizontal_srcoll_layout;
        }

        @Override
        public boolean checkItemViewType(BaseListItem item, int atPosition) {
            return item.getType() == TYPE_HORZ_SCROLL;
        }

        @Override
        public BaseViewHolder getViewHolder(Context context, View rootView) {
            return new HotHoriScrollViewHolder(context, rootView);
        }
    }

    public class HotHoriScrollViewHolder extends BaseViewHolder<BaseListItem<List<TagsBean>>> {
        @BindView(R.id.hor_recycleview)
        RecyclerView mHorRecycleView;

        public HotHoriScrollViewHolder(Context context, View itemView) {
            super(context, itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bindData(BaseListItem<List<TagsBean>> info, final int position) {
            final List<TagsBean> data = info.getData();
            if (data == null || data.isEmpty()) {
                return;
            }
            mHorRecycleView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            mHorRecycleView.setAdapter(new HorRecycleAdapter(data));
        }
    }
}
