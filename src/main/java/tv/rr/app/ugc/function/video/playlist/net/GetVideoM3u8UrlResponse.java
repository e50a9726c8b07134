/*
 * Typed response whose payload holds a single url string, read through getUrl and returned as is.
 */
package tv.rr.app.ugc.function.video.playlist.net;

import tv.rr.app.ugc.common.net.BaseResponse;

/**
 * @desc 视频播放地址(签名链接)接口响应Response
 */
public class GetVideoM3u8UrlResponse extends BaseResponse<GetVideoM3u8UrlResponse.Response> {

    public static class Response {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
