/*
 * Serializable group of tools for the find page, carrying a key, titles, order, span count and the
 * item list; addDefaultTools appends five built-in tools, each with a local drawable and a label
 * string.
 */
package cn.ralvitor.ecalendar.tools.find;

import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.life.R;

import java.io.Serializable;
import java.util.ArrayList;

public class ToolGroup implements Serializable {
    public String key = "";
    public String title = "";
    public String subtitle = "";
    public int order = 0;
    /**
     * Zero until set; ToolsDataManager clamps ad-supplied values to at most 12 and uses 4 for
     * non-positive ones.
     */
    public int spanCount = 0;
    public ArrayList<ToolItem> tools = new ArrayList<>();

    /**
     * Appends rather than replaces, so calling it twice duplicates the five entries.
     */
    public void addDefaultTools() {
        tools.add(new ToolItem("ETHuangLi", R.drawable.tool_huangli, ApplicationManager.getInstance().getString(R.string.icon3)));
        tools.add(new ToolItem("ETGetDays", R.drawable.tool_calculator, ApplicationManager.getInstance().getString(R.string.icon12)));
        tools.add(new ToolItem("ETZeRi", R.drawable.tool_ji, ApplicationManager.getInstance().getString(R.string.icon25)));
        tools.add(new ToolItem("ETMeli", R.drawable.tool_shengli, ApplicationManager.getInstance().getString(R.string.icon6)));
        tools.add(new ToolItem("ETNaNianJinRi", R.drawable.tool_lishi, ApplicationManager.getInstance().getString(R.string.icon5)));
    }
}
