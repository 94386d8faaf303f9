/*
 * Value holder pairing a record category id and name with a change kind: 1 update (the default), 2
 * delete or 3 add.
 */
package cn.ralvitor.ecalendar.tools.record;

/**
 * 记录栏目变化信息
 */
public class RecordChange {
	public static final int CHANGE_TYPE_DELETE = 2;// 改变类型-删除
	public static final int CHANGE_TYPE_UPDATE= 1;// 改变类型-更新
	public static final int CHANGE_TYPE_ADD = 3;// 改变类型-添加

	public int type = CHANGE_TYPE_UPDATE;// 改变类型--默认为更新
	public int catId = -1;// 记录栏目
	public String catName = "";// 记录栏目名
	public RecordChange(int id, int changeType, String name){
		catId = id;
		catName = name;
		type = changeType;
	}
}
