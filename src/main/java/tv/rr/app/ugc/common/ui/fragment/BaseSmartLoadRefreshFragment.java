/*
 * Base list page that wires a pull-to-refresh layout, a RecyclerView fed by a subclass-supplied
 * adapter, and a LoadManager that switches between loading, error, empty and success views.
 * Pull-down, reload clicks, footer pulls and adapter preload requests all end in refreshData or
 * loadMoreData, which subclasses extend to issue requests. Results come back through the
 * notify...Finish and showList... methods, which stop the refresh indicators and then replace or
 * append adapter rows. Feature switches are read once from overridable getters while the object is
 * constructed. initCreated sets up the load manager, then the refresh layout, then the list, so
 * views must already be bound by initView. The page number is shared state: a refresh resets it to
 * 1, and callers move it forward through setCurrentPage.
 */
package tv.rr.app.ugc.common.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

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

public abstract class BaseSmartLoadRefreshFragment<T extends IPresenter> extends BaseFragment<T> implements ILoadRefreshView {

    protected FrameLayout fl_root;

    protected SmartRefreshLayout srl_content;
    protected RecyclerView rv_content;
    protected LinearLayout ll_toast;
    protected TextView tv_toast;

    /**
     * Built in initRecyclerView by createContentAdapter and null before that, which is why the
     * visibility, footer and data methods check it first.
     */
    protected MultipleRecyclerViewAdapter mContentAdapter;

    /**
     * Created in initLoadConfig; until then getLoadRefreshLoadStatus reports -1 and
     * showLoadRefreshViewByState does nothing.
     */
    protected LoadManager mLoadManager;


    //是否需要上拉加载
    protected boolean mIsNeedLoadMore = getIsNeedLoadMore();
    //是否需要下拉刷新
    protected boolean mIsNeedRefresh = getIsNeedRefresh();
    //是否需要自动预加载更多
    protected boolean mIsAutoLoadMore = getIsAutoLoadMore();

    //是否显示刷新完成的提示
    private boolean isShowResultToast = getIsShowResultToast();

    //页数默认为1
    protected int mPage = 1;

    /**
     * Called once from initRecyclerView; the adapter it returns gets setHasStableIds(true), so it
     * should supply stable item ids.
     */
    protected abstract MultipleRecyclerViewAdapter createContentAdapter();

    @Override
    protected int getLayoutResID() {
        return R.layout.layout_load_refresh_root_smart;
    }

    @Override
    protected void initActionBar() {
        super.initActionBar();
    }


    @Override
    protected void initCreated(Bundle savedInstanceState) {
        // The load manager uses fl_root and rv_content, so initView must have bound them first;
        // rv_content becomes the view shown for the success state.
        initLoadConfig();
        initPullRefreshLayout();
        initRecyclerView();
    }

    protected void initLoadConfig() {
        //加载管理
        mLoadManager = new LoadManager(fl_root);
        mLoadManager.setSuccessView(rv_content);
        mLoadManager.setReloadViewListener(mClickListener);
        mLoadManager.init();
    }

    protected void initPullRefreshLayout() {
        // Both listeners route into pullDownRefresh and loadMoreData; the layout's own auto
        // load-more is turned off below, so automatic preloading comes only from the adapter
        // listener set in initRecyclerView.
        srl_content.setOnRefreshListener(mRefreshListener);
        srl_content.setOnLoadmoreListener(mLoadmoreListener);
        //是否允许刷新
        srl_content.setEnableRefresh(mIsNeedRefresh);
        //是否允许自动加载更多
        srl_content.setEnableAutoLoadmore(false);
        //是否开启加载更多
        srl_content.setEnableLoadmore(mIsNeedLoadMore);
        //设置刷新头
        srl_content.setRefreshHeader(getRefreshHeader());
        srl_content.setRefreshFooter(new ClassicsFooter(mActivity));
    }

