package cn.ralvitor.ecalendar.tools.find;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 发现页点开的"更多"入口：名称(统计与请求用)、标题及其下的工具格
 */
public class MoreToolsItem implements Serializable {
    public String name = "";
    public String title = "";
    public ArrayList<ToolsGridItem> gridItems = new ArrayList<>();
}
