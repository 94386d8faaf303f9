/*
 * Event object whose only constructor sets all three fields, so the field defaults of -1, 0 and
 * empty never survive construction.
 */
package cn.ralvitor.ecalendar.model.event;

/**
 * 备忘刷新通知事件
 */

public class NoteEvent {
    /**
     * catId为备忘分组id，action为2时该分组已被删除，labelName为分组名称
     */
    public int catId = -1;
    public int action = 0;
    public String labelName = "";

    public NoteEvent(int catId, int action, String labelName) {
        this.catId = catId;
        this.action = action;
        this.labelName = labelName;
    }
}
