/*
 * Pull-to-refresh header for the SmartRefreshLayout library that plays a looping Lottie animation
 * while a refresh is pending. onStateChanged starts the loop once the user has pulled far enough
 * to release, or once the refresh is running, and onFinish cancels it. setPrimaryColor stores the
 * header background colour and hands it to the RefreshKernel, which onInitialized supplies;
 * whichever of the two runs second makes the request.
 */
package tv.rr.app.ugc.common.ui.widget.refresh;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

import tv.rr.app.ugc.R;

/**
 * @des 公共的刷新头部
 */
public class CommonRefreshHeader extends RelativeLayout implements RefreshHeader {

    protected View mView;
    private LottieAnimationView animationView;
    private int mFinishDuration = 500;
    private int mBackgroundColor;
    private RefreshKernel mRefreshKernel;

    public CommonRefreshHeader(Context context) {
        super(context);
        initView(context);
    }

    public CommonRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CommonRefreshHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Scale style: the library sizes the header with the drag distance instead of sliding it
        // in.
        return SpinnerStyle.Scale;
    }

    @NonNull
    @Override
    public View getView() {
        return mView;
    }

    protected void initView(Context context) {
        // Inflated without attaching to this RelativeLayout; the refresh layout obtains it through
        // getView, so mView is what it places as the header.
        mView = LayoutInflater.from(context).inflate(R.layout.layout_refresh_head_new, this, false);
        animationView = (LottieAnimationView) mView.findViewById(R.id.animation_view);
        // Loops until cancelAnimation is called in onFinish.
        animationView.setRepeatCount(ValueAnimator.INFINITE);
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        animationView.cancelAnimation();
        // Returning 0 asks for no extra delay before the layout retracts the header.
        return 0;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int maxDragHeight) {
        mRefreshKernel = kernel;
        // mBackgroundColor is still 0 here unless setPrimaryColor ran earlier.
        mRefreshKernel.requestDrawBackgoundForHeader(mBackgroundColor);
    }

    @Override
    public void onPullingDown(float percent, int offset, int height, int maxDragHeight) {

    }

    @Override
    public void onRefreshReleased(RefreshLayout layout, int height, int maxDragHeight) {
    }

    @Override
    public void onReleasing(float percent, int offset, int height, int maxDragHeight) {

    }

    @Override
    public void onStartAnimator(RefreshLayout layout, int height, int maxDragHeight) {

    }

    @Override
    public void onStateChanged(RefreshLayout layout, RefreshState oldState, RefreshState newState) {
        switch (newState) {
            case None:
                break;
            case PullDownToRefresh:
                break;
            case PullDownCanceled:
                break;
            case ReleaseToRefresh:
                // The isAnimating guard keeps the move from ReleaseToRefresh to Refreshing from
                // calling playAnimation again on a loop that is already running.
                if (!animationView.isAnimating()) {
                    animationView.playAnimation();
                }
                break;
            case Refreshing:
                if (!animationView.isAnimating()) {
                    animationView.playAnimation();
                }
                break;
            case RefreshFinish:
                break;
        }
    }

    @Override
    public void setPrimaryColors(@ColorInt int... colors) {
    }

    public CommonRefreshHeader setPrimaryColor(@ColorInt int primaryColor) {
        // Also sets this view's own background, and the assignment stores the colour for
        // onInitialized.
        setBackgroundColor(mBackgroundColor = primaryColor);
        // The kernel exists only after onInitialized; before that point, onInitialized requests
        // the stored colour instead.
        if (mRefreshKernel != null) {
            mRefreshKernel.requestDrawBackgoundForHeader(mBackgroundColor);
        }
        return this;
    }
}
