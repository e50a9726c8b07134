/*
 * Starts the network requests behind the video lists, M3U8 address lookup and theme details. Each
 * method gets a task of its own type from the base model, hands it the url, parameters and
 * listener, and posts the request asynchronously. Results come back only through the listener. If
 * no task is returned, nothing is sent and the listener is not called.
 */
package tv.rr.app.ugc.function.home.model;

import java.util.Map;

import tv.rr.app.ugc.common.mvp.BaseModel;
import tv.rr.app.ugc.common.net.BaseLoadListener;
import tv.rr.app.ugc.function.home.task.ThemeDetailHttpTask;
import tv.rr.app.ugc.function.home.task.VideoListHttpTask;
import tv.rr.app.ugc.function.video.playlist.task.GetVideoM3u8UrlHttpTask;

public class VideoModel extends BaseModel {


    public void VideoListByHttp(final String url, final Map<String, String> params, final BaseLoadListener httpListener, final boolean isRefresh) {
        final VideoListHttpTask videoListTask = getHttpTask(VideoListHttpTask.class);
        if (videoListTask != null) {
            // The refresh flag is set on the task before posting, so it is already in place when
            // the response is handled.
            videoListTask.setRefresh(isRefresh);
            videoListTask.postAsync(url, params, httpListener);
        }
    }

    public void findM3u8UrlByHttp(final String url, final Map<String, String> params, final BaseLoadListener httpListener){
        final GetVideoM3u8UrlHttpTask getVideoM3u8UrlHttpTask = getHttpTask(GetVideoM3u8UrlHttpTask.class);
        if (getVideoM3u8UrlHttpTask != null) {
            getVideoM3u8UrlHttpTask.postAsync(url, params, httpListener);
        }
    }

    public void themeDetailByHttp(final String url, final Map<String, String> params, final BaseLoadListener httpListener){
        final ThemeDetailHttpTask themeDetailHttpTask = getHttpTask(ThemeDetailHttpTask.class);
        if (themeDetailHttpTask != null) {
            themeDetailHttpTask.postAsync(url, params, httpListener);
        }
    }

}
