/*
 * Declares the list screen's MVP pair: a load-and-refresh view, and a presenter that fetches
 * template pages from a URL with query parameters, with separate entry points for refresh and
 * load-more requests.
 */
package tv.rr.app.ugc.function.template.contract;

import java.util.Map;

import tv.rr.app.ugc.common.mvp.ILoadRefreshView;
import tv.rr.app.ugc.common.mvp.IPresenter;

public class TemplateListContract {

    public interface View extends ILoadRefreshView {

    }

    public interface Presenter extends IPresenter {
        void templateListLoadMoreByHttp(String url, Map<String, String> params);

        void templateListRefreshByHttp(String url, Map<String, String> params);
    }
}
