/*
 * Turns the multi-type adapter into a single-layout one. The constructor registers a model that
 * accepts every item, and that model takes its layout id and view holder from this class's two
 * abstract methods.
 */
package tv.rr.app.ugc.common.ui.adapter;

import android.content.Context;
import android.view.View;

public abstract class CommonRecyclerViewAdapter<T> extends MultipleRecyclerViewAdapter<T> {

    public CommonRecyclerViewAdapter(Context pContext) {
        super(pContext);
        mItemViewController.addItemViewModel(new CommonItemViewModel());
    }

    /**
     * 获取布局id
     *
     * @return
     */
    public abstract int getLayoutId();

    /**
     * 获取viewHolder对象
     *
     * @param pContext
     * @param itemView
     * @return
     */
    public abstract BaseViewHolder getViewHolder(Context pContext, View itemView);

    /**
     * 单布局的ItemViewModel，默认给所有的类型默认使用本布局
     */
    private class CommonItemViewModel extends ItemViewModel<T> {
        @Override
        public boolean checkItemViewType(T pData, int pPosition) {
            // Because it accepts everything, this model is the fallback: ItemViewController checks
            // higher keys first, so models added later under higher keys still take precedence.
            return true;
        }

        @Override
        public int getLayoutId() {
            return CommonRecyclerViewAdapter.this.getLayoutId();
        }

        @Override
        public BaseViewHolder getViewHolder(Context pContext, View pItemView) {
            return CommonRecyclerViewAdapter.this.getViewHolder(pContext, pItemView);
        }
    }
}
