package cn.ralvitor.ecalendar.bean.gson;

/**
 * 圈子中的一个活动
 */
public class FishActivityItemBean {
    public String link = "";
}
