/*
 * Declares the two sides of the video detail screen. The view exposes its playback controller and
 * playing state and receives a loaded video. The presenter starts three requests, each taking a
 * full URL and its parameter map.
 */
package tv.rr.app.ugc.function.video.detail.contract;

import java.util.Map;

import tv.rr.app.ugc.common.mvp.ILoadView;
import tv.rr.app.ugc.common.mvp.IPresenter;
import tv.rr.app.ugc.function.home.bean.VideoBean;
import tv.rr.app.ugc.function.home.fragment.VideoControllerManager;

public interface VideoDetailContract {

    interface View extends ILoadView {

        VideoControllerManager getController();

        boolean isPlaying();

        /**
         * The presenter calls this with the vlog field of a successful detail response.
         */
        void showVideoDetail(VideoBean videoBean);

    }

    interface Presenter extends IPresenter {

        void getMyProductMoreByHttp(String url, Map<String, String> params);

        void getVideoDetailByHttp(String url, Map<String, String> params);

        void getVideoM3u8UrlByHttp(String url, Map<String, String> params);

    }
}
