/*
 * Typed response for the theme list page. BaseResponse carries a Response payload holding the top
 * banners and the Theme list.
 */
package tv.rr.app.ugc.function.theme.net;

import java.util.List;

import tv.rr.app.ugc.common.net.BaseResponse;
import tv.rr.app.ugc.function.home.bean.Theme;

/**
 * @desc 主题列表接口响应Response（顶部banner + 主题列表）
 */
public class ThemeListResponse extends BaseResponse<ThemeListResponse.Response> {

    public static class Response {
        private List<ThemeBanner> banners;
        private List<Theme> themes;

        public List<ThemeBanner> getBanners() {
            return banners;
        }

        public List<Theme> getThemes() {
            return themes;
        }
    }

    /**
     * banner，linkUrl 为 pantherjump:// 跳转链接
     */
    public static class ThemeBanner {
        /**
         * Image address of the banner, held as a string.
         */
        private String image;
        /**
         * Returned as stored; this class neither parses nor checks the link.
         */
        private String linkUrl;

        public String getImage() {
            return image;
        }

        public String getLinkUrl() {
            return linkUrl;
        }
    }
}
