/*
 * Holds a share medal's icon, name, type and description.
 */
package cn.ralvitor.ecalendar.bean;

/**
 * 分享勋章
 */
public class MedalBean {
    public String icon;
    public String name;
    public int type;
    public String desc;
}
