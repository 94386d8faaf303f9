package cn.ralvitor.ecalendar.bean;

/**
 * 用户输入的口令文字
 */
public class CommandProfile {
	public String text = "";
	public boolean changed = false;
	public int start, end; // 文字的选中区间
}
