/*
 * Holds mutable Gregorian year, month and date fields, each zero by default.
 */
package cn.ralvitor.ecalendar.tools.life.bean

class HomeCardHuangLiBean {
    // 公历
    var month: Int = 0
    var year: Int = 0
    var date: Int = 0
    // 农历
    val nongLi: Unit
        get() {

        }
}
