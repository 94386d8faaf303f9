/*
 * Holds the home-page calendar card list in memory, filled from a JSON string cached in
 * AppPreferences. initHomeCardListCache parses that string and stores the list only when it has
 * cards; until then, or if parsing yields nothing, homeCardList stays null.
 */
package cn.ralvitor.ecalendar.main

import cn.ralvitor.ecalendar.common.ApplicationManager
import cn.ralvitor.ecalendar.common.AppPreferences
import cn.ralvitor.ecalendar.common.util.StringUtils
import cn.ralvitor.ecalendar.tools.life.bean.CalendarCardBean

/**
 * 说明：内存缓存类
 */
object WnlMemoryCache {
    /**
     * Replaced as a whole on each load; a missing or empty cache keeps the previous value.
     */
    private var mHomeCardCacheList: List<CalendarCardBean>? = null


    /**
     * 从内存中获取主页卡片数据
     */
    val homeCardList: List<CalendarCardBean>?
        get() = mHomeCardCacheList


    /**
     * 将主页卡片数据存入内存
     * @param datas
     */
    private fun setHomeCardList(datas: List<CalendarCardBean>) {
        mHomeCardCacheList = datas
    }

    /**
     * 初始化主页卡片数据（从本地SP中获取）
     */
    fun initHomeCardListCache() {
        val jsonString = AppPreferences.getInstance(
            ApplicationManager.ctx
        ).calendarCardCache
        //加载本地卡片信息
        if (!StringUtils.isEmptyOrNull(jsonString)) {
            val bean = CalendarCardLoader.parseCardList(jsonString)
            if (bean != null && bean.data != null && !bean.data.isEmpty()) {
                setHomeCardList(bean.data)
            }
        }
    }
}
