/*
 * Mutable media entry with type, url and create_time; @Keep protects it from shrinking.
 */
package cn.ralvitor.ecalendar.tools.timeline.bean

import androidx.annotation.Keep

@Keep
class TimeLineMediaBean {
    var type: String? = null
    var url: String? = null
    var create_time: Long = 0
}
