/*
 * Starts the detail screen's three network requests. Each method asks BaseModel for the matching
 * task class and posts asynchronously, so results reach the caller only through the listener it
 * passes in.
 */
package tv.rr.app.ugc.function.video.detail.model;

import java.util.Map;

import tv.rr.app.ugc.common.mvp.BaseModel;
import tv.rr.app.ugc.common.net.BaseLoadListener;
import tv.rr.app.ugc.function.video.detail.task.MoreProductHttpTask;
import tv.rr.app.ugc.function.video.detail.task.VideoDetailHttpTask;
import tv.rr.app.ugc.function.video.playlist.task.GetVideoM3u8UrlHttpTask;

public class VideoDetailModel extends BaseModel {

    public void findM3u8UrlByHttp(String url, Map<String, String> params, BaseLoadListener loadDataListener) {
        GetVideoM3u8UrlHttpTask httpTask = getHttpTask(GetVideoM3u8UrlHttpTask.class);
        // If getHttpTask returns null, no request is sent and the listener is never called, so the
        // caller receives neither data nor an error. The other two methods follow the same rule.
        if (httpTask != null) {
            httpTask.postAsync(url, params, loadDataListener);
        }
    }

    public void getMoreProductByHttp(String url, Map<String, String> params, BaseLoadListener loadDataListener) {
        MoreProductHttpTask httpTask = getHttpTask(MoreProductHttpTask.class);
        if (httpTask != null) {
            httpTask.postAsync(url, params, loadDataListener);
        }
    }

    public void getVideoDetailByHttp(String url, Map<String, String> params, BaseLoadListener loadDataListener) {
        VideoDetailHttpTask httpTask = getHttpTask(VideoDetailHttpTask.class);
        if (httpTask != null) {
            httpTask.postAsync(url, params, loadDataListener);
        }
    }
}
