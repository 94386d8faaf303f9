package cn.ralvitor.ecalendar.bean.gson.know;

import com.google.gson.JsonElement;

import java.util.ArrayList;

/**
 * 知识的一篇文章(或专题)，由Gson按字段名解析
 */
public class ArticleBean {
    public long id;
    public long cat_id;
    public long topic_id;
    public int section_type;
    public int level_type;
    public int search_head_type;
    public int is_recommend;
    public int can_try;
    public int can_comment;
    public int reader_num;
    public String sharelink = "";
    public JsonElement content_model;
    public ArticleContentBean content = new ArticleContentBean();
    public AuthorBean author = new AuthorBean();
    public ArticleTradeBean trade = new ArticleTradeBean();
    public ArtsBean arts;

    public static class AuthorBean {
        public String nick = "";
        public String avatar = "";
    }

    /**
     * 专题下的文章列表(分页)
     */
    public static class ArtsBean {
        public int page_index;
        public int total_page;
        public int total;
        public ArrayList<ArticleBean> content = new ArrayList<ArticleBean>();
    }
}
