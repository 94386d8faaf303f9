/*
 * Receives the counts produced by RecordCounter's read methods, one method per record kind;
 * RecordCounter always passes an empty note string.
 */
package cn.ralvitor.ecalendar.tools.record;

public interface ReadCallback {

	public void readAlarmCallBack(int result, String note);

	public void readBirthdayAndSoOnCallBack(int result, String note);

	public void readFestivalCallBack(int result, String note);

	public void readNoteCallBack(int result, String note);

	public void readPublicNoticeCallBack(int result, String note);

	public void readScheduleCallBack(int result, String note);

	public void readTodoCallBack(int result, String note);
}
