/*
 * RecyclerView adapter for the user's works, with two row kinds: drafts and published videos. Each
 * BaseListItem's getType() decides the kind, with TYPE_DRAFT or TYPE_VIDEO. The constructor
 * registers one ItemViewModel per kind, and each model supplies the matching layout and view
 * holder. The holders bind their views through ButterKnife and fill them in bindData.
 */
package tv.rr.app.ugc.function.my.main.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalnera.imageloader.AsyncImageView;

import tv.rr.app.ugc.R;
import tv.rr.app.ugc.common.image.ImageManager;
import tv.rr.app.ugc.common.ui.adapter.BaseListItem;
import tv.rr.app.ugc.common.ui.adapter.BaseViewHolder;
import tv.rr.app.ugc.common.ui.adapter.ItemViewModel;
import tv.rr.app.ugc.common.ui.adapter.MultipleRecyclerViewAdapter;
import tv.rr.app.ugc.function.my.product.bean.ProductBean;
import tv.rr.app.ugc.function.player.NiceUtil;

public class MyProductAdapter extends MultipleRecyclerViewAdapter<BaseListItem<ProductBean>> {

    /**
     * Matched against BaseListItem.getType() by the two view models below.
     */
    public static final int TYPE_DRAFT = 1;
    public static final int TYPE_VIDEO = 2;

    public MyProductAdapter(Context context) {
        super(context);
        addViewModel(new DraftModel());
        addViewModel(new VideoModel());
    }


    /**
     * Treats the item data as an image URL string.
     */
    public class DraftViewHolder extends BaseViewHolder<BaseListItem<String>> {

        @BindView(R.id.sdv_video)
        SimpleDraweeView sdv_video;

        public DraftViewHolder(Context context, View view) {
            super(context, view);
            ButterKnife.bind(this, view);
        }

        @Override
        public void bindData(BaseListItem<String> item, int position) {
            if (item != null) {
                String url = item.getData();
                ImageManager.getInstance().createHelper().loadFrescoImage(mContext,
                        url, 118, 118, sdv_video);
            }

        }
    }

    public class VideoViewHolder extends BaseViewHolder<BaseListItem<ProductBean>> {

        @BindView(R.id.sdv_video)
        AsyncImageView sdv_video;
        @BindView(R.id.tv_duration)
        TextView tv_duration;

        public VideoViewHolder(Context context, View view) {
            super(context, view);
            ButterKnife.bind(this, view);
        }

        @Override
        public void bindData(BaseListItem<ProductBean> item, int position) {
            if (item != null) {
                ProductBean product = item.getData();
                // Only the item is null-checked, so a null product or cover throws here.
                sdv_video.setImageUrl(product.getCover().getUrl());
                // Zero or negative duration hides the label, so a recycled row does not show a
                // stale time.
                if (product.getDuration() > 0) {
                    tv_duration.setVisibility(View.VISIBLE);
                    // Duration is scaled by 1000 before formatting, so 75 becomes 75000.
                    tv_duration.setText(NiceUtil.formatTime(product.getDuration() * 1000));
                } else {
                    tv_duration.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Claims items whose type is TYPE_DRAFT and inflates the draft layout for them.
     */
    private class DraftModel extends ItemViewModel<BaseListItem> {

        @Override
        public boolean checkItemViewType(BaseListItem item, int position) {
            return item.getType() == TYPE_DRAFT;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_my_product_draft;
        }

        @Override
        public BaseViewHolder getViewHolder(Context context, View view) {
            return new DraftViewHolder(context, view);
        }
    }

    /**
     * Claims items whose type is TYPE_VIDEO and inflates the video layout with its duration label.
     */
    private class VideoModel extends ItemViewModel<BaseListItem> {

        @Override
        public boolean checkItemViewType(BaseListItem item, int position) {
            return item.getType() == TYPE_VIDEO;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_my_product_video;
        }

        @Override
        public BaseViewHolder getViewHolder(Context context, View view) {
            return new VideoViewHolder(context, view);
        }
    }
}
