/*
 * Shows a user's profile header — avatar, nickname, signature, counts and role icon — for a layout
 * that also holds a product ViewPager. It acts as the MyContract view for a MyPresenter bound in
 * init. showUserInfo renders data the presenter delivers. getUserInfoByHttp and saveSuccess are
 * empty hooks that subclasses such as MyFragment fill in. mViewPager is bound here but filled by
 * subclasses.
 */
package tv.rr.app.ugc.function.my.main.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import tv.rr.app.ugc.R;
import tv.rr.app.ugc.common.ui.fragment.BaseFragment;
import tv.rr.app.ugc.common.ui.widget.HeadVLayout;
import tv.rr.app.ugc.function.my.login.bean.UserInfoBean;
import tv.rr.app.ugc.function.my.main.contract.MyContract;
import tv.rr.app.ugc.function.my.main.presenter.MyPresenter;
import tv.rr.app.ugc.utils.StringUtils;

/**
 * Shows a user's profile header and product list.
 */
public class UserFragment extends BaseFragment<MyContract.Presenter> implements MyContract.View {


    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.layout_head)
    HeadVLayout layout_head;
    @BindView(R.id.role_author_img)
    ImageView mRoleIcon;


    @BindView(R.id.tv_nickname)
    TextView tv_nickname;
    @BindView(R.id.like_count)
    TextView mLikeCount;
    @BindView(R.id.follow_count)
    TextView mFollowCount;
    @BindView(R.id.fans_count)
    TextView mFansCount;
    @BindView(R.id.tv_rl_product)
    TextView tv_rl_product;
    @BindView(R.id.tv_signature)
    TextView tv_signature;


    @Override
    protected int getLayoutResID() {
        return R.layout.new_author_info_layout;
    }

    @Override
    protected void init() {
        bindPresenter(new MyPresenter(this));
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected void initCreated(Bundle savedInstanceState) {

    }


    /**
     * Empty hook. MyFragment overrides it to issue the profile request.
     */
    public void getUserInfoByHttp() {

    }

    /**
     * Formats the count into the user_vlog_list_count string, for example 3 is passed as "3".
     */
    public void setVlogCount(int count) {
        tv_rl_product.setText(getString(R.string.user_vlog_list_count, String.valueOf(count)));
    }

    @Override
    public void showUserInfo(UserInfoBean bean) {
        // A null bean is ignored, leaving the previous header in place. An empty signature falls
        // back to the my_synopsis_default text.
        if (bean != null) {

            layout_head.refreshView(bean.getAvatar(), "");
            tv_nickname.setText(StringUtils.checkString(bean.getName()));
            tv_signature.setText(StringUtils.isEmpty(bean.getSignature()) ?
                    getString(R.string.my_synopsis_default) : bean.getSignature());
            mLikeCount.setText(bean.getLikeCount());
            mFollowCount.setText(bean.getFollowCount());
            mFansCount.setText(bean.getFansCount());
            // An empty role value hides the badge. Otherwise UserInfoBean maps the role text to a
            // drawable, with the flag set to true.
            if (TextUtils.isEmpty(bean.getRoleIcon())) {
                mRoleIcon.setVisibility(View.GONE);
            } else {
                mRoleIcon.setVisibility(View.VISIBLE);
                mRoleIcon.setImageResource(UserInfoBean.transRoleToResId(bean.getRoleIcon(), true));
            }
        }
    }

    @Override
    public void saveSuccess() {

    }
}
