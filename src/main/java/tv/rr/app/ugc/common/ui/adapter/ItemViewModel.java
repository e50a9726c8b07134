/*
 * Describes one row kind of a multi-type list: whether it applies to a given item and position,
 * which layout to inflate, and which view holder wraps the inflated view.
 */
package tv.rr.app.ugc.common.ui.adapter;

import android.content.Context;
import android.view.View;

public abstract class ItemViewModel<T> {
    /**
     * 检测此item是使用该itemViewType
     *
     * @param pData     当前数据
     * @param pPosition 下标
     * @return true 表示使用 , false 表示不使用
     */
    public abstract boolean checkItemViewType(T pData, int pPosition);

    /**
     * 获取展示的itemView的布局id
     *
     * @return
     */
    public abstract int getLayoutId();

    /**
     * 获取viewHolder对象
     *
     * @param pContext
     * @param pItemView
     * @return
     */
    public abstract BaseViewHolder getViewHolder(Context pContext, View pItemView);

}
