/*
 * Event object whose constructor always overwrites the default result of 1.
 */
package cn.ralvitor.ecalendar.model.event;

/**
 * 同步完成通知事件
 */

public class SyncCompleteEvent {
    public SyncCompleteEvent(int result) {
        this.result = result;
    }

    public int result = 1;
}
