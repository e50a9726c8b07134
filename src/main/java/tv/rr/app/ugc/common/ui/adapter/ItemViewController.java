/*
 * Keeps the item view models of a multi-type list in a SparseArrayCompat keyed by item view type,
 * and for each item picks the type whose model accepts it. Adapters register models, ask
 * getItemViewType for a row's type, and then use that type to fetch its model or layout id.
 * Removing a model does not renumber the remaining keys.
 */
package tv.rr.app.ugc.common.ui.adapter;

import android.support.v4.util.SparseArrayCompat;

/**
 * 多布局管理器
 */
public class ItemViewController<T> {

    private final static String TAG = ItemViewController.class.getSimpleName();
    /**
     * 记录加入的ItemViewModel对象
     */
    public SparseArrayCompat<ItemViewModel<T>> mModels;

    public ItemViewController() {
        mModels = new SparseArrayCompat<>();
    }

    /**
     * 添加itemViewModel
     *
     * @param pModel
     */
    public void addItemViewModel(ItemViewModel<T> pModel) {
        if (pModel != null) {
            // The key is the model count before insertion, so three adds on an empty controller
            // give keys 0, 1 and 2.
            int itemViewType = mModels.size();
            mModels.put(itemViewType, pModel);
        }
    }

    /**
     * 添加itemViewModel
     *
     * @param pModel
     */
    public void addItemViewModel(int pItemViewType, ItemViewModel<T> pModel) {

        if (pModel != null) {
            // If this type is already registered, the existing model is kept and the new one is
            // ignored.
            if (mModels.get(pItemViewType) == null) {
                mModels.put(pItemViewType, pModel);
            }
        }
    }

    /**
     * 根据itemViewType获取ItemViewModel
     *
     * @param itemViewType
     * @return
     */
    public ItemViewModel<T> getItemViewModel(int itemViewType) {
        return mModels.get(itemViewType);
    }

    /**
     * 获展示的itemView的布局id
     *
     * @param pItemViewType
     * @return
     */
    public int getItemViewLayoutId(int pItemViewType) {
        // The type must be registered, since an unknown type has no model to supply a layout id.
        return getItemViewModel(pItemViewType).getLayoutId();
    }

    /**
     * 根据此时的数据得到对应的ItemViewModel的itemViewType
     *
     * @param pData     当前数据
     * @param pPosition 当前位置
     * @return 对应的itemViewType
     */
    public int getItemViewType(Object pData, int pPosition) {
        int tempItemViewType = -1;
        // 优先新加入的类型
        for (int i = mModels.size() - 1; i >= 0; i--) {
            if (mModels.valueAt(i).checkItemViewType((T) pData, pPosition)) {
                tempItemViewType = mModels.keyAt(i);
                break;
            }
        }
        return tempItemViewType;
    }

    /**
     * 获取指定的ItemViewModel的itemViewType
     *
     * @param itemViewModel
     * @return
     */
    public int getItemViewType(ItemViewModel itemViewModel) {
        // This returns the array index, not the key; the two agree only while the keys run 0..n-1
        // without gaps, and -1 means the model is not registered.
        return mModels.indexOfValue(itemViewModel);
    }

    /**
     * 获取当前总共的类型数量
     *
     * @return
     */
    public int getItemViewTypeCount() {
        return mModels.size();
    }

    /**
     * 移除指定类型的ItemViewModel
     * <p/>
     * * 移除后其他类型不会进行更新，如果需要更新类型，在进行移除后进行刷新列表
     *
     * @param itemViewType
     */
    public void removeItemViewModel(int itemViewType) {
        int indexOfKey = mModels.indexOfKey(itemViewType);
        if (indexOfKey >= 0) {
            mModels.removeAt(indexOfKey);
        }
    }

    /**
     * 移除指定ItemViewModel
     * <p/>
     * * 移除后其他类型不会进行更新，如果需要更新类型，在进行移除后进行刷新列表
     *
     * @param pModel
     */
    public void removeItemViewModel(ItemViewModel<T> pModel) {
        if (pModel != null) {
            int indexOfValue = mModels.indexOfValue(pModel);
            if (indexOfValue >= 0) {
                mModels.removeAt(indexOfValue);
            }
        }
    }
}
