/*
 * Shows a user's products as a three-column grid that loads more pages on pull-up, with each page
 * requested through MyProductPresenter as 12 items at mPage. Without arguments it lists the
 * current user's own products: the id comes from SharePreferenceManager, and the instance
 * subscribes to EventBus. That subscription lets it reload on "my_fragment_refresh" and keep a
 * draft tile of item type 1 at position 0 in sync with draft database updates. With arguments it
 * lists the user named by "userId". Tapping a tile opens the video detail screen or DraftActivity,
 * and the presenter's count is passed up to the parent UserFragment.
 */
package tv.rr.app.ugc.function.my.product.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.rr.app.ugc.R;
import tv.rr.app.ugc.common.event.AppEvent;
import tv.rr.app.ugc.common.manager.ActivityStartManager;
import tv.rr.app.ugc.common.manager.LoadManager;
import tv.rr.app.ugc.common.manager.SharePreferenceManager;
import tv.rr.app.ugc.common.ui.adapter.BaseListItem;
import tv.rr.app.ugc.common.ui.adapter.BaseViewHolder;
import tv.rr.app.ugc.common.ui.adapter.MultipleRecyclerViewAdapter;
import tv.rr.app.ugc.common.ui.adapter.RecyclerViewGridDivider;
import tv.rr.app.ugc.common.ui.fragment.BaseSmartLoadRefreshFragment;
import tv.rr.app.ugc.common.utils.UIUtils;
import tv.rr.app.ugc.function.my.main.adapter.MyProductAdapter;
import tv.rr.app.ugc.function.my.main.fragment.UserFragment;
import tv.rr.app.ugc.function.my.main.task.MyProductHttpTask;
import tv.rr.app.ugc.function.my.product.bean.ProductBean;
import tv.rr.app.ugc.function.my.product.contract.MyProductContract;
import tv.rr.app.ugc.function.my.product.presenter.MyProductPresenter;
import tv.rr.app.ugc.videoeditor.activity.DraftActivity;
import tv.rr.app.ugc.videoeditor.event.DraftDBUpdateEvent;

public class MyProductFragment extends BaseSmartLoadRefreshFragment<MyProductContract.Presenter> implements MyProductContract.View {

    String userId;
    private UserFragment parentFragment;
    /**
     * Becomes true only when the fragment has no arguments. It selects the URL built by
     * MyProductHttpTask and is also passed to the presenter on refresh.
     */
    private boolean isMyList = false;

