/*
 * Response envelope for the hot video list. BaseResponse carries the payload as the nested
 * Response, whose vlogList holds the VideoBean entries the presenter turns into list rows of type
 * 2.
 */
package tv.rr.app.ugc.function.home.net;

import java.util.List;

import tv.rr.app.ugc.common.net.BaseResponse;
import tv.rr.app.ugc.function.home.bean.VideoBean;

/**
 * @desc 热门推荐视频列表接口响应Response
 */

public class VideoListResponse extends BaseResponse<VideoListResponse.Response> {

    public static class Response {
        private List<VideoBean> vlogList;

        public List<VideoBean> getVlogList() {
            return vlogList;
        }

        public void setVlogList(List<VideoBean> vlogList) {
            this.vlogList = vlogList;
        }
    }
}
