/*
 * Base RecyclerView holder that keeps its context and item view and leaves bindData to subclasses.
 * The static factories build holders whose bindData does nothing, for item views that need no
 * per-position data.
 */
package tv.rr.app.ugc.common.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 描述: RecyclerView的ViewHolder基类，子类自己绑定视图并实现数据绑定
 */
public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    protected Context mContext;
    protected View mConvertView;

    public BaseViewHolder(Context context, View convertView) {
        super(convertView);
        mContext = context;
        mConvertView = convertView;
    }

    public View getConvertView() {
        return mConvertView;
    }

    /**
     * 条目中指定 id 的控件
     */
    public View getView(int id) {
        // Nothing is cached, so each call searches the item's view tree again.
        return mConvertView.findViewById(id);
    }

    /**
     * 绑定数据
     *
     * @param data     条目数据
     * @param position 条目位置
     */
    public abstract void bindData(T data, int position);

    /**
     * 用已有视图创建一个不绑定数据的ViewHolder
     */
    public static BaseViewHolder createViewHolder(Context context, View itemView) {
        // Anonymous subclass whose bindData ignores its arguments, so the view shows only what it
        // had when created.
        return new BaseViewHolder<Object>(context, itemView) {
            @Override
            public void bindData(Object data, int position) {
            }
        };
    }

    /**
     * 用布局创建一个不绑定数据的ViewHolder
     */
    public static BaseViewHolder createViewHolder(Context context, ViewGroup parent, int layoutId) {
        // Inflated with attachToRoot false, since RecyclerView adds the item view to the list
        // itself.
        View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return createViewHolder(context, itemView);
    }
}
