/*
 * Builds the pieces of requests for vlog and tag list endpoints. Page parameter maps can carry an
 * optional tag, and each URL appends a fixed path to the configured service URL. Instances are
 * created with caching turned off.
 */
package tv.rr.app.ugc.function.theme.task;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import tv.rr.app.ugc.common.config.BaseConfig;
import tv.rr.app.ugc.common.net.BaseHttpTask;

public class ThemeListHttpTask extends BaseHttpTask {

    public ThemeListHttpTask() {
        // Caching is disabled for every request made through an instance of this task.
        setNeedCache(false);
    }

    public static Map<String, String> buildParams(int pageIndex, int pageSize) {
        Map<String, String> params = new HashMap<String, String>();
        // Both numbers are sent as decimal strings; for example, page 2 of size 20 becomes
        // {pageIndex="2", pageSize="20"}.
        params.put("pageIndex", String.valueOf(pageIndex));
        params.put("pageSize", String.valueOf(pageSize));
        return params;
    }

    public static Map<String, String> buildParams(int pageIndex, int pageSize, String tagId) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("pageIndex", String.valueOf(pageIndex));
        params.put("pageSize", String.valueOf(pageSize));
        // TextUtils.isEmpty is true for null or empty strings, so buildParams(1, 20, null) yields
        // only pageIndex "1" and pageSize "20", with no tagId key.
        if (!TextUtils.isEmpty(tagId)) {
            params.put("tagId", tagId);
        }
        return params;
    }

    public static String buildUrl() {
        StringBuilder sb = new StringBuilder();
        sb.append(BaseConfig.getServiceUrl());
        sb.append("/vlog/hotList");
        return sb.toString();
    }

    public static String buildTagsUrl() {
        StringBuilder sb = new StringBuilder();
        sb.append(BaseConfig.getServiceUrl());
        sb.append("/tag/recommendList");
        return sb.toString();
    }

    public static String buildVlogListUrlByTag() {
        StringBuilder sb = new StringBuilder();
        sb.append(BaseConfig.getServiceUrl());
        sb.append("/vlog/listByTag");
        return sb.toString();
    }

}
