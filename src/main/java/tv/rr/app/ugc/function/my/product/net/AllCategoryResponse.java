/*
 * Typed reply for all product categories; BaseResponse is parameterised with the nested Response,
 * whose only field holds the category list.
 */
package tv.rr.app.ugc.function.my.product.net;

import java.util.List;

import tv.rr.app.ugc.common.net.BaseResponse;
import tv.rr.app.ugc.function.my.product.bean.CategoryBean;

/**
 * <p> Desc: (All categories of product.) </p>
 */
public class AllCategoryResponse extends BaseResponse<AllCategoryResponse.Response> {

    public static class Response {
        private List<CategoryBean> category;

        public List<CategoryBean> getCategory() {
            return category;
        }
    }
}
