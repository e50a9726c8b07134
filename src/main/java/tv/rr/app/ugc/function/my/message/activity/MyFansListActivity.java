/*
 * Shows a paged list of either a user's fans or the users they follow, chosen by the fans_type
 * extra, with pull-to-refresh and load-more. init picks the user id, initActionBar picks the title
 * and endpoint, and initLoadConfig picks the empty state. refreshData and loadMoreData then post
 * to that endpoint through the presenter, 20 items per page. Tapping an avatar opens that user's
 * page. Tapping the follow button toggles following through a lazily created FansHelper and
 * relabels the button.
 */
package tv.rr.app.ugc.function.my.message.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import tv.rr.app.ugc.R;
import tv.rr.app.ugc.common.config.BaseConfig;
import tv.rr.app.ugc.common.manager.LoadManager;
import tv.rr.app.ugc.common.manager.SharePreferenceManager;
import tv.rr.app.ugc.common.ui.activity.BaseSmartLoadRefreshActivity;
import tv.rr.app.ugc.common.ui.adapter.BaseViewHolder;
import tv.rr.app.ugc.common.ui.adapter.MultipleRecyclerViewAdapter;
import tv.rr.app.ugc.common.ui.widget.EmptyView;
import tv.rr.app.ugc.function.home.fragment.VideoPlayerDetailActivity;
import tv.rr.app.ugc.function.my.login.bean.UserInfoBean;
import tv.rr.app.ugc.function.my.message.adapter.MyFansAdapter;
import tv.rr.app.ugc.function.my.message.contract.MyFansListContract;
import tv.rr.app.ugc.function.my.message.net.FansHelper;
import tv.rr.app.ugc.function.my.message.presenter.MyFansListPresenter;
import tv.rr.app.ugc.function.my.message.task.MyMessageListHttpTask;

public class MyFansListActivity extends BaseSmartLoadRefreshActivity<MyFansListContract.Presenter> implements MyFansListContract.View {

    /**
     * Whose list is shown; it comes from the intent, or else from the id stored in shared
     * preferences.
     */
    private String userId;
    /**
     * Set in initActionBar and used by both refresh and load-more, so it is null until
     * initActionBar has run.
     */
    private String url;
    /**
     * Null when the intent has no fans_type extra, which selects the follow list.
     */
    private String fansType;
    private FansHelper fansHelper;

    @Override
    protected MultipleRecyclerViewAdapter createContentAdapter() {
        return new MyFansAdapter(this);
    }

    @Override
    protected void init() {
        super.init();
        bindPresenter(new MyFansListPresenter(this));
        userId = getIntent().getStringExtra("userId");
        // An absent extra and an empty one both fall back to the stored id.
        if (TextUtils.isEmpty(userId)) {
            userId = SharePreferenceManager.getUserId();
        }
        fansType = getIntent().getStringExtra("fans_type");
    }

    @Override
    protected void initActionBar() {
        super.initActionBar();
        setActionBar(R.layout.top_bar_normal);
        setTopTitleAndLeft("");
        // Any fans_type other than "fans", including none, is treated as the follow list.
        if ("fans".equals(fansType)) {
            setTopTitleAndLeft("\u7c89\u4e1d\u5217\u8868");
            url = BaseConfig.getServiceUrl() + "/user/fansList";
        } else {
            setTopTitleAndLeft("\u5173\u6ce8\u5217\u8868");
            url = BaseConfig.getServiceUrl() + "/user/followList";
        }
    }

    @Override
    protected void initLoadConfig() {
        // Builds the load manager without calling super, so the empty view can differ between the
        // two list kinds.
        mLoadManager = new LoadManager(fl_root);
        mLoadManager.setSuccessView(rv_content);
        mLoadManager.setReloadViewListener(mClickListener);
        EmptyView emptyView = new EmptyView();
        if ("fans".equals(fansType)) {
            emptyView.setEmptyImage(R.drawable.ic_kong_fensi);
            emptyView.setTitle(getString(R.string.string_kong_fans));
            emptyView.setSubTitle(getString(R.string.string_fans_des));
        } else {
            emptyView.setEmptyImage(R.drawable.ic_kong_guanzhu);
            emptyView.setTitle(getString(R.string.string_empty_follow));
            emptyView.setSubTitle(getString(R.string.string_empty_follow_des));
        }
        mLoadManager.setEmptyView(emptyView.getmEmptyView());
        mLoadManager.init();
    }

    @Override
    protected void initPullRefreshLayout() {
        super.initPullRefreshLayout();
        srl_content.setEnableLoadmore(true);
    }

    @Override
    public void loadMoreData() {
        super.loadMoreData();
        // Uses the same page size of 20 as refreshData, so load-more pages line up with the first
        // page.
        mPresenter.fansListLoadMoreByHttp(url,
                MyMessageListHttpTask.buildFansParams(userId, mPage, 20));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requests the first page as soon as the activity is created.
        refreshData();
    }

    @Override
    protected void onViewClick(final View view, BaseViewHolder holder, int position, final Object item) {
        super.onViewClick(view, holder, position, item);
        switch (view.getId()) {
            case R.id.avatar:
                UserInfoBean userInfoBean = (UserInfoBean) item;
                Intent intent = new Intent(MyFansListActivity.this, VideoPlayerDetailActivity.class);
                intent.putExtra("userId", userInfoBean.getId());
                startActivity(intent);
                break;
            case R.id.tv_follow:
                final UserInfoBean userBean = (UserInfoBean) item;
                // Created on the first follow tap and reused for later taps.
                if (null == fansHelper) {
                    fansHelper = new FansHelper(mActivity);
                }
                // The button's selected state is passed as the current follow state to toggle
                // from.
                fansHelper.follow(userBean.getId(), view.isSelected(), new FansHelper.OnFollowListener() {
                    @Override
                    public void infoCallBack(boolean isFollowSuccess) {

                        if (!isFollowSuccess) {
                            // On failure the selected state is left as is, and it alone chooses
                            // which toast text is shown.
                            Toast.makeText(mActivity, view.isSelected() ? "\u53d6\u6d88\u5173\u6ce8\u5931\u8d25" :
                                    "\u5173\u6ce8\u5931\u8d25", Toast.LENGTH_SHORT).show();
                        } else {
                            // Flips the state first, so the label and toast below read the new
                            // state. Rows whose user isFans get a different selected label from
                            // other rows, and both kinds share the unselected label.
                            view.setSelected(!view.isSelected());
                            if (((UserInfoBean) item).isFans()) {
                                ((TextView) view).setText(view.isSelected() ? "\u76f8\u4e92\u5173\u6ce8"
                                        : "\u672a\u5173\u6ce8");
                            } else {
                                ((TextView) view).setText(view.isSelected() ? "\u5df2\u5173\u6ce8"
                                        : "\u672a\u5173\u6ce8");
                            }
                            Toast.makeText(mActivity, view.isSelected() ? "\u5173\u6ce8\u6210\u529f" :
                                    "\u53d6\u6d88\u5173\u6ce8\u6210\u529f", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                break;
        }
    }

    @Override
    public void refreshData() {
        super.refreshData();
        // Builds the same parameters as load-more and targets the endpoint chosen in
        // initActionBar.
        mPresenter.fansListRefreshByHttp(url, MyMessageListHttpTask.buildFansParams(userId, mPage, 20));
    }
}
