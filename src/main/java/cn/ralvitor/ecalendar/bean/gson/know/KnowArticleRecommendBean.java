package cn.ralvitor.ecalendar.bean.gson.know;

import java.util.ArrayList;
import java.util.List;

/**
 * 知识推荐页的数据
 */
public class KnowArticleRecommendBean {
    public List<CategoryBean> categories = new ArrayList<CategoryBean>();
    public ArrayList<KnowInfoBarBean> scroll_info_bars = new ArrayList<KnowInfoBarBean>();
    public KnowTodayHotBean today_hot;
    public ArticleModuleBean sections;
    public ArrayList<ArticleModuleBean> modules = new ArrayList<ArticleModuleBean>();
}
