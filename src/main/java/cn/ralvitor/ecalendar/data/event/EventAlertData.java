package cn.ralvitor.ecalendar.data.event;

import cn.ralvitor.ecalendar.refactoring.bean.data.DataTodoBean;

/**
 * 数据表(ecalendarTableData)的一条提醒事件, 字段按 getOneDataFromEcalendarTableData 的列序;
 * 待办的内容在 todo 中, 以 data 列的 json 存取。
 */
public class EventAlertData {
    public int id = -1;
    public String remoteId = "";
    public int flag = 5;// 5新增 6修改 7删除
    public int syncState = 0;
    public long timestamp = 0;
    public int type = 0;// lineType
    public String title = "";
    public String note = "";
    public int category = -1;
    public int alertEnabled = 0;
    public String ringtone = "";
    public int isSolar = 1;
    public int startYear, startMonth, startDay, startHour, startMinute;
    public int endYear, endMonth, endDay, endHour, endMinute;
    public int repeatType = 0;
    public int repeatValue = 0;
    public int advanceMinutes = 0;
    public String data = "";
    public String extraData = "";
    public long alertTime = 0;
    public int subCatalogId = -1;
    public int format = 38;
    public long updateTime = 0;

    public DataTodoBean todo = new DataTodoBean();
    /** 已完成的子项数 */
    public int doneCount = 0;
    /** 子项总数 */
    public int itemCount = 0;

    public String buildData() {
        if (todo == null) {
            todo = new DataTodoBean();
        }
        return todo.getDataStr();
    }

    public void parseData(String json) {
        if (todo == null) {
            todo = new DataTodoBean();
        }
        todo.json2DataBean(json);
        countItems();
    }

    /** 重新数子项总数和已完成数 */
    public void countItems() {
        itemCount = todo.list.size();
        doneCount = 0;
        for (DataTodoBean.DataSubToDoBean sub : todo.list) {
            if (sub.done == 1) {
                doneCount++;
            }
        }
    }
}
