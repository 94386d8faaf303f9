/*
 * Plain holder for one drawn-sign row in the history list.
 */
package cn.ralvitor.ecalendar.tools.wongtaisin;

import cn.ralvitor.ecalendar.bean.WongTaiSinBean;

public class RecordItem {
    public int rowId;
    public int qianId;
    public String number;
    public String timeText;
    public String fortune;
    public long timestamp;

    /**
     * Fills id, number and fortune from the bean. timestamp is the moment of this call, and rowId
     * and timeText are left unset.
     */
    public static RecordItem fromBean(WongTaiSinBean info) {
        RecordItem item = new RecordItem();
        item.qianId = info.qianId;
        item.number = info.qianNum;
        item.fortune = info.xiongji;
        item.timestamp = System.currentTimeMillis();
        return item;
    }
}
