/*
 * Builds a vertical feed of template rows, each showing the template name, a horizontal strip of
 * its sample videos and a "more" control. The outer adapter registers one item view model, which
 * claims items whose type is TYPE_THEME_LIST_ITEM and binds them through a holder whose fields
 * ButterKnife fills. Each row owns a nested ItemRecycleAdapter, created on the first bind and
 * refilled on later binds of the recycled view. Tapping a video opens the player with its id, and
 * tapping "more" sends logged-out users to login and others to the template detail screen.
 */
package tv.rr.app.ugc.function.template.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnera.imageloader.AsyncImageView;

import java.util.ArrayList;
import java.util.List;

import tv.rr.app.ugc.R;
import tv.rr.app.ugc.common.manager.ActivityStartManager;
import tv.rr.app.ugc.common.ui.adapter.BaseListItem;
import tv.rr.app.ugc.common.ui.adapter.BaseViewHolder;
import tv.rr.app.ugc.common.ui.adapter.ItemViewModel;
import tv.rr.app.ugc.common.ui.adapter.MultipleRecyclerViewAdapter;
import tv.rr.app.ugc.common.ui.adapter.RecyclerViewDivider;
import tv.rr.app.ugc.common.utils.AppCommonUtils;
import tv.rr.app.ugc.function.home.bean.VideoBean;
import tv.rr.app.ugc.function.home.fragment.VideoPlayerDetailActivity;
import tv.rr.app.ugc.function.template.activity.TemplateDetailActivity;
import tv.rr.app.ugc.function.template.net.TemplateListRespone;
import tv.rr.app.ugc.function.theme.adapter.ThemeListAdapter;

public class TemplateListAdapter extends MultipleRecyclerViewAdapter<BaseListItem> {

    /**
     * These item type codes are read by checkItemViewType; only TYPE_THEME_LIST_ITEM is claimed by
     * the model registered in the constructor.
     */
    public static final int TYPE_THEME_LIST_BANNER = 0;
    public static final int TYPE_THEME_LIST_ITEM = 1;

    public TemplateListAdapter(Context context) {
        super(context);
        addViewModel(new TemplateListAdapter.TemplateItemListModel());

    }

    /**
     * Feeds one row's horizontal strip and uses the outer adapter's mContext to inflate each cell.
     */
    class ItemRecycleAdapter extends RecyclerView.Adapter<NormalViewHolder> {
        private List<VideoBean> mData;

        ItemRecycleAdapter(List<VideoBean> data) {
            // Own copy, so setData never clears the model's list
            this.mData = data == null ? null : new ArrayList<VideoBean>(data);
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty.
            return mData == null ? 0 : mData.size();
        }

        @Override
        public void onBindViewHolder(NormalViewHolder holder, int position) {
            // Null entries are skipped rather than bound.
            if (mData != null && mData.get(position) != null)
                holder.bindData(mData.get(position));
        }

