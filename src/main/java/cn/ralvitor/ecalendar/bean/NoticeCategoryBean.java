/*
 * Pairs a notice category id with its display title.
 */
package cn.ralvitor.ecalendar.bean;

public class NoticeCategoryBean {
    public int id = -1;
    public String title = "";

    public NoticeCategoryBean(int id, String title) {
        this.id = id;
        this.title = title;
    }
}
