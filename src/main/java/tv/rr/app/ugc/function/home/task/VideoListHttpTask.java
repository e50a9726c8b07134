/*
 * Supplies URLs and form parameter maps for the home video requests. It provides four endpoint
 * paths appended to the configured service base, and parameter builders that always put pageIndex
 * and pageSize as decimal strings. The tag and template builders add their id only when it is
 * non-empty, so a missing id yields a plain paging request.
 */
package tv.rr.app.ugc.function.home.task;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import tv.rr.app.ugc.common.config.BaseConfig;
import tv.rr.app.ugc.common.net.BaseHttpTask;

/**
 * @desc 首页视频列表数据
 */
public class VideoListHttpTask extends BaseHttpTask {

    //视频列表地址
    public static String buildUrl() {
        return BaseConfig.getServiceUrl() + "/vlog/hotList";
    }

    //根据Tag获取视频列表地址
    public static String buildVlogListUrlByTag() {
        return BaseConfig.getServiceUrl() + "/vlog/listByTag";
    }

    //根据模版获取视频列表地址
    public static String buildVlogListUrlByTemplate() {
        return BaseConfig.getServiceUrl() + "/vlog/listByTemplate";
    }

    //Tags列表地址
    public static String buildTagsUrl() {
        return BaseConfig.getServiceUrl() + "/tag/recommendList";
    }

    //参数map
    public static Map<String, String> buildParams(int pageIndex, int pageSize) {
        Map<String, String> params = new HashMap<>();
        params.put("pageIndex", String.valueOf(pageIndex));
        params.put("pageSize", String.valueOf(pageSize));
        return params;
    }

    //根据TagId获取视频列表参数map
    public static Map<String, String> buildParams(int pageIndex, int pageSize, String hotTagId) {
        Map<String, String> params = new HashMap<>();
        params.put("pageIndex", String.valueOf(pageIndex));
        params.put("pageSize", String.valueOf(pageSize));
        // TextUtils.isEmpty treats both null and "" as empty, so tagId is left out rather than
        // sent blank. For example, (1, 10, null) gives only pageIndex=1 and pageSize=10.
        if (!TextUtils.isEmpty(hotTagId)) {
            params.put("tagId", hotTagId);
        }
        return params;
    }

    //根据模版TemplateId获取视频列表参数map
    public static Map<String, String> buildTemplateParams(int pageIndex, int pageSize, String hotTemplateId) {
        Map<String, String> params = new HashMap<>();
        params.put("pageIndex", String.valueOf(pageIndex));
        params.put("pageSize", String.valueOf(pageSize));
        // Same rule as tagId: templateId is only added when it is non-empty.
        if (!TextUtils.isEmpty(hotTemplateId)) {
            params.put("templateId", hotTemplateId);
        }
        return params;
    }
}
