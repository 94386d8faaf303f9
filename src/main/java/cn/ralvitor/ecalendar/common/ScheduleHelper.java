package cn.ralvitor.ecalendar.common;

import cn.ralvitor.ecalendar.model.ScheduleItem;
import cn.ralvitor.ecalendar.refactoring.bean.BirthdayItem;
import cn.ralvitor.ecalendar.refactoring.bean.ColoredScheduleItem;

/**
 * 按类型建提醒项，同NoticeTimeCalculator.initDifferentTypeBean：生日(1003)为BirthdayItem，记录(tag 8)为ColoredScheduleItem
 */
public class ScheduleHelper {

    public static ScheduleItem createItem(int tag, int festivalType) {
        ScheduleItem item;
        if (festivalType == 1003) {
            item = new BirthdayItem();
        } else if (tag == 8) {
            item = new ColoredScheduleItem();
        } else {
            item = new ScheduleItem();
        }
        item.tag = tag;
        item.lineType = tag;
        item.festivalType = festivalType;
        return item;
    }
}
