// Stand-in for SmartRefreshLayout 1.x's FalsifyHeader: an empty header that lets the content be pulled down but never starts a refresh.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

public class FalsifyHeader extends SimpleComponent implements RefreshHeader {

    private RefreshKernel mRefreshKernel;

    public FalsifyHeader(Context context) {
        this(context, null);
    }

    public FalsifyHeader(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int maxDragHeight) {
        mRefreshKernel = kernel;
    }

    @Override
    public void onReleased(RefreshLayout layout, int height, int maxDragHeight) {
        // 松手后不刷新，直接回到初始状态
        if (mRefreshKernel != null) {
            mRefreshKernel.setState(RefreshState.None);
        }
    }
}
