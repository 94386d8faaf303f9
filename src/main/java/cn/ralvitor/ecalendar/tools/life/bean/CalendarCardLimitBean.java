/*
 * Holds the decoded data of a limit_line card: a list of cities and a list of dated entries.
 * CalendarCardBean.parseData fills it through JsonUtils. The private field names follow the
 * snake_case keys of that JSON, and each has a plain getter and setter.
 */
package cn.ralvitor.ecalendar.tools.life.bean;

import java.util.List;

public class CalendarCardLimitBean {

    /**
     * No defaults are set, so each list stays null unless the decoder or a caller assigns it.
     */
    private List<LimitCityListBean> limit_city_list;
    private List<LimitsBean> limits;

    public List<LimitCityListBean> getLimit_city_list() {
        return limit_city_list;
    }

    public void setLimit_city_list(List<LimitCityListBean> limit_city_list) {
        this.limit_city_list = limit_city_list;
    }

    public List<LimitsBean> getLimits() {
        return limits;
    }

    public void setLimits(List<LimitsBean> limits) {
        this.limits = limits;
    }

    /**
     * One city entry, made of city_key, city_name and click_url strings.
     */
    public static class LimitCityListBean {

        private String city_key;
        private String city_name;
        private String click_url;

        public String getCity_key() {
            return city_key;
        }

        public void setCity_key(String city_key) {
            this.city_key = city_key;
        }

        public String getCity_name() {
            return city_name;
        }

        public void setCity_name(String city_name) {
            this.city_name = city_name;
        }

        public String getClick_url() {
            return click_url;
        }

        public void setClick_url(String click_url) {
            this.click_url = click_url;
        }
    }

    /**
     * One dated entry with date, date_desc, week_day, limit text, click_url, and an is_limit
     * integer whose values this class does not interpret.
     */
    public static class LimitsBean {

        private String click_url;
        private String date;
        private String date_desc;
        private int is_limit;
        private String limit;
        private String week_day;

        public String getClick_url() {
            return click_url;
        }

        public void setClick_url(String click_url) {
            this.click_url = click_url;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getDate_desc() {
            return date_desc;
        }

        public void setDate_desc(String date_desc) {
            this.date_desc = date_desc;
        }

        public int getIs_limit() {
            return is_limit;
        }

        public void setIs_limit(int is_limit) {
            this.is_limit = is_limit;
        }

        public String getLimit() {
            return limit;
        }

        public void setLimit(String limit) {
            this.limit = limit;
        }

        public String getWeek_day() {
            return week_day;
        }

        public void setWeek_day(String week_day) {
            this.week_day = week_day;
        }
    }
}
