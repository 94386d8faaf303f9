/*
 * Holds a sort position, -1 by default, and a drag flag, default 1.
 */
package cn.ralvitor.ecalendar.bean;

public class DragBean {
	public int sort=-1;
	public int canDrag=1;//可否拖动
}
