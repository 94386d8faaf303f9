/*
 * Holds one saved record row; createRecordBean copies qianId, qianNum and xiongji from a
 * WongTaiSinBean and stamps the current time, leaving id at 0 and timeStr null.
 */
package cn.ralvitor.ecalendar.tools.wongtaisin;

import cn.ralvitor.ecalendar.bean.WongTaiSinBean;

public class WongTaiSinRecord {
    public int id;
    public int qianId;
    public String qianNum;
    public String timeStr;
    public long timestamp;
    public String xiongji;

    public static WongTaiSinRecord createRecordBean(WongTaiSinBean wongTaiSinBean) {
        WongTaiSinRecord wongTaiSinRecord = new WongTaiSinRecord();
        wongTaiSinRecord.qianId = wongTaiSinBean.qianId;
        wongTaiSinRecord.qianNum = wongTaiSinBean.qianNum;
        wongTaiSinRecord.xiongji = wongTaiSinBean.xiongji;
        wongTaiSinRecord.timestamp = System.currentTimeMillis();
        return wongTaiSinRecord;
    }
}
