package cn.ralvitor.ecalendar.bean;

/**
 * 信息流广告配置：主、备sdk及广告位，展示间隔和次数
 */
public class AdConfigBean {
	public long id = -1;
	public String targetSdk = "";
	public String targetAdId = "";
	public int targetAdType = 0;
	public String backupSdk = "";
	public String backupAdId = "";
	public int backupAdType = 0;
	public long showInterval = 0;// 毫秒，0为默认一天
	public int maxShowCount = 0;// 间隔内最多展示次数，0为默认1次
}
