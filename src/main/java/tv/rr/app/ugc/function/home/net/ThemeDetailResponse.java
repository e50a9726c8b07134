/*
 * Response model for theme detail: the nested Response pairs one ThemeInfo with the list of
 * VideoBean vlogs that belong to it. ThemeInfo is Serializable and can be put into a Bundle or an
 * Intent; the Response wrapper is not Serializable.
 */
package tv.rr.app.ugc.function.home.net;

import java.io.Serializable;
import java.util.List;

import tv.rr.app.ugc.common.net.BaseResponse;
import tv.rr.app.ugc.function.home.bean.VideoBean;

/**
 * @desc 主题(活动)详情接口响应Response
 */
public class ThemeDetailResponse extends BaseResponse<ThemeDetailResponse.Response> {

    public static class Response {
        private ThemeInfo themeInfo;
        private List<VideoBean> vlogList;

        public ThemeInfo getThemeInfo() {
            return themeInfo;
        }

        public List<VideoBean> getVlogList() {
            return vlogList;
        }
    }

    /**
     * 主题信息，日期格式 yyyy-MM-dd
     */
    public static class ThemeInfo implements Serializable {
        /**
         * The theme id is a long, while the VideoBean ids in vlogList are strings.
         */
        private long id;
        private String name;
        private String description;
        private String rule;
        /**
         * Dates stay as strings; nothing here parses them or checks that the start comes before
         * the end.
         */
        private String startDate;
        private String endDate;
        private String imageUrl;
        /**
         * A plain flag from the response, not derived from startDate or endDate.
         */
        private boolean active;

        public long getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getDescription() {
            return description;
        }

        public String getRule() {
            return rule;
        }

        public String getStartDate() {
            return startDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public boolean isActive() {
            return active;
        }
    }
}
