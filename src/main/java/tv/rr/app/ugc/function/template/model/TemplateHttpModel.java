/*
 * Sends template HTTP requests through TemplateProfileHttpTask in two ways. Template details go
 * out asynchronously on a task obtained from the BaseModel getHttpTask helper and are reported to
 * a BaseLoadListener. Subtitle details go out synchronously on a freshly built task, with the
 * result delivered through a Volley RequestFuture.
 */
package tv.rr.app.ugc.function.template.model;

import com.android.volley.toolbox.RequestFuture;

import java.util.List;
import java.util.Map;

import tv.rr.app.ugc.common.mvp.BaseModel;
import tv.rr.app.ugc.common.net.BaseLoadListener;
import tv.rr.app.ugc.function.template.task.TemplateProfileHttpTask;

public class TemplateHttpModel extends BaseModel {

    private List<TemplateItemUIModel> templateItemUIModels;

    /**
     * The result reaches the caller only through the RequestFuture passed in as listener, so the
     * caller is expected to wait on that future.
     */
    public void getSubtitleDetail(String url, Map<String, String> params, RequestFuture listener) {
        // 在模板详情的回调里同步请求，共用的 task 此时仍在处理中，故单独新建
        TemplateProfileHttpTask profileHttpTask = new TemplateProfileHttpTask();
        if (profileHttpTask != null) {
            profileHttpTask.postSync(url, params, listener);
        }
    }

    public void getTemplateDetailByHttp(String url, Map<String, String> params, BaseLoadListener listener
    ) {
        TemplateProfileHttpTask profileHttpTask =
                getHttpTask(TemplateProfileHttpTask.class);
        // When getHttpTask yields null, no request is sent and this method never touches the
        // listener, so no callback arrives.
        if (profileHttpTask != null) {
            profileHttpTask.postAsync(url, params, listener);
        }
    }


}
