/*
 * Serializable holder pairing a token string with a position and a status value.
 */
package cn.ralvitor.ecalendar.custom.ad.download.bean;

import java.io.Serializable;

public class DownloadInfo implements Serializable {
	public String token;
	/** 下载状态 */
	public int status;

	public int position;

	public DownloadInfo(String token, int position) {
		this.token = token;
		this.position = position;
	}

	public DownloadInfo() {
		super();
	}
	
}
