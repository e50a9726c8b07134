/*
 * Shows another user's profile inside a pager-based detail screen. It fetches the user's info once
 * a user id is known, sets the follow button's selected state, icon and label from the followed
 * and fan flags, and hosts a child pager with that user's works. The id comes from the arguments
 * in initCreated, or later through setUerId, which accepts only the first non-empty id. A follow
 * tap calls FansHelper with the current selected state; on success it flips the selection,
 * relabels the button and notifies the attached activity through OnFollowHelperListener.
 */
package tv.rr.app.ugc.function.my.main.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import tv.rr.app.ugc.R;
import tv.rr.app.ugc.common.manager.SharePreferenceManager;
import tv.rr.app.ugc.common.ui.adapter.BaseFragmentPagerAdapter;
import tv.rr.app.ugc.common.ui.adapter.BaseViewHolder;
import tv.rr.app.ugc.common.utils.UIUtils;
import tv.rr.app.ugc.function.home.fragment.VideoPlayerDetailActivity;
import tv.rr.app.ugc.function.my.login.bean.UserInfoBean;
import tv.rr.app.ugc.function.my.main.task.UserProfileHttpTask;
import tv.rr.app.ugc.function.my.message.activity.MyFansListActivity;
import tv.rr.app.ugc.function.my.message.net.FansHelper;
import tv.rr.app.ugc.function.my.product.fragment.MyProductFragment;

public class AuthorFragment extends UserFragment {

    @BindView(R.id.follow_tv)
    TextView mFollowTv;
    /**
     * Created lazily on the first follow tap and reused after that.
     */
    private FansHelper fansHelper;
    /**
     * Set through setCurrentListener; back() uses it to move the host to item 0 and does nothing
     * while it is unset.
     */
    private VideoPlayerDetailActivity.OnCurrentItemListener listener;
    private String userId;
    /**
     * The last bean passed to showUserInfo. Until the first result arrives it is null, so
     * followState and the follow tap do nothing.
     */
    private UserInfoBean userInfoBean;
    /**
     * Set in onAttach only when the activity implements the interface, so it may stay null.
     */
    private OnFollowHelperListener onFollowHelperListener;
    @BindView(R.id.ll_top)
    RelativeLayout ll_top;

    /**
     * The bundle must be non-null, because initCreated reads "userId" from getArguments().
     */
    public static AuthorFragment newInstance(Bundle bundle) {
        AuthorFragment fragmentTwo = new AuthorFragment();
        fragmentTwo.setArguments(bundle);
        return fragmentTwo;
    }


    @OnClick(R.id.back_image)
    void back() {
        if (listener != null) {
            listener.setCurrentItem(0);
        }
    }


    /**
     * Opens the same list activity as follow(); only the "fans_type" extra differs ("fans" here,
     * "follow" there).
     */
    @OnClick(R.id.ll_fans)
    void fansList() {
        Intent intent = new Intent(mActivity, MyFansListActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("fans_type", "fans");
        startActivity(intent);
    }

    @OnClick(R.id.ll_follow)
    void follow() {
        Intent intent = new Intent(mActivity, MyFansListActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("fans_type", "follow");
        startActivity(intent);
    }


    /**
     * Updates the button from outside, and is ignored until the view is bound and the info is
     * loaded. For example, is=true with isFans() true gives the both icon and "互相关注"; is=false
     * gives the add icon whatever the fan flag is.
     */
    public void followState(boolean is) {
        if (mFollowTv != null && userInfoBean != null) {
            if (is) {
                mFollowTv.setSelected(true);
                mFollowTv.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.me_ic_follow_yet), null, null, null);
                mFollowTv.setText("已关注");
            } else {
                mFollowTv.setSelected(false);
                mFollowTv.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.me_ic_follow_add), null, null, null);
                mFollowTv.setText("加关注");
            }

