/*
 * Drives the video play list through two models that share the simple name VideoModel: the home
 * one loads further pages of videos, and the playlist one looks up a video's play URL. Both are
 * bound to the base presenter on construction. For the play-URL lookup, request progress is shown
 * on the tapped item's holder and controller: highlight and loading on start, and an error state
 * on failure. Loaded list pages are pushed to the view and also returned to the refresh listener.
 */
package tv.rr.app.ugc.function.video.playlist.presenter;

import java.util.List;
import java.util.Map;

import tv.rr.app.ugc.common.mvp.BasePresenter;
import tv.rr.app.ugc.common.net.BaseLoadListener;
import tv.rr.app.ugc.common.net.BaseRefreshListListener;
import tv.rr.app.ugc.function.home.bean.VideoBean;
import tv.rr.app.ugc.function.home.model.VideoModel;
import tv.rr.app.ugc.function.home.net.VideoListResponse;
import tv.rr.app.ugc.function.video.playlist.adapter.VideoPlayListAdapter;
import tv.rr.app.ugc.function.video.playlist.contract.VideoPlayListContract;
import tv.rr.app.ugc.function.video.playlist.net.GetVideoM3u8UrlResponse;

public class VideoPlayListPresenter extends BasePresenter<VideoPlayListContract.View> implements VideoPlayListContract.Presenter {
    /**
     * Home-package model, used only for loading more list pages.
     */
    private VideoModel mThemeModel;
    /**
     * Fully qualified because the import already binds the simple name VideoModel to the
     * home-package class.
     */
    private tv.rr.app.ugc.function.video.playlist.model.VideoModel mVideoModel;

    public VideoPlayListPresenter(VideoPlayListContract.View view) {
        super(view);
        mThemeModel = new VideoModel();
        mVideoModel = new tv.rr.app.ugc.function.video.playlist.model.VideoModel();
        bindModel(mThemeModel);
        bindModel(mVideoModel);
    }

    @Override
    public void getVideoM3u8UrlByHttp(String url, Map<String, String> params, VideoPlayListAdapter.ItemViewHolder itemViewHolder, VideoBean bean) {
        // The url argument is handed on as the vlogId parameter of the playlist model's lookup.
        mVideoModel.findM3u8UrlByHttp(url, params, new BaseLoadListener<GetVideoM3u8UrlResponse>(mView) {
            @Override
            public void onError(String errorCode, Throwable t) {
                super.onError(errorCode, t);
                // The holder and its controller may be null, so both are checked before showing
                // the error.
                if (null != itemViewHolder && itemViewHolder.getController() != null) {
                    itemViewHolder.getController().showError();
                }
            }

            @Override
            public void onStart() {
                super.onStart();
                if (null != itemViewHolder && itemViewHolder.getController() != null) {
                    // The item is highlighted before the loading indicator appears, and only when
                    // the holder has a controller.
                    itemViewHolder.highLight(true);
                    itemViewHolder.getController().showLoading();
                }
            }

            @Override
            public void onTrue(GetVideoM3u8UrlResponse response) {
                GetVideoM3u8UrlResponse.Response data = response.getData();
            }
        });
    }

    @Override
    public void videoListLoadMoreByHttp(String url, Map<String, String> params) {
        mThemeModel.VideoListByHttp(url, params, new BaseRefreshListListener<VideoListResponse>(mView) {
            @Override
            public List<?> onTrueList(VideoListResponse response) {
                // The page is given to the view through setDataList and also returned, so
                // BaseRefreshListListener can do its own list handling.
                List<VideoBean> list = response.getData().getVlogList();
                ((VideoPlayListContract.View) mView).setDataList(list);
                return list;
            }
        }, false);
    }
}
