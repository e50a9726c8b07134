/*
 * Shows a paged list of themes. The fragment builds the request for the theme page endpoint and
 * hands it to ThemeListPrsenter, whose listeners turn each response into list items for
 * ThemeListAdapter. Becoming visible triggers a refresh, and loading more uses the same endpoint
 * and page size.
 */
package tv.rr.app.ugc.function.theme.fragment;

import java.util.HashMap;
import java.util.Map;

import tv.rr.app.ugc.common.config.BaseConfig;
import tv.rr.app.ugc.common.ui.adapter.MultipleRecyclerViewAdapter;
import tv.rr.app.ugc.common.ui.fragment.BaseSmartLoadRefreshFragment;
import tv.rr.app.ugc.function.theme.adapter.ThemeListAdapter;
import tv.rr.app.ugc.function.theme.contract.ThemeContract;
import tv.rr.app.ugc.function.theme.presenter.ThemeListPrsenter;

/**
 * 精彩话题
 */
public class ThemeListFragment extends BaseSmartLoadRefreshFragment<ThemeListPrsenter> implements ThemeContract.View {

    @Override
    protected MultipleRecyclerViewAdapter createContentAdapter() {
        return new ThemeListAdapter(mActivity);
    }

    @Override
    protected void init() {
        super.init();
        // Binds a new ThemeListPrsenter that reports back to this fragment as its view; the load
        // methods below call it through mPresenter.
        bindPresenter(new ThemeListPrsenter(this));
    }

    @Override
    protected void initRecyclerView() {
        super.initRecyclerView();
    }

    @Override
    public void loadMoreData() {
        // super.loadMoreData() runs before the params are built, so any change it makes to mPage
        // is already reflected in the pageIndex sent below.
        super.loadMoreData();
        String url = BaseConfig.getServiceUrl() + "/theme/getPage";
        Map<String, String> params = new HashMap<>();
        params.put("pageIndex", String.valueOf(mPage));
        // Page size is fixed at 20 for both load-more and refresh requests, so both paths ask for
        // pages of the same size.
        params.put("pageSize", String.valueOf(20));
        mPresenter.themeListLoadMoreByHttp(url, params);
    }

    @Override
    public void refreshData() {
        super.refreshData();
        String url = BaseConfig.getServiceUrl() + "/theme/getPage";
        Map<String, String> params = new HashMap<>();
        params.put("pageIndex", String.valueOf(mPage));
        params.put("pageSize", String.valueOf(20));
        mPresenter.themeListRefreshByHttp(url, params);
    }

    @Override
    protected void visibleLoadData() {
        super.visibleLoadData();
        // Showing the fragment always starts a refresh rather than a load-more.
        refreshData();
    }

}
