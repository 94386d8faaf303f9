/*
 * Event object carrying a details bean plus a flag that stays false unless the sender sets it.
 */
package cn.ralvitor.ecalendar.model.event;

import cn.ralvitor.ecalendar.bean.gson.know.KnowArtsItemDetailsBean;

/**
 * 详情刷新通知事件
 */

public class ArtsDetailsEvent {
    public boolean isNotiNext = false;

    public KnowArtsItemDetailsBean detailsBean;
}
