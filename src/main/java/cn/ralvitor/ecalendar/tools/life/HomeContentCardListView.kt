/*
 * Scrollable home feed that turns a list of CalendarCardBean entries into card views stacked in
 * contentLl, one card per recognized module_type, in list order. Each setData call rebuilds the
 * whole stack from scratch. The ad, topic and vehicle-restriction cards are also kept in fields,
 * so only the last card of each of those types stays reachable afterwards. onResume reaches only
 * the ad card.
 */
package cn.ralvitor.ecalendar.tools.life

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.widget.NestedScrollView
import cn.ralvitor.ecalendar.life.databinding.ViewHomeContentCardListBinding
import cn.ralvitor.ecalendar.tools.life.bean.CalendarCardBean
import cn.ralvitor.ecalendar.tools.life.bean.HomeTodayHistoryBean
import cn.ralvitor.logger.Logger

class HomeContentCardListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleRes: Int = 0
) : NestedScrollView(context, attrs, defStyleRes) {
    private var mBinding: ViewHomeContentCardListBinding? = null
    private var mCalendarBigAdCard: CalendarBigAdCard? = null
    private var mContext: Context? = null


    private var mHomeTopicCardView: HotTopicCardView? = null

    //车辆限行
    private var mVehicleRestrictionsCardView: VehicleRestrictionsCardView?=null
    init {
        mContext = context
        mBinding = ViewHomeContentCardListBinding.inflate(LayoutInflater.from(context), this, true)
        initView()
    }

    private fun initView() {

    }

    //内容列表滑动暂停
    @Synchronized
    fun handleListScrollStop() {

    }

    /**
     * Only the most recently built ad card is checked; with no dt_ad entry this does nothing.
     */
    fun onResume() {
        mCalendarBigAdCard?.checkAdLayoutShow()
    }

    fun onPause() {
    }


    /**
     * An empty list, a missing binding or a missing context logs an error and returns before
     * contentLl is cleared, so previously built cards stay on screen.
     */
    fun setData(mCardDataList: List<CalendarCardBean>) {

        if (mCardDataList.isEmpty() || mBinding == null || mContext == null) {
            Logger.e("content........load error")
            return
        }


        Logger.e("content........load success" + mCardDataList.size)
        mBinding?.run {
            this.contentLl.removeAllViews()
            // Each entry is built inside its own try, so an exception from one card is logged and
            // later entries still load. Because each card is added before it is bound, a failure
            // while binding leaves that card in the list.
            mCardDataList.forEach { calendarCardBean: CalendarCardBean ->
                try {
                    // Any module_type not matched below, including null, adds no view.
                    when (calendarCardBean.module_type) {
                        "dt_ad" -> {
                            // With two dt_ad entries, two cards are added and this field ends up
                            // on the second, which is the one onResume checks.
                            mCalendarBigAdCard = CalendarBigAdCard(mContext!!)
                            this.contentLl.addView(mCalendarBigAdCard)
                            mCalendarBigAdCard?.bindData(calendarCardBean, true)
                        }
                        "today_history" -> {
                           val todayHistoryCard =  HomeHistoryDayCardView(mContext!!)
                            this.contentLl.addView(todayHistoryCard)
                            // The cast throws if data is not a HomeTodayHistoryBean; the catch
                            // below logs it and the added card stays unfilled.
                            todayHistoryCard.setData(
                                calendarCardBean.data as HomeTodayHistoryBean,
                                calendarCardBean.action_url
                            )
                        }
                        "topic" -> {
                            mHomeTopicCardView  = HotTopicCardView(mContext!!)
                            this.contentLl.addView(mHomeTopicCardView)

                            mHomeTopicCardView?.bindData(calendarCardBean)
                        }

                        "limit_line" -> {
                            //limit_line 车辆限行模块
                            mVehicleRestrictionsCardView = VehicleRestrictionsCardView(mContext!!).also {  this.contentLl.addView(it)  }
                            mVehicleRestrictionsCardView?.bindData(calendarCardBean)
                        }

                        else -> {

                        }
                    }

                }catch (ex:Exception){
                    Logger.e(ex.message ?: "")
                }
            }
        }

    }

    fun refreshData() {

    }

}
