/*
 * Plain holder for one medal's description, icon, name and type, filled by CommentBean.
 */
package cn.ralvitor.ecalendar.bean.net;

public class MedalBean {
    public String desc;
    public String icon;
    public String name;
    public int type;

}
