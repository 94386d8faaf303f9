package cn.ralvitor.ecalendar.tools.find;

import cn.ralvitor.ecalendar.model.ToolActionInfo;

import java.io.Serializable;

/**
 * 更多工具宫格中的一格：标题、图标及其点击动作。无网络图标时用内置工具的本地图标
 */
public class ToolsGridItem implements Serializable {
    public String title;
    public String iconUrl;
    public ToolActionInfo info;
    public String extra;
    public String resolvedText = "";
    public int defaultIcon = -1;

    public ToolsGridItem(String title, String iconUrl, ToolActionInfo info, String extra) {
        this.title = title;
        this.iconUrl = iconUrl;
        this.info = info;
        this.extra = extra;
        if (info != null) {
            defaultIcon = FindToolsHelper.getResIdByInnerType(info.innerType);
        }
    }
}
