/*
 * BaseResponse subclass whose data holds the tag list, or null when absent.
 */
package cn.ralvitor.ecalendar.tools.timeline.bean

import androidx.annotation.Keep

import cn.ralvitor.ecalendar.common.callback.BaseResponse

@Keep
class TimeLineTagRespBean : BaseResponse() {
    var data: List<TimeLineTagBean>? = null
}
