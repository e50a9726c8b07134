/*
 * Response shape for a user's video list. BaseResponse carries a nested Response holding a total
 * count and the current page of ProductBean items, with plain getters and setters only. Nothing
 * here checks that vlogCount matches the list size.
 */
package tv.rr.app.ugc.function.my.main.net;

import java.util.List;

import tv.rr.app.ugc.common.net.BaseResponse;
import tv.rr.app.ugc.function.my.product.bean.ProductBean;

public class MyProductResponse extends BaseResponse<MyProductResponse.Response> {

    public static class Response {
        private int vlogCount;
        private List<ProductBean> vlogList;

        public int getVlogCount() {
            return vlogCount;
        }

        public List<ProductBean> getVlogList() {
            return vlogList;
        }

        public void setVlogCount(int vlogCount) {
            this.vlogCount = vlogCount;
        }

        public void setVlogList(List<ProductBean> vlogList) {
            this.vlogList = vlogList;
        }
    }


}
