/*
 * Card that shows one "today in history" entry and opens its action URL in WebViewActivity when
 * tapped. On creation it sets its ad event data and passes itself to
 * ETADMapCache.viewAllETADLayouts over the range from 0 to the main screen height. setData then
 * fills the texts from a HomeTodayHistoryBean and installs the click handler.
 */
package cn.ralvitor.ecalendar.tools.life

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import cn.ralvitor.ecalendar.WebViewActivity
import cn.ralvitor.ecalendar.common.AppConstants
import cn.ralvitor.ecalendar.common.TongjiHelper
import cn.ralvitor.ecalendar.common.util.DateUtils
import cn.ralvitor.ecalendar.life.R
import cn.ralvitor.ecalendar.life.databinding.ViewHomeHistoryDayCardBinding
import cn.ralvitor.ecalendar.common.util.StringUtils
import cn.ralvitor.ecalendar.tools.life.bean.HomeTodayHistoryBean
import cn.ralvitor.logger.Logger

class HomeHistoryDayCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleRes: Int = 0
) : ETADLayout(context, attrs, defStyleRes) {
    private var mBinding: ViewHomeHistoryDayCardBinding? = null
    private var mContext: Context? = null

    init {
        mContext = context
        mBinding = ViewHomeHistoryDayCardBinding.inflate(LayoutInflater.from(context), this, true);
        initView()
    }

    private fun initView() {
        // Failures here are only logged, so building the card never fails because of ad tracking.
        try {
            setAdEventData(-9992, 999, 0)
            ETADMapCache.viewAllETADLayouts(this, 0, AppConstants.main_screenHeight)
        } catch (ex: Exception) {
            Logger.e(ex.message ?: "")
        }
    }

    fun setData(bean: HomeTodayHistoryBean?, actionUrl: String) {
        val binding = mBinding
        when {
            // A missing bean, context or binding hides the whole card rather than showing empty
            // text.
            bean == null || mContext == null || binding == null -> {
                this.visibility = View.GONE
                return
            }
            else -> {
                // This line always shows today's date in yyyy.MM.dd format, not a date taken from
                // the bean.
                binding.historyDateTv.text = DateUtils.getCurrentTime("yyyy.MM.dd")
                // Only type "memorabilia" shows the year and its divider along with
                // today_info_tip2; any other type, including null, hides both and uses
                // today_info_tip.
                binding.dataTypeTv.text = if (bean.type == "memorabilia") {
                    binding.dataYearTv.visibility = View.VISIBLE
                    binding.vLineYear.visibility = View.VISIBLE
                    mContext?.resources?.getString(R.string.today_info_tip2)
                } else {
                    binding.vLineYear.visibility = View.GONE
                    binding.dataYearTv.visibility = View.GONE
                    mContext?.resources?.getString(R.string.today_info_tip)
                }

                // The year text is set even when it is hidden; a null date becomes an empty
                // string.
                binding.dataYearTv.text = bean.date ?: ""

                binding.dataContentTv.text = bean.content ?: ""


                // Each setData call replaces the previous listener, and a tap does nothing when
                // actionUrl is empty.
                this.setOnClickListener {
                    if (!StringUtils.isEmpty(actionUrl)) {
                        val mIntent = Intent(mContext, WebViewActivity::class.java)
                        mIntent.putExtra("webUrl", actionUrl)
                        // NEW_TASK lets startActivity work even when mContext is not an Activity.
                        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        mIntent.putExtra("from_history_day", true)
                        mContext!!.startActivity(mIntent)
                        // The click event is recorded only when a page is actually opened.
                        TongjiHelper.eventTongji("click", -9991, 999, 0, "", "")
                    }
                }
            }
        }

    }

}
