/*
 * Fills a recycler list with comments. Each row shows the author's avatar and name, the time and
 * the text, plus the parent comment's author and text when present. getLayoutId and getViewHolder
 * supply the row layout and holder to the base adapter, and bindData fills each row. Tapping the
 * avatar opens VideoPlayerDetailActivity with the author's id; tapping the text or the row hands
 * the comment to the OnSendChildCommentListener passed to the constructor.
 */
package tv.rr.app.ugc.function.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnera.imageloader.AsyncImageView;

import tv.rr.app.ugc.R;
import tv.rr.app.ugc.common.ui.adapter.BaseViewHolder;
import tv.rr.app.ugc.common.ui.adapter.CommonRecyclerViewAdapter;
import tv.rr.app.ugc.function.home.bean.VideoBean;
import tv.rr.app.ugc.function.home.fragment.VideoPlayerDetailActivity;
import tv.rr.app.ugc.function.home.net.CommentListResponse;
import tv.rr.app.ugc.videoeditor.utils.DateUtils;

public class CommentListAdapter extends CommonRecyclerViewAdapter<CommentListResponse.Comment> {
    /**
     * Null when built with the one-argument constructor, and then taps on text or row do nothing.
     */
    private OnSendChildCommentListener listener;

    public CommentListAdapter(Context context) {
        super(context);
    }

    /**
     * 带参数的消息适配器构造方法
     *
     * @param context
     * @param listener 回调接口
     */
    public CommentListAdapter(Context context, OnSendChildCommentListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_comment_layout;
    }

    @Override
    public BaseViewHolder getViewHolder(Context context, View itemView) {
        return new CommentListViewHolder(context, itemView);
    }

    public class CommentListViewHolder extends BaseViewHolder<CommentListResponse.Comment> {
        // 用户头像
        @BindView(R.id.iv_head)
        AsyncImageView mUserImg;
        // 昵称
        @BindView(R.id.tv_nickname)
        TextView mNickNameTv;
        // 时间
        @BindView(R.id.tv_time)
        TextView mTimeTv;
        // 评论内容
        @BindView(R.id.tv_content)
        TextView mContentTv;
        // 父评论昵称
        @BindView(R.id.parent_comment_name)
        TextView mParentCommentName;
        // 父评论内容
        @BindView(R.id.tv_resource)
        TextView mResourceTv;
        // 整个消息类容
        @BindView(R.id.item_my_message_system)
        RelativeLayout mContainer;

        /**
         * Views are bound once per holder, while bindData runs again each time the row is reused,
         * so any view state it sets in one branch must be reset in the other.
         */
        public CommentListViewHolder(Context context, View itemView) {
            super(context, itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bindData(final CommentListResponse.Comment item, int position) {
            // A null item leaves the row untouched, so a reused row keeps the previous comment's
            // content and listeners.
            if (item != null) {

                final VideoBean.AuthorBean authorBean = item.getAuthor();
                if (authorBean != null) {
                    mUserImg.setCircleImageUrl(authorBean.getAvatar(), R.drawable.icon_user_big);
                    mNickNameTv.setText(authorBean.getName());
                    mUserImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, VideoPlayerDetailActivity.class);
                            intent.putExtra("userId", authorBean.getId());
                            mContext.startActivity(intent);
                        }
                    });
                } else {
                    // Resets the avatar, name and click listener so a reused row neither shows nor
                    // opens the previous author.
                    mUserImg.setCircleImageUrl(null, R.drawable.icon_user_big);
                    mNickNameTv.setText("");
                    mUserImg.setOnClickListener(null);
                }

                mTimeTv.setText(DateUtils.getTimeForShow(item.getCreateTime()));
                mContentTv.setText(item.getContent());

                CommentListResponse.Comment parentComment = item.getParentComment();
                // The parent is shown only when both the parent comment and its author exist.
                // Otherwise both views are hidden but keep their old text.
                if (parentComment != null && parentComment.getAuthor() != null) {
                    mResourceTv.setVisibility(View.VISIBLE);
                    mParentCommentName.setVisibility(View.VISIBLE);
                    mResourceTv.setText(parentComment.getContent());
                    mParentCommentName.setText(parentComment.getAuthor().getName());
                } else {
                    mResourceTv.setVisibility(View.GONE);
                    mParentCommentName.setVisibility(View.GONE);
                }

                // One listener serves both the text and the row. It reads the adapter's listener
                // field at click time and passes the item captured in this bind, so rebinding the
                // row swaps in the new comment.
                View.OnClickListener clickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.sendChildComment(item);
                        }
                    }
                };
                mContentTv.setOnClickListener(clickListener);
                mContainer.setOnClickListener(clickListener);
            }
        }
    }

    /**
     * Implemented by whoever builds the adapter; receives the comment whose text or row was
     * tapped.
     */
    public interface OnSendChildCommentListener {
        void sendChildComment(CommentListResponse.Comment comment);
    }
}
