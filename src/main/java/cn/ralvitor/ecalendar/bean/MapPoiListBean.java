package cn.ralvitor.ecalendar.bean;

import java.util.ArrayList;

/**
 * 地图搜索结果
 */
public class MapPoiListBean extends BaseBean {
	public int total = 0;
	public ArrayList<MapPoiBean> list = new ArrayList<MapPoiBean>();
}
