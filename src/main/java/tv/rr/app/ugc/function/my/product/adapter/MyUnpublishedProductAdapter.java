/*
 * Shows unpublished products by registering three item view models with the
 * MultipleRecyclerViewAdapter base. Each model pairs a row layout resource with a view holder
 * subclass. All three holders extend BaseProductViewHolder, which binds the shared views through
 * ButterKnife. For each row it sets the title and routes taps on the delete text, image, title and
 * description through the adapter's setClickListener, together with the row position and its
 * ProductBean. The models differ only in the layout they inflate and the holder class they create.
 */
package tv.rr.app.ugc.function.my.product.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;

import tv.rr.app.ugc.R;
import tv.rr.app.ugc.common.ui.adapter.BaseViewHolder;
import tv.rr.app.ugc.common.ui.adapter.ItemViewModel;
import tv.rr.app.ugc.common.ui.adapter.MultipleRecyclerViewAdapter;
import tv.rr.app.ugc.common.ui.widget.SwipeMenuLayout;
import tv.rr.app.ugc.function.my.product.bean.ProductBean;
import tv.rr.app.ugc.utils.StringUtils;

/**
 * <p Calssï¼š MyUnpublishedProductAdapter </p>
 * <p> Desc: (Adapter of unpublished product.) </p>
 */
public class MyUnpublishedProductAdapter extends MultipleRecyclerViewAdapter<ProductBean> {

    /**
     * Models are registered when the adapter is built, so every row type is known before any data
     * is shown.
     */
    public MyUnpublishedProductAdapter(Context context) {
        super(context);
        addViewModel(new DraftModel());
        addViewModel(new CheckingModel());
        addViewModel(new CheckFailedModel());
    }

    /**
     * <p> Desc: (UI of checking state product.) </p>
     */
    private class CheckingModel extends ItemViewModel<ProductBean> {

        @Override
        public int getLayoutId() {
            return R.layout.item_unpublished_product_checking;
        }

        @Override
        public BaseViewHolder getViewHolder(Context context, View view) {
            // The checking layout gets UncheckedViewHolder, so it shares the same view fields and
            // click wiring as the draft and check-failed rows.
            return new UncheckedViewHolder(context, view);
        }

        @Override
        public boolean checkItemViewType(ProductBean item, int position) {
            return false;
        }
    }

    public class UncheckedViewHolder extends BaseProductViewHolder {

        public UncheckedViewHolder(Context context, View itemView) {
            super(context, itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * <p> Desc: (UI of check fail state product.) </p>
     */
    private class CheckFailedModel extends ItemViewModel<ProductBean> {

        @Override
        public int getLayoutId() {
            return R.layout.item_unpublished_product_check_failed;
        }

        @Override
        public BaseViewHolder getViewHolder(Context context, View view) {
            return new CheckFailedViewHolder(context, view);
        }

        @Override
        public boolean checkItemViewType(ProductBean item, int position) {
            return false;
        }
    }

    public class CheckFailedViewHolder extends BaseProductViewHolder {
        public CheckFailedViewHolder(Context context, View view) {
            super(context, view);
        }
    }

    /**
     * <p> Desc: (UI of saved draft product.) </p>
     */
    private class DraftModel extends ItemViewModel<ProductBean> {

        @Override
        public int getLayoutId() {
            return R.layout.item_unpublished_product_draft;
        }

        @Override
        public BaseViewHolder getViewHolder(Context context, View view) {
            return new DraftViewHolder(context, view);
        }

        @Override
        public boolean checkItemViewType(ProductBean item, int position) {
            return false;
        }
    }

    public class DraftViewHolder extends BaseProductViewHolder {
        public DraftViewHolder(Context context, View view) {
            super(context, view);
        }
    }

    /**
     * Holds the views common to all three row layouts, so each of those layouts must define
     * sml_product, sdv_image, tv_title, tv_desc and tv_delete.
     */
    public class BaseProductViewHolder extends BaseViewHolder<ProductBean> {
        @BindView(R.id.sml_product)
        SwipeMenuLayout sml_product;
        @BindView(R.id.sdv_image)
        SimpleDraweeView sdv_image;
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_desc)
        TextView tv_desc;
        @BindView(R.id.tv_delete)
        TextView tv_delete;

        public BaseProductViewHolder(Context context, View itemView) {
            super(context, itemView);
            // Binding here fills the fields before any subclass constructor body runs, so
            // subclasses can use them right away.
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bindData(ProductBean productBean, int position) {
            tv_title.setText(StringUtils.checkString(productBean.getTitle()));

            // The position is captured at bind time. Because bindData runs again whenever a row is
            // reused, the listeners receive the current position for that row.
            MyUnpublishedProductAdapter.this.setClickListener(tv_delete, this, position, productBean);
            MyUnpublishedProductAdapter.this.setClickListener(sdv_image, this, position, productBean);
            MyUnpublishedProductAdapter.this.setClickListener(sdv_image, this, position, productBean);
            MyUnpublishedProductAdapter.this.setClickListener(tv_title, this, position, productBean);
            MyUnpublishedProductAdapter.this.setClickListener(tv_desc, this, position, productBean);
        }
    }
}
