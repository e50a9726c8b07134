/*
 * Renders a mixed message list. Each BaseListItem's getType decides which of three view models
 * handles it. System messages use item_my_message. "Other" messages and follow messages share
 * item_my_other_message but are filled in differently. All three holders show the creation time
 * through DateUtils.getTimeForShow and send a tap anywhere on the row to RouterActivity.goPage
 * with the message link. The two holders that have an author also report avatar taps through
 * setClickListener, passing the author as the item; MyMessageListActivity casts that item on
 * click.
 */
package tv.rr.app.ugc.function.my.message.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnera.imageloader.AsyncImageView;

import tv.rr.app.ugc.R;
import tv.rr.app.ugc.common.ui.adapter.BaseListItem;
import tv.rr.app.ugc.common.ui.adapter.BaseViewHolder;
import tv.rr.app.ugc.common.ui.adapter.ItemViewModel;
import tv.rr.app.ugc.common.ui.adapter.MultipleRecyclerViewAdapter;
import tv.rr.app.ugc.function.home.bean.VideoBean;
import tv.rr.app.ugc.function.my.message.bean.MessageBean;
import tv.rr.app.ugc.function.router.RouterActivity;
import tv.rr.app.ugc.utils.StringUtils;
import tv.rr.app.ugc.videoeditor.utils.DateUtils;

/**
 * @ 类描述：消息适配器
 */

public class MyMessageAdapter extends MultipleRecyclerViewAdapter<BaseListItem> {
    /**
     * Each model compares an item's getType against one of these constants. An item with any other
     * type is matched by none of the three models registered below.
     */
    public static final int TYPE_SYS_MESSAGE = 0;
    public static final int TYPE_OTHER_MESSAGE = 1;
    public static final int TYPE_FOLLOW_MESSAGE = 2;

    public MyMessageAdapter(Context context) {
        super(context);
        // Three models are added, each checking only its own constant, so no two models match the
        // same item.
        addViewModel(new SysMessageModel());
        addViewModel(new OtherMessageModel());
        addViewModel(new FollowMessageModel());
    }

    public class SysMessageModel extends ItemViewModel<BaseListItem> {

        @Override
        public boolean checkItemViewType(BaseListItem item, int position) {
            return item.getType() == TYPE_SYS_MESSAGE;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_my_message;
        }

        @Override
        public BaseViewHolder getViewHolder(Context context, View convertView) {
            return new ItemViewHolder(context, convertView);
        }
    }

    public class OtherMessageModel extends ItemViewModel<BaseListItem> {

        @Override
        public boolean checkItemViewType(BaseListItem item, int position) {
            return item.getType() == TYPE_OTHER_MESSAGE;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_my_other_message;
        }

        @Override
        public BaseViewHolder getViewHolder(Context context, View convertView) {
            return new OtherMessageViewHolder(context, convertView);
        }
    }

    public class FollowMessageModel extends ItemViewModel<BaseListItem> {

        @Override
        public boolean checkItemViewType(BaseListItem item, int position) {
            return item.getType() == TYPE_FOLLOW_MESSAGE;
        }

        /**
         * Uses the same layout as OtherMessageModel. FollowMessageViewHolder hides the content and
         * resource views rather than needing a layout of its own.
         */
        @Override
        public int getLayoutId() {
            return R.layout.item_my_other_message;
        }

        @Override
        public BaseViewHolder getViewHolder(Context context, View convertView) {
            return new FollowMessageViewHolder(context, convertView);
        }
    }

    /**
     * System-message row: the head shows a fixed icon, the nickname view is never written, and no
     * avatar click is registered.
     */
    public class ItemViewHolder extends BaseViewHolder<BaseListItem<MessageBean>> {

        @BindView(R.id.iv_head)
        AsyncImageView iv_head;
        @BindView(R.id.tv_nickname)
        TextView tv_nickname;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.tv_content)
        TextView tv_content;

        public ItemViewHolder(Context context, View convertView) {
            super(context, convertView);
            ButterKnife.bind(this, convertView);
        }

