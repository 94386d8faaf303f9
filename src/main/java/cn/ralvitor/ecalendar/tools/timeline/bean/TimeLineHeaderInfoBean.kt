/*
 * Header data for one album_uid: profile fields, created, current and joined groups, and totals.
 */
package cn.ralvitor.ecalendar.tools.timeline.bean

data class TimeLineHeaderInfoBean(
    val album_uid: Int,
    val avatar: String,
    val create_group: List<CreateGroup>,
    val current_group: CurrentGroup,
    val join_group: List<JoinGroup>,
    val nick_name: String,
    val total_favorite: Int,
    val total_pic: Int,
    val total_tag: Int
)
