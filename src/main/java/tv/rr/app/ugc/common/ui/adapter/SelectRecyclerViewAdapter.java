/*
 * Adds selection tracking to MultipleRecyclerViewAdapter. It keeps the chosen items in a list, and
 * toggleSelection adds or removes one item. Toggling changes only the list and doesn't ask the
 * adapter to redraw.
 */
package tv.rr.app.ugc.common.ui.adapter;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述: 可选择条目的RecyclerView适配器
 */
public abstract class SelectRecyclerViewAdapter<T> extends MultipleRecyclerViewAdapter<T> {

    protected List<T> mSelectedList = new ArrayList<>();

    public SelectRecyclerViewAdapter(Context context) {
        super(context);
    }

    /**
     * 是否已选中
     */
    public boolean isSelected(T t) {
        // Membership uses equals, so an equal but separate object counts as selected.
        return mSelectedList.contains(t);
    }

    /**
     * 切换选中状态：已选中则取消，否则选中
     */
    public void toggleSelection(T t) {
        if (mSelectedList.contains(t)) {
            // Removes only the first equal element.
            mSelectedList.remove(t);
        } else {
            mSelectedList.add(t);
        }
    }

    public int getSelectedItemCount() {
        return mSelectedList.size();
    }

    public List<T> getSelectedList() {
        // Returns the live list itself, so changes made by the caller change the selection.
        return mSelectedList;
    }
}
