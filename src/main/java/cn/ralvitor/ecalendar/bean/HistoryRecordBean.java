package cn.ralvitor.ecalendar.bean;

/**
 * 工具浏览历史(ToolsViewHistory表)的一条记录
 */
public class HistoryRecordBean {
	public int id = -1;
	public AdItem ad = new AdItem();
	public int clickCount = 0;
	public long viewTime = 0;
	public int iconRes = -1;
}
