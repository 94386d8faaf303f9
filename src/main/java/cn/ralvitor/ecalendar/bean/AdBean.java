package cn.ralvitor.ecalendar.bean;

/**
 * 信息流广告的主、备sdk及广告位
 */
public class AdBean {
	public String targetSdk = "";
	public String targetAdId = "";
	public String backupSdk = "";
	public String backupAdId = "";
	public boolean isCanceled = false;

	public void cancel() {
		isCanceled = true;
	}
}
