/*
 * Base fragment that builds its view once and then reuses it. It can wrap that view in a themed
 * frame, where a LoadManager switches between loading, empty, error and success states, and it
 * loads data lazily inside a ViewPager. onCreate links the host BaseActivity and
 * BackPressedListener, then calls init. The first onCreateView runs onCreateCacheView,
 * initActionBar, ButterKnife binding, initView and initCreated in that order; later calls return
 * the cached view. The flags mIsVisible, mIsFirstLoad and mIsNeedLoadEveryTime, shared by
 * setUserVisibleHint, onVisible and onCreateView, decide when visibleLoadData runs, and registered
 * presenters are destroyed with the fragment.
 */
package tv.rr.app.ugc.common.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.trello.rxlifecycle.components.support.RxFragment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import tv.rr.app.ugc.R;
import tv.rr.app.ugc.common.manager.ActionBarManager;
import tv.rr.app.ugc.common.manager.LoadManager;
import tv.rr.app.ugc.common.mvp.ILoadView;
import tv.rr.app.ugc.common.mvp.IPresenter;
import tv.rr.app.ugc.common.net.BaseHttpTask;
import tv.rr.app.ugc.common.ui.activity.BaseActivity;
import tv.rr.app.ugc.common.ui.adapter.BaseViewHolder;
import tv.rr.app.ugc.common.ui.adapter.MultipleRecyclerViewAdapter;
import tv.rr.app.ugc.common.ui.widget.dialog.CustomDialog;
import tv.rr.app.ugc.common.utils.UIUtils;
import tv.rr.app.ugc.utils.LogUtils;
import tv.rr.app.ugc.utils.ViewUtils;

public abstract class BaseFragment<T extends IPresenter> extends RxFragment implements ILoadView {
    public String TAG = getClass().getSimpleName();
    protected BaseActivity mActivity;
    protected View mView;
    /**
     * Becomes false once onCreateView returns a cached view, so onViewCreated then skips
     * onCacheViewCreated.
     */
    protected boolean mIsNewView = true;
    protected boolean mIsVisible = false;
    protected boolean mIsFirstLoad = true;
    /**
     * The default handles nothing and returns false. It is also what a click on iv_left calls.
     */
    public boolean backPressed(){
        return false;
    }
    /**
     * Both flags are read once while the object is being built, before subclass field initializers
     * run, so overrides must not depend on subclass fields.
     */
    private boolean mIsNeedFragmentTheme = getIsNeedFragmentTheme();
    private boolean mIsNeedLoadEveryTime = getIsNeedLoadEveryTime();
    protected int mFragmentLayoutId;
    protected LoadManager mRootLoadManager;
    protected BackPressedListener mBackPressedListener;
    protected List<IPresenter> mPresenterList = new ArrayList<>();
    public boolean getIsNeedFragmentTheme(){ //设置是否需要双层 不需要重新需要加载 的布局
        return false;
    }

    public boolean getIsNeedLoadEveryTime() //设置是否每次显示页面都需要加载数据
    {
        return false;
    }
    protected boolean mIsViewPager = false;

    protected abstract int getLayoutResID();

    protected abstract void init();
    protected abstract void initView(View view);
    protected abstract void initCreated(Bundle savedInstanceState);
    private boolean mIsActive;
    protected CustomDialog mDialog;
    protected LinearLayout mActionBar;
    protected LinearLayout mTopBarView;
    protected ActionBarManager mActionBarManager;

    protected T mPresenter;

    /**
     * Presenters added here or through bindPresenter are all destroyed in onDestroy. One added
     * both ways is destroyed twice.
     */
    public void addPresenter(IPresenter iPresenter)
    {
        mPresenterList.add(iPresenter);
    }

    public void bindPresenter(T presenter)
    {
        mPresenter = presenter;
        mPresenterList.add(mPresenter);
    }

    protected boolean enableLoadStyle(){ //设置是否需要状态切换加载效果
        return false;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LogUtils.i(TAG, "fragment on view created");
        if (mIsNewView) { //避免每次 rebudld viewPager时都重新加载
            onCacheViewCreated(view, savedInstanceState);
        }
    }

    public void onCacheViewCreated(View view, @Nullable Bundle savedInstanceState){
    }
    protected void  initFragmentTheme(){
    }

    protected void initRootLoadConfig(){
    }

