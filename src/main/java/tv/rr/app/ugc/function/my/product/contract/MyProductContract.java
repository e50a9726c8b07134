package tv.rr.app.ugc.function.my.product.contract;

import java.util.Map;

import tv.rr.app.ugc.common.mvp.ILoadRefreshView;
import tv.rr.app.ugc.common.mvp.IPresenter;

/**
 * <p Calssï¼š MyProductContract </p>
 * <p> Desc: (Access my product control contract.) </p>
 */
public interface MyProductContract {

    interface View extends ILoadRefreshView {
        void showVlogCount(int count);
    }

    interface Presenter extends IPresenter {
        /**
         * <p> Desc: (Load more data of my product list.)</p>
         * @param url request url
         * @param param request param
         */
        void myProductListLoadMoreByHttp(String url, Map<String, String> param);

        /**
         * <p> Desc: (Refresh data of my product list.)</p>
         * @param url request url
         * @param param request params
         * @param isRefresh refresh flag
         */
        void myProductListRefreshByHttp(String url, Map<String, String> param, boolean isRefresh);
    }
}
