/*
 * A generic RecyclerView adapter over a list of T whose row types and holders come from
 * ItemViewModel objects registered in an ItemViewController. A FooterLoadViewModel registered by
 * setLoadConfig, together with setEnableFooter(true), adds one last row. The first footer holder
 * built wraps its container in a LoadManager that the showFooter methods drive. The adapter can
 * also put a separate LoadManagerAdapter on its RecyclerView to show loading states, and
 * showComplete puts itself back. Most list mutations change mList at once and hand the notify
 * calls to UIUtils.post. Clicks, long clicks and right swipes are reported through listener
 * interfaces.
 */
package tv.rr.app.ugc.common.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import tv.rr.app.ugc.R;
import tv.rr.app.ugc.common.manager.LoadManager;
import tv.rr.app.ugc.common.utils.UIUtils;
import tv.rr.app.ugc.utils.ListUtils;

/**
 * 描述: RecyclerView的适配器
 */
public class MultipleRecyclerViewAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * Holds the runtime subclass's simple name, not this class's.
     */
    public final String TAG = this.getClass().getSimpleName();
    /**
     * This class only mutates the list in place and never reassigns it, so getData returns the
     * live list.
     */
    protected List<T> mList = new ArrayList<>();
    protected Context mContext;
    protected ItemTouchHelper mItemTouchHelper;
    protected ItemViewController mItemViewController;
    private boolean mIsVisible = true;
    //底部加载状态控制类
    private LoadManager mFooterLoadManager;
    /**
     * When true, getItemCount reports one row more than mList holds.
     */
    private boolean mEnableFooter = false;//是否加载底部 false不加载，ture加载
    private boolean mEnableAutoLoadMore;//是否自动加载更多
    private View mFooterLoadingView;
    private View mFooterEmptyView;
    private View mFooterSuccessView;
    /**
     * Needed by show and showComplete, which swap this RecyclerView's adapter.
     */
    public RecyclerView mRecyclerView;
    /**
     * Created only by the two-argument constructor or by the setter.
     */
    private LoadManagerAdapter mLoadManagerAdapter;//加载Adapter适配器

    protected onSlideRemoveListener mOnSlideRemoveListener;
    protected OnViewClickListener mOnViewClickListener;
    private Object mParentItem;
    protected OnViewLongClickListener mOnViewLongClickListener;

    private OnLoadMoreListener mOnLoadMoreListener;

    private int mParentPosition;

    //转发内部适配器的点击事件
    public OnViewClickListener mInnerAdapterViewClickListener = new OnViewClickListener() {
        @Override
        public void onViewClick(View v, BaseViewHolder holder, int position, Object item) {
            if (mOnViewClickListener != null) {
                mOnViewClickListener.onViewClick(v, holder, position, item);
            }
        }
    };

    public MultipleRecyclerViewAdapter(Context context) {
        mContext = context;
        mItemViewController = new ItemViewController();
        // mCallBack is already non-null here because field initializers run before the constructor
        // body; the helper is not attached to any RecyclerView in this class.
        mItemTouchHelper = new ItemTouchHelper(mCallBack);
    }

    public MultipleRecyclerViewAdapter(Context context, RecyclerView mRecyclerView) {
        this(context);
        this.mRecyclerView = mRecyclerView;
        mLoadManagerAdapter = new LoadManagerAdapter(mContext);
    }

    /**
     * 添加自定义数据
     *
     * @param position 添加位置
     * @param t
     */
    public void add(final int position, T t) {
        // A null element is ignored; a position outside 0..size throws from ArrayList.add. The
        // changed range runs to the end so later rows rebind with shifted positions: with 5 rows
        // and no footer, adding at 2 posts inserted(2) and changed(2, 4).
        if (mList != null && t != null) {
            mList.add(position, t);
            UIUtils.post(new Runnable() {
                @Override
                public void run() {
                    notifyItemInserted(position);
                    notifyItemRangeChanged(position, getItemCount() - position);
                }
            });
        }
    }

    /**
     * 添加自定义集合
     *
     * @param position 添加位置
     * @param list     需要添加数据
     */
    public void add(final int position, final List<T> list) {
        // addAll returns false for an empty list, so nothing is posted then.
        if (list != null && mList.addAll(position, list)) {
            UIUtils.post(new Runnable() {
                @Override
                public void run() {
                    notifyItemRangeInserted(position, list.size());
                    notifyItemRangeChanged(position, getItemCount() - position);
                }
            });
        }
    }

    /**
     * 添加自定义数据到底部
     *
     * @param t 要添加的数据
     */
    public void addBottom(T t) {
        // Goes through add, so the changed range covers only the new row plus any footer: 4 rows
        // and no footer give inserted(4) and changed(4, 1).
        List<T> list = getData();
        add(list.size(), t);
    }

    /**
     * 添加自定义集合到底部
     *
     * @param list 要添加的集合
     */
    public void addBottom(final List<T> list) {
        // The start index is computed when the Runnable runs: 3 old plus 2 new gives inserted(3,
        // 2).
        if (list != null && mList.addAll(list)) {
            UIUtils.post(new Runnable() {
                @Override
                public void run() {
                    notifyItemRangeInserted(mList.size() - list.size(), list.size());
                }
            });
        }
    }

    /**
     * 加载更多数据集合
     *
     * @param list
     */
    public void addMoreList(List<T> list) {
        // Unlike the other add methods, this notifies immediately instead of through UIUtils.post.
        // The start index is read before appending, and an empty list notifies a zero-length
        // range.
        if (list != null) {
            int startIndex = mList.size();
            mList.addAll(list);
            notifyItemRangeInserted(startIndex, list.size());
        }
    }

    /**
     * 添加自定义数据到顶部
     *
     * @param t 要添加的数据
     */
    public void addTop(T t) {
        add(0, t);
    }

    /**
     * 添加自定义集合到顶部
     *
     * @param list 要添加的集合
     */
    public void addTop(final List<T> list) {
        // Every row shifts down, so the whole range is marked changed.
        if (list != null && mList.addAll(0, list)) {
            UIUtils.post(new Runnable() {
                @Override
                public void run() {
                    notifyItemRangeInserted(0, list.size());
                    notifyItemRangeChanged(0, getItemCount());
                     }
            });
        }
    }

    /**
     * 添加ItemView的viewModel
     *
     * @param itemViewModel
     */
    public void addViewModel(ItemViewModel itemViewModel) {
        if (mItemViewController != null) {
            mItemViewController.addItemViewModel(itemViewModel);
        }
    }

    /**
     * 检查是否是第一列
     */
    public boolean checkFirstColumn(int position, int spanCount) {
        // With span 3 this is true for 0, 3, 6; with span 1 the remainder is always 0, so it is
        // never true.
        return (position + 1) % spanCount == 1;
    }

    /**
     * 检查是否是第一行
     */
    public boolean checkFirstLine(int position, int spanCount) {
        // True only for positions 0 to spanCount-1.
        return position < spanCount && position >= 0;
    }

    /**
     * 检查是否是最后一列
     */
    public boolean checkLastColumn(int position, int spanCount) {
        // With span 3 this is true for 2, 5, 8.
        return (position + 1) % spanCount == 0;
    }

    /**
     * 检查是否是最后一行
     */
    public boolean checkLastLine(int position, int spanCount) {
        // Counts the footer row too. With 7 rows and span 3 the remainder is 1, so only position 6
        // qualifies; with 6 rows it becomes 3, so positions 3 to 5 qualify.
        int itemCount = getItemCount();
        int tempCount = itemCount % spanCount;
        if (tempCount == 0) {
            tempCount = spanCount;
        }
        return position >= itemCount - tempCount;
    }



    /**
     * 清除数据
     */
    public void clear() {
        // Passes the backing list to remove(List), which empties it; on an empty list removeAll
        // reports no change and nothing is posted.
        remove(mList);
    }

    public List<T> getData() {
        return mList;
    }

    public boolean getEnableFooter() {
        return mEnableFooter;
    }

    /**
     * 获取空视图
     */
    public View getFooterEmptyView() {
        return mFooterEmptyView;
    }

    public LoadManager getFooterLoadManager() {
        return mFooterLoadManager;
    }

    public View getFooterLoadingView() {
        return mFooterLoadingView;
    }

    public View getFooterSuccessView() {
        return mFooterSuccessView;
    }

    public boolean getIsVisible() {
        return mIsVisible;
    }

    /**
     * 获取某一项数据
     *
     * @param position 视图位置
     * @return 数据
     */
    public T getItem(int position) {
        // Returns null for the footer position and for any out-of-range index, including -1.
        return (ListUtils.isEmpty(mList) || position >= mList.size() || position < 0) ? null : mList.get(position);
    }

    @Override
    public int getItemCount() {
        return mList.size() + (mEnableFooter ? 1 : 0);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they follow a row's place rather than its data.
        return position;
    }

    public ItemTouchHelper getItemTouchHelper() {
        return mItemTouchHelper;
    }

    @Override
    public int getItemViewType(int position) {
        // With no models registered, the default type from super is used. The footer position has
        // no data item, so a fresh Object is passed and the match depends on position alone.
        return (mItemViewController.getItemViewTypeCount() <= 0) ? super.getItemViewType(position)
                : ((position < mList.size()) ? mItemViewController.getItemViewType(getItem(position), position)
                : mItemViewController.getItemViewType(new Object(), position));
    }

    public LoadManagerAdapter getLoadManagerAdapter() {
        return mLoadManagerAdapter;
    }

    /**
     * 获取加载更多监听
     */
    public OnLoadMoreListener getOnLoadMoreListener() {
        return mOnLoadMoreListener;
    }

    public Object getParentItem() {
        return mParentItem;
    }

    public int getParentPosition() {
        return mParentPosition;
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    /**
     * 判断是否可以加载更多
     */
    public boolean isEnableLoadMore() {
        return mEnableAutoLoadMore;
    }

    /**
     * 判断是否需要显示加载更多
     *
     * @param position 视图位置
     * @return 是否显示
     */
    private boolean isShowLoadMore(int position) {
        // Only the final position counts, and only while the footer is enabled.
        return getEnableFooter() && (position >= getItemCount() - 1);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Each bind of the footer while auto-loading is on fires the request; the flag is not
        // reset here.
        if (isShowLoadMore(position)) {
            if (mOnLoadMoreListener != null && mEnableAutoLoadMore) {
                mOnLoadMoreListener.onLoadMoreRequested();//滑动到底部加载更多事件
            }
        }
        // Also runs for the footer, with a null item; exceptions are only printed, so one failing
        // row does not stop the bind.
        try {
            holder.bindData(getItem(position), position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder baseViewHolder = null;
        // An unmatched view type gets a placeholder holder around an empty LinearLayout, with no
        // binding and no click listeners.
        ItemViewModel itemViewModel = mItemViewController.getItemViewModel(viewType);
        if (itemViewModel != null) {
            View itemView = LayoutInflater.from(mContext).inflate(itemViewModel.getLayoutId(), parent, false);
            baseViewHolder = itemViewModel.getViewHolder(mContext, itemView);
            // Listeners are attached once per holder and look up the position at click time, so
            // they stay correct when the holder is recycled.
            setItemListener(parent, baseViewHolder, viewType);
        } else {
            baseViewHolder = new BaseViewHolder(mContext, new LinearLayout(mContext)) {
                @Override
                public void bindData(Object data, int position) {

                }
            };
        }
        return baseViewHolder;
    }

    /**
     * Up/down drag flags are declared, but onMove returns false, so rows are never reordered. A
     * right swipe only reports the adapter position; removing the row is left to the listener,
     * which must be set before any swipe because it is called without a null check.
     */
    protected ItemTouchHelper.Callback mCallBack = new ItemTouchHelper.SimpleCallback
            (ItemTouchHelper.UP | ItemTouchHelper.DOWN, ItemTouchHelper.RIGHT) {
        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                              RecyclerView.ViewHolder target) {
            return false;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            //滑动删除回调
            int adapterPosition = viewHolder.getAdapterPosition();
            mOnSlideRemoveListener.onSlideRemove(adapterPosition);
        }
    };

    /**
     * Empty hook for subclasses; nothing in this class calls it.
     */
    public void onViewHolderCreated(BaseViewHolder baseViewHolder, View itemView) {
    }

    /**
     * 删除具体某一项
     *
     * @param position 删除位置
     */
    public void remove(int position) {
        // ArrayList.remove throws for an out-of-range index; a full refresh follows instead of a
        // ranged one.
        if (mList != null) {
            mList.remove(position);
            UIUtils.post(new Runnable() {
                @Override
                public void run() {
                    notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * 删除需要删除的集合
     *
     * @param list 要删除的集合
     */
    public void remove(List<T> list) {
        // Removes every element equal to one in the argument, and posts a refresh only when
        // something was removed.
        if (list != null && mList.removeAll(list)) {
            UIUtils.post(new Runnable() {
                @Override
                public void run() {
                    notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Unlike setItemListener, this captures the position and item when it is called, so they go
     * stale if rows shift; nothing in this class calls it.
     */
    protected void setClickListener(View view, final BaseViewHolder holder, final int position, final Object item) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnViewClickListener != null) {
                    mOnViewClickListener.onViewClick(v, holder, position, item);
                }
            }
        });
    }

    /**
     * 设置数据
     *
     * @param lists 设置数据
     */
    public void setData(final List<T> lists) {
        // Copies into the existing list rather than keeping the caller's list; null is ignored,
        // and an empty list clears the data.
        if (lists != null) {
            mList.clear();
            mList.addAll(lists);
            UIUtils.post(new Runnable() {
                @Override
                public void run() {
                    notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * 设置是否可以加载更多
     *
     * @param enableLoadMore 可以加载更多
     */
    public void setEnableAutoLoadMore(boolean enableLoadMore) {
        mEnableAutoLoadMore = enableLoadMore;
    }

    /**
     * 设置底部是否加载
     *
     * @param enableFooter 底部是否加载
     */
    public void setEnableFooter(boolean enableFooter) {
        mEnableFooter = enableFooter;
    }

    /**
     * 设置自定义空视图
     *
     * @param emptyView 自定义空视图
     */
    public void setFooterEmptyView(View emptyView) {
        mFooterEmptyView = emptyView;
    }

    /**
     * 设置自定义加载中视图
     *
     * @param loadingView 自定义加载中视图
     */
    public void setFooterLoadingView(View loadingView) {
        mFooterLoadingView = loadingView;
    }

    /**
     * 设置自定义加载完成视图
     *
     * @param successView 自定义加载完成视图
     */
    public void setFooterSuccessView(View successView) {
        mFooterSuccessView = successView;
    }

    public void setIsVisible(boolean isVisible) {
        mIsVisible = isVisible;
    }

    protected void setItemListener(final ViewGroup parent, final BaseViewHolder viewHolder, final int
            viewType) {
        viewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnViewClickListener != null) {
                    // getAdapterPosition can be -1 while a layout is pending, in which case
                    // getItem gives null and the listener still runs.
                    int adapterPosition = viewHolder.getAdapterPosition();
                    T itemData = getItem(adapterPosition);
                    mOnViewClickListener.onViewClick(v, viewHolder, adapterPosition, itemData);
                }
            }
        });
        viewHolder.getConvertView().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returns false without a listener, so the long click is not consumed.
                boolean handle = false;
                if (mOnViewLongClickListener != null) {
                    int adapterPosition = viewHolder.getAdapterPosition();
                    T itemData = getItem(adapterPosition);
                    handle = mOnViewLongClickListener.onViewLongClick(v, viewHolder, adapterPosition, itemData);
                }
                return handle;
            }
        });
    }

    /**
     * 添加底部加载视图
     */
    public void setLoadConfig() {
        // FooterLoadViewModel matches getItemCount()-1, which is the footer row only while
        // setEnableFooter(true) is in effect; otherwise it matches the last data row.
        addViewModel(new FooterLoadViewModel());
    }

    public void setLoadManagerAdapter(LoadManagerAdapter loadManagerAdapter) {
        mLoadManagerAdapter = loadManagerAdapter;
    }

    /**
     * 设置新数据集合
     *
     * @param list 设置新数据集合
     */
    public void setNewData(List<T> list) {
        // Changes the data without any notify call, so the caller must refresh the view.
        if (list != null) {
            mList.clear();
            mList.addAll(list);
        }
    }

    /**
     * 设置加载更多监听
     */
    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        mOnLoadMoreListener = onLoadMoreListener;
    }

    public void setOnSlideRemoveListener(onSlideRemoveListener onSlideRemoveListener) {
        mOnSlideRemoveListener = onSlideRemoveListener;
    }

    /**
     * 设置点击监听事件
     *
     * @param onViewClickListener 点击事件
     */
    public void setOnViewClickListener(OnViewClickListener onViewClickListener) {
        mOnViewClickListener = onViewClickListener;
    }

    public void setParentItem(Object parentItem) {
        mParentItem = parentItem;
    }

    public void setParentPosition(int parentPosition) {
        mParentPosition = parentPosition;
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
    }

    public void setonViewLongClickListener(OnViewLongClickListener onViewLongClickListener) {
        mOnViewLongClickListener = onViewLongClickListener;
    }

    /**
     * 显示加载效果
     */
    public void show() {
        // Replaces this adapter on the RecyclerView with the loading adapter; showComplete is what
        // restores it.
        if (mRecyclerView != null && mLoadManagerAdapter != null) {
            mRecyclerView.setAdapter(mLoadManagerAdapter);
            mLoadManagerAdapter.show();
        }
    }

    /**
     * 显示加载状态
     *
     * @param showType 加载状态
     */
    public void show(int showType) {
        // Does nothing unless both the RecyclerView and the LoadManagerAdapter are set.
        if (mRecyclerView != null && mLoadManagerAdapter != null){
            mRecyclerView.setAdapter(mLoadManagerAdapter);
            mLoadManagerAdapter.show(showType);
        }
    }

    /**
     * 显示加载完成效果
     */
    public void showComplete() {
        if (mRecyclerView != null){
            mRecyclerView.setAdapter(MultipleRecyclerViewAdapter.this);
        }
    }

    public void showEmptyFooter() {
        showFooter(4);
    }

    public void showFooter(int state) {
        // Does nothing until the first FootViewHolder has created the manager.
        if (mFooterLoadManager != null) {
            mFooterLoadManager.show(state);
        }
    }

    public void showLoadingFooter() {
        showFooter(1);
    }

    /**
     * 更新某一个数据
     *
     * @param position 更新位置
     */
    public void update(final int position) {
        // The position is not checked against the list before the posted notify.
        if (mList != null) {
            UIUtils.post(new Runnable() {
                @Override
                public void run() {
                    notifyItemChanged(position);
                }
            });
        }
    }

    public interface OnLoadMoreListener {

        void onLoadMoreRequested();
    }

    public interface onSlideRemoveListener {
        void onSlideRemove(int position);
    }

    public interface OnViewClickListener {

        void onViewClick(View v, BaseViewHolder holder, int position, Object item);
    }

    public interface OnViewLongClickListener {

        boolean onViewLongClick(View v, BaseViewHolder holder, int position, Object item);
    }

    /**
     * An inner class, so it reads the outer adapter's current getItemCount at match time.
     */
    public class FooterLoadViewModel extends ItemViewModel {

        @Override
        public boolean checkItemViewType(Object object, int position) {
            return position == getItemCount() - 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.layout_bottom_load_more;
        }

        @Override
        public BaseViewHolder getViewHolder(Context context, View view) {
            return new FootViewHolder(context, view);
        }
    }

    /**
     * Only the first footer holder builds mFooterLoadManager around its fl_root; later footer
     * holders reuse it, so custom footer views must be set before the first one is created.
     */
    public class FootViewHolder extends BaseViewHolder {
        @BindView(R.id.fl_root)
        FrameLayout fl_root;

        public FootViewHolder(Context context, View convertView) {
            super(context, convertView);
            // Binding must happen first, because fl_root is read right after.
            ButterKnife.bind(this, convertView);

            if (mFooterLoadManager == null) {
                mFooterLoadManager = new LoadManager(fl_root);
                //设置自定义视图
                if (mFooterLoadingView != null) {
                    mFooterLoadManager.setLoadingView(mFooterLoadingView);
                } else {
                    //初始化加载中视图
                    mFooterLoadManager.setLoadingView(UIUtils.inflate(R.layout.layout_bottom_loading));
                }
                if (mFooterEmptyView != null) {
                    mFooterLoadManager.setEmptyView(mFooterEmptyView);
                } else {
                    //初始化空视图
                    mFooterLoadManager.setEmptyView(UIUtils.inflate(R.layout.layout_bottom_load_empty));
                }
                // Called after both views are set, with the defaults inflated when no custom view
                // was given.
                mFooterLoadManager.init();
            }
        }

        @Override
        public void bindData(Object data, int position) {

        }
    }
}
