/*
 * Sends the two music requests. Each method gets its task class through getHttpTask and posts the
 * given URL and parameters asynchronously, and the results go to the listener.
 */
package tv.rr.app.ugc.videoeditor.task;

import java.util.Map;

import tv.rr.app.ugc.common.mvp.BaseModel;
import tv.rr.app.ugc.common.net.BaseLoadListener;

public class MusicHttpMananger extends BaseModel {

    public void getMusicCategoryListByHttp(String url, Map<String, String> map, BaseLoadListener listener){
        MusicCategoryHttpTask task = getHttpTask(MusicCategoryHttpTask.class);

        // If no task comes back, the request is dropped without notice and the listener is never
        // called.
        if (task != null) {
            task.postAsync(url, map, listener);
        }
    }

    public void getMusicListByCategoryByHttp(String url, Map<String, String> map, BaseLoadListener listener) {
        MusicListHttpTask task = getHttpTask(MusicListHttpTask.class);

        if (task != null) {
            task.postAsync(url, map, listener);
        }
    }



}
