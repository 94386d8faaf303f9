/*
 * Mutable tag entry with a selection flag; companion constants hold the add and location type
 * strings.
 */
package cn.ralvitor.ecalendar.tools.timeline.bean

import androidx.annotation.Keep

@Keep
class TimeLineTagBean {
    var tag: String? = null
    var name: String? = null
    /**
     * Starts false, so a new tag is unselected until set.
     */
    var isSelect: Boolean = false

    companion object{
        // 添加
        const val TYPE_ADD = "add"
        // 位置
        const val TYPE_LOCATION = "location"
    }
}
