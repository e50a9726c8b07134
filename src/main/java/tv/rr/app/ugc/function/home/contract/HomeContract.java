package tv.rr.app.ugc.function.home.contract;

import java.util.List;
import java.util.Map;

import tv.rr.app.ugc.common.mvp.ILoadRefreshView;
import tv.rr.app.ugc.common.mvp.IPresenter;
import tv.rr.app.ugc.common.ui.adapter.BaseListItem;
import tv.rr.app.ugc.function.home.adapter.VideoListAdapter;
import tv.rr.app.ugc.function.home.bean.VideoBean;

public interface HomeContract {
	interface View extends ILoadRefreshView{
		void loadMoreVlogList(List<BaseListItem> vlogBeanList);
		//设置热门标签
		void setTopTagsList(List<VideoBean.TagsBean> tagsBeanList);
        //话题精选数据
        void setHotVlogList(List<BaseListItem> vlogBeanList);
	}
	interface Presenter extends IPresenter {

       /**
         * 请求更多视频数据
         * @param url url
         * @param params params
         */
        void videoListLoadMoreByHttp(String url, Map<String, String> params);

        /**
         * 请求所有话题标签，热门标签
         * @param url url
         */
        void allTagsByHttp(String url);

		/**
		 * 获取话题精选，视频列表
		 * @param url url
		 * @param params params
		 */
        void videoListRefreshByHttp(String url, Map<String, String> params, boolean refresh);

        //获取视频m3u8地址
        void getVideoM3u8UrlByHttp(String url, Map<String, String> params, VideoListAdapter.HotChannelItemViewHolder viewHolder, VideoBean videoBean);

        /**
         * 获取话题精选，视频列表
         * @param url url
         * @param params params
         */
        void getThemeDetailRefreshByHttp(String url, Map<String, String> params);

        /**
         * 获取话题下的视频数据
         * @param url url
         * @param params params
         */
        void getThemeDetailLoadMoreByHttp(String url, Map<String, String> params);

	}
}
