/*
 * Base activity for screens that show a paged list inside a pull-to-refresh layout, with a load
 * manager switching between loading, empty, error and list views. The setup steps in onCreate use
 * fl_root, srl_content and rv_content, so initView must have found those views by the time
 * super.onCreate returns. Pull-down gestures and the reload button both lead to refreshData, which
 * resets the page to 1. Footer drags and, when enabled, the adapter's own trigger both lead to
 * loadMoreData. Subclasses supply the adapter, run the requests in those two hooks, and report
 * back through the notify and showList methods.
 */
package tv.rr.app.ugc.common.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import tv.rr.app.ugc.R;
import tv.rr.app.ugc.common.manager.LoadManager;
import tv.rr.app.ugc.common.mvp.ILoadRefreshView;
import tv.rr.app.ugc.common.mvp.IPresenter;
import tv.rr.app.ugc.common.ui.adapter.BaseViewHolder;
import tv.rr.app.ugc.common.ui.adapter.MultipleRecyclerViewAdapter;
import tv.rr.app.ugc.common.ui.widget.refresh.CommonRefreshHeader;
import tv.rr.app.ugc.utils.ListUtils;
import tv.rr.app.ugc.utils.LogUtils;

/**
 * 基类:加载刷新的activity(使用SmartRefreshLayout)
 */
public abstract class BaseSmartLoadRefreshActivity<T extends IPresenter> extends BaseActivity<T> implements ILoadRefreshView {


    protected FrameLayout fl_root;
    protected SmartRefreshLayout srl_content;
    protected RecyclerView rv_content;
    protected MultipleRecyclerViewAdapter mContentAdapter;
    protected SimpleDraweeView sdv_background;
    protected LoadManager mLoadManager;
    protected LinearLayout ll_toast;
    protected TextView tv_toast;

    /**
     * These four flags are read from overridable getters while the object is being constructed,
     * before any subclass field initializer or constructor body runs, so an override must return a
     * value that does not depend on subclass fields.
     */
    protected boolean mIsNeedLoadMore = getIsNeedLoadMore();
    protected boolean mIsNeedRefresh = getIsNeedRefresh();
    protected boolean mIsAutoLoadMore = getIsAutoLoadMore();
    private boolean isShowResultToast = getIsShowResultToast();
    /**
     * Page counter starting at 1; refreshData puts it back to 1, and subclasses move it forward
     * through setCurrentPage.
     */
    protected int mPage = 1;


    /**
     * Adapter-driven trigger for loading more; it is attached only when both mIsNeedLoadMore and
     * mIsAutoLoadMore are true (see initRecyclerView).
     */
    private MultipleRecyclerViewAdapter.OnLoadMoreListener mLoadMoreListener = new MultipleRecyclerViewAdapter.OnLoadMoreListener() {
        @Override
        public void onLoadMoreRequested() {
            loadMoreData();
        }
    };


