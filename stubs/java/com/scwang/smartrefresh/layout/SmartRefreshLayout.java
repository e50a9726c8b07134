// Stand-in for SmartRefreshLayout 1.x: the served 2.0.5 kernel layout with the 1.x "Loadmore" method names, 1.x listeners and 1.x headers handed on to it.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends com.scwang.smart.refresh.layout.SmartRefreshLayout implements RefreshLayout {

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Unlike 1.x, which stores the listener and skips a null one, this wraps it for the 2.0.5
     * kernel, so a null listener fails only once a refresh starts.
     */
    public SmartRefreshLayout setOnRefreshListener(final OnRefreshListener listener) {
        setOnRefreshListener(new com.scwang.smart.refresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout layout) {
                listener.onRefresh(SmartRefreshLayout.this);
            }
        });
        return this;
    }

    public SmartRefreshLayout setOnLoadmoreListener(final OnLoadmoreListener listener) {
        setOnLoadMoreListener(new com.scwang.smart.refresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(com.scwang.smart.refresh.layout.api.RefreshLayout layout) {
                listener.onLoadmore(SmartRefreshLayout.this);
            }
        });
        return this;
    }

    public SmartRefreshLayout setEnableLoadmore(boolean enable) {
        setEnableLoadMore(enable);
        return this;
    }

    public SmartRefreshLayout setEnableAutoLoadmore(boolean enable) {
        setEnableAutoLoadMore(enable);
        return this;
    }

    public SmartRefreshLayout finishLoadmore() {
        finishLoadMore();
        return this;
    }

    public SmartRefreshLayout finishLoadmore(boolean success) {
        finishLoadMore(success);
        return this;
    }

    public SmartRefreshLayout setRefreshHeader(RefreshHeader header) {
        setRefreshHeader(new HeaderAdapter(header));
        return this;
    }

    /**
     * 把 1.x 的刷新头接到 2.0.5 的内核上
     */
    private class HeaderAdapter implements com.scwang.smart.refresh.layout.api.RefreshHeader, RefreshKernel {

        private final RefreshHeader mHeader;
        private com.scwang.smart.refresh.layout.api.RefreshKernel mKernel;

        HeaderAdapter(RefreshHeader header) {
            mHeader = header;
        }

        @Override
        public View getView() {
            return mHeader.getView();
        }

        @Override
        public com.scwang.smart.refresh.layout.constant.SpinnerStyle getSpinnerStyle() {
            SpinnerStyle style = mHeader.getSpinnerStyle();
            return style == null ? com.scwang.smart.refresh.layout.constant.SpinnerStyle.Translate : style.toKernelStyle();
        }

        @Override
        public void setPrimaryColors(int... colors) {
            mHeader.setPrimaryColors(colors);
        }

        @Override
        public void onInitialized(com.scwang.smart.refresh.layout.api.RefreshKernel kernel, int height, int maxDragHeight) {
            mKernel = kernel;
            // The header gets this adapter as its kernel, which offers only the header background
            // request, while the 1.x kernel also lets a header change state and move the spinner.
            mHeader.onInitialized(this, height, maxDragHeight);
        }

        @Override
        public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
            if (isDragging) {
                mHeader.onPullingDown(percent, offset, height, maxDragHeight);
            } else {
                mHeader.onReleasing(percent, offset, height, maxDragHeight);
            }
        }

        @Override
        public void onReleased(com.scwang.smart.refresh.layout.api.RefreshLayout layout, int height, int maxDragHeight) {
            mHeader.onRefreshReleased(SmartRefreshLayout.this, height, maxDragHeight);
        }

        @Override
        public void onStartAnimator(com.scwang.smart.refresh.layout.api.RefreshLayout layout, int height, int maxDragHeight) {
            mHeader.onStartAnimator(SmartRefreshLayout.this, height, maxDragHeight);
        }

        @Override
        public int onFinish(com.scwang.smart.refresh.layout.api.RefreshLayout layout, boolean success) {
            return mHeader.onFinish(SmartRefreshLayout.this, success);
        }

        @Override
        public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {
            mHeader.onHorizontalDrag(percentX, offsetX, offsetMax);
        }

        @Override
        public boolean isSupportHorizontalDrag() {
            return mHeader.isSupportHorizontalDrag();
        }

        @Override
        public void onStateChanged(com.scwang.smart.refresh.layout.api.RefreshLayout layout,
                                   com.scwang.smart.refresh.layout.constant.RefreshState oldState,
                                   com.scwang.smart.refresh.layout.constant.RefreshState newState) {
            mHeader.onStateChanged(SmartRefreshLayout.this, toOldState(oldState), toOldState(newState));
        }

        @Override
        public RefreshKernel requestDrawBackgoundForHeader(int backgroundColor) {
            if (mKernel != null) {
                mKernel.requestDrawBackgroundFor(this, backgroundColor);
            }
            return this;
        }
    }

    private static RefreshState toOldState(com.scwang.smart.refresh.layout.constant.RefreshState state) {
        return state == null ? null : RefreshState.valueOf(state.name());
    }
}
