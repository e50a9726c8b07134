/*
 * Model for an IP lookup reply whose payload sits under data. Unlike the other responses here it
 * does not extend BaseResponse, so this class maps only the data field. The nested Response holds
 * the address and its location names with matching ids, all as strings.
 */
package tv.rr.app.ugc.function.home.net;

/**
 * @desc IP地址查询接口响应Response {code, data}
 */
public class GetIPAddressResponse {

    private Response data;

    public Response getData() {
        return data;
    }

    public static class Response {
        private String ip;
        private String country;
        private String area;
        private String region;
        private String city;
        /**
         * Field names stay in snake_case, and the getters keep the underscore, as in
         * getCountry_id.
         */
        private String country_id;
        private String area_id;
        private String region_id;
        private String city_id;

        public String getIp() {
            return ip;
        }

        public String getCountry() {
            return country;
        }

        public String getArea() {
            return area;
        }

        public String getRegion() {
            return region;
        }

        public String getCity() {
            return city;
        }

        public String getCountry_id() {
            return country_id;
        }

        public String getArea_id() {
            return area_id;
        }

        public String getRegion_id() {
            return region_id;
        }

        public String getCity_id() {
            return city_id;
        }
    }
}
