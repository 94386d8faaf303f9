/*
 * Holds an id starting at 0 and an empty list of Life_ItemBean entries that callers fill.
 */
package cn.ralvitor.ecalendar.tools.life.bean;

import java.util.ArrayList;

public class Life_Weather_Tools_Bean {
    public ArrayList<Life_ItemBean> weatherItemBeans;
    public int id;

    public Life_Weather_Tools_Bean() {
        id = 0;
        weatherItemBeans = new ArrayList<>();

    }
}
