/*
 * Scroll listener that hides the footer container of a MultipleRecyclerViewAdapter when the list
 * cannot scroll either way, so its content fits on one screen. It shows the footer again once
 * scrolling is possible. It re-checks on every onScrolled callback. It does nothing while the
 * adapter has no footer LoadManager, which is created only when the first footer holder is built.
 */
package tv.rr.app.ugc.common.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import tv.rr.app.ugc.common.manager.LoadManager;

/**
 * 描述: 加载更多滑动监听
 */
public class LoadRefreshScrollListener extends RecyclerView.OnScrollListener {
    private MultipleRecyclerViewAdapter mContentAdapter;

    public LoadRefreshScrollListener(MultipleRecyclerViewAdapter contentAdapter) {
        mContentAdapter = contentAdapter;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        LoadManager loadManager = mContentAdapter.getFooterLoadManager();
        if (loadManager != null) {
            ViewGroup rootView = loadManager.getRootView();
            // INVISIBLE keeps the footer's layout space, so rows do not shift when it is hidden or
            // shown.
            if (!recyclerView.canScrollVertically(1) && !recyclerView.canScrollVertically(-1)) {//内容不足一屏时隐藏底部
                rootView.setVisibility(View.INVISIBLE);
            } else {
                rootView.setVisibility(View.VISIBLE);
            }
        }
    }


}
