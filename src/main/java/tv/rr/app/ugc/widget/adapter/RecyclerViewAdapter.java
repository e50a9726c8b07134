/*
 * Adapter base that keeps a model list and a separate item count and creates holders through
 * onCreateNewViewHolder. On each bind it stores the position's model in the ViewHolder and then
 * calls the subclass's three-argument onBindViewHolder. setData swaps the list, resets the count
 * to its size and notifies the RecyclerView.
 */
package tv.rr.app.ugc.widget.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView适配器基类
 * datas 直接引用传入的列表，count 为显示的条目数，子类可自行调整
 */
public abstract class RecyclerViewAdapter<M, VH extends ViewHolder> extends RecyclerView.Adapter<VH> {

    protected List<M> datas = new ArrayList<>();
    /**
     * The size RecyclerView sees. getItem indexes datas, so a count above the list size makes
     * binding throw IndexOutOfBoundsException.
     */
    protected int count;

    public RecyclerViewAdapter() {
    }

    public void setData(List<M> list) {
        // A null list becomes an empty one, so the count is 0.
        datas = list == null ? new ArrayList<M>() : list;
        count = datas.size();
        notifyDataSetChanged();
    }

    public List<M> getData() {
        return datas;
    }

    public void setCount(int count) {
        // Sends no change notification; the caller has to trigger a refresh itself.
        this.count = count;
    }

    public M getItem(int position) {
        return datas.get(position);
    }

    @Override
    public int getItemCount() {
        return count;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateNewViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        M data = getItem(position);
        // Stored before the subclass bind, so code reading getBindModel there sees this row's
        // data; setBindModel is package-private, so only adapters in this package can set it.
        holder.setBindModel(data);
        onBindViewHolder(holder, data, position);
    }

    public abstract VH onCreateNewViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindViewHolder(VH holder, M data, int position);
}
