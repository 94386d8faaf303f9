package cn.ralvitor.ecalendar.refactoring.bean.data;

/**
 * 要发短信通知的联系人，type 2为来自记录的联系人
 */
public class Peoples {
    public String name = "";
    public String phone = "";
    public String icon = "";
    public int type = 0;
}
