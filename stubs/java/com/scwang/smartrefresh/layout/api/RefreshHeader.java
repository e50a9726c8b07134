// Stand-in for SmartRefreshLayout 1.x's RefreshHeader (1.x callback names); SmartRefreshLayout adapts it to the 2.0.5 kernel.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public interface RefreshHeader {

    View getView();

    SpinnerStyle getSpinnerStyle();

    void setPrimaryColors(int... colors);

    void onInitialized(RefreshKernel kernel, int height, int maxDragHeight);

    void onPullingDown(float percent, int offset, int height, int maxDragHeight);

    void onReleasing(float percent, int offset, int height, int maxDragHeight);

    void onRefreshReleased(RefreshLayout layout, int height, int maxDragHeight);

    void onStartAnimator(RefreshLayout layout, int height, int maxDragHeight);

    int onFinish(RefreshLayout layout, boolean success);

    void onHorizontalDrag(float percentX, int offsetX, int offsetMax);

    boolean isSupportHorizontalDrag();

    void onStateChanged(RefreshLayout layout, RefreshState oldState, RefreshState newState);
}
