/*
 * Supplies ViewPager pages from a data list, inflating one layout per page and passing each view
 * and its item to the subclass's bindData. Created views are kept in a map keyed by position, so a
 * page that returns is re-added without being inflated or bound again. destroyItem drops cached
 * entries only while the map holds more than the configured maximum. setData replaces the list and
 * empties the cache, so every page is rebuilt from the new items. Clicks on a page go to one
 * shared listener through setClickListener.
 */
package tv.rr.app.ugc.common.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tv.rr.app.ugc.utils.ListUtils;
import tv.rr.app.ugc.utils.LogUtils;

/**
 * viewPager适配器
 */
public abstract class BaseViewPagerAdapter<T> extends PagerAdapter {

    public final String TAG = getClass().getSimpleName();
    /**
     * view的点击监听
     */
    protected OnViewPagerClickListener mViewPagerClickListener;
    protected Context mContext;
    /**
     * 记录创建的View
     */
    protected Map<Integer, View> mCacheViewMap;
    /**
     * 数据
     */
    protected List<T> mData = new ArrayList<>();

    /**
     * 最大缓存的view个数
     */
    private int mMaxCacheSize = 1;

    public BaseViewPagerAdapter(Context pContext) {
        mContext = pContext;
        mCacheViewMap = new HashMap<>();
    }

    /**
     * 数据绑定
     *
     * @param itemView 当前itemView
     * @param data     绑定的数据
     * @param position 当前位置
     */
    protected abstract void bindData(View itemView, T data, int position);

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (!ListUtils.isEmpty(mCacheViewMap)) {
            if (mCacheViewMap.size() > mMaxCacheSize) {
                mCacheViewMap.remove(position);
            }
        }
        // The view is always detached from the container, whether or not its cache entry survives.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Views no longer in the cache were bound to replaced data and must be rebuilt.
        return mCacheViewMap.containsValue(object) ? POSITION_UNCHANGED : POSITION_NONE;
    }

    /**
     * 获取布局id
     *
     * @return
     */
    protected abstract int getLayoutId();

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A cached view is returned exactly as it was last bound, because bindData runs only for
        // freshly inflated views.
        View view = mCacheViewMap.get(position);
        if (view == null) {
            LogUtils.i(TAG, "instantiateItem : create View " + position);
            view = LayoutInflater.from(mContext).inflate(getLayoutId(), null);
            mCacheViewMap.put(position, view);
            try {
                // An exception from bindData is printed and swallowed, so the page is still added
                // even if it is only partly filled.
                bindData(view, mData.get(position), position);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // instantiateItem returns the page view itself as the key object, so an identity
        // comparison is enough.
        return view == o;
    }

    /**
     * 页面可见的回调
     *
     * @param pos
     */
    public void onPageShow(int pos) {

    }

    /**
     * 设置点击事件
     *
     * @param view     itemView
     * @param viewHold
     * @param position
     * @param data
     */
    public void setClickListener(final View view, final BaseViewHolder viewHold, final int position, final Object data) {
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mViewPagerClickListener != null) {
                    mViewPagerClickListener.onViewClick(v, viewHold, position, data);
                }
            }
        });
    }

    /**
     * 设置数据
     *
     * @param pData
     */
    public void setData(List<T> pData) {
        if (pData != null) {
            mData.clear();
            mData.addAll(pData);
            // The cache must be emptied because cached views were bound to the old items and would
            // otherwise be shown unchanged.
            mCacheViewMap.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * 最大缓存的itemView数量
     *
     * @param pSize
     */
    public void setMaxCacheSize(int pSize) {
        mMaxCacheSize = pSize;
    }

    /**
     * 设置view的点击监听
     *
     * @param pClickListener
     */
    public void setViewPagerClickListener(OnViewPagerClickListener pClickListener) {
        mViewPagerClickListener = pClickListener;
    }

    public interface OnViewPagerClickListener {
        /**
         * 点击view
         *
         * @param itemView 点击的view
         * @param viewHold viewHolder
         * @param position 列表中对应的position
         * @param data     对应的绑定数据
         */
        void onViewClick(View itemView, BaseViewHolder viewHold, int position, Object data);
    }
}
