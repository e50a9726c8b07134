/*
 * Response wrapper whose BaseResponse payload is the nested Response type, which holds a single
 * TemplateDetailModel reachable through getDetail and setDetail.
 */
package tv.rr.app.ugc.function.template.model;

import tv.rr.app.ugc.common.net.BaseResponse;

public class TemplateDetailResponse extends BaseResponse<TemplateDetailResponse.Response> {


    public static class Response{

        private TemplateDetailModel detail;

        public TemplateDetailModel getDetail() {
            return detail;
        }

        public void setDetail(TemplateDetailModel detail) {
            this.detail = detail;
        }
    }
}
