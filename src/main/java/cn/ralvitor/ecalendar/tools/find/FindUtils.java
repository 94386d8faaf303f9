package cn.ralvitor.ecalendar.tools.find;

import cn.ralvitor.ecalendar.bean.AdItem;
import cn.ralvitor.ecalendar.common.AppPreferences;
import cn.ralvitor.ecalendar.common.ApplicationManager;

import java.util.ArrayList;

/**
 * 发现页工具分组的查找与红点判断
 */
public class FindUtils {

    /**
     * 按key查找分组，没有时返回null
     */
    public static ToolGroup findGroup(ArrayList<ToolGroup> groups, String key) {
        if (groups != null && key != null) {
            for (int i = 0; i < groups.size(); i++) {
                ToolGroup group = groups.get(i);
                if (group != null && key.equals(group.key)) {
                    return group;
                }
            }
        }
        return null;
    }

    /**
     * 同FindToolsHelper.isLifeToolsRedShow：提醒时间(timestamp)已到且未被记录过时显示红点
     */
    public static boolean needShowRedPoint(AdItem ad) {
        boolean show = false;
        if (ad != null && ad.timestamp > 0) {
            long saved = AppPreferences.getInstance(ApplicationManager.ctx).getLifeFindToolsRedIdAndTime(ad.id);
            if (!(saved != 0 && saved == ad.timestamp)) {
                show = System.currentTimeMillis() >= ad.timestamp;
            }
        }
        return show;
    }
}
