/*
 * Thin layer that starts the product, tag, theme and category requests and the product upload.
 * Each one runs through the HTTP task class that getHttpTask returns for it. The asynchronous
 * methods post the given url and params and hand the listener to the task. The upload alone is
 * called synchronously and returns the task's JSONObject result.
 */
package tv.rr.app.ugc.function.my.product.model;

import java.io.File;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import tv.rr.app.ugc.common.mvp.BaseModel;
import tv.rr.app.ugc.common.net.BaseLoadListener;
import tv.rr.app.ugc.function.home.task.VideoListHttpTask;
import tv.rr.app.ugc.function.my.main.task.MyProductHttpTask;
import tv.rr.app.ugc.function.my.product.bean.ProductBean;
import tv.rr.app.ugc.function.my.product.db.ProductEntity;
import tv.rr.app.ugc.function.my.product.task.AllCategoryHttpTask;
import tv.rr.app.ugc.function.my.product.task.PublishProductHttpTask;

public class ProductModel extends BaseModel {

    public ProductModel() {

    }

    public void getProductByHttp(String url, Map<String, String> params, BaseLoadListener listener) {

        MyProductHttpTask task = getHttpTask(MyProductHttpTask.class);

        // When no task is available, the request is skipped and the listener is never called, so a
        // caller waiting for a callback gets none. The same holds in the asynchronous methods
        // below.
        if (task != null) {

            task.postAsync(url, params, listener);

        }

    }

    public void allTagsByHttp(String url, BaseLoadListener listener) {

        VideoListHttpTask task = getHttpTask(VideoListHttpTask.class);

        if (task != null) {

            // Posts with null params, unlike the theme request that shares this task class.
            task.postAsync(url, null, listener);

        }

    }

    public void allThemeByHttp(String url, Map<String, String> params, BaseLoadListener listener) {

        VideoListHttpTask task = getHttpTask(VideoListHttpTask.class);

        if (task != null) {

            task.postAsync(url, params, listener);

        }

    }

    public void allCategoryByHttp(String url, Map<String, String> params, BaseLoadListener listener) {

        AllCategoryHttpTask task = getHttpTask(AllCategoryHttpTask.class);

        if (task != null) {

            task.postAsync(url, params, listener);

        }

    }

    public void uploadProduct(String url, Map<String, String> params, BaseLoadListener listener) {

        PublishProductHttpTask task = getHttpTask(PublishProductHttpTask.class);

        if (task != null) {

            task.postAsync(url, params, listener);

        }

    }

    public JSONObject publishProductByHttp(String url, Map<String, String> params, String fileKey, List<File> files) {

        PublishProductHttpTask task = getHttpTask(PublishProductHttpTask.class);

        // Returns the task's result directly rather than through a listener.
        return task.postUploadSync(url, params, fileKey, files);

    }

    /**
     * Returns null for a null entity, otherwise a new ProductBean.
     */
    public static ProductBean convertToProductBean(ProductEntity entity) {

        ProductBean productBean = null;

        if (null != entity) {

            productBean = new ProductBean();

        }

        return productBean;
    }
}
