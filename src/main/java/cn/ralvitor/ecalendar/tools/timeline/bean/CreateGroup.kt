package cn.ralvitor.ecalendar.tools.timeline.bean

/**
 * 组织结构数据结构
 */
data class CreateGroup(
    val group_id: Int,
    val group_uid: Int,
    val invite: Int,
    val members: List<Any>,
    val nick_name: String,
    val total: Int,
    val type: String
)
