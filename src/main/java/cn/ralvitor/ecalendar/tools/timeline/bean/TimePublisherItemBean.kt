/*
 * Mutable item for publishing: type, desc, tags, permission, createTime and media content, all
 * nullable until set.
 */
package cn.ralvitor.ecalendar.tools.timeline.bean

import androidx.annotation.Keep

@Keep
class TimePublisherItemBean {

    var type: String? = null
    var desc: String? = null
    var tags: MutableList<TimeLineTagBean>? = null
    var permission: String? = null
    var createTime: Long? = null
    var content: MutableList<TimeLineMediaBean>? = null
}
