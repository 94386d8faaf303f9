/*
 * Holds one entry as nullable type, date, title and content strings, and the companion defines the
 * two type strings festival and memorabilia.
 */
package cn.ralvitor.ecalendar.tools.life.bean

class HomeTodayHistoryBean {
    var type: String? = null// festival 节日 memorabilia 过往
    var date: String? = null
    var title: String? = null// 标题
    var content: String? = null// 内容描述
    companion object {

        const val TYPE_FESTIVAL = "festival"
        const val TYPE_MEMORABILIA = "memorabilia"
    }
}
