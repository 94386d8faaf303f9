package cn.ralvitor.ecalendar.bean;

/**
 * 同步失败的数据及错误码
 */
public class SynTongErrorBean {
	public String id = "";
	public String act = "";
	public String type = "";
	public String errorCode = "";
}
