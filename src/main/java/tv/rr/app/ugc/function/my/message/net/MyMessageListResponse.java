/*
 * Typed reply for the message list; BaseResponse is parameterised with the nested Response, which
 * holds the list of message records.
 */
package tv.rr.app.ugc.function.my.message.net;

import java.util.List;

import tv.rr.app.ugc.common.net.BaseResponse;
import tv.rr.app.ugc.function.my.message.bean.MessageBean;

/**
 * 消息列表
 */
public class MyMessageListResponse extends BaseResponse<MyMessageListResponse.Response> {

    public static class Response {
        private List<MessageBean> msgList;

        public List<MessageBean> getMsgList() {
            return msgList;
        }
    }
}
