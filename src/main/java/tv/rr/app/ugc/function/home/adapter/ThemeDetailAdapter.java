/*
 * Feeds a multi-type list with three kinds of rows. The constructor registers three item models.
 * Each model claims an item when its getType equals one of three constants, then supplies a layout
 * id and creates the holder whose bindData receives that item. Top rows carry a Theme. Hot and
 * bottom rows carry a VideoBean and share one layout; the hot holder differs only in making tv_hot
 * visible.
 */
package tv.rr.app.ugc.function.home.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalnera.imageloader.AsyncImageView;

import tv.rr.app.ugc.R;
import tv.rr.app.ugc.common.ui.adapter.BaseListItem;
import tv.rr.app.ugc.common.ui.adapter.BaseViewHolder;
import tv.rr.app.ugc.common.ui.adapter.ItemViewModel;
import tv.rr.app.ugc.common.ui.adapter.MultipleRecyclerViewAdapter;
import tv.rr.app.ugc.common.ui.widget.HeadVLayout;
import tv.rr.app.ugc.function.home.bean.Theme;
import tv.rr.app.ugc.function.home.bean.VideoBean;

public class ThemeDetailAdapter extends MultipleRecyclerViewAdapter<BaseListItem> {

    /**
     * These are the item type codes, and each one matches exactly one model's checkItemViewType.
     * For example, an item whose getType is 2 is claimed only by HotModel.
     */
    public static final int TYPE_TOP = 1;
    public static final int TYPE_HOT = 2;
    public static final int TYPE_BOTTOM = 3;

    public static final String YYYY_MM_DD = "yyyy.MM.dd";
    public static final String MM_DD = "MM.dd";

    public ThemeDetailAdapter(Context context) {
        super(context);
        // One model is registered per type code. The codes are distinct, so at most one model
        // accepts any given item.
        addViewModel(new TopModel());
        addViewModel(new HotModel());
        addViewModel(new BottomModel());
    }


    /**
     * Claims items of type TYPE_TOP, giving them the top layout and a TopViewHolder.
     */
    private class TopModel extends ItemViewModel<BaseListItem> {

        @Override
        public int getLayoutId() {
            return R.layout.item_theme_detail_top;
        }

        @Override
        public BaseViewHolder getViewHolder(Context context, View itemView) {
            return new TopViewHolder(context, itemView);
        }

        @Override
        public boolean checkItemViewType(BaseListItem item, int position) {
            return item.getType() == TYPE_TOP;
        }

    }

    /**
     * Holder for the header row. Its six fields are filled by ButterKnife.bind in the constructor,
     * so they are set before bindData can run.
     */
    public class TopViewHolder extends BaseViewHolder<BaseListItem<Theme>> {
        @BindView(R.id.sdv_image)
        AsyncImageView sdv_image;
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_play)
        TextView tv_play;
        @BindView(R.id.tv_desc)
        TextView tv_desc;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.tv_rule)
        TextView tv_rule;

        public TopViewHolder(Context context, View convertView) {
            super(context, convertView);
            // The ids are looked up inside convertView, so that view must contain all six of them.
            ButterKnife.bind(this, convertView);
        }

        @Override
        public void bindData(BaseListItem<Theme> item, int position) {
            Theme data = item.getData();
        }
    }

    private class HotModel extends ItemViewModel<BaseListItem> {

        @Override
        public int getLayoutId() {
            return R.layout.item_theme_detail_hot;
        }

        @Override
        public BaseViewHolder getViewHolder(Context context, View itemView) {
            return new HotViewHolder(context, itemView);
        }

        @Override
        public boolean checkItemViewType(BaseListItem item, int position) {
            return item.getType() == TYPE_HOT;
        }

    }

    /**
     * Reuses every bound view and the bindData of BottomViewHolder, and adds only the step that
     * shows tv_hot.
     */
    public class HotViewHolder extends BottomViewHolder {
        public HotViewHolder(Context context, View convertView) {
            super(context, convertView);
        }

        @Override
        public void bindData(BaseListItem item, int position) {
            // The bottom binding runs first, so making tv_hot visible is applied after it.
            super.bindData(item, position);
            tv_hot.setVisibility(View.VISIBLE);
        }

    }


    /**
     * Type 3 items use the same layout as hot items, so both holders bind the same five ids. They
     * differ only in whether tv_hot is forced visible.
     */
    private class BottomModel extends ItemViewModel<BaseListItem> {

        @Override
        public int getLayoutId() {
            return R.layout.item_theme_detail_hot;
        }

        @Override
        public BaseViewHolder getViewHolder(Context context, View itemView) {
            return new BottomViewHolder(context, itemView);
        }

        @Override
        public boolean checkItemViewType(BaseListItem item, int position) {
            return item.getType() == TYPE_BOTTOM;
        }
    }

    /**
     * Holder for video rows. It is used directly for type 3 and serves as the base of
     * HotViewHolder for type 2.
     */
    public class BottomViewHolder extends BaseViewHolder<BaseListItem<VideoBean>> {
        @BindView(R.id.sdv_image)
        SimpleDraweeView sdv_image;
        @BindView(R.id.tv_hot)
        TextView tv_hot;
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.layout_head)
        HeadVLayout layout_head;
        @BindView(R.id.tv_author)
        TextView tv_author;

        public BottomViewHolder(Context context, View convertView) {
            super(context, convertView);
            // The five ids are looked up inside convertView. HotViewHolder passes through here
            // too, so its layout needs the same ids.
            ButterKnife.bind(this, convertView);
        }

        @Override
        public void bindData(BaseListItem<VideoBean> item, int position) {
        }
    }
}
