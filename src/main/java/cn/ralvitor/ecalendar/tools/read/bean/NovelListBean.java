/*
 * Shared page state: the rows shown, and hasMore, which must be 1 to load further pages.
 */
package cn.ralvitor.ecalendar.tools.read.bean;

import cn.ralvitor.ecalendar.tools.life.LifeListItem;

import java.util.ArrayList;

public class NovelListBean {
	public int hasMore = 0;
	public ArrayList<LifeListItem> novelList = new ArrayList<LifeListItem>();
}
