/*
 * A home-screen card, built on FrameLayout, that shows one day's date, lunar date, cycle labels,
 * week number and the two almanac text lists, plus the nearest festival with a countdown and an
 * optional holiday badge. setData stores the almanac id and the target day from JSON and binds
 * only the festival part. onRefreshData binds the festival part and the almanac part, but only
 * once an id above zero and a year above zero are known. The festival found first is cached in
 * mJieRiBean, and the card click and the more buttons use it to pick which list or detail screen
 * to open.
 */
package cn.ralvitor.ecalendar.tools.life

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import cn.ralvitor.ecalendar.bean.JieRiBean
import cn.ralvitor.ecalendar.common.AppConstants
import cn.ralvitor.ecalendar.common.AppPreferences
import cn.ralvitor.ecalendar.common.AppSettings
import cn.ralvitor.ecalendar.common.JieQiNoticeUtil
import cn.ralvitor.ecalendar.common.NoticeTimeCalculator
import cn.ralvitor.ecalendar.common.TongjiHelper
import cn.ralvitor.ecalendar.life.databinding.ViewHomeHuangliCardBinding
import cn.ralvitor.ecalendar.manager.AlmanacDatabase
import cn.ralvitor.ecalendar.manager.CommonUtils
import cn.ralvitor.ecalendar.manager.HolidayManager
import cn.ralvitor.ecalendar.common.util.StringUtils
import cn.ralvitor.ecalendar.nongliManager.CnNongLiManager
import cn.ralvitor.ecalendar.tools.notebook.NotebookUtils
import cn.ralvitor.ecalendar.tools.notice.festival.FestivalDetailWebActivity
import cn.ralvitor.ecalendar.tools.record.UGCDataListActivity
import cn.ralvitor.logger.Logger
import cn.ralvitor.ecalendar.life.R
import java.util.Calendar
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * 首页黄历card
 *
 */
class HomeHuangLiCardView : FrameLayout {

    /**
     * Stored in the constructor and never cleared, so the null checks in later methods only guard
     * the start of construction.
     */
    private var mContext: Context? = null
    private var mBinding: ViewHomeHuangliCardBinding? = null
    private var mCnNongLiManager: CnNongLiManager? = null
    /**
     * Cached result of HolidayManager.getRecentFestival. Once it is non-null, bindJieRiJieQiData
     * returns early, so the card keeps the first festival it found.
     */
    private var mJieRiBean: JieRiBean? = null

    /**
     * Device date when initView ran, with a one-based month. Used as the fallback when the almanac
     * JSON lacks a field.
     */
    private var todayYear = 0
    private var todayMonth = 0
    private var todayDate = 0

    /**
     * The day the card displays. It stays 0 until setData receives an "almanac" object, and
     * onRefreshData does nothing while nowYear is 0.
     */
    private var nowYear = 0
    private var nowMonth = 0
    private var nowDate = 0

    /**
     * -1 means no id yet. The almanac tab receives this value as c_id.
     */
    private var almanacId = -1

    /**
     * Both shorter constructors pass null or 0 on to the three-argument one, so every path
     * inflates the layout and runs initView.
     */
    constructor(context: Context) :
            this(context, null)

