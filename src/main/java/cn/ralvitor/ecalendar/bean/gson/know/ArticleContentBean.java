package cn.ralvitor.ecalendar.bean.gson.know;

/**
 * 文章的展示内容：标题、封面及音视频时长(秒)
 */
public class ArticleContentBean {
    public String title = "";
    public String subtitle = "";
    public String cover = "";
    public String media_url = "";
    public long media_time;
    public String detail_banner_url = "";
}
