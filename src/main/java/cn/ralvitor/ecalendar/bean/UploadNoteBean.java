package cn.ralvitor.ecalendar.bean;

/**
 * UploadImage表的一条记录：已上传的本地图片
 */
public class UploadNoteBean {
	public String imagePath = "";
	public int flag = 0;
	public String neturl = "";
	public String size = "";
	public String mid = "";// media_id
}
