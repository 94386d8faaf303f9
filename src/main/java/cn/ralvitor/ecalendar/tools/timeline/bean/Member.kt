/*
 * Value record holding one member's album_uid, avatar and nick_name.
 */
package cn.ralvitor.ecalendar.tools.timeline.bean

data class Member(
    val album_uid: Int,
    val avatar: String,
    val nick_name: String
)
