/*
 * Process-wide static holders for one preloaded guide record and one system calendar event, plus a
 * constant naming the preload data.
 */
package cn.ralvitor.ecalendar.common;

import cn.ralvitor.ecalendar.refactoring.gson.bean.RecordGuideNetBean;
import cn.ralvitor.ecalendar.tools.systemcalendar.SysCalendarEvent;

public class PreloadCache {
	
	public static RecordGuideNetBean.PreloadData preloadData = null;
	public static SysCalendarEvent  event_cache=null;
	public static final String preloadData_str = "preloadData";
}
