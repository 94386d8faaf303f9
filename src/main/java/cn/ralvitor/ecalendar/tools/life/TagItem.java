package cn.ralvitor.ecalendar.tools.life;

/**
 * 首页列表中的一行: type 决定用哪种视图, data 是该视图的数据(类型随 type 而定).
 */
public class TagItem {
    public int type = 0;
    public Object data;
    public String extra = "";
    // data 只放了前几条, 还有更多
    public boolean hasMore = false;
}
