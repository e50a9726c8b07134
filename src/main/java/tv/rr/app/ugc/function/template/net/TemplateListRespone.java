/*
 * Typed response for the template list. BaseResponse carries the Response payload, which holds the
 * templates, each with an id, a name and its VideoBean list.
 */
package tv.rr.app.ugc.function.template.net;

import java.util.List;

import tv.rr.app.ugc.common.net.BaseResponse;
import tv.rr.app.ugc.function.home.bean.VideoBean;

/**
 * @desc 模板列表接口响应Response
 */
public class TemplateListRespone extends BaseResponse<TemplateListRespone.Response> {

    /**
     * Payload type given to BaseResponse; its list is returned as is, and is null if never set.
     */
    public static class Response {
        private List<Template> templates;

        public List<Template> getTemplates() {
            return templates;
        }
    }

    /**
     * 模板及用该模板拍摄的视频
     */
    public static class Template {
        private long id;
        private String name;
        private List<VideoBean> vlogList;

        public long getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<VideoBean> getVlogList() {
            return vlogList;
        }
    }
}
