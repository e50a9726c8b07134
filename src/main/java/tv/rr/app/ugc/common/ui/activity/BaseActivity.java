/*
 * Base screen for the app's activities. It builds the window from a subclass layout, optionally
 * placed inside an outer layout's fl_content, and can wrap it in LoadManager state switching. It
 * also adds a top bar and styles the status bar. onCreate calls the subclass hooks in a fixed
 * order, so setActivityLayoutId must be called in initActivityTheme, before init calls
 * setContentView. Presenters registered with bindPresenter or addPresenter share one list, and
 * each non-null one gets onDestroy when the activity is destroyed. The ILoadView methods forward
 * to mRootLoadManager and to a single tracked CustomDialog, and clicks from both listeners end in
 * onViewClick.
 */
package tv.rr.app.ugc.common.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import tv.rr.app.ugc.R;
import tv.rr.app.ugc.appcontext.Starter;
import tv.rr.app.ugc.common.manager.ActionBarManager;
import tv.rr.app.ugc.common.manager.DialogManager;
import tv.rr.app.ugc.common.manager.LoadManager;
import tv.rr.app.ugc.common.manager.StatusBarManager;
import tv.rr.app.ugc.common.mvp.ILoadView;
import tv.rr.app.ugc.common.mvp.IPresenter;
import tv.rr.app.ugc.common.net.BaseHttpTask;
import tv.rr.app.ugc.common.ui.adapter.BaseViewHolder;
import tv.rr.app.ugc.common.ui.adapter.MultipleRecyclerViewAdapter;
import tv.rr.app.ugc.common.ui.widget.dialog.CustomDialog;
import tv.rr.app.ugc.common.utils.UIUtils;
import tv.rr.app.ugc.utils.LogUtils;

/**
 * Activity 基类
 * onCreate 顺序：initActivityTheme -> init（设置布局、读取参数、绑定 presenter）-> initActionBar -> 绑定控件 -> initView -> 状态栏
 */
public abstract class BaseActivity<T extends IPresenter> extends RxAppCompatActivity implements ILoadView, Starter {
    /**
     * Instance field, not static, so each subclass logs under its own simple class name.
     */
    public String TAG = getClass().getSimpleName();
    protected BaseActivity mActivity;
    protected T mPresenter;
    /**
     * Every presenter whose onDestroy must run when the activity is destroyed, including
     * mPresenter once bindPresenter is called.
     */
    protected List<IPresenter> mPresenterList = new ArrayList<>();
    /**
     * Set only in setContentView. It stays null if the subclass never sets a layout, and then the
     * status bar styling is skipped.
     */
    protected ViewGroup mRootView;
    protected LoadManager mRootLoadManager;
    protected LinearLayout mActionBar;
    protected LinearLayout mTopBarView;
    protected ActionBarManager mActionBarManager;
    protected CustomDialog mDialog;
    /**
     * Zero means no outer layout, and the subclass layout becomes the whole window content.
     */
    private int mActivityLayoutId;
    /**
     * True from onResume until onStop, and not cleared in onPause. showToast uses it to drop
     * toasts while the screen is stopped.
     */
    private boolean mIsActive;

