/*
 * Holds a festival or birthday row and parses its JSON payload into one of two beans picked by
 * sub_catid: 1003 uses DataFestival4BirBean and every other value uses DataFestivalBean.
 * convert2DataBean and getDataStr make the same choice and create the bean when it is missing.
 * Only the bean that matches sub_catid is filled, so getDataStr serializes the parsed data only if
 * sub_catid has not changed between the two calls.
 */
package cn.ralvitor.ecalendar.data;

import cn.ralvitor.ecalendar.bean.EcalendarTableDataBean;
import cn.ralvitor.ecalendar.refactoring.bean.data.DataFestival4BirBean;
import cn.ralvitor.ecalendar.refactoring.bean.data.DataFestivalBean;

/**
 * 节日、生日数据对象
 */
public class FestivalDataBean extends EcalendarTableDataBean {

    public int nextYear;//阳历、农历(默认)时间
    public int nextMonth;
    public int nextDate;
    public int nextHour;
    public int nextMinute;
    public int jiangeDays;//提醒间隔天数

    public DataFestivalBean dataFestivalBean;
    public DataFestival4BirBean dataFestival4BirBean;

    @Override
    public void convert2DataBean(String message) {
        // Any exception during parsing is caught and printed, so a bad payload does not reach the
        // caller; the target bean has already been created by then.
        try {
            if (sub_catid == 1003) {//生日
                if (dataFestival4BirBean == null) {
                    dataFestival4BirBean = new DataFestival4BirBean();
                }
                dataFestival4BirBean.json2DataBean(message);
            } else {
                if (dataFestivalBean == null) {
                    dataFestivalBean = new DataFestivalBean();
                }
                dataFestivalBean.json2DataBean(message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getDataStr() {
        // This branch must match convert2DataBean, or getDataStr would serialize an empty bean
        // instead of the parsed one.
        if (sub_catid == 1003) {//生日
            if (dataFestival4BirBean == null) {
                dataFestival4BirBean = new DataFestival4BirBean();
            }
            return dataFestival4BirBean.getDataStr();
        } else {
            if (dataFestivalBean == null) {
                dataFestivalBean = new DataFestivalBean();
            }
            return dataFestivalBean.getDataStr();
        }
    }
}
