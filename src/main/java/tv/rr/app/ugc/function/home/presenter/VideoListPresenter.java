/*
 * Links the home screen view to VideoModel and ProductModel. Each public method passes a URL and
 * parameters to a model together with a listener built on mView, and that listener converts the
 * parsed response into BaseListItem rows for the view. Refresh requests use
 * BaseRefreshListListener and end in setHotVlogList, while load-more requests use
 * BaseLoadMoreListListener and end in loadMoreVlogList. In each list listener, onTrueList builds
 * the rows, and setmDataList calls super before handing the base class's mDataList to the view.
 */
package tv.rr.app.ugc.function.home.presenter;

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
import tv.rr.app.ugc.function.home.contract.HomeContract;
import tv.rr.app.ugc.function.home.model.VideoModel;
import tv.rr.app.ugc.function.home.net.TagsListResponse;
import tv.rr.app.ugc.function.home.net.ThemeDetailResponse;
import tv.rr.app.ugc.function.home.net.VideoListResponse;
import tv.rr.app.ugc.function.my.product.model.ProductModel;
import tv.rr.app.ugc.function.video.playlist.net.GetVideoM3u8UrlResponse;
import tv.rr.app.ugc.utils.ListUtils;

/**
 * @desc 首页视频列表接口
 */
public class VideoListPresenter extends BasePresenter<HomeContract.View> implements HomeContract.Presenter {

    private VideoModel mVideoModel = new VideoModel();
    private ProductModel mProductModel = new ProductModel();

    public VideoListPresenter(HomeContract.View view) {
        super(view);
        // Both models are registered through bindModel here, before any request method can run.
        bindModel(mVideoModel);
        bindModel(mProductModel);
    }

    @Override
    public void videoListRefreshByHttp(String url, Map<String, String> params, boolean loadMoreFlag) {
        // loadMoreFlag goes to the model call, not to the listener; videoListLoadMoreByHttp always
        // passes false in that position.
        mVideoModel.VideoListByHttp(url, params, new BaseRefreshListListener<VideoListResponse>(mView) {
            @Override
            public boolean isNeedAutoRefresh() {
                return false;
            }

            @Override
            public List<?> onTrueList(VideoListResponse loginResponse) {
                // getData() is used directly, and each VideoBean in vlogList is wrapped as a
                // BaseListItem of type 2, the video row type.
                VideoListResponse.Response response = loginResponse.getData();
                List<VideoBean> vlogList = response.getVlogList();
                // 2: 视频条目类型
                return BaseListItem.convertListToListItem(2, vlogList);
            }

            @Override
            public void setmDataList() {
                // The base implementation runs before mDataList is read. The cast to
                // List<BaseListItem> matches the rows that onTrueList built.
                super.setmDataList();
                mView.setHotVlogList((List<BaseListItem>) mDataList);
            }
        }, loadMoreFlag);
    }

    @Override
    public void videoListLoadMoreByHttp(String url, Map<String, String> params) {
        // Parses the same vlogList into type 2 rows as the refresh path, but delivers them through
        // loadMoreVlogList instead of setHotVlogList.
        mVideoModel.VideoListByHttp(url, params, new BaseLoadMoreListListener<VideoListResponse>(mView) {
            @Override
            public boolean isNeedAutoRefresh() {
                return false;
            }

            @Override
            public List<?> onTrueList(VideoListResponse loginResponse) {
                VideoListResponse.Response response = loginResponse.getData();
                List<VideoBean> vlogList = response.getVlogList();
                return BaseListItem.convertListToListItem(2, vlogList);
            }

            @Override
            public void setmDataList() {
                super.setmDataList();
                mView.loadMoreVlogList((List<BaseListItem>) mDataList);
            }
        }, false);
    }

    @Override
    public void getThemeDetailRefreshByHttp(String url, Map<String, String> params) {
        // Theme detail uses the model overload that takes no load-more flag.
        mVideoModel.themeDetailByHttp(url, params, new BaseRefreshListListener<ThemeDetailResponse>(mView) {

            @Override
            public boolean isNeedAutoRefresh() {
                return false;
            }

            @Override
            public List<?> onTrueList(ThemeDetailResponse t) {
                ThemeDetailResponse.Response response = t.getData();
                List<VideoBean> vlogList = response.getVlogList();
                ThemeDetailResponse.ThemeInfo themeInfo = response.getThemeInfo();
                // The raw list holds a type 3 header row for themeInfo, when one is present,
                // followed by type 2 video rows. Either part can be absent, which gives an empty
                // list. For example, a theme with 5 videos yields 6 rows, with the header at index
                // 0.
                List list = new ArrayList();
                if (themeInfo != null) {
                    // 3: 主题信息条目类型
                    list.add(BaseListItem.convertToListItem(3, themeInfo));
                }
                if (!ListUtils.isEmpty(vlogList)) {
                    list.addAll(BaseListItem.convertListToListItem(2, vlogList));
                }
                return list;
            }

            @Override
            public void setmDataList() {
                super.setmDataList();
                mView.setHotVlogList((List<BaseListItem>) mDataList);
            }
        });
    }

    @Override
    public void getThemeDetailLoadMoreByHttp(String url, Map<String, String> params) {
        mVideoModel.themeDetailByHttp(url, params, new BaseLoadMoreListListener<ThemeDetailResponse>(mView) {
            @Override
            public boolean isNeedAutoRefresh() {
                return false;
            }

            @Override
            public List<?> onTrueList(ThemeDetailResponse themeDetailResponse) {
                ThemeDetailResponse.Response response = themeDetailResponse.getData();
                List<VideoBean> dataList = response.getVlogList();
                List list = new ArrayList();
                if (!ListUtils.isEmpty(dataList)) {
                    list.addAll(BaseListItem.convertListToListItem(2, dataList));
                }
                return list;
            }

            @Override
            public void setmDataList() {
                super.setmDataList();
                mView.loadMoreVlogList((List<BaseListItem>) mDataList);
            }
        });
    }

    @Override
    public void allTagsByHttp(String url) {
        // Tags come through ProductModel and reach setTopTagsList as TagsBean entries, with no
        // conversion to list items.
        mProductModel.allTagsByHttp(url, new BaseLoadListener<TagsListResponse>(mView) {
            @Override
            public void onTrue(TagsListResponse loginResponse) {
                TagsListResponse.Response response = loginResponse.getData();
                mView.setTopTagsList(response.getTagList());
            }
        });
    }

    @Override
    public void getVideoM3u8UrlByHttp(String url, Map<String, String> params, final VideoListAdapter.HotChannelItemViewHolder holder, final VideoBean bean) {
        mVideoModel.findM3u8UrlByHttp(url, params, new BaseLoadListener<GetVideoM3u8UrlResponse>(mView) {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onTrue(GetVideoM3u8UrlResponse response) {

            }

            @Override
            public void onError(String message, Throwable e) {
            }
        });
    }
}
