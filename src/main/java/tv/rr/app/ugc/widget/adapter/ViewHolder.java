/*
 * Holder that caches views by id after their first lookup under itemView. It also keeps the model
 * most recently passed in by RecyclerViewAdapter and returns it from getBindModel, cast to the
 * caller's type.
 */
package tv.rr.app.ugc.widget.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

import tv.rr.app.ugc.widget.viewholder.IViewHolder;

/**
 * 通用ViewHolder，缓存条目中查找过的视图，并记录当前绑定的数据
 */
public class ViewHolder extends RecyclerView.ViewHolder implements IViewHolder {

    private SparseArray<View> views = new SparseArray<>();
    private Object bindModel;

    public ViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int id) {
        View view = views.get(id);
        // A lookup that finds nothing stores null, which reads back as a miss, so that id is
        // searched again on every call.
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return (V) view;
    }

    public View getItemView() {
        return itemView;
    }

    void setBindModel(Object model) {
        this.bindModel = model;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <M> M getBindModel() {
        // The cast is unchecked; a mismatched type fails with ClassCastException where the caller
        // assigns the result.
        return (M) bindModel;
    }
}
