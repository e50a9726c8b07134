package tv.rr.app.ugc.function.my.product.contract;

import java.util.Map;

import tv.rr.app.ugc.common.mvp.ILoadRefreshView;
import tv.rr.app.ugc.common.mvp.IPresenter;
import tv.rr.app.ugc.function.my.product.bean.ProductBean;

public interface MyUnpublishedProductContract {

    interface View extends ILoadRefreshView {
        void deleteSuccess(int position);
    }

    interface Presenter extends IPresenter {
        /**
         * <p> Desc: (Load more data of my unpublished product list.)</p>
         * @param url request url
         * @param param request param
         */
        void unpublishedProductLoadMoreByHttp(String url, Map<String, String> param);

        /**
         * <p> Desc: (Refresh data of my unpublished product list.)</p>
         * @param url request url
         * @param param request params
         */
        void unpublishedProductRefreshByHttp(String url, Map<String, String> param);

        /**
         * <p> Desc: (Delete unpublished product.)</p>
         * @param productBean product info
         * @param position location of product in list
         */
        void deleteProductByDB(ProductBean productBean, int position);

        void getData();
    }
}
