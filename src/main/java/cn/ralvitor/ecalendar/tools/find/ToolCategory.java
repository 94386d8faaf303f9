/*
 * A titled group of tool items with paging settings. addOtherTools appends the five built-in inner
 * tools, whose inner types and drawables match those that FindToolsHelper.getResIdByInnerType
 * maps.
 */
package cn.ralvitor.ecalendar.tools.find;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.common.ApplicationManager;

import java.io.Serializable;
import java.util.ArrayList;

public class ToolCategory implements Serializable {

	public String key = "";
	public String keyName = "";//后台对应的key_name
	public String iconUrl = "";
	public int totalPage = 0;
	public int page_size = 0;
	public ArrayList<ToolItem> moreBeans = new ArrayList<>();

	/**
	 * Appends rather than replaces, so calling it twice duplicates the tools. The names come from
	 * the application's string resources.
	 */
	public void addOtherTools() {
		moreBeans.add(new ToolItem("ETHuangLi", R.drawable.ic_tool_almanac, ApplicationManager.getInstance().getString(R.string.tool_name_huangli)));
		moreBeans.add(new ToolItem("ETGetDays", R.drawable.ic_tool_calculator, ApplicationManager.getInstance().getString(R.string.tool_name_gethds)));
		moreBeans.add(new ToolItem("ETZeRi", R.drawable.ic_tool_day_chooser, ApplicationManager.getInstance().getString(R.string.tool_name_zeri)));
		moreBeans.add(new ToolItem("ETMeli", R.drawable.ic_tool_nation_flag, ApplicationManager.getInstance().getString(R.string.tool_name_meli)));
		moreBeans.add(new ToolItem("ETNaNianJinRi", R.drawable.ic_tool_day, ApplicationManager.getInstance().getString(R.string.tool_name_nannian)));

	}
	
}
