/*
 * Shows the logged-in user's own profile page on top of the shared profile header in UserFragment,
 * adding city, a sex icon, an edit entry and follow/fans shortcuts. The fragment registers with
 * EventBus in init and unregisters in onDestroy, so refresh events reach it for its whole
 * lifetime. Each time it becomes visible it either loads the profile and builds the product pager,
 * or sends the user to LoginActivity. The same load-or-clear choice runs on a
 * "my_fragment_refresh" event. The product pager is built only once per fragment instance.
 */
package tv.rr.app.ugc.function.my.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.lang.reflect.Field;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.rr.app.ugc.R;
import tv.rr.app.ugc.common.event.AppEvent;
import tv.rr.app.ugc.common.manager.SharePreferenceManager;
import tv.rr.app.ugc.common.ui.adapter.BaseFragmentPagerAdapter;
import tv.rr.app.ugc.common.ui.adapter.BaseViewHolder;
import tv.rr.app.ugc.common.utils.AppCommonUtils;
import tv.rr.app.ugc.function.my.login.activity.LoginActivity;
import tv.rr.app.ugc.function.my.login.bean.UserInfoBean;
import tv.rr.app.ugc.function.my.main.presenter.MyPresenter;
import tv.rr.app.ugc.function.my.main.task.UserProfileHttpTask;
import tv.rr.app.ugc.function.my.message.activity.MyFansListActivity;
import tv.rr.app.ugc.function.my.product.fragment.MyProductFragment;
import tv.rr.app.ugc.utils.StringUtils;

/**
 * This is my details page
 */
public class MyFragment extends UserFragment {

    public static final String TAG = MyFragment.class.getName();

    @BindView(R.id.tv_city)
    TextView tv_city;
    @BindView(R.id.iv_sex)
    ImageView iv_sex;
    @BindView(R.id.tv_edit)
    TextView tv_edit;
    @BindView(R.id.ll_top)
    LinearLayout ll_top;
    MyProductFragment myProductFragment;

    @Override
    protected int getLayoutResID() {
        return R.layout.new_my_fragment;
    }

    /**
     * Replaces the base init without calling super, so only this presenter is bound, and
     * subscribes this fragment to EventBus.
     */
    @Override
    protected void init() {
        bindPresenter(new MyPresenter(this));
        EventBus.getDefault().register(this);
    }


    @Override
    protected void initView(View view) {
        ll_top.setOnClickListener(mClickListener);
        tv_edit.setOnClickListener(mClickListener);
        hideDialog();
    }

    @Override
    protected void initCreated(Bundle savedInstanceState) {
    }

    /**
     * Runs on each visibility change, so a logged-out user is sent to login every time the page is
     * shown. The finishing check avoids starting work or activities from an activity that is
     * closing.
     */
    @Override
    public void onVisible() {
        super.onVisible();
        if (getActivity() != null && !getActivity().isFinishing()) {
            if (AppCommonUtils.isLogin()) {
                getUserInfoByHttp();
                initViewPager();
            } else {
                AppCommonUtils.jumpToActivity(mActivity, LoginActivity.class);
            }
        }
    }

    /**
     * 登录、退出登录后刷新：已登录时重新加载资料和作品，未登录时清空资料
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRefresh(AppEvent event) {
        // Other message types are ignored. The mView check skips events that arrive before the
        // view exists. A logged-out state is shown by rendering a fresh UserInfoBean, so each
        // field takes the bean's default value.
        if ("my_fragment_refresh".equals(event.getMsgType()) && mView != null) {
            if (AppCommonUtils.isLogin()) {
                getUserInfoByHttp();
                initViewPager();
            } else {
                showUserInfo(new UserInfoBean());
            }
        }
    }

    @Override
    public void getUserInfoByHttp() {
        // Does nothing if no presenter is bound. The request targets the id stored in
        // SharePreferenceManager.
        if (mPresenter != null) {
            mPresenter.getUserInfoByHttp(UserProfileHttpTask.buildUrl(), UserProfileHttpTask
                    .buildParams(SharePreferenceManager.getUserId()), true);
        }
    }

    @Override
    public void onViewClick(View view, BaseViewHolder holder, int position, Object data) {
        // Opens the profile editor for tv_edit. For ll_top it only acts when no user is logged in;
        // a logged-in tap does nothing.
        super.onViewClick(view, holder, position, data);
        switch (view.getId()) {
            case R.id.tv_edit:
                startActivity(new Intent(mActivity, PersonalDetailActivity.class));
                break;
            case R.id.ll_top:
                if (!AppCommonUtils.isLogin()) {
                    AppCommonUtils.jumpToActivity(mActivity, LoginActivity.class);
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void showUserInfo(UserInfoBean bean) {
        super.showUserInfo(bean);
        // An empty location hides the city label instead of showing blank text.
        if (!StringUtils.isEmpty(bean.getLocation())) {
            tv_city.setVisibility(View.VISIBLE);
            tv_city.setText(bean.getLocation());
        } else {
            tv_city.setVisibility(View.GONE);
        }
        // A null sex hides the icon. "male" and "female" show their drawables and "unkown" hides
        // it. Any other string falls through the switch and leaves the icon as it was.
        if (bean.getSex() == null) {
            iv_sex.setVisibility(View.GONE);
        } else {
            switch (bean.getSex()) {
                case "male":
                    iv_sex.setVisibility(View.VISIBLE);
                    iv_sex.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.ic_man));
                    break;
                case "female":
                    iv_sex.setVisibility(View.VISIBLE);
                    iv_sex.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.ic_women));
                    break;
                case "unkown":
                    iv_sex.setVisibility(View.GONE);
                    break;
            }

        }

    }

    /**
     * Opens the shared fans list screen, selecting the following list with the "fans_type" extra
     * "follow".
     */
    @OnClick(R.id.ll_follow)
    void follow() {
        Intent intent = new Intent(mActivity, MyFansListActivity.class);
        intent.putExtra("fans_type", "follow");
        startActivity(intent);
    }

    /**
     * Opens the same screen as follow(), but with "fans_type" set to "fans".
     */
    @OnClick(R.id.ll_fans)
    void fansList() {
        Intent intent = new Intent(mActivity, MyFansListActivity.class);
        intent.putExtra("fans_type", "fans");
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Looks up a Fragment field by the exact name string and sets it to null on this fragment.
        // If the lookup or the write fails, the exception is printed and ignored, so view teardown
        // still completes.
        try {
            Field field = Fragment.class.getDeclaredField("mChildFragmentManager ");
            field.setAccessible(true);
            field.set(this, null);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * The null check makes this run once per fragment instance, so later visibility changes and
     * refresh events reuse the existing adapter and MyProductFragment. It uses the child fragment
     * manager because the product page is nested in this fragment.
     */
    private void initViewPager() {
        if (myProductFragment == null) {
            myProductFragment = new MyProductFragment();
            BaseFragmentPagerAdapter adapter = new BaseFragmentPagerAdapter(getChildFragmentManager());
            mViewPager.setAdapter(adapter);
            adapter.setData(myProductFragment);
        }
    }

}
