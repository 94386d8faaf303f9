/*
 * Event object built with a cause code, and optionally a class name that otherwise stays empty.
 * After construction, senders may set a refresh type with setRefreshType and three data properties
 * with setDataProrerties; each of these stays 0 when its setter is not called.
 */
package cn.ralvitor.ecalendar.model.event;

/**
 * 数据改变通知事件
 */

public class DataChangedEvent {

    public int causeBy = 0;
    public String exceptClassName = "";
    public int refreshType = 0;
    public int dataFlag = 0;
    public int dataLineType = 0;
    public int dataSub_catid = 0;

    public DataChangedEvent(int cause) {
        this.causeBy = cause;
    }

    public void setDataProrerties(int dataflag, int linetype, int subCat_id) {
        this.dataFlag = dataflag;
        this.dataLineType = linetype;
        this.dataSub_catid = subCat_id;
    }

    public void setRefreshType(int type) {
        this.refreshType = type;
    }

    public DataChangedEvent(int cause, String className) {
        this.causeBy = cause;
        this.exceptClassName = className;
    }
}
