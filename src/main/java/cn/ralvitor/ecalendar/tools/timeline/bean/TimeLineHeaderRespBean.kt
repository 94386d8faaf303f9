/*
 * BaseResponse subclass whose data stays null until a header payload is assigned.
 */
package cn.ralvitor.ecalendar.tools.timeline.bean

import cn.ralvitor.ecalendar.common.callback.BaseResponse

class TimeLineHeaderRespBean : BaseResponse() {
    var data: TimeLineHeaderInfoBean? = null
}
