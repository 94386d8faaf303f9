package cn.ralvitor.ecalendar.bean;

/**
 * 同步返回的记事分组
 */
public class SynCategoryBean {
	public String catid = "";
	public String catname = "";
	public String catImage = "";
	public String uuid = "";// 本地分组id，本地新建的分组同步后才有
	public long updateTime = 0;
}
