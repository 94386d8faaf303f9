/*
 * Response listing past activities, each with counts, an image, content, a creation time and a
 * status string, plus a hasNext flag for paging.
 */
package cn.ralvitor.ecalendar.bean.net;

import androidx.annotation.StringDef;

import cn.ralvitor.ecalendar.common.callback.BaseResponse;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;

public class HistoryActiveRespBean extends BaseResponse {

    public ArrayList<ActiveBean> data = new ArrayList<>();
    public boolean hasNext = false;

    public static class ActiveBean {
        public long id;
        public String title;
        public String desc;
        public int user_count;
        public int join_count;
        public long post_count;
        public String image;
        public String content;
        public long create_time;

        public String status;
    }

    public static final String UP = "UP";
    public static final String DONW = "DONW";

    /**
     * Source-retention annotation naming UP and DONW as the allowed status strings for lint
     * checks; it does not survive compiling.
     */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef({UP, DONW})
    @interface ActiveStatus {
    }
}
