/*
 * Shows one of three full-size status views (loading, mobile-network notice, error) inside a given
 * FrameLayout and switches between them by state. init() inflates the default layouts when
 * allowed, detaches each view from any old parent, adds it over the whole root and starts in the
 * loading state. show(state) records the state and hands the visibility update to
 * UIUtils.runInMainThread. Views passed to the setters before init() take the place of the
 * defaults.
 */
package tv.rr.app.ugc.common.manager;

import android.view.View;
import android.widget.FrameLayout;

import tv.rr.app.ugc.R;
import tv.rr.app.ugc.common.utils.UIUtils;
import tv.rr.app.ugc.utils.ViewUtils;

public class PlayerLoadManager {
    /**
     * Each constant matches one view. Any other value passed to show makes all three views
     * INVISIBLE.
     */
    public static final int STATE_LOAD = 1;
    public static final int STATE_MOBILE = 2;
    public static final int STATE_ERROR = 3;
    public static final String TAG = PlayerLoadManager.class.getSimpleName();

    private FrameLayout mRootView;
    private int mState;

    private View mLoadView;
    private View mMobileView;
    private View mErrorView;

    /**
     * When false, init adds only views given through the setters. Views left null are skipped
     * everywhere.
     */
    private boolean mIsCreateDefaultView = false;

    public PlayerLoadManager(FrameLayout rootView) {
        this(rootView, true);
    }

    public PlayerLoadManager(FrameLayout rootView, boolean isCreateDefaultView) {
        super();
        this.mRootView = rootView;
        this.mIsCreateDefaultView = isCreateDefaultView;
    }

    /**
     * Hides the whole root and the status views with it. Does nothing when the root is null.
     */
    public void hideView(){
        if(mRootView != null){
            mRootView.setVisibility(View.GONE);
        }
    }

    public void showView(){
        if(mRootView != null){
            mRootView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The state field is written at once, but showPage reads it later, when the posted runnable
     * runs. Two quick calls may therefore both display the second state.
     */
    public synchronized void show(int state) {
        mState = state;
        showPageSafe();
    }

    private void showPage() {
        if (mLoadView != null) {
            //view可见，view占位
            mLoadView.setVisibility(mState == STATE_LOAD ? View.VISIBLE : View.INVISIBLE);
        }

        if (mErrorView != null) {
            mErrorView.setVisibility(mState == STATE_ERROR ? View.VISIBLE : View.INVISIBLE);
        }

        if (mMobileView != null) {
            mMobileView.setVisibility(mState == STATE_MOBILE ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * 在主线程中显示页面.
     */
    private synchronized void showPageSafe() {
        // Per its own comment, this runs showPage on the main thread through
        // UIUtils.runInMainThread, so show may be called from other threads.
        UIUtils.runInMainThread(new Runnable() {
            @Override
            public void run() {
                showPage();
            }
        });
    }

    /**
     * 实例化视图.
     */
    public void init() {
        // Reset before the views are added, so the first page shown after init is the load view.
        mState = STATE_LOAD;

        if (mLoadView == null && mIsCreateDefaultView) {
            mLoadView = createLoadView();
        }

        if (mLoadView != null) {
            // addView throws if the child already has a parent, so the view is detached first.
            // This lets init run again, or take views that were attached elsewhere.
            ViewUtils.removeSelfFromParent(mLoadView);
            // mRootView is dereferenced here without the null check that hideView and showView
            // make.
            mRootView.addView(mLoadView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }

        if(mErrorView == null && mIsCreateDefaultView) {
            mErrorView = createErrorView();
        }

        if(mErrorView != null) {
            ViewUtils.removeSelfFromParent(mErrorView);
            mRootView.addView(mErrorView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        }

        if(mMobileView == null && mIsCreateDefaultView) {
            mMobileView = createMobileView();
        }

        if(mMobileView != null) {
            ViewUtils.removeSelfFromParent(mMobileView);
            mRootView.addView(mMobileView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }

        showPageSafe();
    }

    /**
     * Inflates at most once and keeps the result in the field, so later calls return the same
     * instance. This also fills the field that init adds.
     */
    public View createErrorView() {
        if(mErrorView == null) {
            mErrorView = UIUtils.inflate(R.layout.layout_player_error);
        }
        return mErrorView;
    }

    public View createLoadView() {
        if(mLoadView == null) {
            mLoadView = UIUtils.inflate(R.layout.layout_player_load);
        }
        return mLoadView;
    }

    public View createMobileView() {
        if(mMobileView == null) {
            mMobileView = UIUtils.inflate(R.layout.layout_player_mobile);
        }

        return mMobileView;
    }

    public View getErrorView() {
        return mErrorView;
    }

    public View getLoadView() {
        return mLoadView;
    }

    public View getMobileView() {
        return mMobileView;
    }

    public FrameLayout getRootView() {
        return mRootView;
    }

    /**
     * Only stores the view. It reaches the root only through a later init.
     */
    public void setErrorView(View errorView) {
        this.mErrorView = errorView;
    }

    public void setLoadView(View loadView) {
        this.mLoadView = loadView;
    }

    public void setMobileView(View mobileView) {
        this.mMobileView = mobileView;
    }

    public int getState() {
        return mState;
    }
}
