package cn.ralvitor.ecalendar.bean.gson.know;

/**
 * 文章的展示内容：标题、封面及音视频时长(秒)
 */
public class ArticleContentBean {
    public String title = "";
    public String subtitle = "";
    public String cover = "";
    public String media_url = "";
    public int media_time;
    public int media_try_time;// 可试听的秒数
    public int total;// 专栏的文章数
    public String detail_url = "";
    public String detail_banner_url = "";
}