        @Override
        public NormalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.theme_item_horz_item, parent
                    , false);
            return new NormalViewHolder(itemView);
        }

        /**
         * A null list is ignored and the current videos stay; otherwise the contents are replaced
         * and the whole strip is redrawn.
         */
        public void setData(List<VideoBean> data) {
            if (data != null) {
                if (mData == null) {
                    mData = new ArrayList<VideoBean>();
                }
                mData.clear();
                mData.addAll(data);
                notifyDataSetChanged();
            }
        }
    }

    class NormalViewHolder extends RecyclerView.ViewHolder {
        AsyncImageView cover;
        TextView title;

        NormalViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title_tv);
            cover = (AsyncImageView) itemView.findViewById(R.id.cover_image);
        }

        public void bindData(final VideoBean bean) {
            if (bean != null) {
                title.setText(bean.getTitle());
                cover.setImageUrl(bean.getCover().getUrl(), R.color.gray_9b9b9b);
                LinearLayout.LayoutParams imageLayoutParams = (LinearLayout.LayoutParams) cover.getLayoutParams();
                LinearLayout.LayoutParams textLayoutParams = (LinearLayout.LayoutParams) title.getLayoutParams();
                int width = bean.getCover().getWidth();
                int height = bean.getCover().getHeight();
                // The cover and the title both get the width ThemeListAdapter.HEIGHT * max /
                // height, using integer division. A landscape 1600x900 cover gives
                // HEIGHT*1600/900, about 1.78 times HEIGHT, while a portrait 900x1600 cover has
                // max equal to height, so its width is exactly HEIGHT. When either size is zero,
                // the existing layout params are kept.
                if (width != 0 && height != 0) {
                    int max = width >= height ? width : height;
                    imageLayoutParams.width = ThemeListAdapter.HEIGHT * max / height;
                    textLayoutParams.width = ThemeListAdapter.HEIGHT * max / height;
                }
                cover.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, VideoPlayerDetailActivity.class);
                        intent.putExtra("videoId", bean.getId());
                        // videoId is always sent, but userId is added only when the video has an
                        // author.
                        if (bean.getAuthor() != null) {
                            intent.putExtra("userId", bean.getAuthor().getId());
                        }
                        mContext.startActivity(intent);
                    }
                });
            }

        }
    }

    class TemplateItemListModel extends ItemViewModel<BaseListItem<TemplateListRespone.Template>> {

        @Override
        public boolean checkItemViewType(BaseListItem item, int position) {
            // Claims only rows of TYPE_THEME_LIST_ITEM; the raw BaseListItem parameter means the
            // template payload is not checked here.
            return item.getType() == TYPE_THEME_LIST_ITEM;
        }

        @Override
        public int getLayoutId() {
            return R.layout.template_list_item;
        }

        @Override
        public BaseViewHolder getViewHolder(Context context, View view) {
            return new TemplateListAdapter.TemplateItemListModel.TemplateItemViewHolder(context, view);
        }


        class TemplateItemViewHolder extends BaseViewHolder<BaseListItem<TemplateListRespone.Template>> {

            @BindView(R.id.item_recycleView)
            RecyclerView mItemRecycleView;

            @BindView(R.id.item_title)
            TextView mItemTitle;
            @BindView(R.id.image_more)
            TextView mTvMore;

            TemplateItemViewHolder(Context context, View itemView) {
                super(context, itemView);
                // Fills the @BindView fields through the matching ViewBinding class, so it must
                // run before bindData touches them.
                ButterKnife.bind(this, itemView);
            }

            @Override
            public void bindData(BaseListItem<TemplateListRespone.Template> item, int position) {
                // Rows with no item or no template payload are skipped without resetting the
                // views.
                if (item != null && item.getData() != null) {
                    final TemplateListRespone.Template data = item.getData();
                    mItemTitle.setText(data.getName());
                    // The layout manager, divider and adapter are set up only on the first bind of
                    // this view, so recycling never stacks extra dividers; later binds just swap
                    // the video list.
                    if (mItemRecycleView.getAdapter() == null) {
                        ItemRecycleAdapter adapter = new ItemRecycleAdapter(data.getVlogList());
                        mItemRecycleView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                        RecyclerViewDivider divider = new RecyclerViewDivider(mContext, RecyclerViewDivider.VERTICAL_DIVIDER, R.drawable.shape_divide_white_4dp);
                        mItemRecycleView.addItemDecoration(divider);
                        mItemRecycleView.setAdapter(adapter);
                    } else {
                        ItemRecycleAdapter adapter = (ItemRecycleAdapter) mItemRecycleView.getAdapter();
                        adapter.setData(data.getVlogList());
                    }

                    // This is registered again on every bind so the click uses this bind's
                    // template, and the id is passed as a String extra named templateId.
                    mTvMore.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!AppCommonUtils.isLogin()) {
                                ActivityStartManager.goLoginActivity(mContext);
                            } else {
                                Intent intent = new Intent(mContext, TemplateDetailActivity.class);
                                intent.putExtra("templateId", String.valueOf(data.getId()));
                                mContext.startActivity(intent);
                            }
                        }
                    });
                }
            }
        }
    }
}
