/*
 * An immutable group record: ids, invite value, typed members, nickname, total and type.
 */
package cn.ralvitor.ecalendar.tools.timeline.bean

data class CurrentGroup(
    val group_id: Int,
    val group_uid: Int,
    val invite: Int,
    val members: List<Member>,
    val nick_name: String,
    val total: Int,
    val type: String
)
