/*
 * Shows users in a follow or fan list, one follow_layout_item row each, filled in by
 * FansViewHolder. A row shows the avatar, name, signature, an optional role icon and a follow
 * label. The label's selected state and text come from the item's followed and fans flags. On the
 * signed-in user's own row, found by comparing ids, the follow label is swapped for an image that
 * opens VideoPlayerDetailActivity with that id. Taps on the follow label and on the avatar go
 * through setClickListener with the row index and item, for the hosting screen to handle.
 */
package tv.rr.app.ugc.function.my.message.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnera.imageloader.AsyncImageView;

import tv.rr.app.ugc.R;
import tv.rr.app.ugc.common.manager.SharePreferenceManager;
import tv.rr.app.ugc.common.ui.adapter.BaseViewHolder;
import tv.rr.app.ugc.common.ui.adapter.CommonRecyclerViewAdapter;
import tv.rr.app.ugc.function.home.fragment.VideoPlayerDetailActivity;
import tv.rr.app.ugc.function.my.login.bean.UserInfoBean;

/**
 * @ 类描述：关注/粉丝列表
 */

public class MyFansAdapter extends CommonRecyclerViewAdapter<UserInfoBean> {
    public MyFansAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.follow_layout_item;
    }

    @Override
    public BaseViewHolder getViewHolder(Context context, View convertView) {
        return new FansViewHolder(context, convertView);
    }

    public class FansViewHolder extends BaseViewHolder<UserInfoBean> {
        @BindView(R.id.avatar)
        AsyncImageView mAvatar;
        @BindView(R.id.name)
        TextView mTvName;
        @BindView(R.id.tv_signature)
        TextView mTvSignAture;
        @BindView(R.id.tv_follow)
        TextView mFollowTv;
        @BindView(R.id.img_me)
        ImageView mImg;
        @BindView(R.id.role_author_img)
        ImageView mRoleIcon;

        /**
         * Fields are bound right after the base constructor, so bindData can use them on the first
         * bind.
         */
        public FansViewHolder(Context context, View convertView) {
            super(context, convertView);
            ButterKnife.bind(this, convertView);
        }

        @Override
        public void bindData(final UserInfoBean item, final int index) {
            // A null item leaves the recycled row as it was, with its old text, visibility and
            // listeners.
            if (null != item) {
                mAvatar.setCircleImageUrl(item.getAvatar(), R.drawable.icon_user_big);
                mTvName.setText(item.getName());
                mTvSignAture.setText(item.getSignature());
                mFollowTv.setSelected(item.isFollowed());
                // Matching the stored user id hides the follow control on the user's own entry and
                // shows mImg instead.
                if (item.getId().equals(SharePreferenceManager.getUserId())) {
                    mFollowTv.setVisibility(View.GONE);
                    mImg.setVisibility(View.VISIBLE);
                } else {
                    mFollowTv.setVisibility(View.VISIBLE);
                    mImg.setVisibility(View.GONE);
                }
                // The label is one of two fixed strings chosen by the followed flag. When the user
                // is followed and is also a fan, it is replaced below by a third string and kept
                // selected.
                mFollowTv.setText(item.isFollowed() ? "\u5df2\u5173\u6ce8" : "\u672a\u5173\u6ce8");
                if (item.isFollowed() && item.isFans()) {
                    mFollowTv.setSelected(true);
                    mFollowTv.setText("\u76f8\u4e92\u5173\u6ce8");
                }
                // Without a role icon key the icon is hidden. Otherwise transRoleToResId maps the
                // key to a drawable resource.
                if (TextUtils.isEmpty((item.getRoleIcon())))
                    mRoleIcon.setVisibility(View.GONE);
                else {
                    mRoleIcon.setVisibility(View.VISIBLE);
                    mRoleIcon.setImageResource(UserInfoBean.transRoleToResId(item.getRoleIcon(), true));
                }
                // A new listener is set on each bind, so a recycled row always opens the user it
                // currently shows.
                mImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, VideoPlayerDetailActivity.class);
                        intent.putExtra("userId", item.getId());
                        mContext.startActivity(intent);
                    }
                });
                // Follow-label and avatar taps carry this row's index and item, so the handler can
                // tell which user was tapped.
                setClickListener(mFollowTv, this, index, item);
                setClickListener(mAvatar, this, index, item);
            }
        }
    }
}
