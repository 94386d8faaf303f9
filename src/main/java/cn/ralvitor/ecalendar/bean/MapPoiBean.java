package cn.ralvitor.ecalendar.bean;

/**
 * 地图搜索的一个地点
 */
public class MapPoiBean {
	public String PoiName = "";
	public String poiAddress = "";
	public double lat = 0;
	public double lon = 0;
}
