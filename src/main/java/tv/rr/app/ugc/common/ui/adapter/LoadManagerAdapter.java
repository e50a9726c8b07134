/*
 * Shows a single full-size status row (loading, empty or error) in place of list content, using an
 * Integer list that holds exactly one state value. Each state has its own item view model,
 * matching value 1 for loading, 4 for empty and 3 for error. Each model uses a bundled layout
 * unless a custom layout id was set. show swaps in the one state and refreshes, so the matching
 * model's layout is inflated.
 */
package tv.rr.app.ugc.common.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import tv.rr.app.ugc.R;

/**
 * 状态管理器
 */
public class LoadManagerAdapter extends MultipleRecyclerViewAdapter<Integer> {
    /**
     * -1 means no custom layout. The layout id fields are read only when a holder is created, so a
     * later change affects only holders created afterwards.
     */
    private int mLoadViewId;
    private int mEmptyViewId;
    private int mErrorViewId;
    private int mState;

    public LoadManagerAdapter(Context pContext) {
        super(pContext);
        mLoadViewId = -1;
        mEmptyViewId = -1;
        mErrorViewId = -1;
        // The adapter starts in the loading state (1), with that value as its only item.
        mState = 1;

        addViewModel(new EmptyViewModel());
        addViewModel(new LoadViewModel());
        addViewModel(new ErrorViewModel());
        mList.add(mState);

    }

    public int getEmptyViewId() {
        return mEmptyViewId;
    }

    public int getErrorViewId() {
        return mErrorViewId;
    }

    public int getLoadViewId() {
        return mLoadViewId;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemViewModel<Integer> itemViewModel = mItemViewController.getItemViewModel(viewType);
        View itemView = LayoutInflater.from(mContext).inflate(itemViewModel.getLayoutId(), parent, false);
        // The row takes the parent's full width and its measured height so the status view fills
        // the list area; before the parent has been measured, that height is 0.
        itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, parent.getMeasuredHeight()));
        itemView.requestLayout();
        BaseViewHolder baseViewHolder = itemViewModel.getViewHolder(mContext, itemView);

        setItemListener(parent, baseViewHolder, viewType);
        return baseViewHolder;
    }

    public void setEmptyViewId(int pEmptyViewId) {
        mEmptyViewId = pEmptyViewId;
    }

    public void setErrorViewId(int pErrorViewId) {
        mErrorViewId = pErrorViewId;
    }

    public void setLoadViewId(int pLoadViewId) {
        mLoadViewId = pLoadViewId;
    }

    /**
     * 显示对应的状态布局
     *
     * @param pState 当前状态
     */
    @Override
    public void show(int pState) {
        // Clearing first keeps exactly one item; a value other than 1, 3 or 4 matches none of the
        // three models registered here.
        mList.clear();
        mList.add(pState);
        notifyDataSetChanged();
    }

    public class EmptyViewModel extends ItemViewModel<Integer> {

        @Override
        public boolean checkItemViewType(Integer pData, int pPosition) {
            return pData.intValue() == 4;
        }

        @Override
        public int getLayoutId() {
            return mEmptyViewId == -1 ? R.layout.loading_page_empty : mEmptyViewId;
        }

        @Override
        public BaseViewHolder getViewHolder(Context pContext, View pItemView) {
            return new BaseViewHolder(pContext, pItemView) {
                // Status layouts carry no per-item data, so there is nothing to bind.
                @Override
                public void bindData(Object pData, int pPosition) {

                }
            };
        }
    }

    public class ErrorViewModel extends ItemViewModel<Integer> {

        @Override
        public boolean checkItemViewType(Integer pData, int pPosition) {
            return pData.intValue() == 3;
        }

        @Override
        public int getLayoutId() {
            return mErrorViewId == -1 ? R.layout.loading_page_error : mErrorViewId;
        }

        @Override
        public BaseViewHolder getViewHolder(Context pContext, View pItemView) {
            return new BaseViewHolder(pContext, pItemView) {
                @Override
                public void bindData(Object pData, int pPosition) {

                }
            };
        }
    }

    public class LoadViewModel extends ItemViewModel<Integer> {

        @Override
        public boolean checkItemViewType(Integer pData, int pPosition) {
            return pData.intValue() == 1;
        }

        @Override
        public int getLayoutId() {
            return mLoadViewId == -1 ? R.layout.loading_page_loading : mLoadViewId;
        }

        @Override
        public BaseViewHolder getViewHolder(Context pContext, View pItemView) {
            return new BaseViewHolder(pContext, pItemView) {
                @Override
                public void bindData(Object pData, int pPosition) {

                }
            };
        }
    }
}
