/*
 * Shows a user's videos as a three-column grid of square thumbnails, each labelled with its
 * duration when one is known. The constructor computes the cell size once from the screen width.
 * Whenever the base adapter binds a position, the nested holder applies that size, adds a left gap
 * for cells that are not first in their row, loads the cover and sets the duration label.
 * ButterKnife fills the holder's view fields when the holder is constructed.
 */
package tv.rr.app.ugc.function.video.detail.adapter;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;

import tv.rr.app.ugc.R;
import tv.rr.app.ugc.common.image.ImageManager;
import tv.rr.app.ugc.common.ui.adapter.BaseViewHolder;
import tv.rr.app.ugc.common.ui.adapter.CommonRecyclerViewAdapter;
import tv.rr.app.ugc.common.utils.UIUtils;
import tv.rr.app.ugc.function.home.bean.VideoBean;
import tv.rr.app.ugc.utils.SystemUtils;
import tv.rr.app.ugc.videoeditor.utils.DateUtils;

public class VideoDetailProductAdapter extends CommonRecyclerViewAdapter<VideoBean> {

    /**
     * Cell side in pixels, a third of the width that SystemUtils reports; mHeight copies it, so
     * every thumbnail is square.
     */
    private int mWidth;
    private int mHeight;

    public VideoDetailProductAdapter(Context context) {
        super(context);
        mWidth = SystemUtils.getWidth() / 3;
        mHeight = mWidth;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_my_product_video;
    }

    @Override
    public BaseViewHolder getViewHolder(Context context, View view) {
        return new VideoViewHolder(context, view);
    }

    public class VideoViewHolder extends BaseViewHolder<VideoBean> {

        @BindView(R.id.sdv_video)
        SimpleDraweeView sdv_video;

        @BindView(R.id.tv_duration)
        TextView tv_duration;

        @BindView(R.id.item_my_product_video)
        RelativeLayout item_my_product_video;

        public VideoViewHolder(Context context, View view) {
            super(context, view);
            // This must run before bindData, which dereferences every bound view.
            ButterKnife.bind(this, view);
        }

        @Override
        public void bindData(VideoBean bean, int position) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) sdv_video.getLayoutParams();
            layoutParams.width = mWidth;
            layoutParams.height = mHeight;
            // Positions 0, 3 and 6 start a row and get no margin. Any other position, such as 4,
            // gets a 3dp left gap, which separates it from the column to its left.
            if (position % 3 == 0) {
                layoutParams.setMargins(0, 0, 0, 0);
            } else {
                layoutParams.setMargins(UIUtils.dip2px(3), 0, 0, 0);
            }

            // bean.getCover() must not be null here, because its URL is read directly.
            ImageManager.getInstance().createHelper().loadFrescoImage(mContext, bean.getCover().getUrl(), 118, 118, sdv_video);

            // A duration of zero or less hides the label with GONE, so it takes no space. Setting
            // VISIBLE in the other branch is needed because a recycled holder may still be GONE
            // from an earlier item.
            if (bean.getDuration() > 0) {
                tv_duration.setVisibility(View.VISIBLE);
                tv_duration.setText(DateUtils.covertToDate(bean.getDuration()));
            } else {
                tv_duration.setVisibility(View.GONE);
            }
        }
    }
}
