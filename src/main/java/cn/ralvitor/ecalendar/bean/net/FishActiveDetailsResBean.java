/*
 * Response for one activity's details: data pairs the activity's own fields with a paged post
 * list. PostListBean keeps the loaded pages in one list. append2Self adds a following page and
 * copy2Self replaces everything; both take page, total, hasNext, desc and timestamp from the
 * incoming page.
 */
package cn.ralvitor.ecalendar.bean.net;

import androidx.annotation.StringDef;

import cn.ralvitor.ecalendar.common.callback.BaseResponse;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;

public class FishActiveDetailsResBean extends BaseResponse {
    public static final String RTEXT = "RTEXT";
    public static final String URL = "URL";
    public Data data = new Data();

    public static class Data {
        public ActiveBean active = new ActiveBean();
        public PostListBean post = new PostListBean();
    }

    public static class ActiveBean {
        public long id;
        public String title;
        public String desc;
        public String link;
        public int join_count;
        public int post_count;
        public int user_count;
        public String image;
        public String content;
        /**
         * Defaults to RTEXT; ContentType names RTEXT and URL as the allowed values.
         */
        public String content_type = RTEXT;
        public long create_time;

        public String status;
    }

    public static class PostListBean {
        public long total;
        public int hasNext = 0;
        public int page = 1;
        public String desc = "";
        /**
         * Typed as Object, so entries of different classes can share the list.
         */
        public ArrayList<Object> data = new ArrayList<>();
        public long timestamp;

        private void copyInfo(PostListBean data) {
            if (data != null) {
                this.total = data.total;
                this.hasNext = data.hasNext;
                this.page = data.page;
                this.desc = data.desc;
                this.timestamp = data.timestamp;
            }
        }

        /**
         * Null input is ignored, and appendData.data must be non-null. Example: with page 1
         * holding 10 items, appending page 2 with 10 items leaves page at 2 and 20 items in data.
         */
        public void append2Self(PostListBean appendData) {
            if (appendData != null) {
                copyInfo(appendData);
                this.data.addAll(appendData.data);
            }
        }

        public void copy2Self(PostListBean resource) {
            if (resource != null) {
                copyInfo(resource);
                this.data.clear();
                this.data.addAll(resource.data);

            }
        }
    }

    @Retention(RetentionPolicy.SOURCE)
    @StringDef({RTEXT, URL})
    @interface ContentType {
    }
}