    /**
     * 子页面实现：设置布局、读取参数、绑定 presenter
     */
    protected abstract void init();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.i(TAG, "activity on create");
        mActivity = this;
        initActivityTheme();
        init();
        // Must run after init, because ll_action_bar exists only once init has set the content
        // view.
        initActionBar();
        // Binding comes after init and initActionBar so the views ButterKnife looks up are already
        // inflated.
        ButterKnife.bind(this);
        initView();
        // Runs last because it needs mRootView, which setContentView assigns.
        initStatusBar();
    }

    /**
     * 子页面重写，调用 setActivityLayoutId 设置外层布局（需含 fl_content）
     */
    protected void initActivityTheme() {
    }

    protected void setActivityLayoutId(int activityLayoutId) {
        mActivityLayoutId = activityLayoutId;
    }

    protected void initActionBar() {
        // mActionBar stays null when the layout has no ll_action_bar, and setActionBar then does
        // nothing.
        mActionBar = (LinearLayout) findViewById(R.id.ll_action_bar);
    }

    protected void initView() {
    }

    /**
     * 设置是否需要状态切换加载效果
     */
    protected boolean enableLoadStyle() {
        return false;
    }

    /**
     * 加载状态初始化后调用
     */
    protected void initLoadConfig(View contentView) {
    }

    /**
     * 状态栏颜色（颜色值）
     */
    protected int getStatusBarColor() {
        return StatusBarManager.COLOR_BLACK;
    }

    /**
     * 内容是否避开状态栏（false 为沉浸式）
     */
    protected boolean isSysWindow() {
        return true;
    }

    /**
     * 页面编号（行为统计用）
     */
    public String getPage() {
        return "";
    }

    private void initStatusBar() {
        if (mRootView != null) {
            StatusBarManager.getInstance().initStatusBarStyle(this, mRootView, isSysWindow(), getStatusBarColor());
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        ViewGroup container;
        View contentView;
        // With an outer layout, the subclass layout is inflated into fl_content without attaching,
        // then added. mRootView becomes the outer layout's root, the first child of the window's
        // content frame.
        if (mActivityLayoutId != 0) {
            super.setContentView(mActivityLayoutId);
            container = (FrameLayout) findViewById(R.id.fl_content);
            contentView = LayoutInflater.from(this).inflate(layoutResID, container, false);
            container.addView(contentView);
            mRootView = (ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        } else {
            super.setContentView(layoutResID);
            // Without an outer layout, the container is the window's content frame and contentView
            // is the inflated layout itself.
            container = (ViewGroup) findViewById(android.R.id.content);
            contentView = container.getChildAt(0);
            // A layout whose root is a plain View can't hold children, so the content frame is
            // used as the root instead.
            mRootView = contentView instanceof ViewGroup ? (ViewGroup) contentView : container;
        }
        if (enableLoadStyle()) {
            // The content starts invisible and is handed to LoadManager as its success view. The
            // reload view's clicks go to mClickListener and so reach onViewClick.
            contentView.setVisibility(View.INVISIBLE);
            mRootLoadManager = new LoadManager(container);
            mRootLoadManager.setSuccessView(contentView);
            mRootLoadManager.setReloadViewListener(mClickListener);
            mRootLoadManager.init();
            initLoadConfig(contentView);
        }
    }

    /**
     * 在 ll_action_bar 中加入顶部栏
     */
    protected void setActionBar(int layoutId) {
        // mActionBar is found only after initActionBar, so calling this from init adds nothing;
        // call it from initView or later.
        if (mActionBar != null) {
            mTopBarView = (LinearLayout) LayoutInflater.from(this).inflate(layoutId, null);
            // The top bar is inflated with no parent, so its layout params come from here: full
            // width, wrap height.
            mActionBar.addView(mTopBarView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            mActionBarManager = new ActionBarManager(mTopBarView);
        }
    }

    protected void setTopTitleAndLeft(String title) {
        // These title helpers need setActionBar to have run first; otherwise they do nothing.
        if (mActionBarManager != null) {
            mActionBarManager.setTopTitleAndLeft(title);
            setTopLeftClick();
        }
    }

    protected void setTopTitleAndLeftAndRight(String title) {
        if (mActionBarManager != null) {
            mActionBarManager.setTopTitleAndLeftAndRight(title);
            setTopLeftClick();
        }
    }

    protected void setTopBackgroundColor(int color) {
        if (mActionBarManager != null) {
            mActionBarManager.setTopBackgroundColor(color);
        }
    }

    private void setTopLeftClick() {
        // The top-left view is routed to mClickListener, which ends in onViewClick and, by
        // default, backPress.
        if (mActionBarManager.mTopLeft != null) {
            mActionBarManager.mTopLeft.setOnClickListener(mClickListener);
        }
    }

    public void addPresenter(IPresenter iPresenter) {
        mPresenterList.add(iPresenter);
    }

    public void bindPresenter(T presenter) {
        mPresenter = presenter;
        mPresenterList.add(mPresenter);
    }

    /**
     * 返回，子页面可重写
     */
    public void backPress() {
        // Calls the framework's back handling directly. onBackPressed delegates to backPress, so
        // calling onBackPressed here would recurse.
        super.onBackPressed();
    }

    @Override
    public void onBackPressed() {
        backPress();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mIsActive = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        mIsActive = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtils.i(TAG, "activity on destroy");
        // Null entries are skipped. The list is cleared afterwards so no presenter is kept alive
        // by this activity.
        for (IPresenter presenter : mPresenterList) {
            if (presenter != null) {
                presenter.onDestroy();
            }
        }
        mPresenterList.clear();
        // Closes a dialog still showing so it is not left attached to a destroyed window.
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    @Override
    public boolean isActive() {
        return mIsActive;
    }

    @Override
    public boolean isFinish() {
        return isFinishing();
    }

    @Override
    public void showLoadingView() {
        showViewByState(LoadManager.STATE_LOADING);
    }

    @Override
    public void showErrorView() {
        showViewByState(LoadManager.STATE_ERROR);
    }

    @Override
    public void showEmptyView() {
        showViewByState(LoadManager.STATE_EMPTY);
    }

    @Override
    public void showSuccessView() {
        showViewByState(LoadManager.STATE_SUCCESS);
    }

    @Override
    public void showViewByState(int state) {
        if (mRootLoadManager != null) {
            mRootLoadManager.show(state);
        }
    }

    @Override
    public int getLoadStatus() {
        // Returns -1 when enableLoadStyle was false and no LoadManager exists.
        return mRootLoadManager != null ? mRootLoadManager.getState() : -1;
    }

    @Override
    public void showLoadDialog(String message, BaseHttpTask baseHttpTask) {
        // Only one loading dialog is tracked. A previous one is closed before the new one replaces
        // it in mDialog.
        if (mDialog != null) {
            mDialog.dismiss();
        }
        mDialog = DialogManager.showLoadDialog(this, message, baseHttpTask);
    }

    @Override
    public void hideDialog() {
        // The reference is kept after dismiss; onDestroy and the next showLoadDialog call dismiss
        // on it again.
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    @Override
    public void showToast(String message) {
        if (isActive()) {
            UIUtils.showToastSafe(message);
        }
    }

    @Override
    public BaseActivity getCurrentActivity() {
        return this;
    }

    @Override
    public Context getAttatchContext() {
        return this;
    }

    @Override
    public void transitionAnim(int animIn, int animOut) {
        overridePendingTransition(animIn, animOut);
    }

    /**
     * view点击事件
     */
    protected View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                // A plain view click has no list item, so the holder and data are null and the
                // position is -1. Exceptions from the subclass handler are caught and printed
                // instead of propagating.
                onViewClick(v, null, -1, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    protected MultipleRecyclerViewAdapter.OnViewClickListener mViewClickListener = new MultipleRecyclerViewAdapter.OnViewClickListener() {
        @Override
        public void onViewClick(View view, BaseViewHolder holder, int position, Object data) {
            try {
                // List item clicks from MultipleRecyclerViewAdapter reach the same onViewClick,
                // with their holder, position and data.
                BaseActivity.this.onViewClick(view, holder, position, data);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * 子页面重写该方法，以处理点击事件
     */
    protected void onViewClick(View v, BaseViewHolder holder, int position, Object data) {
        // Subclasses that override this and don't call super lose the default back behavior on
        // ll_left and iv_left.
        switch (v.getId()) {
            case R.id.ll_left:
            case R.id.iv_left:
                backPress();
                break;
        }
    }
}
