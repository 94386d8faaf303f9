package cn.ralvitor.ecalendar.refactoring.bean;

import android.content.Context;

import cn.ralvitor.ecalendar.model.ScheduleItem;
import cn.ralvitor.ecalendar.nongliManager.CnNongLiManager;

/**
 * 生日(festivalType 1003)：year、month、date为出生日期，isSolar为1时是公历
 */
public class BirthdayItem extends ScheduleItem {

    /**
     * 出生年的生肖，公历生日按其农历年计
     */
    public String getZodiacSign(Context context) {
        CnNongLiManager manager = new CnNongLiManager();
        int lunarYear = year;
        if (isSolar == 1) {
            lunarYear = (int) manager.calGongliToNongli(year, month, date)[0];
        }
        return manager.AnimalsYear(lunarYear);
    }

    /**
     * 出生日期，如"1990年5月20日"，农历为"1990年农历四月廿六"
     */
    public String getBirthdayInfo(Context context) {
        if (isSolar == 1) {
            return year + "年" + month + "月" + date + "日";
        }
        if (month < 1 || month > 12 || date < 1 || date > 30) {
            return year + "年";
        }
        return year + "年农历" + CnNongLiManager.lunarMonth[month - 1] + CnNongLiManager.lunarDate[date - 1];
    }
}
