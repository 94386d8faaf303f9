package cn.ralvitor.ecalendar.bean;

/**
 * 同步返回的一条数据
 */
public class SynTongBuBean {
	public String id = "";// 服务器id(sid)
	public long tx = 0;
	public String act = "";// A新增 U修改 D删除
	public String type = "";// NOTE FESTIVAL EVENT TODO ALERT REC
	public String catId = "";
	public String content = "";
	public String actTime = "";
	public String uuid = "";// 本地id，本地新建的数据同步后才有
}
