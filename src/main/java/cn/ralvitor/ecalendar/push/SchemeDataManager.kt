/*
 * Deep-link URI constants for the festival detail, weather, more tools and daily remind pages.
 */
package cn.ralvitor.ecalendar.push

object SchemeDataManager {
    const val SCHEME_FESTIVAL_DETAIL = "zhwnl://festival/detail"
    const val SCHEME_WEATHER = "zhwnl://weather"
    const val SCHEME_MORE_TOOLS = "zhwnl://tools/more"
    const val SCHEME_DAILY_REMIND = "zhwnl://daily/remind"
}
