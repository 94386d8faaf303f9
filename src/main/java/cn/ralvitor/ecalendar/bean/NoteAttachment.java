package cn.ralvitor.ecalendar.bean;

/**
 * 记事的附件(图片、录音)
 */
public class NoteAttachment {
	public String path = "";
	public String name = "";
	public String size = "";
	public int type = 0;// 1图片 2录音
	public int degree = 0;// 图片旋转角度
	public String kind = "";// "A"新增
	public String status = "";// "D"删除
	public String serverId = "";// media_id
}
