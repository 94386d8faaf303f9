package cn.ralvitor.ecalendar.bean;

/**
 * 某天的限行，由WeatherInfo2从缓存的WeatherXianHaoBean转来；content为以逗号分隔的尾号
 */
public class LifeIndexItem {
	public String date = "";
	public String title = "";
	public String content = "";
	public String url = "";
	public String adItemId = "";
	public String tid = "";
	public String type = "";

	public static LifeIndexItem from(WeatherXianHaoBean x) {
		LifeIndexItem i = new LifeIndexItem();
		i.date = x.f_date;
		i.title = x.title;
		i.content = x.f_number;
		i.url = x.click_url;
		i.adItemId = x.item_id;
		i.tid = x.post_id;
		i.type = x.action_type;
		return i;
	}
}
