/*
 * Implements the detail presenter by forwarding each request to one VideoDetailModel and turning
 * successful responses into view calls. Callers supply the URL and parameters, for example built
 * with the task classes' buildUrl and buildParams. Only the detail request reaches the view,
 * through showVideoDetail.
 */
package tv.rr.app.ugc.function.video.detail.presenter;

import java.util.Map;

import tv.rr.app.ugc.common.mvp.BasePresenter;
import tv.rr.app.ugc.common.net.BaseLoadDataListener;
import tv.rr.app.ugc.common.net.BaseLoadListener;
import tv.rr.app.ugc.function.home.bean.VideoBean;
import tv.rr.app.ugc.function.video.detail.contract.VideoDetailContract;
import tv.rr.app.ugc.function.video.detail.model.VideoDetailModel;
import tv.rr.app.ugc.function.video.detail.net.VideoDetailResponse;
import tv.rr.app.ugc.function.video.playlist.net.GetVideoM3u8UrlResponse;

public class VideoDetailPresenter extends BasePresenter<VideoDetailContract.View> implements VideoDetailContract.Presenter {

    private VideoDetailModel videoDetailModel = new VideoDetailModel();

    public VideoDetailPresenter(VideoDetailContract.View view) {
        super(view);
        // The model is registered with BasePresenter in the constructor, before any request method
        // can use it.
        bindModel(videoDetailModel);
    }

    @Override
    public void getMyProductMoreByHttp(String url, Map<String, String> params) {
        videoDetailModel.getMoreProductByHttp(url, params, new BaseLoadDataListener(mView) {
            @Override
            public void onTrueData(Object obj) {
            }
        });
    }

    @Override
    public void getVideoDetailByHttp(String url, Map<String, String> params) {
        // The listener is typed to VideoDetailResponse, so onTrueData receives the parsed response
        // object.
        videoDetailModel.getVideoDetailByHttp(url, params, new BaseLoadDataListener<VideoDetailResponse>(mView) {
            @Override
            public void onTrueData(VideoDetailResponse bean) {
                // getData() must not be null here. If vlog is absent, showVideoDetail is called
                // with null.
                VideoBean videoBean = bean.getData().getVlog();
                mView.showVideoDetail(videoBean);
            }
        });
    }

    @Override
    public void getVideoM3u8UrlByHttp(final String url, Map<String, String> params) {
        videoDetailModel.findM3u8UrlByHttp(url, params, new BaseLoadListener<GetVideoM3u8UrlResponse>(mView) {
            @Override
            public void onTrue(GetVideoM3u8UrlResponse bean) {
                if (bean != null && null == bean.getData()) {
                    return;
                }
            }
        });
    }

}
