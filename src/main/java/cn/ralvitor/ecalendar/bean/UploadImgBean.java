/*
 * Holds an uploaded image's cover value along with its height and width, all kept as strings. The
 * no-argument constructor leaves every field as an empty string.
 */
package cn.ralvitor.ecalendar.bean;

public class UploadImgBean {
	public String cover = "";
	public String cover_height = "";
	public String cover_width = "";

	public UploadImgBean(String cover, String cover_height, String cover_width) {
		this.cover = cover;
		this.cover_height = cover_height;
		this.cover_width = cover_width;
	}

	public UploadImgBean() {

	}

}
