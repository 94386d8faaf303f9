package cn.ralvitor.ecalendar.bean.gson.know;

/**
 * 推荐页的一个栏目，arts为其文章
 */
public class ArticleModuleBean {
    public long cat_id;
    public String name = "";
    public int layout;
    public int tongji_index;
    public ArticleBean.ArtsBean arts;
}