    constructor(context: Context, attrs: AttributeSet?) :
            this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleRes: Int) :
            super(context, attrs, defStyleRes) {
        this.mContext = context
        // Passing this with attachToParent true makes the inflated layout a child of this view,
        // which is why getRoot can return the view itself.
        mBinding = ViewHomeHuangliCardBinding.inflate(LayoutInflater.from(context), this, true)
        initView()
    }

    private fun initView() {
        mCnNongLiManager = CnNongLiManager()
        val calendar: Calendar = Calendar.getInstance()
        todayYear = calendar.get(Calendar.YEAR)
        // Calendar.MONTH is zero-based, so 1 is added to match the one-based months that setData
        // and the lunar conversion use.
        todayMonth = calendar.get(Calendar.MONTH) + 1
        todayDate = calendar.get(Calendar.DAY_OF_MONTH)
        mBinding?.let { binding ->
            mContext?.let {
                binding.todayTv.typeface =
                    Typeface.createFromAsset(it.resources.assets, "avenir_medium.ttf")
            }
            tongJiAdView()
        }

        // Both the icon and the label open the same list, and nothing happens until a festival
        // with a positive type is cached.
        mBinding?.moreIv?.setOnClickListener {
            toJieRiAndJieQiList()
        }
        mBinding?.moreTv?.setOnClickListener {
            toJieRiAndJieQiList()
        }

    }

    /**
     * A type of zero or below does nothing. Type 2 opens tab 2 and any other positive type opens
     * tab 1, while the card click in bindJieRiJieQiData always uses tab 2 for types other than 1.
     */
    private fun toJieRiAndJieQiList() {
        mJieRiBean?.let {
            if (it.type <= 0) {
                return
            }
            val intent = Intent(
                mContext,
                UGCDataListActivity::class.java
            )
            // The start is made from the view's context, which need not be an Activity, so the
            // new-task flag is needed.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra("intent_pos", 3)
            if (it.type == 2) {
                intent.putExtra("curPos", 2)
            } else {
                intent.putExtra("curPos", 1)
            }
            mContext!!.startActivity(intent)
        }
    }

    /**
     * Called once from initView. Its fixed event id of -9999 is separate from the -9998 sent when
     * the festival card is clicked.
     */
    private fun tongJiAdView() {
        mBinding?.jieriEtad?.setAdEventData(
            -9999L,
            999,
            0
        )
        ETADMapCache.viewAllETADLayouts(
            mBinding?.jieriEtad, 0, AppConstants.main_screenHeight
        )
    }

    fun onRefreshData() {
        if (almanacId > 0 && nowYear > 0) {
            bindJieRiJieQiData()
            bindHuangliData()
        }
    }

    /**
     * Repeats the selector call that bindJieRiJieQiData makes for the holiday badge, so the
     * badge's background can be reapplied when the theme changes.
     */
    fun onThemeChange() {
        mBinding?.tvFlag?.let {
            CommonUtils.setViewSelector(
                it,
                mContext!!.resources.getDimensionPixelSize(R.dimen.twodp)
            )
        }
    }

    /**
     * 设置黄历数据
     */
    fun setData(jsonObject: JSONObject) {
        // Both are set in the constructor, so this check only matters during construction.
        if (mCnNongLiManager == null || mContext == null) {
            return
        }
        try {
            val almanacJson: JSONObject? = jsonObject.optJSONObject("almanac")
            // A missing id gives -1, which keeps onRefreshData from binding.
            almanacId = jsonObject.optInt("almanac_id", -1)
            // Without an "almanac" object, nowYear, nowMonth and nowDate keep their previous
            // values, which are 0 on the first call. Each missing key inside it falls back to the
            // device date.
            almanacJson?.let {
                nowYear = it.optInt("year", todayYear)
                nowMonth = it.optInt("month", todayMonth)
                nowDate = it.optInt("date", todayDate)

            }
            // Only the festival part is bound here. The almanac part waits for onRefreshData.
            bindJieRiJieQiData()
        } catch (e: Exception) {
            Logger.e(e.message ?: "")
        }
    }

    private fun bindHuangliData() {
        if (mContext == null) {
            return
        }
        mBinding?.let { binding ->
            binding.todayTv.text = CommonUtils.intTo2String(nowDate)
            // The code reads lDate[1] and lDate[2] as one-based indexes into the month and day
            // name tables. lDate[6] equal to 1 adds the leap-month prefix, lDate[0] gives the
            // animal year, and lDate[3], lDate[4] and lDate[5] go through cyclicalm.
            val lDate =
                mCnNongLiManager!!.calGongliToNongli(nowYear, nowMonth, nowDate)
            val sb = StringBuilder()
            sb.append(if (1L == lDate[6]) mContext!!.getString(R.string.leap_month) else "")
                .append(
                    CnNongLiManager.lunarMonth[lDate[1].toInt() - 1]
                )
            sb.append(CnNongLiManager.lunarDate[lDate[2].toInt() - 1])
            binding.todayNongliTv.text = sb.toString()
            // Builds the weekday text, a space, then the week-of-year number padded by
            // intTo2String between two resource strings. getWeekOfYear returns 0 on failure, so 0
            // is shown then.
            val weekSb = StringBuilder(
                NotebookUtils.getWeek(nowYear, nowMonth, nowDate, true)
            )
            val weekStr =
                mContext!!.getString(R.string.a4011) + CommonUtils.intTo2String(
                    getWeekOfYear(
                        nowYear,
                        nowMonth,
                        nowDate
                    )
                )
            weekSb.append(" " + weekStr + mContext!!.getString(R.string.a4033))
            binding.weekTv.text = weekSb


            val year = mCnNongLiManager!!.AnimalsYear(lDate[0].toInt())
            val month = mCnNongLiManager!!.cyclicalm(lDate[3].toInt())
            val monthStr = month + mContext!!.getString(R.string.a4040)
            val sbb = StringBuilder(monthStr).append(" ")
            val monthYear = mContext!!.getString(R.string.chinese_month_of_year, year)
            sbb.append(monthYear)
            binding.yearNongliTv.text = sbb.toString()

            val byYear = mCnNongLiManager!!.cyclicalm(lDate[4].toInt())
            val byYearStr = byYear + mContext!!.getString(R.string.month)
            val byMonth = mCnNongLiManager!!.cyclicalm(lDate[5].toInt())
            val byMonthStr = byMonth + mContext!!.getString(R.string.a4138)
            val yearMonth = "$byYearStr $byMonthStr"
            binding.nongliYearMonthTv.text = yearMonth

            val almanac = AlmanacDatabase.getInstance(
                mContext!!
            )
            // Looked up with the same lDate[4] and lDate[5] values shown in nongliYearMonthTv.
            val d = almanac.searchAlmanacJustYiJi(
                lDate[4].toInt(),
                lDate[5].toInt()
            )

            // Only a two-element result is used, and a blank entry is replaced by the a4155 text.
            // Any other size shows that text in both fields.
            if (d.size == 2) {
                binding.yiTv.text = if (d[0].trim() == "") (mContext!!.getString(R.string.a4155)) else d[0]
                binding.jiTv.text =
                    if (d[1].trim() == "") (mContext!!.getString(R.string.a4155)) else d[1]
            } else {
                binding.yiTv.setText(R.string.a4155)
                binding.jiTv.setText(R.string.a4155)
            }

            // The lambda reads nowYear, nowMonth, nowDate and almanacId when clicked, so it opens
            // the day set by the latest setData and not the day bound here.
            binding.huangliCl.setOnClickListener { view: View ->
                val intent = Intent()
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                intent.putExtra("year", nowYear)
                intent.putExtra("month", nowMonth)
                intent.putExtra("date", nowDate)
                intent.putExtra("isFromHome", true)
                intent.putExtra("md", 1)
                intent.putExtra("c_id", almanacId)
                intent.putExtra("pos", "")
                CommonUtils.jumpToAlmanacTab(mContext, intent)
            }
        }

    }

    /**
     * 绑定最近的节日节气数据
     */
    @SuppressLint("SetTextI18n")
    private fun bindJieRiJieQiData() {
        if (mContext == null) {
            return
        }
        // This guard makes the festival lookup happen at most once per instance after it succeeds.
        // A null result leaves the field null, so the next call tries again.
        if (mJieRiBean != null) {
            return
        }
        mBinding?.let { binding ->
            mJieRiBean = HolidayManager.getRecentFestival(
                nowYear,
                nowMonth,
                nowDate
            )
            // Fields are filled only when a festival with a positive time and a non-empty name
            // exists. Otherwise the views keep what they showed before.
            if (mJieRiBean != null && mJieRiBean!!.time > 0) {
                if (!StringUtils.isEmpty(mJieRiBean!!.name)) {
                    binding.jieriTv.text = mJieRiBean!!.name
                    // getJieQiTime returns an empty string when there is no match, and the result
                    // then ends with a trailing space.
                    binding.timeTv.text = mJieRiBean!!.timeStr + " " +
                            getJieQiTime(mJieRiBean!!.year, mJieRiBean!!.month, mJieRiBean!!.date)


                    val dayCount = NoticeTimeCalculator.jianGeDays(
                        true,
                        nowYear,
                        nowMonth,
                        nowDate,
                        false,
                        mJieRiBean!!.year,
                        mJieRiBean!!.month,
                        mJieRiBean!!.date,
                        0,
                        0
                    )
                    // Only type 2 shows the badge, with the holiday count followed by a fixed
                    // suffix, white text, 5dp side padding and the selector background.
                    if (mJieRiBean!!.type == 2) {
                        binding.tvFlag.visibility = VISIBLE
                        binding.tvFlag.text =
                            "${mJieRiBean!!.holiday}" + "天假"
                        binding.tvFlag.setPadding(
                            mContext!!.resources.getDimensionPixelOffset(R.dimen.fivedp),
                            0,
                            mContext!!.resources.getDimensionPixelOffset(R.dimen.fivedp),
                            0
                        )
                        binding.tvFlag.setTextColor(mContext!!.resources.getColor(R.color.white))
                        CommonUtils.setViewSelector(
                            binding.tvFlag,
                            mContext!!.resources.getDimensionPixelSize(R.dimen.twodp)
                        )
                    } else {
                        binding.tvFlag.visibility = GONE
                    }
                    // dayCount[0] is the gap in days from the displayed day to the festival. 0
                    // shows today, 1 shows tomorrow, and a gap of 3 passes "3" into after_days.
                    when (dayCount[0]) {
                        0 -> binding.jieriCountdownTv.text = mContext!!.getString(R.string.today)
                        1 -> binding.jieriCountdownTv.text = mContext!!.getString(R.string.tomorrow)
                        else -> {
                            binding.jieriCountdownTv.text =
                                mContext!!.getString(R.string.after_days, dayCount[0].toString())
                        }
                    }

                }
            }

            // Set even when no festival was found. In that case the click only sends the -9998
            // event and opens nothing.
            binding.jieRiCl.setOnClickListener {
                TongjiHelper.eventTongji(
                    "click",
                    -9998L,
                    999,
                    0,
                    "",
                    ""
                )
                if (mJieRiBean != null && mJieRiBean!!.type > 0) {
                    // Type 1 opens the detail page with the festival's date and the data id from
                    // JieQiNoticeUtil. Every other positive type opens list tab 2.
                    if (mJieRiBean!!.type == 1) {
                        val intent =
                            Intent(
                                mContext,
                                FestivalDetailWebActivity::class.java
                            )
                        intent.putExtra("year", mJieRiBean!!.year)
                        intent.putExtra("month", mJieRiBean!!.month)
                        intent.putExtra("date", mJieRiBean!!.date)
                        intent.putExtra(
                            "dataId",
                            JieQiNoticeUtil.getJieQiDataId(
                                mJieRiBean!!.year,
                                mJieRiBean!!.month,
                                mJieRiBean!!.date
                            )
                        )

                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        mContext!!.startActivity(intent)
                    } else {
                        val intent =
                            Intent(
                                mContext,
                                UGCDataListActivity::class.java
                            )
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        intent.putExtra("intent_pos", 3)
                        intent.putExtra("curPos", 2)
                        mContext!!.startActivity(intent)
                    }
                }
            }
        }
    }


    /**
     * Looks for a cached entry whose "d" field equals the year followed by intTo2String of the
     * month and day, and returns that entry's "t". It returns an empty string when nothing is
     * stored, the JSON cannot be parsed, or no entry matches. Entries that are not objects are
     * skipped.
     */
    private fun getJieQiTime(sYear: Int, sMonth: Int, sDate: Int): String {
        val data = AppPreferences.getInstance(mContext).solarTermsData
        if (!TextUtils.isEmpty(data)) {
            try {
                val array = JSONArray(data)
                for (i in 0 until array.length()) {
                    val item = array.optJSONObject(i) ?: continue
                    if (TextUtils.equals(
                            item.optString("d", ""),
                            "" + sYear + CommonUtils.intTo2String(sMonth) + CommonUtils.intTo2String(
                                sDate
                            )
                        )
                    ) {
                        return item.optString("t", "");
                    }
                }
            } catch (e: JSONException) {
                e.printStackTrace();
            }
        }
        return "";
    }


    /**
     * Follows the app's week-start setting: 0 means Sunday, anything else means Monday. With a
     * minimum of one day, the week holding the first day of January is week 1, so late December
     * days that share a week with the new year report week 1. It returns 0 when there is no
     * context or Calendar throws.
     */
    private fun getWeekOfYear(year: Int, month: Int, date: Int): Int {
        mContext?.let {
            try {
                val calendar = Calendar.getInstance()
                calendar.firstDayOfWeek =
                    if (AppSettings.getInstance(mContext).weekFirstDay == 0) (Calendar.SUNDAY) else (Calendar.MONDAY)
                calendar.minimalDaysInFirstWeek = 1
                calendar.set(year, month - 1, date)
                return calendar.get(Calendar.WEEK_OF_YEAR)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        return 0
    }

    /**
     * The binding was inflated into this view, so the card itself is the root.
     */
    fun getRoot(): View {
        return this
    }
}