    public static MyProductFragment newInstance(Bundle bundle) {
        MyProductFragment fragment = new MyProductFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected MultipleRecyclerViewAdapter createContentAdapter() {
        return new MyProductAdapter(mActivity);
    }

    @Override
    protected void init() {
        super.init();
        bindPresenter(new MyProductPresenter(this));
        // A null parent stays null and showVlogCount checks for it. A parent that is not a
        // UserFragment makes this cast throw.
        parentFragment = (UserFragment) getParentFragment();
        Bundle bundle = getArguments();
        // Only the own-list instance registers with EventBus. onDestroy unregisters only if
        // registered, so instances showing other users never touch the bus.
        if (bundle == null) {
            EventBus.getDefault().register(this);
            userId = SharePreferenceManager.getUserId();
            isMyList = true;
        } else {
            // If the bundle lacks "userId", the empty string is used instead of null.
            userId = bundle.getString("userId", "");
        }
    }

    @Override
    protected void initCreated(Bundle savedInstanceState) {
        super.initCreated(savedInstanceState);
        // The first page is requested as soon as the view exists. After that, reloads happen only
        // through refreshData calls such as the refresh event.
        refreshData();
    }

    /**
     * LoadManager switches the area inside fl_root between the loading, empty, error and list
     * views. The reload listener lets the error view trigger another attempt.
     */
    @Override
    protected void initLoadConfig() {
        mLoadManager = new LoadManager(fl_root);
        mLoadManager.setSuccessView(rv_content);
        View emptyView = UIUtils.inflate(R.layout.loading_page_empty_my_product);
        mLoadManager.setEmptyView(emptyView);
        mLoadManager.setLoadingView(UIUtils.inflate(R.layout.loading_page_loading_my_product));
        mLoadManager.setErrorView(UIUtils.inflate(R.layout.loading_page_error_my_product));
        mLoadManager.setReloadViewListener(mClickListener);
        mLoadManager.init();
    }

    @Override
    protected void initPullRefreshLayout() {
        super.initPullRefreshLayout();
        // Pull-to-refresh is turned off, so the user can only page forward. A full reload comes
        // only from code.
        srl_content.setEnableRefresh(false);
        srl_content.setEnableLoadmore(true);
    }

    @Override
    protected void initRecyclerView() {
        // The layout manager sets three tiles per row. The divider draws 1-unit white lines
        // between them.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 3);
        rv_content.setLayoutManager(gridLayoutManager);
        RecyclerViewGridDivider gridDivider = new RecyclerViewGridDivider(mActivity, 1, R.color.white_ffffff);
        rv_content.addItemDecoration(gridDivider);
        mContentAdapter = createContentAdapter();
        mContentAdapter.setOnViewClickListener(mViewClickListener);
        rv_content.setAdapter(mContentAdapter);
    }

    @Override
    public void loadMoreData() {
        super.loadMoreData();
        // Uses mPage as it stands after the base class's loadMoreData, with the same page size of
        // 12 as refresh, so the pages line up.
        mPresenter.myProductListLoadMoreByHttp(MyProductHttpTask.buildUrl(isMyList), MyProductHttpTask.buildParams(mPage, 12, userId));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Keeps the draft tile at index 0 in step with the draft database, on the main thread. An
     * empty thumb path removes the tile if item 0 is type 1. Otherwise an existing type-1 tile
     * gets the new path, or a new one is inserted, e.g. [A, B] becomes [draft, A, B], or [] becomes
     * [draft].
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDraftDBUpdateEvent(DraftDBUpdateEvent event) {
        if (TextUtils.isEmpty(event.getThumbPath())) {
            if (getAdapterData().isEmpty()) {
                return;
            }
            BaseListItem temp = (BaseListItem) getAdapterData().get(0);
            if (temp.getType() == 1) {
                mContentAdapter.remove(0);
            }
        } else {
            BaseListItem temp = getAdapterData().isEmpty() ? null : (BaseListItem) getAdapterData().get(0);
            if (temp != null && temp.getType() == 1) {
                temp.setData(event.getThumbPath());
                mContentAdapter.notifyItemChanged(0);
            } else {
                BaseListItem listItem = BaseListItem.convertToListItem(1, event.getThumbPath());
                ((List) getAdapterData()).add(0, listItem);
                mContentAdapter.notifyDataSetChanged();
                showLoadRefreshViewByState(LoadManager.STATE_SUCCESS);
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRefresh(AppEvent event) {
        // Skips the reload once the host activity is gone or finishing.
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        // Only this message type triggers a reload; other AppEvents are ignored.
        if (event.getMsgType().equals("my_fragment_refresh")) {
            refreshData();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onViewClick(View view, BaseViewHolder holder, int position, Object data) {
        super.onViewClick(view, holder, position, data);
        switch (view.getId()) {
            case R.id.item_my_product_video:
                // Video tiles carry a BaseListItem that wraps a ProductBean, and the bean's id
                // selects the video to play.
                ProductBean bean = (ProductBean) ((BaseListItem) data).getData();
                ActivityStartManager.goVideoDetailPlayActivity(mActivity, bean.getId());
                break;
            case R.id.item_my_product_draft:
                // The draft tile opens DraftActivity without extras, whatever draft thumbnail it
                // shows.
                Intent intent = new Intent(mActivity, DraftActivity.class);
                mActivity.startActivity(intent);
                break;
        }
    }

    @Override
    public void refreshData() {
        super.refreshData();
        // The presenter is normally bound in init. The null check guards calls made before that
        // point.
        if (mPresenter != null) {
            mPresenter.myProductListRefreshByHttp(MyProductHttpTask.buildUrl(isMyList), MyProductHttpTask.buildParams(mPage, 12, userId), isMyList);
        }
    }

    /**
     * The presenter reports the product total here. It is forwarded only when this fragment sits
     * inside a UserFragment.
     */
    @Override
    public void showVlogCount(int count) {
        if (parentFragment != null) {
            parentFragment.setVlogCount(count);
        }
    }

}
