/*
 * Adapts a list of videos to playlist rows and also serves as the ItemsProvider for a
 * visibility-tracking scroll helper. That helper asks for the item count and for the ListItem at a
 * given position. Each row shows the title, author avatar, formatted duration, comment and like
 * counts, like state and a line of clickable hashtags. Items are looked up through the attached
 * RecyclerView, so only rows that are currently laid out can be returned.
 */
package tv.rr.app.ugc.function.video.playlist.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnera.imageloader.AsyncImageView;
import com.waynell.videolist.visibility.items.ListItem;
import com.waynell.videolist.visibility.scroll.ItemsProvider;

import java.util.List;

import tv.rr.app.ugc.R;
import tv.rr.app.ugc.common.ui.adapter.BaseViewHolder;
import tv.rr.app.ugc.common.ui.adapter.CommonRecyclerViewAdapter;
import tv.rr.app.ugc.common.ui.widget.video.EasyVideoPlayerController;
import tv.rr.app.ugc.function.home.adapter.VideoListAdapter;
import tv.rr.app.ugc.function.home.bean.VideoBean;
import tv.rr.app.ugc.function.player.NiceUtil;
import tv.rr.app.ugc.utils.LogUtils;
import tv.rr.app.ugc.utils.StringUtils;

public class VideoPlayListAdapter extends CommonRecyclerViewAdapter<VideoBean> implements ItemsProvider {

    public VideoPlayListAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_play_layout;
    }

    @Override
    public ListItem getListItem(int position) {
        // findViewHolderForAdapterPosition gives null for a position with no laid-out holder. The
        // instanceof check also maps any holder that is not a ListItem to null, so callers must
        // handle a null result.
        RecyclerView.ViewHolder view = mRecyclerView.findViewHolderForAdapterPosition(position);
        return view instanceof ListItem ? (ListItem) view : null;
    }

    @Override
    public BaseViewHolder getViewHolder(Context context, View view) {
        return new ItemViewHolder(context, view);
    }

    @Override
    public int listItemSize() {
        return getItemCount();
    }


    public class ItemViewHolder extends BaseViewHolder<VideoBean> implements ListItem {

        @BindView(R.id.layout_head)
        AsyncImageView mUserImg;

        @BindView(R.id.tv_title)
        TextView mTitleTx;

        @BindView(R.id.container)
        FrameLayout mContainer;

        @BindView(R.id.author_subscriber)
        TextView mSubscriber;

        @BindView(R.id.tv_theme)
        TextView mTagsTv;

        @BindView(R.id.video_duration)
        TextView mVideoDuration;

        @BindView(R.id.tv_like_count)
        TextView mLikeCountTv;

        @BindView(R.id.tv_comment_count)
        TextView mCommentCountTv;

        @BindView(R.id.status_like_img)
        ImageView mLikeStatusImg;

        private EasyVideoPlayerController mController;

        public ItemViewHolder(Context context, View view) {
            super(context, view);
            ButterKnife.bind(this, view);
        }

        @Override
        public void bindData(VideoBean data, int position) {

            // A null item returns before any view is touched, so the row keeps whatever it showed
            // before.
            if (data == null)
                return;

            mTitleTx.setText(data.getTitle());

            // The avatar is set only when there is an author. Without one, a recycled row keeps
            // the earlier avatar.
            if (data.getAuthor() != null) {
                mUserImg.setCircleImageUrl(data.getAuthor().getAvatar());
            }
            mVideoDuration.setText(String.valueOf(NiceUtil.formatTime(data.getDuration())));
            mCommentCountTv.setText(String.valueOf(data.getCommentCount()));
            mLikeCountTv.setText(String.valueOf(data.getLikeCount()));
            // The liked flag drives the image's selected state.
            mLikeStatusImg.setSelected(data.isIsLiked());

            List<VideoBean.TagsBean> tagsBeans = data.getTags();
            // A new builder is created on every bind, so tags from a recycled row never carry
            // over.
            SpannableStringBuilder sb = new SpannableStringBuilder();
            // When the tag list is null, mTagsTv is not updated and keeps its text from an earlier
            // bind.
            if (tagsBeans != null) {
                // each tag becomes a clickable " #name" span
                for (int i = 0, start = 0; i < tagsBeans.size(); i++) {
                    VideoBean.TagsBean tagsBean = tagsBeans.get(i);

                    if (tagsBean == null || TextUtils.isEmpty(tagsBean.getName())) continue;

                    String text = " #" + tagsBeans.get(i).getName();
                    sb.append(text);
                    int end = start + text.length();
                    sb.setSpan(new VideoListAdapter.TagsClickAble(mContext, tagsBean), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    start = end;
                }
                mTagsTv.setText(sb);
                // Without LinkMovementMethod, the ClickableSpans set above would not respond to
                // taps.
                mTagsTv.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }

        public EasyVideoPlayerController getController() {
            return mController;
        }

        public boolean isPlaying() {
            return false;
        }

        public void start(String videoUrl) {
            // Logs under the enclosing adapter's TAG.
            LogUtils.i(VideoPlayListAdapter.this.TAG, "start play");
            if (StringUtils.isEmpty(videoUrl)) {
            }
        }

        public void highLight(boolean playImmediately) {

        }

        @Override
        public void setActive(View newActiveView, int newActiveViewPosition) {

        }

        @Override
        public void deactivate(View currentView, int position) {
            // Logs the view and adapter position when the scroll helper deactivates this item.
            Log.e("TAG", "deactivate " + currentView + "position" + position);
        }

        public void release() {

        }

    }
}
