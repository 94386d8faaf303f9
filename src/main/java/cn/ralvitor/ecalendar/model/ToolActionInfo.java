package cn.ralvitor.ecalendar.model;

/**
 * 工具入口：服务端下发的一个工具(标题、图标、点击动作)及其是否可用。
 */
public class ToolActionInfo implements java.io.Serializable {
    public int id;
    public String dexid = "";
    public String key = "";
    public String actionUrl = "";
    public String desc = "";
    public String title = "";
    public String iconUrl = "";
    public String actionType = "";
    /**
     * With returnType "native": the number of the app's own tool page.
     */
    public String npath = "";
    public String returnType = "";
    public int postId;
    public int requireUserid;
    /**
     * Until this time (epoch ms) the tool stays off.
     */
    public long redRemindTime;
    public int inbox;
    public String innerType = "";
    public int isHot;
    public String keyName = "";
    public String extra = "";
    public boolean enabled = true;
    /**
     * 统计用的is_anchor
     */
    public int showRed;
}
