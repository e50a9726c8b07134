/*
 * Wraps the detail endpoint's payload, whose data holds a single video under the name vlog.
 */
package tv.rr.app.ugc.function.video.detail.net;

import tv.rr.app.ugc.common.net.BaseResponse;
import tv.rr.app.ugc.function.home.bean.VideoBean;

public class VideoDetailResponse extends BaseResponse<VideoDetailResponse.Response> {
    public static class Response {

        private VideoBean vlog;

        /**
         * VideoDetailPresenter reads this value and passes it to the detail view.
         */
        public VideoBean getVlog() {
            return vlog;
        }

        public void setVlog(VideoBean vlog) {
            this.vlog = vlog;
        }
    }
}
