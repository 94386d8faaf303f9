package cn.ralvitor.ecalendar.tools.wongtaisin;

import cn.ralvitor.ecalendar.bean.AdPosition;

public class RecordItem {
    public int rowId;
    public int qianId;
    public String number;
    public String timeText;
    public String fortune;
    public long timestamp;

    /**
     * The timestamp is the current time. rowId and timeText keep their defaults of 0 and null.
     */
    public static RecordItem fromBean(AdPosition info) {
        RecordItem item = new RecordItem();
        item.qianId = info.id;
        item.number = info.number;
        item.fortune = info.fortune;
        item.timestamp = System.currentTimeMillis();
        return item;
    }
}
