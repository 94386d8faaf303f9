/*
 * Holds one topic entry as plain data: top-level strings, numbers and lists, plus two nested
 * beans, ContentModelBean for the content's source fields and StatsBean for its counters. Each
 * member only stores or returns a field, with no validation or derived value, so a field never set
 * keeps its Java default: null for strings, lists and nested beans, zero for numbers. Reading a
 * counter takes two steps, getStats() then the counter's getter, and the first can return null.
 */
package cn.ralvitor.ecalendar.tools.life.bean;

import java.util.List;

public class TopicListBean {

    private String action_type;
    /**
     * Unset int fields such as close_enable, layout, mold and read_history read as 0, which a
     * caller cannot tell apart from an explicit 0.
     */
    private int close_enable;
    /**
     * Null until setContent_model is called; the getter returns this same object, so changes made
     * through it are visible in this bean.
     */
    private ContentModelBean content_model;
    private String desc;
    /**
     * item_id and post_id are long while the other numbers are int, so identifiers above
     * Integer.MAX_VALUE keep their full value.
     */
    private long item_id;
    private int layout;
    private int mold;
    private long post_id;
    private int read_history;
    private String share_link;
    private String sourceName;
    private StatsBean stats;
    private String summary;
    private String title;
    /**
     * imgs and imgsH are independent lists; setting one leaves the other as it was, and either may
     * be null when unset.
     */
    private List<String> imgs;
    private List<String> imgsH;
    /**
     * The wildcard element type means readers see elements only as Object and cannot add anything
     * but null through these references.
     */
    private List<?> labels;
    private List<?> majorTag;
    private List<?> tagIds;

    public String getAction_type() {
        return action_type;
    }

    public int getClose_enable() {
        return close_enable;
    }

    public ContentModelBean getContent_model() {
        return content_model;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that modifies it changes this bean.
     */
    public List<String> getImgs() {
        return imgs;
    }

    public List<String> getImgsH() {
        return imgsH;
    }

    public long getItem_id() {
        return item_id;
    }

    public List<?> getLabels() {
        return labels;
    }

    public int getLayout() {
        return layout;
    }

    public List<?> getMajorTag() {
        return majorTag;
    }

    public int getMold() {
        return mold;
    }

    public long getPost_id() {
        return post_id;
    }

    public int getRead_history() {
        return read_history;
    }

    public String getShare_link() {
        return share_link;
    }

    public String getSourceName() {
        return sourceName;
    }

    public StatsBean getStats() {
        return stats;
    }

    public String getSummary() {
        return summary;
    }

    public List<?> getTagIds() {
        return tagIds;
    }

    public String getTitle() {
        return title;
    }

    public void setAction_type(String action_type) {
        this.action_type = action_type;
    }

    public void setClose_enable(int close_enable) {
        this.close_enable = close_enable;
    }

    /**
     * Stores the reference as given; passing null makes getContent_model return null again.
     */
    public void setContent_model(ContentModelBean content_model) {
        this.content_model = content_model;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setImgs(List<String> imgs) {
        this.imgs = imgs;
    }

    public void setImgsH(List<String> imgsH) {
        this.imgsH = imgsH;
    }

    public void setItem_id(long item_id) {
        this.item_id = item_id;
    }

    public void setLabels(List<?> labels) {
        this.labels = labels;
    }

    public void setLayout(int layout) {
        this.layout = layout;
    }

    public void setMajorTag(List<?> majorTag) {
        this.majorTag = majorTag;
    }

    public void setMold(int mold) {
        this.mold = mold;
    }

    public void setPost_id(long post_id) {
        this.post_id = post_id;
    }

    public void setRead_history(int read_history) {
        this.read_history = read_history;
    }

    public void setShare_link(String share_link) {
        this.share_link = share_link;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public void setStats(StatsBean stats) {
        this.stats = stats;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setTagIds(List<?> tagIds) {
        this.tagIds = tagIds;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Static nested class, so it can be built without an enclosing TopicListBean; all its fields
     * are strings except from, an int that defaults to 0.
     */
    public static class ContentModelBean {

        private int from;
        private String id;
        private String md;
        private String project;
        private String source;
        private String table;
        /**
         * is_video is a String rather than a boolean, so callers test it by comparing text, and it
         * is null when unset.
         */
        private String is_video;

        public int getFrom() {
            return from;
        }

        public String getId() {
            return id;
        }

        public String getIs_video() {
            return is_video;
        }

        public String getMd() {
            return md;
        }

        public String getProject() {
            return project;
        }

        public String getSource() {
            return source;
        }

        public String getTable() {
            return table;
        }

        public void setFrom(int from) {
            this.from = from;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIs_video(String is_video) {
            this.is_video = is_video;
        }

        public void setMd(String md) {
            this.md = md;
        }

        public void setProject(String project) {
            this.project = project;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public void setTable(String table) {
            this.table = table;
        }
    }

    /**
     * Static nested class of independent int counters, all 0 until set.
     */
    public static class StatsBean {

        private int click;
        private int comment;
        /**
         * comment and comments are separate fields, as are like and is_like and praise and
         * has_praise; no setter updates its partner, so the two can hold different values.
         */
        private int comments;
        private int has_praise;
        private int is_like;
        private int like;
        private int praise;

        public int getClick() {
            return click;
        }

        public int getComment() {
            return comment;
        }

        public int getComments() {
            return comments;
        }

        public int getHas_praise() {
            return has_praise;
        }

        public int getIs_like() {
            return is_like;
        }

        public int getLike() {
            return like;
        }

        public int getPraise() {
            return praise;
        }

        public void setClick(int click) {
            this.click = click;
        }

        public void setComment(int comment) {
            this.comment = comment;
        }

        public void setComments(int comments) {
            this.comments = comments;
        }

        public void setHas_praise(int has_praise) {
            this.has_praise = has_praise;
        }

        public void setIs_like(int is_like) {
            this.is_like = is_like;
        }

        public void setLike(int like) {
            this.like = like;
        }

        public void setPraise(int praise) {
            this.praise = praise;
        }
    }
}
