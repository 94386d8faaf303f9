/*
 * One grid cell: a title, an icon URL or drawable id, the bean used for statistics and clicks, and
 * red-dot and local flags. It is Serializable, but the ad field is transient and is not
 * serialized.
 */
package cn.ralvitor.ecalendar.tools.find;

import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.bean.AdDex24Bean;
import cn.ralvitor.ecalendar.bean.AdItem;

import java.io.Serializable;

public class ToolItem implements Serializable {
	public String title;//标题
	public String iconUrl;
	public int iconResId = R.drawable.ad_image_loading;
	public AdDex24Bean bean;
	public boolean isShowRed = false;
	public boolean isLocalData = false;
	public int sequence;
	public transient AdItem ad;// 广告位下发的一条(ToolsDataManager)


	/**
	 * Feed items set iconResId to -1 in place of the loading-image default.
	 */
	public ToolItem(String title, String iconUrl, AdDex24Bean adDex24Bean, int sequence) {
		this.title = title;
		this.iconUrl = iconUrl;
		this.bean = adDex24Bean;
		this.sequence = sequence;
		this.iconResId = -1;
	}

	/**
	 * 广告位下发的工具项：标题、图标取自ad本身，source为其sdk来源
	 */
	public ToolItem(String title, String iconUrl, AdItem ad, String source) {
		// Leaves bean null and sequence 0, so only ad identifies this tool.
		this.title = title;
		this.iconUrl = iconUrl;
		this.ad = ad;
		this.iconResId = -1;
	}

	/**
	 * Builds a built-in tool. A new bean carries the title, the inner type and the return type
	 * inner, so FindToolsHelper can match its history row by return type and inner type.
	 */
	public ToolItem( String innerType, int id, String title) {
		bean = new AdDex24Bean();
		bean.title = title;
		bean.innerType = innerType;
		bean.returnType = "inner";
		this.title = title;
		this.iconResId = id;
		this.isLocalData = true;

	}
}
