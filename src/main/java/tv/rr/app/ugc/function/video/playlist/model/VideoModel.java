/*
 * Sends the play-URL lookup for a vlog by taking a GetVideoM3u8UrlHttpTask from BaseModel and
 * posting it asynchronously, so results reach the caller only through the given listener.
 */
package tv.rr.app.ugc.function.video.playlist.model;

import java.util.Map;

import tv.rr.app.ugc.common.mvp.BaseModel;
import tv.rr.app.ugc.common.net.BaseLoadListener;
import tv.rr.app.ugc.function.video.playlist.task.GetVideoM3u8UrlHttpTask;

public class VideoModel extends BaseModel {

    public VideoModel() {
    }

    public void findM3u8UrlByHttp(String vlogId, Map<String, String> params, BaseLoadListener listener) {
        GetVideoM3u8UrlHttpTask m3u8UrlTask = getHttpTask(GetVideoM3u8UrlHttpTask.class);
        // When getHttpTask yields null, no request goes out and the listener gets no callback at
        // all.
        if (m3u8UrlTask != null) {
            m3u8UrlTask.postAsync(vlogId, params, listener);
        }
    }

}
