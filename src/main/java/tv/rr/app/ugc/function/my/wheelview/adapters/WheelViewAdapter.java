package tv.rr.app.ugc.function.my.wheelview.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * WheelsView的接口
 */
public interface WheelViewAdapter {

    /**
     * 获取当前Item总数的方法
     * @return the items count
     */
    int getItemsCount();

    /**
     * 获取当前Item View
     * @param index the item index
     * @param convertView the old view to reuse if possible.
     * @param parent the parent that this view will eventually be attached to
     * @return the wheel item View or null
     */
    View getItem(int index, View convertView, ViewGroup parent);

    /**
     * 获取空的Item View
     * @param convertView the old view to reuse if possible.
     * @param parent the parent that this view will eventually be attached to
     * @return the empty item view or null
     */
    View getEmptyItem(View convertView, ViewGroup parent);

    /**
     * 注册观察者
     * @param observer the observer to register
     */
    void registerDataSetObserver(DataSetObserver observer);

    /**
     * 解除注册观察者
     * @param observer the observer to unregister
     */
    void unregisterDataSetObserver(DataSetObserver observer);
}
