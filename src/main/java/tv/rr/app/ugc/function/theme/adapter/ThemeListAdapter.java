/*
 * Feeds the theme list screen, where each row is a BaseListItem whose type picks its look. Type 0
 * rows show an endlessly looping, auto-scrolling banner pager. Type 1 rows show a theme title, a
 * horizontal strip of video covers and a more icon. Each type is handled by a view model
 * registered in the constructor that matches the row type, supplies the layout and creates the
 * holder. A tapped cover opens the video player, the more icon opens ThemeDetailActivity for that
 * theme, and a banner routes to its link URL.
 */
package tv.rr.app.ugc.function.theme.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnera.imageloader.AsyncImageView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import tv.rr.app.ugc.R;
import tv.rr.app.ugc.common.ui.adapter.BaseListItem;
import tv.rr.app.ugc.common.ui.adapter.BaseViewHolder;
import tv.rr.app.ugc.common.ui.adapter.ItemViewModel;
import tv.rr.app.ugc.common.ui.adapter.MultipleRecyclerViewAdapter;
import tv.rr.app.ugc.common.ui.adapter.RecyclerViewDivider;
import tv.rr.app.ugc.common.ui.widget.AutoScrollViewPager;
import tv.rr.app.ugc.common.utils.UIUtils;
import tv.rr.app.ugc.function.home.bean.Theme;
import tv.rr.app.ugc.function.home.bean.VideoBean;
import tv.rr.app.ugc.function.home.fragment.VideoPlayerDetailActivity;
import tv.rr.app.ugc.function.router.RouterActivity;
import tv.rr.app.ugc.function.theme.activity.ThemeDetailActivity;
import tv.rr.app.ugc.function.theme.net.ThemeListResponse;
import tv.rr.app.ugc.utils.ListUtils;

public class ThemeListAdapter extends MultipleRecyclerViewAdapter<BaseListItem> {
    /**
     * banner
     */
    public static final int TYPE_THEME_LIST_BANNER = 0;
    /**
     * 列表
     */
    public static final int TYPE_THEME_LIST_ITEM = 1;

    /**
     * Cover height in pixels (90 dp); cover and title widths are derived from it by the cover's
     * aspect ratio.
     */
    public static final int HEIGHT = UIUtils.dip2px(90);

    /**
     * Banner rows carry the whole banner list as one item's data.
     */
    class ThemeBannerModel extends ItemViewModel<BaseListItem<List<ThemeListResponse.ThemeBanner>>> {

        @Override
        public boolean checkItemViewType(BaseListItem<List<ThemeListResponse.ThemeBanner>> raw, int position) {
            return raw.getType() == TYPE_THEME_LIST_BANNER;
        }

        @Override
        public int getLayoutId() {
            return R.layout.theme_banner_item;
        }

        @Override
        public BaseViewHolder getViewHolder(Context context, View view) {
            return new BannerViewHolder(context, view);
        }
    }

    /**
     * Theme rows carry one Theme whose video list fills the horizontal strip.
     */
    class ThemeItemListModel extends ItemViewModel<BaseListItem<Theme>> {

        @Override
        public boolean checkItemViewType(BaseListItem<Theme> raw, int position) {
            return raw.getType() == TYPE_THEME_LIST_ITEM;
        }

        @Override
        public int getLayoutId() {
            return R.layout.theme_list_item;
        }

        @Override
        public BaseViewHolder getViewHolder(Context context, View view) {
            return new ThemeItemViewHolder(context, view);
        }

        class ThemeItemViewHolder extends BaseViewHolder<BaseListItem<Theme>> {
            @BindView(R.id.image_more)
            ImageView mImageMore;
            @BindView(R.id.item_recycleView)
            RecyclerView mItemRecycleView;
            @BindView(R.id.item_title)
            TextView mItemTitle;


            ThemeItemViewHolder(Context context, View itemView) {
                super(context, itemView);
                ButterKnife.bind(this, itemView);
            }

