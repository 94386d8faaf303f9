/*
 * Enumerates four visibility levels: FAMILY, FRIEND, SELF and ALL.
 */
package cn.ralvitor.ecalendar.tools.timeline.bean

enum class TimeLinePermission(name: String) {
    FAMILY("family"),
    FRIEND("friend"),
    SELF("private"),
    ALL("all")
}