    public View onCreateCacheView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LogUtils.i(TAG, "fragment on create cache view");
        View resultView = null;
        // Inflated without a parent, so it can serve either as the fragment view itself or as
        // content inside the theme frame.
        View inflaterView = inflater.inflate(getLayoutResID(), null);
        resultView = inflaterView;
        if (mIsNeedFragmentTheme){
            // The default frame is set before initFragmentTheme, so an override can swap
            // mFragmentLayoutId before it is inflated.
            mFragmentLayoutId = R.layout.theme_fragment_normal;
            initFragmentTheme();
            View parseView = LayoutInflater.from(mActivity).inflate(mFragmentLayoutId, null);
            if (parseView != null) {

                FrameLayout flRoot = (FrameLayout) parseView.findViewById(R.id.fl_content);
                if (flRoot != null) {
                    flRoot.addView(inflaterView,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));

                    // With load styling, the content starts invisible and LoadManager takes it as
                    // the success view. Its reload listener is mClickListener, so reload clicks
                    // reach onViewClick.
                    if (enableLoadStyle()){
                        inflaterView.setVisibility(View.INVISIBLE);
                        mRootLoadManager = new LoadManager(flRoot);
                        mRootLoadManager.setSuccessView(inflaterView);
                        mRootLoadManager.setShowLoadingViewEveryTime(mIsNeedLoadEveryTime);
                        mRootLoadManager.setReloadViewListener(mClickListener);
                        mRootLoadManager.init();
                        initRootLoadConfig();
                    }
                }
                resultView = parseView;
            }
        }
        // Without the theme, or when the frame fails to inflate, the plain content view is
        // returned.
        return resultView;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LogUtils.i(TAG, "fragment on activity created");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.i(TAG, "fragment on create");
        FragmentActivity activity = getActivity();
        // mActivity stays null when the host is not a BaseActivity. The back-press link is set
        // only if that activity also implements BackPressedListener, and init runs after both are
        // known.
        if (activity instanceof BaseActivity){
            mActivity = (BaseActivity) activity;
        }
        if (mActivity instanceof BackPressedListener){
            mBackPressedListener = (BackPressedListener) mActivity;
        }
        init();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LogUtils.i(TAG, "fragment on create view");
        // First call builds and binds the view. initActionBar runs before initView so subclasses
        // can call setActionBar from initView.
        if (mView == null) {
            mView = onCreateCacheView(inflater, container, savedInstanceState);
            initActionBar();
            ButterKnife.bind(this, mView);
            initView(mView);
            initCreated(savedInstanceState);
            // Covers a visible hint that arrived before the view existed, since onVisible did
            // nothing then. Example: setUserVisibleHint(true) before onCreateView leaves mView
            // null, then this branch clears mIsFirstLoad and calls visibleLoadData once.
            if (mIsVisible){
                mIsFirstLoad = false;
                visibleLoadData();
            }
            mIsNewView = true;
        } else { //防止重复加载
            mIsNewView = false;
            // The cached view may still be attached to the container it was given last time. A
            // view can have only one parent, so it is removed from that container before being
            // returned.
            ViewUtils.removeSelfFromParent(mView);
        }
        return mView;
    }

    protected void initActionBar() {
        if (mView != null) {
            mActionBar = (LinearLayout) mView.findViewById(R.id.ll_action_bar);
        }
    }

    /**
     * Works only after initActionBar has found ll_action_bar in the layout. Each call adds another
     * bar view and replaces mActionBarManager.
     */
    protected void setActionBar(int layoutId){
        if (mActionBar != null){
            mTopBarView = (LinearLayout) LayoutInflater.from(mActivity).inflate(layoutId, null);
            mActionBar.addView(mTopBarView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            mActionBarManager = new ActionBarManager(mTopBarView);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtils.i(TAG, "fragment on pause");
    }

    @Override
    public void onResume() {
        super.onResume();
        // mIsActive is true from onResume until onStop, and showToast checks it.
        mIsActive = true;
        LogUtils.i(TAG, "fragment on resume");
    }

    @Override
    public void onStart() {
        super.onStart();
        LogUtils.i(TAG, "fragment on start");
        // Every start reports this fragment, so the listener holds whichever fragment started most
        // recently.
        if (mBackPressedListener != null){
            mBackPressedListener.setSelectedFragment(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        mIsActive = false;
        LogUtils.i(TAG, "fragment on stop");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.i(TAG, "fragment on destroy");
        // Each presenter gets onDestroy, then the list is cleared. Any open CustomDialog is
        // dismissed as well.
        if (mPresenterList != null){
            for (IPresenter presenter : mPresenterList){
                if (presenter != null){
                    presenter.onDestroy();
                }
            }
            mPresenterList.clear();
        }
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Sets Fragment's private mChildFragmentManager field to null by reflection. If the field
        // is missing or can't be reached, the exception is ignored and detaching goes on.
        try {
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);
        } catch (NoSuchFieldException | IllegalAccessException e) {
        }
    }

    @Override
    public boolean isActive() {
        return mIsActive;
    }

    @Override
    public boolean isFinish() {
        Context context = getContext();
        // The cast assumes the context is an Activity. With no context at all, the fragment counts
        // as finished.
        return context == null || ((Activity) context).isFinishing();
    }

    @Override
    public void showLoadingView() {
        showViewByState(LoadManager.STATE_LOADING);
    }

    @Override
    public void showEmptyView() {
        showViewByState(LoadManager.STATE_EMPTY);
    }

    @Override
    public void showErrorView() {
        showViewByState(LoadManager.STATE_ERROR);
    }
    @Override
    public void showViewByState(int state) {
        // Without a LoadManager (no theme or no load style), these state calls do nothing and
        // getLoadStatus reports -1.
        if (mRootLoadManager != null){
            mRootLoadManager.show(state);
        }
    }

    @Override
    public void showLoadDialog(String message, BaseHttpTask baseHttpTask) {
        // Only one dialog is kept: the previous one is dismissed before its reference is replaced.
        if (mDialog != null) {
            mDialog.dismiss();
        }
        mDialog = new CustomDialog(mActivity);
        View inflate = UIUtils.inflate(mActivity, R.layout.layout_loading_dialog);
        mDialog.setMessageView(inflate);

        mDialog.setTitle(message);
        // Outside touches can't cancel it, so cancelling (for example with back) is what stops the
        // task, when one was passed.
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                UIUtils.showToastDebug("取消任务");
                if (baseHttpTask != null){
                    baseHttpTask.cancel();
                }
            }
        });
        mDialog.show();
    }

    @Override
    public void hideDialog() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    @Override
    public void showToast(String message) {
        // Messages are dropped unless the fragment is between onResume and onStop.
        if (isActive()){
            UIUtils.showToastSafe(message);
        }
    }
    @Override
    public BaseActivity getCurrentActivity() {
        return mActivity;
    }

    @Override
    public int getLoadStatus() {
        return mRootLoadManager != null ? mRootLoadManager.getState() : -1;
    }
    @Override
    public void showSuccessView() {
        showViewByState(LoadManager.STATE_SUCCESS);
    }



    /**
     * view点击事件
     */
    protected View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Exceptions from a subclass handler are printed, not thrown back into click dispatch.
            // Plain-view clicks pass no holder, position -1 and no data.
            try {
                onViewClick(v, null,-1,null);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    };


    protected MultipleRecyclerViewAdapter.OnViewClickListener mViewClickListener = new MultipleRecyclerViewAdapter.OnViewClickListener() {
        @Override
        public void onViewClick(View view, BaseViewHolder holder, int position, Object data) {
            try {
                BaseFragment.this.onViewClick(view,holder,position,data);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    };

    /**
     * 子页面重写该方法，以处理点击事件
     */
    protected void onViewClick(View v, BaseViewHolder holder, int position, Object data) {

        // Base handling covers only iv_left, and the result of backPressed is ignored.
        switch (v.getId()) {
            case R.id.iv_left:
                backPressed();
                break;
        }
    }

    /**
     * viewPager 中子页面重写，当页面可见时的逻辑处理
     */
    protected void onVisible(){
        // Example: with mIsNeedLoadEveryTime false, the first visible hint after the view exists
        // loads data and clears mIsFirstLoad, and later hints load nothing. With it true, every
        // visible hint loads.
        if (mView != null){ //mView 已初始化，即 onCreateView 已调用
            if (mIsNeedLoadEveryTime){ //如果需要每次可见时加载
                visibleLoadData();
            }else if(mIsFirstLoad){ //第一次显示则加载一次
                mIsFirstLoad = false;
                visibleLoadData();
            }
        }
    }
    /**
     * viewPager 中子页面重写，当页面不可见时的逻辑处理
     */
    protected void onInVisible(){

    }
    /**
     * 页面可见时加载数据
     */
    protected void visibleLoadData() {
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        mIsViewPager = true;
        LogUtils.i(TAG, "set user visible : " + String.valueOf(isVisibleToUser));
        // mIsVisible is stored even when the view doesn't exist yet, so onCreateView can still run
        // the first load later.
        if (isVisibleToUser){
            mIsVisible = true;
            onVisible();
        }else {
            mIsVisible = false;
            onInVisible();
        }
    }
}
