/*
 * Orders notice entries for display: the entry whose id equals the constructor's id goes first,
 * entries not flagged isMark2Tomorrow come before flagged ones, entries with non-negative
 * jiangeDays come before negative ones, and the rest are ordered by jiangeDays and then by next
 * hour and minute.
 */
package cn.ralvitor.ecalendar.tools.notice;

import cn.ralvitor.ecalendar.bean.EcalendarNoticeLightBean;

import java.util.Comparator;

public class NoticeLightComparator implements Comparator<EcalendarNoticeLightBean> {
	private int targetId = 0;

	public NoticeLightComparator(int id) {
		targetId = id;
	}

	@Override
	public int compare(EcalendarNoticeLightBean o1, EcalendarNoticeLightBean o2) {
		if (o1.id == targetId)
			return -1;
		if (o2.id == targetId)
			return 1;
		if (o1.isMark2Tomorrow || o2.isMark2Tomorrow) {
			if (o1.isMark2Tomorrow && !o2.isMark2Tomorrow) {
				return 1;
			} else if (o2.isMark2Tomorrow && !o1.isMark2Tomorrow) {
				return -1;
			}
		}
		if (o1.jiangeDays < 0 && o2.jiangeDays >= 0 || o1.jiangeDays >= 0 && o2.jiangeDays < 0) {
			if (o1.jiangeDays < 0) {
				return 1;
			} else {
				return -1;
			}
		}
		// Same jiangeDays: the earlier nextHour, then the earlier nextMinute, sorts first; 0 comes
		// back only when both match.
		if (o1.jiangeDays == o2.jiangeDays) {
			if (o1.nextHour > o2.nextHour)
				return 1;
			if (o1.nextHour < o2.nextHour)
				return -1;
			if (o1.nextMinute > o2.nextMinute)
				return 1;
			if (o1.nextMinute < o2.nextMinute)
				return -1;
			return 0;
		} else {
			if (o1.jiangeDays >= 0 && o2.jiangeDays >= 0) {
				if (o1.jiangeDays < o2.jiangeDays)
					return -1;
				else
					return 1;
			} else {
				// Both are negative here, so they sort in descending order: -1 sorts before -3.
				if (o1.jiangeDays < o2.jiangeDays)
					return 1;
				else
					return -1;
			}
		}

	}
}
