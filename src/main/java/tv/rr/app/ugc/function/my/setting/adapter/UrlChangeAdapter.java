/*
 * Shows URL strings one per item_service_url row and marks each row whose text equals mSelectUrl.
 * Every row registers its select icon as a click target that carries the row position and the URL.
 * The owning screen therefore receives the URL as the click bean.
 */
package tv.rr.app.ugc.function.my.setting.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import tv.rr.app.ugc.R;
import tv.rr.app.ugc.common.ui.adapter.BaseViewHolder;
import tv.rr.app.ugc.common.ui.adapter.CommonRecyclerViewAdapter;
import tv.rr.app.ugc.utils.StringUtils;

public class UrlChangeAdapter extends CommonRecyclerViewAdapter<String> {

    /**
     * Read only while binding; after changing it, call notifyDataSetChanged to redraw rows, as
     * HtmlUrlFragment does.
     */
    private String mSelectUrl;

    public UrlChangeAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder getViewHolder(Context context, View view) {
        return new ItemViewHolder(context, view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_service_url;
    }

    public void setSelectUrl(String selectUrl) {
        this.mSelectUrl = selectUrl;
    }

    public class ItemViewHolder extends BaseViewHolder<String> {

        @BindView(R.id.tv_url)
        TextView tv_url;

        @BindView(R.id.iv_select)
        ImageView iv_select;

        public ItemViewHolder(Context context, View itemView) {
            super(context, itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bindData(String url, int position) {
            tv_url.setText(url);
            // Every row equal to mSelectUrl shows as selected, so duplicate URLs are all marked.
            iv_select.setSelected(StringUtils.equals(url, mSelectUrl));
            UrlChangeAdapter.this.setClickListener(iv_select, this, position, url);
        }
    }
}
