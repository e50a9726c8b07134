/*
 * Base class for text wheels: subclasses supply getItemsCount and getItemText, and this class
 * inflates or reuses a row view and writes the text into it. Empty padding rows use the same
 * layout with blank text, so real and empty rows get the same size. Observers registered by the
 * wheel are kept in a list created on first use and are called from notifyDataSetChange.
 */
package tv.rr.app.ugc.function.my.wheelview.adapters;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 文本滚轮的Adapter：每行由 itemResource 布局生成，文字写入 itemTextResource 指定的 TextView
 * （未指定时布局本身须是 TextView），文字由子类的 getItemText 提供。
 */
public abstract class AbstractWheelTextAdapter implements WheelViewAdapter {

    protected Context context;
    protected LayoutInflater inflater;
    /**
     * 行布局
     */
    protected int itemResourceId;
    /**
     * 行布局中显示文字的 TextView id，0 表示布局本身
     */
    protected int itemTextResourceId;

    /**
     * Created on the first registration; null means no observer has been added yet.
     */
    private List<DataSetObserver> datasetObservers;

    protected AbstractWheelTextAdapter(Context context, int itemResource) {
        this.context = context;
        this.itemResourceId = itemResource;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Read each time a row is filled, so rows already shown keep their text until the wheel
     * rebuilds them.
     */
    public void setItemTextResource(int itemTextResourceId) {
        this.itemTextResourceId = itemTextResourceId;
    }

    /**
     * 第 index 行的文字
     */
    protected abstract CharSequence getItemText(int index);

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        // Returns null for an index out of range; WheelView then puts a blank View in that row.
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        // convertView is reused as it is, with no check that it was inflated from itemResourceId.
        View view = convertView != null ? convertView : inflater.inflate(itemResourceId, parent, false);
        setText(view, getItemText(index));
        return view;
    }

    @Override
    public View getEmptyItem(View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : inflater.inflate(itemResourceId, parent, false);
        // Blank text keeps the row at the layout's height while showing nothing.
        setText(view, "");
        return view;
    }

    private void setText(View view, CharSequence text) {
        // If findViewById finds nothing, or the view is not a TextView, the instanceof check skips
        // it and no text is set.
        View textView = itemTextResourceId == 0 ? view : view.findViewById(itemTextResourceId);
        if (textView instanceof TextView) {
            ((TextView) textView).setText(text == null ? "" : text);
        }
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        if (datasetObservers == null) {
            datasetObservers = new ArrayList<>();
        }
        // Duplicates are not filtered, so an observer registered twice is called twice.
        datasetObservers.add(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        if (datasetObservers != null) {
            datasetObservers.remove(observer);
        }
    }

    /**
     * 数据变化后通知滚轮重建各行
     */
    public void notifyDataSetChange() {
        if (datasetObservers != null) {
            // Iterates over a copy, so an observer can unregister itself inside onChanged without
            // a ConcurrentModificationException.
            for (DataSetObserver observer : new ArrayList<>(datasetObservers)) {
                observer.onChanged();
            }
        }
    }
}
