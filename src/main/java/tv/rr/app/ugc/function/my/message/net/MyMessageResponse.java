package tv.rr.app.ugc.function.my.message.net;

import tv.rr.app.ugc.common.net.BaseResponse;

public class MyMessageResponse extends BaseResponse<MyMessageResponse.Response> {

    public static class Response {
        String likeMsgCount;
        String commentMsgCount;
        String systemMsgCount;
        String followMsgCount;

        public String getCommentMsgCount() {
            return commentMsgCount;
        }

        public String getFollowMsgCount() {
            return followMsgCount;
        }

        public String getLikeMsgCount() {
            return likeMsgCount;
        }

        public String getSystemMsgCount() {
            return systemMsgCount;
        }

        public void setCommentMsgCount(String commentMsgCount) {
            this.commentMsgCount = commentMsgCount;
        }

        public void setFollowMsgCount(String followMsgCount) {
            this.followMsgCount = followMsgCount;
        }

        public void setLikeMsgCount(String likeMsgCount) {
            this.likeMsgCount = likeMsgCount;
        }

        public void setSystemMsgCount(String systemMsgCount) {
            this.systemMsgCount = systemMsgCount;
        }
    }

}
