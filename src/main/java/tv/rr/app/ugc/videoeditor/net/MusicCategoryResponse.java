/*
 * Response for the music category list. BaseResponse wraps a Model, whose categories list holds
 * one CategoriesBean per category with its id, name and image.
 */
package tv.rr.app.ugc.videoeditor.net;

import java.util.List;

import tv.rr.app.ugc.common.net.BaseResponse;

/**
 * 音乐分类列表
 */
public class MusicCategoryResponse extends BaseResponse<MusicCategoryResponse.Model> {
    public static class Model {

        /**
         * No setter or constructor fills this, so it stays null unless the response data sets the
         * field; callers should check before iterating.
         */
        private List<CategoriesBean> categories;

        public List<CategoriesBean> getCategories() {
            return categories;
        }

        public static class CategoriesBean {
            /**
             * 分类id
             */
            private String id;
            /**
             * 分类名称
             */
            private String name;
            /**
             * 分类图片
             */
            private String image;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getImage() {
                return image;
            }
        }
    }
}
