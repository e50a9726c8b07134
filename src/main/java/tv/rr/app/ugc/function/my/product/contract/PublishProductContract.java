package tv.rr.app.ugc.function.my.product.contract;

import android.graphics.Bitmap;

import java.util.List;
import java.util.Map;

import tv.rr.app.ugc.common.mvp.ILoadView;
import tv.rr.app.ugc.common.mvp.IPresenter;
import tv.rr.app.ugc.function.home.bean.Theme;
import tv.rr.app.ugc.function.home.bean.VideoBean;
import tv.rr.app.ugc.function.my.product.bean.CategoryBean;
import tv.rr.app.ugc.function.my.product.bean.SubCategoryBean;
import tv.rr.app.ugc.function.my.product.db.ProductEntity;

/**
 * <p Calssï¼š PublishProductContract </p>
 * <p> Desc: (Access publishing product control contract </p>
 */
public class PublishProductContract {

    public interface View extends ILoadView {
        void setThemeList(List<Theme> list);
        void setTagsList(List<VideoBean.TagsBean> tagsBean);
        void setCategoryList(List<CategoryBean> categoryList, List<List<SubCategoryBean>> subCategoryBeans,
                             List<String> categoryNames, List<List<String>> subCategoryNames);
    }

    public interface Presenter extends IPresenter {
        /**
         * <p> Desc: (Obtain theme list.)</p>
         * @param getThemeUrl http request url
         * @param param params of request
         */
        void allThemeByHttp(String getThemeUrl, Map<String, String> param);

        /**
         * <p> Desc: (Obtain tags list.)</p>
         * @param tagsUrl http request url
         */
        void allTagsByHttp(String tagsUrl);

        /**
         * <p> Desc: (Obtain category list.)</p>
         * @param categoryUrl  http request url
         * @param param params of request
         */
        void allCategoryByHttp(String categoryUrl, Map<String, String> param);

        /**
         * <p> Desc: (Publish product data.)</p>
         * @param productEntity published product data
         * @param bitmap cover image
         */
        void publishProductByHttp(ProductEntity productEntity, long timeStart, long timeEnd, Bitmap bitmap);

        /**
         * <p> Desc: (Save draft to database.)</p>
         * @param productEntity  published product data
         */
        void saveDraftToDB(ProductEntity productEntity);
    }
}
