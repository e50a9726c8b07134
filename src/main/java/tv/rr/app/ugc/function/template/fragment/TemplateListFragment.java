/*
 * A paged template list: the base refresh fragment keeps the page number in mPage. Refresh and
 * load-more both request the same endpoint with that page index and a page size of 20; they differ
 * only in which presenter method handles the request. Loading starts when the fragment becomes
 * visible, through visibleLoadData.
 */
package tv.rr.app.ugc.function.template.fragment;

import java.util.HashMap;
import java.util.Map;

import tv.rr.app.ugc.common.config.BaseConfig;
import tv.rr.app.ugc.common.ui.adapter.MultipleRecyclerViewAdapter;
import tv.rr.app.ugc.common.ui.fragment.BaseSmartLoadRefreshFragment;
import tv.rr.app.ugc.function.template.adapter.TemplateListAdapter;
import tv.rr.app.ugc.function.template.contract.TemplateListContract;
import tv.rr.app.ugc.function.template.presenter.TemplateListPresenter;

public class TemplateListFragment extends BaseSmartLoadRefreshFragment<TemplateListPresenter> implements TemplateListContract.View {
    @Override
    protected MultipleRecyclerViewAdapter createContentAdapter() {
        return new TemplateListAdapter(mActivity);
    }

    @Override
    protected void init() {
        super.init();
        bindPresenter(new TemplateListPresenter(this));
    }

    @Override
    protected void initRecyclerView() {
        super.initRecyclerView();
    }

    @Override
    protected void visibleLoadData() {
        super.visibleLoadData();
        refreshData();
    }

    @Override
    public void refreshData() {
        super.refreshData();
        // super.refreshData runs before mPage is read, so any page change the base class makes
        // applies to this request.
        String url = BaseConfig.getServiceUrl() + "/template/getPage";
        Map<String, String> params = new HashMap<>();
        params.put("pageIndex", String.valueOf(mPage));
        params.put("pageSize", String.valueOf(20));
        mPresenter.templateListRefreshByHttp(url, params);
    }

    @Override
    public void loadMoreData() {
        // As with refresh, the base class runs first, so the page index sent is the one it leaves
        // in mPage.
        super.loadMoreData();
        String url = BaseConfig.getServiceUrl() + "/template/getPage";
        Map<String, String> params = new HashMap<>();
        params.put("pageIndex", String.valueOf(mPage));
        params.put("pageSize", String.valueOf(20));
        mPresenter.templateListLoadMoreByHttp(url, params);
    }
}
