/*
 * Builds the service URLs and form parameters for two template requests: template detail, keyed by
 * a template id, and subtitle detail, keyed by a list of subtitle ids.
 */
package tv.rr.app.ugc.function.template.task;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tv.rr.app.ugc.common.config.BaseConfig;
import tv.rr.app.ugc.common.net.BaseHttpTask;

/**
 * @desc 模板详情 / 模板中字幕详情
 */
public class TemplateProfileHttpTask extends BaseHttpTask {

    /**
     * Both URLs append a fixed path to BaseConfig.getServiceUrl().
     */
    public static String buildUrl() {
        return BaseConfig.getServiceUrl() + "/template/detail";
    }

    public static Map<String, String> buildParams(String templateId) {
        Map<String, String> params = new HashMap<>();
        params.put("templateId", templateId);
        return params;
    }

    public static String buildSubtitleUrl() {
        return BaseConfig.getServiceUrl() + "/template/subtitleDetail";
    }

    /**
     * Example: ["a", "b"] gives subtitleIds[0]=a and subtitleIds[1]=b, and a null list gives an
     * empty map.
     */
    public static Map<String, String> buildParams(List<String> subtitleIds) {
        Map<String, String> params = new HashMap<>();
        if (subtitleIds != null) {
            for (int i = 0; i < subtitleIds.size(); i++) {
                params.put("subtitleIds[" + i + "]", subtitleIds.get(i));
            }
        }
        return params;
    }
}