            @Override
            public void bindData(BaseListItem<Theme> raw, int position) {
                if (raw == null || raw.getData() == null) {
                    return;
                }
                // The final local is captured by the more-icon listener set below. That listener
                // is replaced on each bind, so it opens the theme currently shown and not the one
                // a recycled holder showed before.
                final Theme data = raw.getData();
                mItemTitle.setText(data.getName());
                // The nested adapter, layout manager and divider are set up only on the first bind
                // of this holder; recycled holders just swap the list. This also keeps dividers
                // from piling up, since each addItemDecoration call adds another one.
                if (mItemRecycleView.getAdapter() == null) {
                    ItemRecycleAdapter adapter = new ItemRecycleAdapter(data.getVlogList());
                    LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
                    mItemRecycleView.setLayoutManager(layoutManager);
                    //添加分隔线
                    RecyclerViewDivider divider = new RecyclerViewDivider(
                            mContext, RecyclerViewDivider.VERTICAL_DIVIDER, R.drawable.shape_divide_white_4dp);
                    mItemRecycleView.addItemDecoration(divider);
                    mItemRecycleView.setAdapter(adapter);
                } else {
                    ItemRecycleAdapter adapter = (ItemRecycleAdapter) mItemRecycleView.getAdapter();
                    adapter.setData(data.getVlogList());
                }

                //查看更多
                mImageMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, ThemeDetailActivity.class);
                        intent.putExtra("extra_theme_id", String.valueOf(data.getId()));
                        mContext.startActivity(intent);
                    }
                });
            }
        }

    }


    public ThemeListAdapter(Context context) {
        super(context);
        addViewModel(new ThemeItemListModel());
        addViewModel(new ThemeBannerModel());
    }


    /**
     * 横向滚动的条目
     */
    class ItemRecycleAdapter extends RecyclerView.Adapter<NormalViewHolder> {
        private List<VideoBean> mData;

        ItemRecycleAdapter(List<VideoBean> datas) {
            // The list is copied, so later changes to the caller's list do not reach the strip
            // until setData is called; null gives an empty strip.
            mData = datas == null ? null : new ArrayList<VideoBean>(datas);
        }

        @Override
        public int getItemCount() {
            return mData != null ? mData.size() : 0;
        }

        @Override
        public void onBindViewHolder(NormalViewHolder holder, int position) {
            if (mData != null && mData.get(position) != null) {
                holder.bindData(mData.get(position));
            }
        }

        @Override
        public NormalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.theme_item_horz_item, parent, false);
            return new NormalViewHolder(itemView);
        }

        public void setData(List<VideoBean> data) {
            mData = data == null ? null : new ArrayList<VideoBean>(data);
            // Refreshes every item because the whole list is replaced.
            notifyDataSetChanged();
        }
    }

    class NormalViewHolder extends RecyclerView.ViewHolder {
        AsyncImageView cover;
        TextView title;//标题

        NormalViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title_tv);
            cover = itemView.findViewById(R.id.cover_image);
        }

        public void bindData(final VideoBean data) {
            if (data != null) {
                title.setText(data.getTitle());
                cover.setImageUrl(data.getCover().getUrl(), R.color.gray_9b9b9b);

                LinearLayout.LayoutParams coverGLayoutParams = (LinearLayout.LayoutParams) cover.getLayoutParams();
                LinearLayout.LayoutParams titleGLayoutParams = (LinearLayout.LayoutParams) title.getLayoutParams();
                int width = data.getCover().getWidth();
                int height = data.getCover().getHeight();
                // A zero width or height skips resizing, so the views keep their current layout
                // widths.
                if (width != 0 && height != 0) {
                    // Covers narrower than they are tall are treated as square, so the width is
                    // never less than HEIGHT. Example with HEIGHT at 270 px: a 1280x720 cover gets
                    // 270*1280/720 = 480 px, and a 720x1280 cover gets 270 px.
                    if (width < height) {
                        width = height;
                    }
                    coverGLayoutParams.width = HEIGHT * width / height;
                    // The title gets the same width so it matches the cover.
                    titleGLayoutParams.width = HEIGHT * width / height ;
                }


                //跳转视频播放页面
                cover.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, VideoPlayerDetailActivity.class);
                        intent.putExtra("videoId", data.getId());
                        VideoBean.AuthorBean authorBean = data.getAuthor();
                        // The author id is added only when the video has an author.
                        if (authorBean != null) {
                            intent.putExtra("userId", authorBean.getId());
                        }
                        mContext.startActivity(intent);
                    }
                });
            }
        }
    }

    /**
     * 主题页面轮播图片
     */
    class BannerViewHolder extends BaseViewHolder<BaseListItem<List<ThemeListResponse.ThemeBanner>>> {
        @BindView(R.id.banner_viewpager)
        AutoScrollViewPager mViewPager;

        public BannerViewHolder(Context context, View view) {
            super(context, view);
            ButterKnife.bind(this, view);
        }

        @Override
        public void bindData(final BaseListItem<List<ThemeListResponse.ThemeBanner>> raw, int position) {
            // Rows without data leave the pager untouched.
            if (raw == null || raw.getData() == null) {
                return;
            }
            int size = raw.getData().size();
            // A new page adapter is built on every bind, so cached pages from an earlier adapter
            // are not reused.
            mViewPager.setAdapter(new BannerPageAdapter(mContext, raw.getData()));
            mViewPager.setPageMargin(UIUtils.dip2px(10));
            // Starting at 100 times the banner count places the pager far from position 0, so it
            // can be swiped backward too. The modulo in instantiateItem maps that start to the
            // first banner. Example: 3 banners start at item 300, and 300 % 3 = 0.
            mViewPager.setCurrentItem(size * 100);
            mViewPager.startAutoScroll();
        }
    }

    class BannerPageAdapter extends PagerAdapter {
        private List<ThemeListResponse.ThemeBanner> themeBanners;
        private LinkedList<View> mViewCache;
        private Context mContext;

        public BannerPageAdapter(Context context, List<ThemeListResponse.ThemeBanner> data) {
            themeBanners = data;
            mContext = context;
            mViewCache = new LinkedList<>();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
            // Removed pages are kept so instantiateItem can reuse them instead of creating new
            // image views.
            mViewCache.add((View) object);
        }

        @Override
        public int getCount() {
            // An effectively endless count makes the pager loop; real banners are reached by
            // taking the position modulo the list size.
            return Integer.MAX_VALUE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = container;
            // With no banners, no page is added and the container itself is returned as the page
            // object.
            if (ListUtils.isEmpty(themeBanners)) {
                return view;
            }
            // Example: with 3 banners, pager position 7 shows banner 1.
            position = position % themeBanners.size();
            AsyncImageView bannerView;
            // A fresh image view is created only when no recycled page is available.
            if (mViewCache.size() == 0) {
                bannerView = new AsyncImageView(mContext);
                bannerView.setLayoutParams(new ViewPager.LayoutParams());
            } else {
                bannerView = (AsyncImageView) mViewCache.removeFirst();
            }
            final ThemeListResponse.ThemeBanner themeBanner = themeBanners.get(position);
            if (themeBanner != null) {
                bannerView.setRoundCornerImageUrl(themeBanner.getImage(), R.color.gray_9b9b9b, UIUtils.dip2px(10));
            }
            // The listener is set on every instantiation, so a recycled view always links to the
            // banner it now shows; banners without a link URL ignore taps.
            bannerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //主题的跳转
                    if (themeBanner != null && !TextUtils.isEmpty(themeBanner.getLinkUrl())) {
                        RouterActivity.goPage(mContext, themeBanner.getLinkUrl());
                    }
                }
            });
            container.addView(bannerView);
            return bannerView;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page object is the view itself, so an identity comparison is enough.
            return view == object;
        }
    }
}
