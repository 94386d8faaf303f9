package cn.ralvitor.ecalendar.bean;

/**
 * 生活详情页的一组内容(mold)
 */
public class MoldGroup {
	public int moldId;
	public String moldName = "";
	public boolean hasMore = false;
}