    protected void initRecyclerView() {
        rv_content.setLayoutManager(new LinearLayoutManager(mActivity));
        rv_content.getItemAnimator().setAddDuration(0L);
        rv_content.getItemAnimator().setChangeDuration(0L);
        rv_content.getItemAnimator().setMoveDuration(0L);
        rv_content.getItemAnimator().setRemoveDuration(0L);
        ((SimpleItemAnimator) rv_content.getItemAnimator()).setSupportsChangeAnimations(false);

        // With no item animator, inserts, removals and changes redraw at once instead of
        // animating.
        rv_content.setItemAnimator(null);
        // The stable-id flag is set on this adapter before setAdapter attaches it, because
        // RecyclerView refuses to change it once the adapter has observers.
        mContentAdapter = createContentAdapter();
        //设置唯一id
        mContentAdapter.setHasStableIds(true);
        mContentAdapter.setOnViewClickListener(mViewClickListener);

        // The adapter's own preload trigger is attached only when load-more and auto-load-more are
        // both on; otherwise more rows arrive only from the footer pull.
        if (mIsNeedLoadMore && mIsAutoLoadMore) {
            mContentAdapter.setRecyclerView(rv_content);
            mContentAdapter.setOnLoadMoreListener(mLoadMoreListener);
        }

        rv_content.setAdapter(mContentAdapter);
    }

    /**
     * 子类可根据需求重写
     */
    protected RefreshHeader getRefreshHeader() {
        return new CommonRefreshHeader(mActivity);
    }

    /**
     * These feature getters run during field initialization in this class's constructor, before a
     * subclass's own fields are set, so overrides should return constants rather than read
     * subclass state.
     */
    protected boolean getIsNeedLoadMore() {
        return true;
    }

    protected boolean getIsNeedRefresh() {
        return true;
    }

    protected boolean getIsAutoLoadMore() {
        return true;
    }

    //默认不开启此功能
    protected boolean getIsShowResultToast() {
        return false;
    }

    @Override
    protected void initView(View view) {
        fl_root = view.findViewById(R.id.fl_root);

        srl_content = view.findViewById(R.id.srl_content);
        rv_content = view.findViewById(R.id.rv_content);

        ll_toast = view.findViewById(R.id.ll_toast);
        tv_toast = view.findViewById(R.id.tv_toast);
    }


