/*
 * Event object marking a video item by position and item id, with a fromWhere string and a toast
 * flag. Each static From_ string equals its own name. Position and item_id start at -1, fromWhere
 * starts empty and isShowToast starts true.
 */
package cn.ralvitor.ecalendar.model.event;

/**
 * 足迹视频 标记 事件
 */

public class FootVideoTagEvent {
    public static String From_collect = "From_collect";
    public static String From_Read_history = "From_Read_history";
    public static String From_Read_collect = "From_Read_collect";
    public static String From_Foot_Video_Tab = "From_Foot_Video_Tab";
    public static String From_MainData = "From_MainData";
    public static String From_Main_Big_Ad = "From_Main_Big_Ad";

    public int position = -1;
    public long item_id = -1;
    public String fromWhere = "";
    public boolean isShowToast = true;
}
