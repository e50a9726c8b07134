/*
 * Wraps another RecyclerView adapter and appends one extra "load more" row after its items, but
 * only once a footer view or a non-zero layout id has been set. Positions below the inner count
 * are passed straight to the inner adapter, and the extra position is handled here. Binding that
 * extra row asks the listener for more data while auto-loading is enabled. The row also spans the
 * full width in grid and staggered layouts. A separately set LoadManager is the target of the
 * showFooter calls.
 */
package tv.rr.app.ugc.common.ui.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import tv.rr.app.ugc.common.manager.LoadManager;

/**
 * 描述: RecyclerView的加载更多包装类
 */
public class LoadMoreWrapAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Reserved view type for the extra row; an inner adapter that also returns this value would
     * have its rows treated as the footer in onCreateViewHolder.
     */
    public static final int ITEM_TYPE_LOAD_MORE = Integer.MAX_VALUE - 2;

    /**
     * Only replaced by a non-null value, since setOnLoadMoreListener ignores null.
     */
    private OnLoadMoreListener mOnLoadMoreListener;
    private boolean mEnableAutoLoadMore = false;
    private RecyclerView.Adapter mInnerAdapter;
    private LoadManager mFooterLoadManager;

    private int mLoadMoreLayoutId;
    private View mLoadMoreView;

    public LoadMoreWrapAdapter(RecyclerView.Adapter adapter) {
        mInnerAdapter = adapter;
    }

    /**
     * A footer exists as soon as either a View or a layout id is set; the id 0 counts as "not
     * set".
     */
    private boolean hasLoadMore() {
        return mLoadMoreView != null || mLoadMoreLayoutId != 0;
    }

    /**
     * Any position at or past the inner count is the footer, e.g. with 10 inner items the footer
     * is position 10 and getItemCount returns 11.
     */
    private boolean isShowLoadMore(int position) {
        return hasLoadMore() && position >= mInnerAdapter.getItemCount();
    }

    /**
     * Only staggered-grid params are changed; other layout params are left untouched.
     */
    private void setFullSpan(RecyclerView.ViewHolder holder) {
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        if (layoutParams != null && layoutParams instanceof StaggeredGridLayoutManager
                .LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams layoutParams1 = (StaggeredGridLayoutManager
                    .LayoutParams) layoutParams;
            layoutParams1.setFullSpan(true);
        }
    }

    public LoadManager getFooterLoadManager() {
        return mFooterLoadManager;
    }

    @Override
    public int getItemCount() {
        return mInnerAdapter.getItemCount() + (hasLoadMore() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return isShowLoadMore(position) ? ITEM_TYPE_LOAD_MORE : mInnerAdapter.getItemViewType
                (position);
    }

    public OnLoadMoreListener getOnLoadMoreListener() {
        return mOnLoadMoreListener;
    }

    public boolean isEnableLoadMore() {
        return mEnableAutoLoadMore;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // For a GridLayoutManager the footer takes the whole span count (e.g. 3 of 3 columns);
        // other rows use the previous lookup, or 1 when none was set.
        RecyclerViewAdapterTool.onAttachedToRecyclerView(mInnerAdapter, recyclerView, new
                RecyclerViewAdapterTool.SpanSizeCallback() {
                    @Override
                    public int getSpanSize(GridLayoutManager layoutManager, GridLayoutManager
                            .SpanSizeLookup oldLookup, int position) {
                        return isShowLoadMore(position) ? layoutManager.getSpanCount() :
                                oldLookup != null ? oldLookup.getSpanSize(position) : 1;
                    }
                });
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Each bind of the footer while enabled requests more data; the flag is not cleared here,
        // so the listener or caller must disable it to avoid repeated requests.
        if (isShowLoadMore(position)) {
            if (mOnLoadMoreListener != null && mEnableAutoLoadMore) {
                mOnLoadMoreListener.onLoadMoreRequested();
            }
        } else {
            mInnerAdapter.onBindViewHolder(holder, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ITEM_TYPE_LOAD_MORE) {
            // A supplied View takes precedence over the layout id when both are set.
            if (mLoadMoreView != null) {
                return BaseViewHolder.createViewHolder(parent.getContext(), mLoadMoreView);
            }
            return BaseViewHolder.createViewHolder(parent.getContext(), parent,
                    mLoadMoreLayoutId);
        } else {
            return mInnerAdapter.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        // Inner callback runs for every holder, including the footer holder.
        mInnerAdapter.onViewAttachedToWindow(holder);
        // Uses the layout position, which is the position as currently laid out rather than the
        // adapter position.
        int position = holder.getLayoutPosition();
        if (isShowLoadMore(position)) {
            setFullSpan(holder);
        }
    }

    /**
     * Only turns auto-loading back on; it does not rebind or notify.
     */
    public void resetLoadMore() {
        this.setEnableAutoLoadMore(true);
    }

    public void setEnableAutoLoadMore(boolean enableAutoLoadMore) {
        mEnableAutoLoadMore = enableAutoLoadMore;
    }

    public void setFooterLoadManager(LoadManager footerLoadManager) {
        mFooterLoadManager = footerLoadManager;
    }

    public LoadMoreWrapAdapter setLoadMoreView(int loadMoreView) {
        mLoadMoreLayoutId = loadMoreView;
        return this;
    }

    public LoadMoreWrapAdapter setLoadMoreView(View loadMoreView) {
        mLoadMoreView = loadMoreView;
        return this;
    }

    public LoadMoreWrapAdapter setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        // A null argument is ignored, so this cannot clear an existing listener.
        if (onLoadMoreListener != null) {
            mOnLoadMoreListener = onLoadMoreListener;
        }
        return this;
    }

    public void showEmptyFooter() {
        showFooter(4);
    }

    public void showFooter(int state) {
        // Does nothing until setFooterLoadManager has supplied a manager.
        if (mFooterLoadManager != null) {
            mFooterLoadManager.show(state);
        }
    }

    public void showLoadingFooter() {
        showFooter(1);
    }

    public interface OnLoadMoreListener {
        void onLoadMoreRequested();
    }
}
