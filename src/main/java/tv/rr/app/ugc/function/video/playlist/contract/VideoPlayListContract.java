/*
 * Pairs the view and presenter of the video play list: the presenter fetches a video's m3u8
 * address and further list pages over HTTP, and the view receives VideoBean lists through
 * setDataList.
 */
package tv.rr.app.ugc.function.video.playlist.contract;

import java.util.List;
import java.util.Map;

import tv.rr.app.ugc.common.mvp.ILoadRefreshView;
import tv.rr.app.ugc.common.mvp.IPresenter;
import tv.rr.app.ugc.function.home.bean.VideoBean;
import tv.rr.app.ugc.function.video.playlist.adapter.VideoPlayListAdapter;

/**
 * Description：视频播放列表的契约接口类
 */
public interface VideoPlayListContract {

    interface View extends ILoadRefreshView {

        /**
         * 设置视频数据集合
         */
        void setDataList( List< VideoBean > allList );


    }

    /**
     * The m3u8 request also takes the list row's ItemViewHolder and VideoBean, tying each result
     * to that row.
     */
    interface Presenter extends IPresenter {


        /**
         * 获取视频播放的m3u8地址
         */
        void getVideoM3u8UrlByHttp( String url, Map< String, String > params, VideoPlayListAdapter.ItemViewHolder holder, VideoBean videoBean );


        /**
         * 视频列表加载更多
         */
        void videoListLoadMoreByHttp( String url, Map< String, String > params );

    }

}
