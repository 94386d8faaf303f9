package cn.ralvitor.ecalendar.model.item;

import android.text.TextUtils;

import java.util.Calendar;

import cn.ralvitor.ecalendar.refactoring.bean.data.DataTodoBean;

/**
 * 待办列表的一项：数据库中的一条待办(lineType 4)及其内容(todoBean)。
 */
public class TodoListItem {
    public int id = -1;
    public String syncId = "";
    public int flag;
    public int syncStatus;
    public int catId;
    public String title = "";
    public String originalTitle = "";
    public String note = "";
    public int isRing;
    public int ringType;
    public int isNormal = 1;
    public int startYear;
    public int startMonth;
    public int startDate;
    public int startHour;
    public int startMinute;
    public int cycleType;
    public int cycleWeek;
    public String data = "";
    public String otherData = "";
    /**
     * The creation time from the database; initTime turns it into the todo's own time when it
     * has a date.
     */
    public long time;
    public int subCatId;
    public int listState;
    public DataTodoBean todoBean;

    /**
     * Reads the todo content (items, star, done) from its data JSON.
     */
    public void parseData(String json) {
        todoBean = new DataTodoBean();
        if (!TextUtils.isEmpty(json)) {
            todoBean.json2DataBean(json);
        }
    }

    /**
     * A todo with a date sorts by that date and time; one without keeps its creation time.
     */
    public void initTime() {
        if (startYear > 0 && startMonth > 0 && startDate > 0) {
            Calendar calendar = Calendar.getInstance();
            calendar.clear();
            calendar.set(startYear, startMonth - 1, startDate, startHour, startMinute, 0);
            time = calendar.getTimeInMillis();
        }
    }
}
