/*
 * Data record for one joined group, with its members and counts.
 */
package cn.ralvitor.ecalendar.tools.timeline.bean

data class JoinGroup(
    val group_id: Int,
    val group_uid: Int,
    val invite: Int,
    val members: List<Member>,
    val nick_name: String,
    val total: Int,
    val type: String
)
