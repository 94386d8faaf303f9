/*
 * Page of skin results from a list request: total, page, status and desc sit behind getters and
 * setters, while the SkinInfo entries are in a public list that starts empty.
 */
package cn.ralvitor.ecalendar.bean;

import cn.ralvitor.ecalendar.settings.skin.SkinInfo;

import java.util.ArrayList;

public class WidgetTotalBean {
    private int total;
    private int page;
    private int status;
    private String desc = "";
    /**
     * Public with no accessor, and never null unless reassigned.
     */
    public ArrayList<SkinInfo> list = new ArrayList<>();

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