    /**
     * Forwards to the same refreshData path that the reload button uses, so a pull-down and a
     * reload tap behave the same.
     */
    private OnRefreshListener mRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            pullDownRefresh();
        }
    };

    /**
     * Fires when the footer is dragged up; the layout's own auto load more is turned off in
     * initPullRefreshLayout, so this listener and mLoadMoreListener are the two built-in routes
     * into loadMoreData.
     */
    private OnLoadmoreListener mLoadmoreListener = new OnLoadmoreListener() {
        @Override
        public void onLoadmore(RefreshLayout refreshlayout) {
            loadMoreData();
        }
    };


    @Override
    public void enableAutoLoadMore(boolean enable) {
        // Does nothing before initRecyclerView has created the adapter.
        if (mContentAdapter != null) {
            mContentAdapter.setEnableAutoLoadMore(enable);
        }
    }


    @Override
    public List<?> getAdapterData() {
        // Before the adapter exists, a fresh empty list is returned instead of null.
        return mContentAdapter == null ? new ArrayList<>() : mContentAdapter.getData();
    }


    @Override
    public int getCurrentPage() {
        return this.mPage;
    }


    /**
     * 获取是否自动加载更多（调用此方法时，mIsNeedLoadMore还未初始化，所以此处使用默认值）
     */
    protected boolean getIsAutoLoadMore() {
        return true;
    }

    /**
     * 获取是否需要加载更多（调用此方法时，mIsNeedLoadMore还未初始化，所以此处使用默认值）
     */
    protected boolean getIsNeedLoadMore() {
        return true;
    }


    /**
     * 获取是否需要下拉刷新
     */
    protected boolean getIsNeedRefresh() {
        return true;
    }


    /**
     * Off by default; when true, a successful refresh slides in a toast showing how many items
     * came back.
     */
    protected boolean getIsShowResultToast() {
        return false;
    }


    /**
     * 获取根布局id
     */
    protected int getLayoutId() {
        return R.layout.layout_load_refresh_root_smart;
    }


    /**
     * 获取loadRefresh的加载状态
     */
    @Override
    public int getLoadRefreshLoadStatus() {
        // A value of -1 means the load manager has not been created yet, that is, initLoadConfig
        // has not run.
        return mLoadManager != null ? mLoadManager.getState() : -1;
    }

    protected RefreshHeader getRefreshHeader() {
        // Called from initPullRefreshLayout; override it to supply a different header.
        return new CommonRefreshHeader(mActivity);
    }

    @Override
    protected void init() {
        setContentView(getLayoutId());
    }


    @Override
    protected void initActionBar() {
        super.initActionBar();
    }

    /**
     * 初始化加载配置
     */
    protected void initLoadConfig() {
        // The manager is built on the root frame and treats the recycler view as its success view,
        // so its state decides whether the list or a loading, empty or error view is shown.
        mLoadManager = new LoadManager(fl_root);
        mLoadManager.setSuccessView(rv_content);
        mLoadManager.setReloadViewListener(mClickListener);
        mLoadManager.init();
    }

    /**
     * 初始化下拉刷新配置
     */
    protected void initPullRefreshLayout() {
        // Refresh is enabled according to mIsNeedRefresh and footer load more according to
        // mIsNeedLoadMore, while the layout's own auto load more stays off.
        srl_content.setOnRefreshListener(mRefreshListener);
        srl_content.setOnLoadmoreListener(mLoadmoreListener);
        srl_content.setEnableRefresh(mIsNeedRefresh);
        srl_content.setEnableOverScrollDrag(false); // 惯性滑动回弹
        srl_content.setEnableAutoLoadmore(false);
        srl_content.setEnableLoadmore(mIsNeedLoadMore);
        srl_content.setRefreshHeader(getRefreshHeader());
        srl_content.setRefreshFooter(new ClassicsFooter(this));
        // In SmartRefreshLayout terms, the header can be dragged to 1.5 times its height and
        // triggers a refresh once pulled to its full height; a drag rate of 1.0 makes the content
        // follow the finger one to one.
        srl_content.setHeaderMaxDragRate(1.5f);
        srl_content.setHeaderTriggerRate(1.0f);
        srl_content.setDragRate(1.0f);
    }


    /**
     * 初始化列表内容
     */
    protected void initRecyclerView() {
        rv_content.setLayoutManager(new LinearLayoutManager(mActivity));
        ((SimpleItemAnimator)rv_content.getItemAnimator()).setSupportsChangeAnimations(false);
        // The animator is removed right after change animations are disabled, so item updates
        // redraw without any change or move animation.
        rv_content.setItemAnimator(null);
        // createContentAdapter is called here and its result is used directly by the next lines,
        // so it must not return null.
        mContentAdapter = createContentAdapter();
        mContentAdapter.setHasStableIds(true);
        mContentAdapter.setOnViewClickListener(mViewClickListener);
        // With both flags true, the adapter gets the recycler view and mLoadMoreListener and can
        // request more data on its own. Otherwise more data comes only from the footer drag, and
        // when mIsNeedLoadMore is false it comes from neither.
        if (mIsNeedLoadMore && mIsAutoLoadMore) {
            mContentAdapter.setRecyclerView(rv_content);
            mContentAdapter.setOnLoadMoreListener(mLoadMoreListener);
        }
        rv_content.setAdapter(mContentAdapter);
    }


    @Override
    protected void initView() {
        super.initView();
        // The layout from getLayoutId must contain these ids with these view types; a different
        // type fails the cast at runtime.
        fl_root = (FrameLayout) findViewById(R.id.fl_root);
        srl_content = (SmartRefreshLayout) findViewById(R.id.srl_content);
        rv_content = (RecyclerView) findViewById(R.id.rv_content);
        ll_toast = (LinearLayout) findViewById(R.id.ll_toast);
        tv_toast = (TextView) findViewById(R.id.tv_toast);
    }


    @Override
    public boolean isFinish() {
        return isFinishing();
    }


    /**
     * 当上拉加载更多时调用(具体的网络请求需子类自己实现)
     */
    @Override
    public void loadMoreData() {
    }

    /**
     * 通知加载更多结束
     */
    @Override
    public void notifyLoadMoreFinish(boolean isSuccess, List<?> data) {
        LogUtils.i(TAG, "notify load more finish");
        // srl_content is still null if this arrives before the views are found; isSuccess tells
        // the footer whether the load succeeded.
        if (srl_content != null) {
            srl_content.finishLoadmore(isSuccess);
        }
    }


    /**
     * 通知加载更多开始
     */
    @Override
    public void notifyLoadMoreStart() {
        LogUtils.i(TAG, "notify load more start");
    }

    /**
     * 通知刷新结束
     */
    @Override
    public void notifyRefreshFinish(boolean isSuccess, List<?> data) {
        LogUtils.i(TAG, "notify refresh finish");
        if (srl_content != null) {
            srl_content.finishRefresh(isSuccess);
        }

        // data must be non-null on this branch; for example, 20 returned items fill
        // R.string.refresh_toast with 20 before the toast animation starts.
        if (isSuccess && isShowResultToast) {
            if (tv_toast != null) {
                tv_toast.setText(getString(R.string.refresh_toast, data.size()));
            }
            AnimationSet animationSet = createToastAnimation();
            if (ll_toast != null && animationSet != null) {
                ll_toast.startAnimation(animationSet);
            }
        }
    }

    /**
     * 通知刷新开始
     */
    @Override
    public void notifyRefreshStart() {
        LogUtils.i(TAG, "notify refresh start");
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: the load manager registers rv_content before the recycler view is
        // configured, and all three steps dereference view fields.
        initLoadConfig();
        initPullRefreshLayout();
        initRecyclerView();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onPause() {
        super.onPause();
        if (mContentAdapter != null) {
            // Tells the adapter the screen is hidden; onResume sets it back to visible.
            mContentAdapter.setIsVisible(false);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        if (mContentAdapter != null) {
            mContentAdapter.setIsVisible(true);
        }
    }


    @Override
    protected void onViewClick(View v, BaseViewHolder holder, int position, Object item) {
        super.onViewClick(v, holder, position, item);
        switch (v.getId()) {

            // The reload button on the error or empty view restarts from the first page.
            case R.id.tv_reload:
                // 重新加载数据
                refreshData();
                break;

            default:
                break;
        }
    }


    /**
     * 当下拉刷新时调用
     */
    public void pullDownRefresh() {
        refreshData();
    }

    /**
     * 当refresh时调用(具体的网络请求需子类自己实现)
     */
    @Override
    public void refreshData() {
        // Subclass overrides skip this reset unless they call super.
        mPage = 1;
    }


    @Override
    public void setCurrentPage(int currentPage) {
        this.mPage = currentPage;
    }


    @Override
    public void showFooter(int state) {
        if (mContentAdapter != null) {
            mContentAdapter.showFooter(state);
        }
    }

    @Override
    public void showFooterEmpty() {
        // Forwards a fixed footer state code unchanged to the adapter, as showFooterLoading does
        // with its own code.
        this.showFooter(4);
    }

    @Override
    public void showFooterLoading() {
        this.showFooter(1);
    }


    @Override
    public void showListLoadMore(List<?> dataList) {
        // A null or empty page is ignored, so nothing is appended and the list keeps its existing
        // items.
        if (!ListUtils.isEmpty(dataList) && mContentAdapter != null) {
            //设置展示的数据
            mContentAdapter.addBottom(dataList);
        }
    }

    /**
     * 设置刷新内容数据
     */
    @Override
    public void showListRefresh(List<?> dataList) {
        // An empty refresh result does not clear the list: the old items stay in the adapter, so
        // showing an empty state is left to showLoadRefreshEmptyView.
        if (!ListUtils.isEmpty(dataList) && mContentAdapter != null) {
            //设置展示的数据
            mContentAdapter.setData(dataList);
        }
    }


    @Override
    public void showLoadRefreshEmptyView() {
        showLoadRefreshViewByState(LoadManager.STATE_EMPTY);
    }

    @Override
    public void showLoadRefreshErrorView() {
        showLoadRefreshViewByState(LoadManager.STATE_ERROR);
    }


    @Override
    public void showLoadRefreshLoadingView() {
        showLoadRefreshViewByState(LoadManager.STATE_LOADING);
    }

    @Override
    public void showLoadRefreshSuccessView() {
        showLoadRefreshViewByState(LoadManager.STATE_SUCCESS);
    }


    @Override
    public void showLoadRefreshViewByState(int state) {
        // Ignored until initLoadConfig has created the manager.
        if (mLoadManager != null) {
            mLoadManager.show(state);
        }
    }


    @Override
    public void showViewByState(int viewState) {
        super.showViewByState(viewState);
    }


    /**
     * Called from initRecyclerView during onCreate; the returned adapter is then configured and
     * attached there.
     */
    protected abstract MultipleRecyclerViewAdapter createContentAdapter();


    /**
     * Builds the toast motion as a 300 ms linear slide down by half the toast's own height, plus a
     * second 300 ms slide from that offset back to its place that starts 2000 ms in. Passing false
     * lets each child keep its own interpolator.
     */
    private AnimationSet createToastAnimation() {
        AnimationSet animationSet = new AnimationSet(false);

        TranslateAnimation translateAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF,0f,
                TranslateAnimation.RELATIVE_TO_SELF,0f,TranslateAnimation.RELATIVE_TO_SELF,0f,TranslateAnimation.RELATIVE_TO_SELF,0.5f);
        translateAnimation.setDuration(300);
        translateAnimation.setInterpolator(new LinearInterpolator());

        TranslateAnimation translateAnimation_1 = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF,0f,
                TranslateAnimation.RELATIVE_TO_SELF,0f,TranslateAnimation.RELATIVE_TO_SELF,0.5f,TranslateAnimation.RELATIVE_TO_SELF,0f);
        translateAnimation_1.setStartOffset(2000);
        translateAnimation_1.setDuration(300);
        translateAnimation_1.setInterpolator(new LinearInterpolator());

        animationSet.addAnimation(translateAnimation);
        animationSet.addAnimation(translateAnimation_1);
        return animationSet;
    }

    private AnimationSet createRefreshAnimation() {
        AnimationSet animationSet = new AnimationSet(false);
        AlphaAnimation alphaAnimation_1 = new AlphaAnimation(1f, 0.7f);
        alphaAnimation_1.setDuration(100);
        alphaAnimation_1.setInterpolator(new LinearInterpolator());

        AlphaAnimation alphaAnimation_2 = new AlphaAnimation(0.7f, 1f);
        alphaAnimation_2.setStartOffset(300);
        alphaAnimation_2.setDuration(100);
        alphaAnimation_2.setInterpolator(new LinearInterpolator());

        animationSet.addAnimation(alphaAnimation_1);
        animationSet.addAnimation(alphaAnimation_2);
        return animationSet;
    }
}
