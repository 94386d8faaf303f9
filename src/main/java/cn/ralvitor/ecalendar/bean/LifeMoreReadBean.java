/*
 * Holds one module's name and id, whether it has more items, and its list of items.
 */
package cn.ralvitor.ecalendar.bean;

import cn.ralvitor.ecalendar.tools.life.bean.Life_ItemBean;

import java.util.ArrayList;

public class LifeMoreReadBean {
    public String mold_name = "";// 模块名
    public int mold_id;    // 模块id
    public boolean isHaveMore = false;// 是否有更多
    public ArrayList<Life_ItemBean> dataList = new ArrayList();
}
