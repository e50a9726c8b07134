/*
 * Switches a container between loading, error, empty and success views according to an integer
 * state. The owner may first supply views and a reload listener through the setters; init then
 * attaches the loading, error and empty views to the root as full-size children. show, resetState
 * and init set the state and post a visibility pass to the main thread. The success view is only
 * toggled, never added, so its placement stays with the caller.
 */
package tv.rr.app.ugc.common.manager;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.List;

import tv.rr.app.ugc.R;
import tv.rr.app.ugc.common.utils.UIUtils;
import tv.rr.app.ugc.utils.ViewUtils;

public class LoadManager {

    public static final String TAG = LoadManager.class.getSimpleName();
    public static final int STATE_UNLOADED = 0;
    public static final int STATE_LOADING = 1;

    public static final int STATE_ERROR = 3;
    public static final int STATE_EMPTY = 4;
    public static final int STATE_SUCCESS = 5;
    private View mLoadingView;
    private View mErrorView;
    private View mEmptyView;
    private View mSuccessView;

    private int mState;

    private View.OnClickListener mReloadListener;
    private ViewGroup mRootView;
    private boolean mIsShowLoadingViewEveryTime = false; // 标记是否每次都要显示Loading布局
    private boolean mIsCreateDefaultView = false; // 标记是否创建默认的状态布局
    private boolean mIsShowLoadingView = true; // 标记是否显示Loading布局

    // 根据请求到的数据结果判断是哪一种视图（成功，空，失败）
    public static int check(Object data) {
        // 请求的数据为null（一般是访问出错)
        if (data == null) {
            return STATE_ERROR;
        } else if (data instanceof List && ((List) data).size() == 0) {  // 数据已经成功回来了，但是是空数据
            return STATE_EMPTY;
        }
        // Any non-null object that is not a List, or a non-empty List, counts as success. For
        // example, check(new ArrayList<>()) gives 4 and check("x") gives 5.
        return STATE_SUCCESS;
    }

    /**
     * 显示页面
     */
    private void showPage() {
        if (mLoadingView != null) {
            // Unselected views become INVISIBLE, not GONE, so they keep their layout space. A null
            // view is skipped, so any of the four may be absent.
            mLoadingView.setVisibility(((mState == STATE_UNLOADED) || (mState == STATE_LOADING)) ? View.VISIBLE : View.INVISIBLE);
        }
        if (mErrorView != null) {
            mErrorView.setVisibility((mState == STATE_ERROR) ? View.VISIBLE : View.INVISIBLE);
        }
        if (mEmptyView != null) {
            mEmptyView.setVisibility((mState == STATE_EMPTY) ? View.VISIBLE : View.INVISIBLE);
        }
        if (mSuccessView != null) {
            mSuccessView.setVisibility((mState == STATE_SUCCESS) ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * 显示页面（线程安全方式）
     */
    private synchronized void showPageSafe() {
        // The lock covers only the posting. showPage reads mState whenever it actually runs on the
        // main thread.
        UIUtils.runInMainThread(new Runnable() {
            @Override
            public void run() {
                showPage();
            }
        });
    }

    /**
     * Inflated once and cached; a view supplied earlier through setEmptyView is returned
     * unchanged.
     */
    public View createEmptyView() {

        if (mEmptyView == null) {
            mEmptyView = UIUtils.inflate(R.layout.loading_page_empty);
        }
        return mEmptyView;
    }

    public View createLoadingView() {
        if (mLoadingView == null) {
            mLoadingView = UIUtils.inflate(R.layout.loading_page_loading);
        }
        return mLoadingView;
    }

    public View createErrorView() {
        if (mErrorView == null) {
            mErrorView = UIUtils.inflate(R.layout.loading_page_error);
        }
        return mErrorView;
    }

    public View getEmptyView() {
        return mEmptyView;
    }

    public View getErrorView() {
        return mErrorView;
    }

    public View getLoadingView() {
        return mLoadingView;
    }

    public ViewGroup getRootView() {
        return mRootView;
    }

    public int getState() {
        return mState;
    }

    public View getSuccessView() {
        return mSuccessView;
    }

    public LoadManager(ViewGroup rootView) {
        this(rootView, true);
    }

    /**
     * With isCreateDefaultView false, init attaches only views given through the setters.
     */
    public LoadManager(ViewGroup rootView, boolean isCreateDefaultView) {
        mRootView = rootView;
        mIsCreateDefaultView = isCreateDefaultView;
    }

    public void init() {
        mState = STATE_UNLOADED;
        // Views and the reload listener must be set before init, since init is the only place they
        // are attached.
        if (mLoadingView == null && mIsCreateDefaultView) {
            mLoadingView = createLoadingView();
        }
        if (mLoadingView != null) {
            // A view that already has a parent cannot be added again, so it is detached first;
            // this also lets init run more than once on the same views.
            ViewUtils.removeSelfFromParent(mLoadingView);
            mRootView.addView(mLoadingView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }
        if (mErrorView == null && mIsCreateDefaultView) {
            mErrorView = createErrorView();
        }
        if (mErrorView != null) {
            // The reload listener goes on the child with id tv_reload; if the error layout lacks
            // that child, no listener is set.
            View view = mErrorView.findViewById(R.id.tv_reload);
            if (view != null && mReloadListener != null) {
                view.setOnClickListener(mReloadListener);
            }
            ViewUtils.removeSelfFromParent(mErrorView);
            mRootView.addView(mErrorView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }
        if (mEmptyView == null && mIsCreateDefaultView) {
            mEmptyView = createEmptyView();
        }
        if (mEmptyView != null) {
            ViewUtils.removeSelfFromParent(mEmptyView);
            mRootView.addView(mEmptyView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }

        showPageSafe();
    }

    public boolean isShowLoadingViewEveryTime() {
        return mIsShowLoadingViewEveryTime;
    }

    public boolean isStateSuccess() {
        return mState == STATE_SUCCESS;
    }

    /**
     * Forces LOADING and shows the loading view even after a success, unlike show(STATE_LOADING).
     */
    public void resetState() {
        mState = STATE_LOADING;
        mIsShowLoadingView = true;
        showPageSafe();
    }

    public void setEmptyView(View emptyView) {
        this.mEmptyView = emptyView;
    }

    public void setErrorView(View errorView) {
        this.mErrorView = errorView;
    }

    public void setLoadingView(View loadingView) {
        this.mLoadingView = loadingView;
    }

    public void setReloadViewListener(View.OnClickListener reloadListener) {
        this.mReloadListener = reloadListener;
    }

    public void setShowLoadingViewEveryTime(boolean isShowLoadingViewEveryTime) {
        this.mIsShowLoadingViewEveryTime = isShowLoadingViewEveryTime;
    }

    public void setSuccessView(View successView) {
        this.mSuccessView = successView;
    }

    public synchronized void show(int state) {
        // Unless every-time mode is on, a loading request is ignored once the state is SUCCESS.
        // After a success, show(STATE_LOADING) changes nothing, while show(STATE_ERROR) or
        // show(STATE_EMPTY) still applies.
        if (!isShowLoadingViewEveryTime()) {
            mIsShowLoadingView = checkNeedShowLoadingView();
        } else {
            mIsShowLoadingView = true;
        }
        if (mIsShowLoadingView || state != STATE_LOADING) {
            this.mState = state;
            showPageSafe();
        }
    }

    private boolean checkNeedShowLoadingView() {
        return mState != STATE_SUCCESS;
    }

}
