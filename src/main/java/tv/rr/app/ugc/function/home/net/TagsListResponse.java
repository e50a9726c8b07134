/*
 * Response envelope for the home page's top tag list. BaseResponse carries the payload as the
 * nested Response, whose tagList holds the VideoBean.TagsBean entries the presenter passes to the
 * view.
 */
package tv.rr.app.ugc.function.home.net;

import java.util.List;

import tv.rr.app.ugc.common.net.BaseResponse;
import tv.rr.app.ugc.function.home.bean.VideoBean;

/**
 * @desc 首页顶部话题列表
 */
public class TagsListResponse extends BaseResponse<TagsListResponse.Response> {

    public static class Response {
        private List<VideoBean.TagsBean> tagList;

        public List<VideoBean.TagsBean> getTagList() {
            return tagList;
        }

        public void setTagList(List<VideoBean.TagsBean> tagList) {
            this.tagList = tagList;
        }
    }
}
