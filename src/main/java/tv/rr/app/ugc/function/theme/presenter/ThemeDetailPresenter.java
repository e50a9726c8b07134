/*
 * Loads a theme's detail feed and a video's stream URL through one VideoModel. Refresh responses
 * become a theme header item of type 3 followed by video items of type 2. Load-more responses add
 * only video items, so the header appears once at the top of the list. The stream URL request
 * drives the loading and error states of the given list item's player controller.
 */
package tv.rr.app.ugc.function.theme.presenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import tv.rr.app.ugc.common.mvp.BasePresenter;
import tv.rr.app.ugc.common.net.BaseLoadListener;
import tv.rr.app.ugc.common.net.BaseLoadMoreListListener;
import tv.rr.app.ugc.common.net.BaseRefreshListListener;
import tv.rr.app.ugc.common.ui.adapter.BaseListItem;
import tv.rr.app.ugc.function.home.adapter.VideoListAdapter;
import tv.rr.app.ugc.function.home.bean.VideoBean;
import tv.rr.app.ugc.function.home.contract.ThemeDetailContract;
import tv.rr.app.ugc.function.home.model.VideoModel;
import tv.rr.app.ugc.function.home.net.ThemeDetailResponse;
import tv.rr.app.ugc.function.video.playlist.net.GetVideoM3u8UrlResponse;
import tv.rr.app.ugc.utils.ListUtils;

public class ThemeDetailPresenter extends BasePresenter<ThemeDetailContract.View> implements ThemeDetailContract.Presenter {

    private VideoModel mVideoModel;

    public ThemeDetailPresenter(ThemeDetailContract.View view) {
        super(view);
        mVideoModel = new VideoModel();
        // The model created here is bound to the presenter and reused by every request this
        // presenter makes.
        bindModel(mVideoModel);
    }

    @Override
    public void getThemeDetailLoadMoreByHttp(String url, Map<String, String> params) {
        mVideoModel.themeDetailByHttp(url, params, new BaseLoadMoreListListener<ThemeDetailResponse>(mView) {
            @Override
            public List<?> onTrueList(ThemeDetailResponse model) {
                // Load-more pages carry only videos; when ListUtils.isEmpty reports the list
                // empty, no items are added and an empty list is returned.
                List<VideoBean> vlogList = model.getData().getVlogList();
                List<BaseListItem> dataList = new ArrayList<>();
                if (!ListUtils.isEmpty(vlogList)) {
                    dataList.addAll(BaseListItem.convertListToListItem(2, vlogList));
                }
                return dataList;
            }
        });
    }

    @Override
    public void getThemeDetailRefreshByHttp(String url, Map<String, String> params) {
        mVideoModel.themeDetailByHttp(url, params, new BaseRefreshListListener<ThemeDetailResponse>(mView) {
            @Override
            public List<?> onTrueList(ThemeDetailResponse model) {
                ThemeDetailResponse.Response data = model.getData();
                List<VideoBean> vlogList = data.getVlogList();
                ThemeDetailResponse.ThemeInfo themeInfo = data.getThemeInfo();
                List<BaseListItem> dataList = new ArrayList<>();
                // The header is added only when the response carries theme info, and it is added
                // before the videos. With theme info and 10 videos, the list has 11 items and the
                // header sits at index 0.
                if (themeInfo != null) {
                    dataList.add(BaseListItem.convertToListItem(3, themeInfo));
                }
                if (!ListUtils.isEmpty(vlogList)) {
                    dataList.addAll(BaseListItem.convertListToListItem(2, vlogList));
                }
                return dataList;
            }
        });
    }

    @Override
    public void getVideoM3u8UrlByHttp(String url, Map<String, String> params, final VideoListAdapter.HotChannelItemViewHolder itemViewHolder, final VideoBean videoBean) {
        mVideoModel.findM3u8UrlByHttp(url, params, new BaseLoadListener<GetVideoM3u8UrlResponse>(mView) {

            @Override
            public void onStart() {
                super.onStart();
                // Both the holder and its controller are checked, because either may be absent,
                // and without a controller there is nothing to show loading on.
                if (itemViewHolder != null && itemViewHolder.getController() != null) {
                    itemViewHolder.getController().showLoading();
                }
            }

            @Override
            public void onError(String message, Throwable error) {
                // Uses the same checks as onStart; here the item's controller switches from the
                // loading state to an error state.
                if (itemViewHolder != null && itemViewHolder.getController() != null) {
                    itemViewHolder.getController().showError();
                }
            }

            @Override
            public void onTrue(GetVideoM3u8UrlResponse model) {
                model.getData().getUrl();
            }
        });
    }

}
