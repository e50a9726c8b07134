/*
 * Renders the video detail screen as one RecyclerView of mixed rows. Each BaseListItem carries a
 * type code, and each of the four registered view models claims the rows whose code matches its
 * constant, supplying the layout and a holder to bind the data. Holders get their views through
 * ButterKnife in their constructors. The product row nests a second adapter that shows a list of
 * videos in a three-column grid.
 */
package tv.rr.app.ugc.function.video.detail.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import tv.rr.app.ugc.R;
import tv.rr.app.ugc.common.ui.adapter.BaseListItem;
import tv.rr.app.ugc.common.ui.adapter.BaseViewHolder;
import tv.rr.app.ugc.common.ui.adapter.ItemViewModel;
import tv.rr.app.ugc.common.ui.adapter.MultipleRecyclerViewAdapter;
import tv.rr.app.ugc.common.ui.widget.HeadVLayout;
import tv.rr.app.ugc.function.home.bean.VideoBean;

/**
 * 视频详情列表adapter
 */
public class VideoDetailAdapter extends MultipleRecyclerViewAdapter<BaseListItem> {

    /**
     * These are the type codes stored in BaseListItem. The view models below match rows only by
     * comparing getType against these values, so a new row kind needs both a code and a model.
     */
    public static final int TYPE_INFO = 0;
    public static final int TYPE_UPER = 1;
    public static final int TYPE_PRODUCT_SIZE = 2;
    public static final int TYPE_PRODUCT = 3;

    public VideoDetailAdapter(Context context) {
        super(context);
        // Registers one view model for each of the four type codes.
        addViewModel(new InfoModel());
        addViewModel(new UperModel());
        addViewModel(new SizeModel());
        addViewModel(new ProductModel());
    }

    private class ProductModel extends ItemViewModel<BaseListItem> {

        @Override
        public int getLayoutId() {
            return R.layout.item_video_detail_product;
        }

        @Override
        public BaseViewHolder getViewHolder(Context context, View root) {
            return new ProductViewHolder(context, root);
        }

        @Override
        public boolean checkItemViewType(BaseListItem o, int position) {
            // Claims only items of type 3, whose data is the list of videos shown in the nested
            // grid.
            return o.getType() == TYPE_PRODUCT;
        }
    }

    public class ProductViewHolder extends BaseViewHolder<BaseListItem<List<VideoBean>>> {

        @BindView(R.id.rv_video_detail_product)
        RecyclerView rv_video_detail_product;

        public VideoDetailProductAdapter videoDetailProductAdapter;

        public ProductViewHolder(Context context, View itemView) {
            super(context, itemView);
            ButterKnife.bind(this, itemView);
            // The inner adapter and its grid are created once per holder, so rebinding only swaps
            // the data. Clicks inside the inner adapter are forwarded to
            // mInnerAdapterViewClickListener.
            videoDetailProductAdapter = new VideoDetailProductAdapter(mContext);
            videoDetailProductAdapter.setOnViewClickListener(mInnerAdapterViewClickListener);
            // Uses three columns, so a list of 7 videos fills rows of 3, 3 and 1.
            rv_video_detail_product.setLayoutManager(new GridLayoutManager(mContext, 3));
            rv_video_detail_product.setAdapter(videoDetailProductAdapter);
        }

        @Override
        public void bindData(BaseListItem<List<VideoBean>> item, int position) {
            // Passes the item's whole list to the inner adapter; the position is not used.
            videoDetailProductAdapter.setData(item.getData());
        }

    }

    private class SizeModel extends ItemViewModel<BaseListItem> {

        @Override
        public int getLayoutId() {
            return R.layout.item_video_detail_size;
        }

        @Override
        public BaseViewHolder getViewHolder(Context context, View root) {
            return new SizeViewHolder(context, root);
        }

        @Override
        public boolean checkItemViewType(BaseListItem o, int position) {
            return o.getType() == TYPE_PRODUCT_SIZE;
        }
    }

    public class SizeViewHolder extends BaseViewHolder<BaseListItem<Integer>> {

        @BindView(R.id.tv_size)
        TextView tv_size;

        public SizeViewHolder(Context context, View itemView) {
            super(context, itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bindData(BaseListItem<Integer> item, int position) {
            // A count of zero or less hides the label, while a count of 4 shows "4". The visible
            // branch resets visibility because holders are reused and an earlier item may have
            // hidden the label.
            if (item.getData() <= 0) {
                tv_size.setVisibility(View.GONE);
            } else {
                tv_size.setVisibility(View.VISIBLE);
                tv_size.setText(String.valueOf(item.getData()));
            }
        }

    }

    private class UperModel extends ItemViewModel<BaseListItem> {

        @Override
        public int getLayoutId() {
            return R.layout.item_video_detail_uper;
        }

        @Override
        public BaseViewHolder getViewHolder(Context context, View root) {
            return new UperViewHolder(context, root);
        }

        @Override
        public boolean checkItemViewType(BaseListItem o, int position) {
            return o.getType() == TYPE_UPER;
        }
    }

    public class UperViewHolder extends BaseViewHolder<BaseListItem<VideoBean>> {

        @BindView(R.id.layout_head)
        HeadVLayout layout_head;

        @BindView(R.id.tv_uper_name)
        TextView tv_uper_name;

        public UperViewHolder(Context context, View itemView) {
            super(context, itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bindData(BaseListItem<VideoBean> item, int position) {

        }

    }

    private class InfoModel extends ItemViewModel<BaseListItem> {

        @Override
        public int getLayoutId() {
            return R.layout.item_video_detail_info;
        }

        @Override
        public BaseViewHolder getViewHolder(Context context, View root) {
            return new InfoViewHolder(context, root);
        }

        @Override
        public boolean checkItemViewType(BaseListItem o, int position) {
            // Type 0 rows carry a VideoBean and are bound by InfoViewHolder.
            return o.getType() == TYPE_INFO;
        }
    }

    public class InfoViewHolder extends BaseViewHolder<BaseListItem<VideoBean>> {

        @BindView(R.id.tv_video_detail_tittle)
        TextView tv_video_detail_tittle;

        @BindView(R.id.tv_video_detail_synopsis)
        TextView tv_video_detail_synopsis;

        public InfoViewHolder(Context context, View itemView) {
            super(context, itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bindData(BaseListItem<VideoBean> item, int position) {
            // Only the title comes from the item's VideoBean, so getData must not return null for
            // type 0 items.
            tv_video_detail_tittle.setText(item.getData().getTitle());
        }

    }

}
