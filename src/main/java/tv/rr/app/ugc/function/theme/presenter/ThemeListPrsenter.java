/*
 * Fetches pages of themes, creating a new BaseHttpTask for each request, and turns each response
 * into list items. A refresh puts the banners first as a single item of type 0, then adds each
 * theme as an item of type 1. Load-more adds only theme items, so the banner row appears once at
 * the top.
 */
package tv.rr.app.ugc.function.theme.presenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import tv.rr.app.ugc.common.mvp.BasePresenter;
import tv.rr.app.ugc.common.net.BaseHttpTask;
import tv.rr.app.ugc.common.net.BaseLoadMoreListListener;
import tv.rr.app.ugc.common.net.BaseRefreshListListener;
import tv.rr.app.ugc.common.ui.adapter.BaseListItem;
import tv.rr.app.ugc.function.theme.contract.ThemeContract;
import tv.rr.app.ugc.function.theme.net.ThemeListResponse;
import tv.rr.app.ugc.utils.ListUtils;

public class ThemeListPrsenter extends BasePresenter<ThemeContract.View> implements ThemeContract.Presenter {

    public ThemeListPrsenter(ThemeContract.View view) {
        super(view);
    }

    @Override
    public void themeListLoadMoreByHttp(String url, Map<String, String> params) {
        new BaseHttpTask().postAsync(url, params, new BaseLoadMoreListListener<ThemeListResponse>(mView) {
            @Override
            public java.util.List<?> onTrueList(ThemeListResponse model) {
                ThemeListResponse.Response response = model.getData();
                List<BaseListItem> dataList = new ArrayList<>();
                // Each theme becomes its own type 1 item, so a page of 20 themes adds 20 rows.
                dataList.addAll(BaseListItem.convertListToListItem(1, response.getThemes()));
                return dataList;
            }
        });
    }

    @Override
    public void themeListRefreshByHttp(String url, Map<String, String> params) {
        new BaseHttpTask().postAsync(url, params, new BaseRefreshListListener<ThemeListResponse>(mView) {
            @Override
            public java.util.List<?> onTrueList(ThemeListResponse model) {
                ThemeListResponse.Response response = model.getData();
                List<BaseListItem> dataList = new ArrayList<>();
                if (!ListUtils.isEmpty(response.getBanners())) {
                    // All banners go into one item that holds the whole list, not one item per
                    // banner. With 3 banners and 20 themes, a refresh yields 21 items. With no
                    // banners, only the theme items are returned.
                    dataList.add(new BaseListItem(0, response.getBanners()));
                }
                dataList.addAll(BaseListItem.convertListToListItem(1, response.getThemes()));
                return dataList;
            }
        });
    }

}