            // Runs after the plain followed/unfollowed branch so that, for a mutual follow, it
            // overrides the icon and text just set.
            if (is && userInfoBean != null) {
                if (userInfoBean.isFans()) {
                    mFollowTv.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.me_ic_follow_both), null, null, null);
                    mFollowTv.setText("互相关注");
                }
            }
            mFollowTv.setCompoundDrawablePadding(UIUtils.dip2px(10));
        }
    }


    /**
     * Does nothing while userId is empty. Otherwise it requests the profile with isScan false, and
     * the presenter delivers the answer through showUserInfo. Each call also rebuilds the pager.
     */
    @Override
    public void getUserInfoByHttp() {
        if (!TextUtils.isEmpty(userId)) {
            mPresenter.getUserInfoByHttp(
                    UserProfileHttpTask.buildUrl(),
                    UserProfileHttpTask.buildParams(userId),
                    false);
            // The works pager needs only the id, so it is built right away without waiting for the
            // HTTP response.
            initViewPager();
        }
    }

    @Override
    protected void initCreated(Bundle savedInstanceState) {
        // When the arguments carry no id, nothing is fetched here; setUerId can supply the id
        // later.
        userId = getArguments().getString("userId");
        getUserInfoByHttp();
    }

    @Override
    protected void initView(View rootView) {
        // Both views share the inherited mClickListener, and the follow_tv case is handled in
        // onViewClick.
        ll_top.setOnClickListener(mClickListener);
        mFollowTv.setOnClickListener(mClickListener);
        hideDialog();
    }


    /**
     * Each call installs a new adapter holding a single MyProductFragment for userId. The child
     * fragment manager ties that fragment to this fragment's lifecycle.
     */
    public void initViewPager() {
        Bundle bundle = new Bundle();
        bundle.putString("userId", userId);
        MyProductFragment myProductFragment = MyProductFragment.newInstance(bundle);
        BaseFragmentPagerAdapter adapter = new BaseFragmentPagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(adapter);
        adapter.setData(myProductFragment);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof OnFollowHelperListener) {
            onFollowHelperListener = (OnFollowHelperListener) activity;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The button's selected state stands for "currently followed" and is passed to
     * FansHelper.follow. The selection is changed only after a successful callback, so a failed
     * request leaves the button as it was.
     */
    @Override
    public void onViewClick(View view, BaseViewHolder holder, int pos, Object data) {
        super.onViewClick(view, holder, pos, data);
        switch (view.getId()) {
            case R.id.follow_tv:
                if (userInfoBean != null) {
                    if (fansHelper == null) {
                        fansHelper = new FansHelper(mActivity);
                    }
                    fansHelper.follow(userId, mFollowTv.isSelected(), new FansHelper.OnFollowListener() {
                        @Override
                        public void infoCallBack(boolean isSuccess) {
                            if (!isSuccess) {
                                // The selection has not changed yet, so a selected button means
                                // the unfollow attempt is the one that failed.
                                Toast.makeText(mActivity, mFollowTv.isSelected() ? "取消关注失败" : "关注失败", Toast.LENGTH_SHORT).show();
                            } else {
                                // The selection is toggled first, so the listener, the label
                                // choice and the success toast all see the new state. Selected
                                // plus fan gives the mutual label, selected alone gives "已关注", and
                                // unselected gives "加关注".
                                mFollowTv.setSelected(!mFollowTv.isSelected());
                                if (onFollowHelperListener != null) {
                                    onFollowHelperListener.followHelper(mFollowTv.isSelected(), 0);
                                }
                                if (userInfoBean.isFans() && mFollowTv.isSelected()) {
                                    mFollowTv.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.me_ic_follow_both), null, null, null);
                                    mFollowTv.setText("相互关注");
                                } else if (!userInfoBean.isFans() && mFollowTv.isSelected()) {
                                    mFollowTv.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.me_ic_follow_yet), null, null, null);
                                    mFollowTv.setText("已关注");
                                } else if (!mFollowTv.isSelected()) {
                                    mFollowTv.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.me_ic_follow_add), null, null, null);
                                    mFollowTv.setText("加关注");
                                }
                                Toast.makeText(mActivity,
                                        mFollowTv.isSelected() ? "关注成功" : "取消关注成功", Toast.LENGTH_SHORT).show();
                            }


                        }
                    });
                }
                break;
        }
    }

    public void setCurrentListener(VideoPlayerDetailActivity.OnCurrentItemListener listener) {
        this.listener = listener;
    }

    /**
     * Takes only the first non-empty id. For example, setUerId("a") followed by setUerId("b")
     * fetches only "a", and empty or null ids are ignored.
     */
    public void setUerId(String uid) {
        if (TextUtils.isEmpty(userId)) {
            if (!TextUtils.isEmpty(uid)) {
                this.userId = uid;
                getUserInfoByHttp();
            }
        }
    }


    /**
     * isFollow is the new follow state; this fragment always passes 0 for pos.
     */
    public interface OnFollowHelperListener {
        void followHelper(boolean isFollow, int pos);
    }

    /**
     * Keeps the bean for later follow taps. It hides the follow button when the profile's id
     * equals the stored logged-in user id, which requires getId() to be non-null. Otherwise it
     * applies the same label rules as followState, using isFollowed().
     */
    @Override
    public void showUserInfo(UserInfoBean userInfoBean) {
        super.showUserInfo(userInfoBean);
        this.userInfoBean = userInfoBean;
        if (userInfoBean.getId().equals(SharePreferenceManager.getUserId())) {
            mFollowTv.setVisibility(View.GONE);
        } else {
            mFollowTv.setSelected(userInfoBean.isFollowed());
            if (userInfoBean.isFollowed()) {
                mFollowTv.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.me_ic_follow_yet), null, null, null);
                mFollowTv.setText("已关注");
            } else {
                mFollowTv.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.me_ic_follow_add), null, null, null);
                mFollowTv.setText("加关注");
            }

            if (userInfoBean.isFollowed()) {
                if (userInfoBean.isFans()) {
                    mFollowTv.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.me_ic_follow_both), null, null, null);
                    mFollowTv.setText("互相关注");
                }
            }
            mFollowTv.setCompoundDrawablePadding(UIUtils.dip2px(10));
        }
    }
}
