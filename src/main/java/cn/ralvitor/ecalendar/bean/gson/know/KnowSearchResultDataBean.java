package cn.ralvitor.ecalendar.bean.gson.know;

import java.util.ArrayList;

/**
 * 搜索结果及推荐文章
 */
public class KnowSearchResultDataBean {
    public ArrayList<ArticleBean> search_article_list = new ArrayList<ArticleBean>();
    public ArrayList<ArticleBean> recommend_article_list = new ArrayList<ArticleBean>();
}
