/*
 * Hosts an almanac card and a weather card side by side in one frame, building both once in init
 * and adding them to the inflated container in that order. Every public method only forwards to
 * one of the two children and does nothing while that child is null.
 */
package cn.ralvitor.ecalendar.tools.life

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import cn.ralvitor.ecalendar.bean.AdDex24Bean
import cn.ralvitor.ecalendar.bean.CnDayBean
import cn.ralvitor.ecalendar.life.databinding.ViewAlmanaceWeatherCardBinding

class HomeAlmanacAndWeatherCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleRes) {

    private var mContext: Context? = null

    private var mBinding: ViewAlmanaceWeatherCardBinding? = null

    private var mAlmanacCard: AlmanacCardView? = null

    private var mWeatherCard: LifeAdCardView? = null
    init {
        mContext = context

        mBinding = ViewAlmanaceWeatherCardBinding.inflate(LayoutInflater.from(context), this, true)
        mBinding?.container?.run {
            // The container is cleared first, so only these two cards end up inside it, almanac
            // first.
            removeAllViews()

            // Both children are built from an Activity, so this card must be created with an
            // Activity context; any other context makes this cast throw during construction.
            mAlmanacCard = mAlmanacCard ?: AlmanacCardView(context as Activity)
            addView(mAlmanacCard)

            mWeatherCard = mWeatherCard ?: LifeAdCardView(context as Activity)
            addView(mWeatherCard)
        }
    }

    fun handleViewShow() {
        mWeatherCard?.handleViewShow()
    }

    fun initAlmanacData() {
        mAlmanacCard?.initData()
    }

    fun refreshAlmanacData(cnDayBean: CnDayBean) {
        mAlmanacCard?.refreshCalendarFloorData(cnDayBean)
    }

    /**
     * A null bean is passed through unchanged; the weather card decides how to handle it.
     */
    fun refreshWeather(adDex24Bean: AdDex24Bean?) {

        mWeatherCard?.setData(adDex24Bean)
    }

    fun refreshWeatherData() {
        mWeatherCard?.refreshWeatherData()
    }

}