        @Override
        public void bindData(BaseListItem<MessageBean> baseBean, int position) {
            final MessageBean messageBean = baseBean.getData();
            // checkString is applied to the content before it is set on the view.
            tv_content.setText(StringUtils.checkString(messageBean.getContent()));
            tv_time.setText(DateUtils.getTimeForShow(messageBean.getCreateTime()));
            // A fixed drawable replaces any image a recycled head view held. System messages carry
            // no author to load.
            iv_head.setImageResource(R.drawable.ic_message_system);
            // The row listener is replaced on each bind, so a recycled row always routes to the
            // link of the message it now shows.
            mConvertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RouterActivity.goPage(mContext, messageBean.getLink());
                }
            });
        }
    }

    public class OtherMessageViewHolder extends BaseViewHolder<BaseListItem<MessageBean>> {

        @BindView(R.id.iv_head)
        AsyncImageView iv_head;
        @BindView(R.id.tv_nickname)
        TextView tv_nickname;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.tv_content)
        TextView tv_content;
        @BindView(R.id.tv_action)
        TextView mTvAction;
        @BindView(R.id.tv_resource)
        TextView mTvResource;

        /**
         * The constructor is private, so within this adapter only OtherMessageModel creates this
         * holder.
         */
        private OtherMessageViewHolder(Context context, View convertView) {
            super(context, convertView);
            ButterKnife.bind(this, convertView);
        }

        @Override
        public void bindData(BaseListItem<MessageBean> baseBean, int position) {
            if (null != baseBean) {
                final MessageBean messageBean = baseBean.getData();
                VideoBean.AuthorBean author = messageBean.getAuthor();
                // Without an author, image and name are cleared so a recycled row does not show
                // the previous sender.
                if (null != author) {
                    iv_head.setCircleImageUrl(author.getAvatar());
                    tv_nickname.setText(author.getName());
                } else {
                    iv_head.setImageDrawable(null);
                    tv_nickname.setText("");
                }
                mTvAction.setText(messageBean.getAction());
                tv_content.setText(messageBean.getContent());
                // The resource line is hidden when TextUtils.isEmpty finds no text, and shown with
                // the text otherwise.
                if (TextUtils.isEmpty(messageBean.getResource()))
                    mTvResource.setVisibility(View.GONE);
                else {
                    mTvResource.setVisibility(View.VISIBLE);
                    mTvResource.setText(messageBean.getResource());
                }
                tv_time.setText(DateUtils.getTimeForShow(messageBean.getCreateTime()));
                // The author object is what an avatar tap delivers as the item.
                // MyMessageListActivity reads its id from it.
                setClickListener(iv_head, this, position, author);
                mConvertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RouterActivity.goPage(mContext, messageBean.getLink());
                    }
                });
            }
        }
    }

    /**
     * Follow-message row: it reuses the other-message layout but shows only avatar, name, time and
     * one text line.
     */
    public class FollowMessageViewHolder extends BaseViewHolder<BaseListItem<MessageBean>> {
        @BindView(R.id.iv_head)
        AsyncImageView iv_head;
        @BindView(R.id.tv_nickname)
        TextView tv_nickname;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.tv_content)
        TextView tv_content;
        @BindView(R.id.tv_action)
        TextView mTvAction;
        @BindView(R.id.tv_resource)
        TextView mTvResource;

        public FollowMessageViewHolder(Context context, View convertView) {
            super(context, convertView);
            ButterKnife.bind(this, convertView);
        }

        @Override
        public void bindData(BaseListItem<MessageBean> baseBean, int position) {
            if (null != baseBean) {
                final MessageBean messageBean = baseBean.getData();
                // Both the item and its data are checked. A null at either level leaves the
                // recycled row untouched.
                if (null != messageBean) {
                    VideoBean.AuthorBean author = messageBean.getAuthor();
                    if (null != author) {
                        tv_nickname.setText(author.getName());
                        iv_head.setCircleImageUrl(author.getAvatar());
                    } else {
                        tv_nickname.setText("");
                        iv_head.setImageDrawable(null);
                    }
                    // Content and resource views are hidden, and the message content is placed in
                    // the action view instead.
                    tv_content.setVisibility(View.GONE);
                    mTvResource.setVisibility(View.GONE);
                    mTvAction.setText(messageBean.getContent());
                    tv_time.setText(DateUtils.getTimeForShow(messageBean.getCreateTime()));
                    // As in OtherMessageViewHolder, the author is passed as the item so the
                    // activity's avatar handler can cast it.
                    setClickListener(iv_head, this, position, author);
                    mConvertView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            RouterActivity.goPage(mContext, messageBean.getLink());
                        }
                    });
                }
            }
        }
    }
}
