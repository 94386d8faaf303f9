/*
 * Response type whose data field holds the parsed list of calendar card beans.
 */
package cn.ralvitor.ecalendar.bean;

import cn.ralvitor.ecalendar.common.callback.BaseResponse;
import cn.ralvitor.ecalendar.tools.life.bean.CalendarCardBean;

import java.util.List;

public class CalendarCardListBean extends BaseResponse {
    public List<CalendarCardBean> data;
}
