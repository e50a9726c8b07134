/*
 * Defines the View and Presenter pair for theme details. The View adds nothing to
 * ILoadRefreshView. The Presenter requests a theme's video list for both refresh and load-more,
 * and asks for a video's m3u8 address, passing along the HotChannelItemViewHolder and VideoBean it
 * concerns.
 */
package tv.rr.app.ugc.function.home.contract;

import java.util.Map;

import tv.rr.app.ugc.common.mvp.ILoadRefreshView;
import tv.rr.app.ugc.common.mvp.IPresenter;
import tv.rr.app.ugc.function.home.adapter.VideoListAdapter;
import tv.rr.app.ugc.function.home.bean.VideoBean;

public interface ThemeDetailContract {
	interface View extends ILoadRefreshView{

	}

	interface Presenter extends IPresenter {

        /**
         * 获取话题精选，视频列表
         * @param url url
         * @param params params
         */
        void getThemeDetailRefreshByHttp(String url, Map<String, String> params);

        //获取视频m3u8地址
        void getVideoM3u8UrlByHttp(String url, Map<String, String> params, VideoListAdapter.HotChannelItemViewHolder viewHolder, VideoBean videoBean);

        /**
         * 获取话题下的视频数据
         * @param url url
         * @param params params
         */
        void getThemeDetailLoadMoreByHttp(String url, Map<String, String> params);

	}
}
