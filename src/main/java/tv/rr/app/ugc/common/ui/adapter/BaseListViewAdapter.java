/*
 * Base ListView adapter that keeps its own copy of the items and reuses row views. The final
 * getView inflates a row only when there is no recycled view, and ties one ViewHolder to each row
 * through its tag. It then passes row and holder to the subclass's four-argument getView.
 * ViewHolder caches child views by id, so repeated binds of a recycled row skip the view lookup.
 */
package tv.rr.app.ugc.common.ui.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述: ListView的适配器基类，条目视图通过ViewHolder缓存查找
 */
public abstract class BaseListViewAdapter<T> extends BaseAdapter {

    protected Context mContext;
    protected List<T> mList = new ArrayList<>();

    public BaseListViewAdapter(Context context) {
        mContext = context;
    }

    /**
     * 设置数据并刷新
     */
    public void setData(List<T> list) {
        // Replaces all items with a copy of the given list; null empties the adapter.
        mList.clear();
        if (list != null) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids aren't stable when items move.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated with attachToRoot false, because ListView attaches it itself. Its
        // holder is stored as the tag, and later calls read it back from the recycled view.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(getLayoutRes(), parent, false);
            holder = new ViewHolder();
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        return getView(position, convertView, parent, holder);
    }

    /**
     * 条目布局
     */
    protected abstract int getLayoutRes();

    /**
     * 绑定条目视图
     */
    protected abstract View getView(int position, View convertView, ViewGroup parent, ViewHolder holder);

    public static class ViewHolder {

        /**
         * Maps view id to view for one row. Each recycled row keeps its own cache for its whole
         * life.
         */
        private SparseArray<View> mViews = new SparseArray<>();

        /**
         * 查找条目中的视图，找到后缓存
         */
        public View findView(View convertView, int id) {
            View view = mViews.get(id);
            // A lookup that finds nothing stores null, so that id is searched again on the next
            // call.
            if (view == null) {
                view = convertView.findViewById(id);
                mViews.put(id, view);
            }
            return view;
        }
    }
}
