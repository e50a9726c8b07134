/*
 * Pairs the theme list view, a load-and-refresh list view with no extra methods, with a presenter
 * that fetches theme pages over HTTP either to refresh the list or to load more.
 */
package tv.rr.app.ugc.function.theme.contract;

import java.util.Map;

import tv.rr.app.ugc.common.mvp.ILoadRefreshView;
import tv.rr.app.ugc.common.mvp.IPresenter;

public class ThemeContract {

    public interface View extends ILoadRefreshView {
    }

    public interface Presenter extends IPresenter {

        /**
         * 主题列表加载更多(网络)
         */
        void themeListLoadMoreByHttp(String url, Map<String, String> params);

        /**
         * 主题列表刷新(网络)
         */
        void themeListRefreshByHttp(String url, Map<String, String> params);

    }
}