    @Override
    protected void init() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        if (mContentAdapter != null) {
            mContentAdapter.setIsVisible(true);
        }
    }

    @Override
    protected void onInVisible() {
        super.onInVisible();
        if (mContentAdapter != null) {
            mContentAdapter.setIsVisible(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mContentAdapter != null) {
            // Resuming re-enables the adapter's visible flag only when the page is also marked
            // visible, while onPause clears it unconditionally.
            if (mIsVisible) {
                mContentAdapter.setIsVisible(true);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mContentAdapter != null) {
            mContentAdapter.setIsVisible(false);
        }
    }

    @Override
    protected void onViewClick(View view, BaseViewHolder viewHolder, int position, Object item) {
        super.onViewClick(view, viewHolder, position, item);
        switch (view.getId()) {
            // The reload button restarts loading from page 1 through refreshData.
            case R.id.tv_reload:
                refreshData();
                break;

            default:
                break;
        }
    }

    /**
     * 使是否启用自动加载更多
     */
    @Override
    public void enableAutoLoadMore(boolean isEnable) {
        if (mContentAdapter != null) {
            mContentAdapter.setEnableAutoLoadMore(isEnable);
        }
    }

    @Override
    public List<?> getAdapterData() {
        // Before the adapter exists, a new empty list is returned on each call, so callers can
        // check its size without a null test.
        return mContentAdapter == null ? new ArrayList<>() : mContentAdapter.getData();
    }

    @Override
    public int getCurrentPage() {
        return mPage;
    }

    @Override
    public void setCurrentPage(int i) {
        // Only refreshData resets the counter and loadMoreData does not advance it, so whoever
        // handles a load-more result moves it forward through this setter.
        mPage = i;
    }

    @Override
    public int getLoadRefreshLoadStatus() {
        // -1 means the load manager has not been created yet.
        return mLoadManager != null ? mLoadManager.getState() : -1;
    }

    @Override
    public boolean isFinish() {
        Context context = getContext();
        // A detached fragment has no context and counts as finished; otherwise the context is cast
        // to Activity, so the host must be one.
        return context == null || ((Activity) context).isFinishing();
    }


    /**
     * 显示页脚通用的方法
     */
    @Override
    public void showFooter(int state) {
        if (mContentAdapter != null) {
            mContentAdapter.showFooter(state);
        }
    }

    /**
     * 显示页脚加载中
     */
    @Override
    public void showFooterLoading() {
        showFooter(1);
    }

    /**
     * 显示页脚为空
     */
    @Override
    public void showFooterEmpty() {
        showFooter(4);
    }

    @Override
    public void showViewByState(int state) {
        super.showViewByState(state);
    }

    @Override
    public void showLoadRefreshLoadingView() {
        showLoadRefreshViewByState(LoadManager.STATE_LOADING);
    }

    @Override
    public void showLoadRefreshErrorView() {
        showLoadRefreshViewByState(LoadManager.STATE_ERROR);
    }

    @Override
    public void showLoadRefreshEmptyView() {
        showLoadRefreshViewByState(LoadManager.STATE_EMPTY);
    }

    @Override
    public void showLoadRefreshSuccessView() {
        showLoadRefreshViewByState(LoadManager.STATE_SUCCESS);
    }

    /**
     * 根据请求状态加载相关布局效果
     */
    @Override
    public void showLoadRefreshViewByState(int state) {
        if (mLoadManager != null) {
            mLoadManager.show(state);
        }
    }

    /**
     * 已在顶部时刷新，否则滚动到顶部
     */
    public void scrollToTop() {
        // The cast relies on the LinearLayoutManager installed in initRecyclerView. For example, a
        // first visible item of 0 triggers a refresh, 12 scrolls smoothly to the top after 200 ms,
        // and 3 or -1 (no rows laid out) does nothing.
        if (rv_content != null && rv_content.getLayoutManager() != null) {
            LinearLayoutManager manager = (LinearLayoutManager) rv_content.getLayoutManager();
            if (manager.findFirstVisibleItemPosition() == 0) {
                refreshData();
            } else if (manager.findFirstVisibleItemPosition() > 5) {
                // The Handler binds to the calling thread's looper, so this should be called from
                // the main thread for the scroll to run there.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        rv_content.smoothScrollToPosition(0);
                    }
                }, 200);
            }
        }
    }

    /**
     * 下拉刷新回调
     */
    protected OnRefreshListener mRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            pullDownRefresh();
        }
    };

    /**
     * Fired by the layout's footer pull, while the adapter listener below reaches the same
     * loadMoreData when the adapter asks for more.
     */
    protected OnLoadmoreListener mLoadmoreListener = new OnLoadmoreListener() {
        @Override
        public void onLoadmore(RefreshLayout refreshLayout) {
            loadMoreData();
        }
    };

    protected MultipleRecyclerViewAdapter.OnLoadMoreListener mLoadMoreListener = new MultipleRecyclerViewAdapter.OnLoadMoreListener() {
        @Override
        public void onLoadMoreRequested() {
            loadMoreData();
        }
    };

    /**
     * Hook that runs just before refreshData on a pull-down; reload clicks and scrollToTop call
     * refreshData directly and skip it.
     */
    public void pullRefreshStart() {
        //默认不做任何处理
    }

    /**
     * 下拉刷新操作
     */
    public void pullDownRefresh() {
        pullRefreshStart();
        refreshData();
    }

    /**
     * Overrides should call super first, so the request they send is built for page 1.
     */
    @Override
    public void refreshData() {
        //当前刷新都为第一页
        mPage = 1;
    }

    /**
     * 由子类实现加载更多
     */
    @Override
    public void loadMoreData() {

    }

    @Override
    public void notifyRefreshStart() {
        LogUtils.i(TAG, "notify refresh start");
    }

    @Override
    public void notifyLoadMoreStart() {
        LogUtils.i(TAG, "notify load more start");
    }

    @Override
    public void notifyRefreshFinish(boolean success, List<?> listData) {
        LogUtils.i(TAG, "notify refresh finish");
        // finishRefresh(success) ends the header's refreshing state. The toast only follows a
        // successful refresh with the feature on, and then listData must be non-null because its
        // size fills the message.
        if (srl_content != null) {
            srl_content.finishRefresh(success);
        }

        if (success && isShowResultToast) {
            if (tv_toast != null) {
                tv_toast.setText(getString(R.string.refresh_toast, listData.size()));
            }
            // The set slides ll_toast down by half its own height, holds it there, and slides it
            // back; the return starts at 2000 ms and ends at 2300 ms.
            AnimationSet animationSet = createToastAnimation();
            if (ll_toast != null && animationSet != null) {
                ll_toast.startAnimation(animationSet);
            }
        }
    }

    @Override
    public void notifyLoadMoreFinish(boolean success, List<?> listData) {
        LogUtils.i(TAG, "notify load more finish");
        if (srl_content != null) {
            // This only ends the footer's loading state; rows are appended separately through
            // showListLoadMore.
            srl_content.finishLoadmore(success);
        }
    }

    @Override
    public void showListRefresh(List<?> listData) {
        // A null or empty result leaves the current rows in place rather than clearing them.
        if (!ListUtils.isEmpty(listData) && mContentAdapter != null) {
            mContentAdapter.setData(listData);
        }
    }

    @Override
    public void showListLoadMore(List<?> listData) {
        if (!ListUtils.isEmpty(listData) && mContentAdapter != null) {
            // New rows are appended after the existing ones, which matches page-by-page loading.
            mContentAdapter.addBottom(listData);
        }
    }

    private AnimationSet createToastAnimation() {
        // Passing false lets each child keep its own linear interpolator instead of sharing one
        // from the set.
        AnimationSet animationSet = new AnimationSet(false);
        // Moves the view from 0 to 0.5 of its own height over 300 ms.
        TranslateAnimation localTranslateAnimation1 = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f);
        localTranslateAnimation1.setDuration(300);
        localTranslateAnimation1.setInterpolator(new LinearInterpolator());
        TranslateAnimation localTranslateAnimation2 = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.0F);
        // The 2000 ms offset delays the return, so the toast stays down for about 1.7 s between
        // the two slides.
        localTranslateAnimation2.setStartOffset(2000);
        localTranslateAnimation2.setDuration(300);
        localTranslateAnimation2.setInterpolator(new LinearInterpolator());
        animationSet.addAnimation(localTranslateAnimation1);
        animationSet.addAnimation(localTranslateAnimation2);
        return animationSet;

    }

    private AnimationSet createRefreshAnimation() {
        AnimationSet animationSet = new AnimationSet(false);
        // Dims from full opacity to 0.7 over 100 ms; the second alpha starts at 300 ms and
        // restores 1.0 by 400 ms.
        AlphaAnimation localAlphaAnimation1 = new AlphaAnimation(1.0F, 0.7F);
        localAlphaAnimation1.setDuration(100);
        localAlphaAnimation1.setInterpolator(new LinearInterpolator());
        AlphaAnimation localAlphaAnimation2 = new AlphaAnimation(0.7F, 1.0F);
        localAlphaAnimation2.setStartOffset(300);
        localAlphaAnimation2.setDuration(100);
        localAlphaAnimation2.setInterpolator(new LinearInterpolator());
        animationSet.addAnimation(localAlphaAnimation1);
        animationSet.addAnimation(localAlphaAnimation2);
        return animationSet;
    }

}
