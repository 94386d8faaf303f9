package cn.ralvitor.ecalendar.bean;

/**
 * 一项生活指数，由WeatherInfo2从缓存的ZhishuBean转来
 */
public class WeatherIndex {
	public String name = "";
	public String title = "";// 同name
	public String value = "";
	public String label = "";
	public String content = "";// 详细说明
	public String url = "";
	public String iconUrl = "";
	public String adId = "";

	public static WeatherIndex from(ZhishuBean z) {
		WeatherIndex i = new WeatherIndex();
		i.name = i.title = z.name;
		i.value = z.value;
		i.label = z.valueV2;
		i.content = z.detail;
		i.url = z.link;
		i.iconUrl = z.icon;
		i.adId = z.statsKey;
		return i;
	}
}
