/*
 * Event object pairing a Life_ItemBean with a from string; its only constructor sets both.
 */
package cn.ralvitor.ecalendar.model.event;

import cn.ralvitor.ecalendar.tools.life.bean.Life_ItemBean;

/**
 * 删除Item 事件
 */

public class ItemDeleteEvent {
    public Life_ItemBean item;
    public String from;

    public ItemDeleteEvent(Life_ItemBean item, String from) {
        this.item = item;
        this.from = from;
    }
}
