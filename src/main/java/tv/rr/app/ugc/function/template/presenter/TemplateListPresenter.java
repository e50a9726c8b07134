/*
 * Loads pages of templates over HTTP for a list view. Both methods post the given URL and params
 * asynchronously, then turn the response's templates into list items of type 1. One hands them to
 * a refresh listener and the other to a load-more listener; the listener, built with the view,
 * passes the items on.
 */
package tv.rr.app.ugc.function.template.presenter;

import java.util.List;
import java.util.Map;

import tv.rr.app.ugc.common.mvp.BasePresenter;
import tv.rr.app.ugc.common.net.BaseHttpTask;
import tv.rr.app.ugc.common.net.BaseLoadMoreListListener;
import tv.rr.app.ugc.common.net.BaseRefreshListListener;
import tv.rr.app.ugc.common.ui.adapter.BaseListItem;
import tv.rr.app.ugc.function.template.contract.TemplateListContract;
import tv.rr.app.ugc.function.template.net.TemplateListRespone;

public class TemplateListPresenter extends BasePresenter<TemplateListContract.View> implements TemplateListContract.Presenter {

    public TemplateListPresenter(TemplateListContract.View view) {
        super(view);
    }




    @Override
    public void templateListLoadMoreByHttp(String url, Map<String, String> params) {
        // Each call creates a new task, so requests share no state in this presenter.
        BaseHttpTask baseHttpTask= new BaseHttpTask<TemplateListRespone>();

        baseHttpTask.postAsync(url, params, new BaseLoadMoreListListener<TemplateListRespone>(mView) {
            @Override
            public List<?> onTrueList(TemplateListRespone templateListRespone) {
                // Reads data from the response without a null check; item type 1 is the same for
                // refresh and load more.
                return BaseListItem.convertListToListItem(
                        1,
                        templateListRespone.getData().getTemplates());
            }
        });
    }

    @Override
    public void templateListRefreshByHttp(String url,Map<String,String> params) {
        BaseHttpTask baseHttpTask= new BaseHttpTask<TemplateListRespone>();

        baseHttpTask.postAsync(url, params, new BaseRefreshListListener<TemplateListRespone>(mView) {
            @Override
            public List<?> onTrueList(TemplateListRespone  templateListRespone) {
                return BaseListItem.convertListToListItem(
                        1,
                        templateListRespone.getData().getTemplates());
            }
        });
    }
}
