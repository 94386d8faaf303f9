/*
 * Shows a vehicle restriction card with a city row and cards for today and tomorrow. bindData
 * reports a view event and passes the bean's data and sub-module name to setData, which fills the
 * cards from the first two entries of limits and picks the shown city from the saved preference.
 * Tapping the city row opens SelectCityDialog over limit_city_list. A pick saves the city key, and
 * refreshData fetches new data on an IO thread and feeds it back to setData on the main thread.
 * Tapping a day card opens WebViewActivity with that day's click_url, which setData stores.
 */
package cn.ralvitor.ecalendar.tools.life

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import cn.ralvitor.ecalendar.WebViewActivity
import cn.ralvitor.ecalendar.common.ApiUrls
import cn.ralvitor.ecalendar.common.ApplicationManager
import cn.ralvitor.ecalendar.common.AppPreferences
import cn.ralvitor.ecalendar.common.TongjiHelper
import cn.ralvitor.ecalendar.common.util.DateUtils
import cn.ralvitor.ecalendar.common.util.StringUtils
import cn.ralvitor.ecalendar.life.R
import cn.ralvitor.ecalendar.life.databinding.ViewVehicleRestrictionCardBinding
import cn.ralvitor.ecalendar.manager.CommonUtils
import cn.ralvitor.ecalendar.manager.NetworkUtils
import cn.ralvitor.ecalendar.tools.life.bean.CalendarCardBean
import cn.ralvitor.ecalendar.tools.life.bean.CalendarCardLimitBean
import cn.ralvitor.ecalendar.common.util.JsonUtils
import cn.ralvitor.ecalendar.widget.dialog.SelectCityDialog
import cn.ralvitor.logger.Logger
import rx.Observable
import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import java.util.Hashtable
import org.json.JSONException
import org.json.JSONObject

/**
 * @Description: 限行卡片
 */
class VehicleRestrictionsCardView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null,
        defStyleRes: Int = 0,
) : ETADLayout(context, attrs, defStyleRes) {

    private var mContext: Context? = null
    private var mBinding: ViewVehicleRestrictionCardBinding? = null
    private var mSelectCityDialog: SelectCityDialog? = null
    /**
     * Holds the sub-module name first, then the city_name whose key matches the saved city, and is
     * passed to the dialog as the current choice.
     */
    private var currentCityName: String? = null
    /**
     * The last bean given to setData. The click handlers need its limits to be non-empty, and the
     * city dialog needs its limit_city_list to be non-empty.
     */
    private var mCurrentLimitBean: CalendarCardLimitBean? = null
    /**
     * setData clears this on every call and sets it only when a first limits entry exists, so a
     * stale URL never outlives a refresh.
     */
    private var mTodayClickUrl: String? = null
    /**
     * Same rule as mTodayClickUrl, but for the second limits entry.
     */
    private var mTomorrowClickUrl: String? = null

    init {
        mContext = context
        // attachToParent is true, so the inflated layout is added as this view's child right away.
        mBinding = ViewVehicleRestrictionCardBinding.inflate(LayoutInflater.from(context), this, true)
        initView()
    }

    private fun initView() {

        mBinding?.apply {

            //选择城市
            selectAddressRl?.setOnClickListener(OnClickListener {

                if (mContext == null) {
                    return@OnClickListener
                }
                // Without a city list the dialog would have nothing to offer, so the tap does
                // nothing.
                if (mCurrentLimitBean?.limit_city_list.isNullOrEmpty()) {
                    return@OnClickListener
                }
                try {
                    // The dialog is created once and reused. Its data and listener are set again
                    // on each tap, so it always reflects the latest bean.
                    if (mSelectCityDialog == null) {
                        mSelectCityDialog = SelectCityDialog(mContext!!)
                    }
                    with(mSelectCityDialog!!) {
                        setData(mCurrentLimitBean!!.limit_city_list, currentCityName)
                        setTheme()
                        setOnDialogOptionListener { cityBean: CalendarCardLimitBean.LimitCityListBean? ->
                            if (cityBean != null) {
                                val json = JSONObject()
                                try {
                                    json.put("city", cityBean.city_name)

                                } catch (e: JSONException) {
                                }
                                // The key is saved before the refresh, so the setData that follows
                                // can find this key in limit_city_list and show its name.
                                AppPreferences.getInstance(ApplicationManager.ctx).trafficLimitCity = cityBean.city_key
                                var city_key = cityBean.city_key
                                refreshData(city_key)
                            }
                        }
                        // Stops a second tap from showing a dialog that is already open.
                        if (!isShowing()) {
                            setTheme()
                            show()
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            })

            //今日限行
            todayCv?.setOnClickListener(OnClickListener {
                if (mContext == null) {
                    return@OnClickListener
                }
                // Taps count only when limits has entries. If the day has no URL, only the
                // statistic event fires.
                if (mCurrentLimitBean != null && !mCurrentLimitBean?.limits.isNullOrEmpty()) {
                    if (!mTodayClickUrl.isNullOrEmpty()) {
                        val intent = Intent(mContext!!, WebViewActivity::class.java)
                        intent.putExtra("webUrl", mTodayClickUrl)
                        mContext!!.startActivity(intent)
                    }
                    //点击统计
                    TongjiHelper.eventTongji("click", -9969, 999, 0, "", "")
                }
            })

            //明日限行
            tomorrowCv?.setOnClickListener(OnClickListener {
                if (mContext == null) {
                    return@OnClickListener
                }
                if (mCurrentLimitBean != null && !mCurrentLimitBean?.limits.isNullOrEmpty()) {
                    if (!mTomorrowClickUrl.isNullOrEmpty()) {
                        val intent = Intent(mContext!!, WebViewActivity::class.java)
                        intent.putExtra("webUrl", mTomorrowClickUrl)
                        mContext!!.startActivity(intent)
                    }
                    //点击统计
                    TongjiHelper.eventTongji("click", -9969, 999, 0, "", "")
                }
            })
        }
    }

    /**
     * 刷新数据
     *
     * @param cityKey 城市key
     */
    private fun refreshData(cityKey: String) {
        // Builds a one-shot request. The create block only ever calls onNext with the parsed bean
        // or onError with the caught exception.
        Observable.unsafeCreate<CalendarCardLimitBean> { subscriber: Subscriber<in CalendarCardLimitBean> ->
            try {
                val parames = Hashtable<String, String>()


                // A blank key leaves out limit_city_key entirely.
                if (!StringUtils.isEmptyOrNull(cityKey)) {
                    parames["limit_city_key"] = cityKey
                }
                NetworkUtils.addParameter4Request(ApplicationManager.ctx, parames)
                // The signature is computed from the table, so it must come after every other
                // parameter has been added, including the common ones from addParameter4Request.
                parames["app_sign"] = CommonUtils.getTheAppSign(parames)
                val url = ApiUrls.peacock_base_url + "zhwnl/cal_module/limit_num/infos"
                val result = NetworkUtils.getInstance().doGetAsString(url, parames)
                Logger.json("result=$result")
                val jsonObject = JSONObject(result)
                // Only the "data" field is parsed. optString returns an empty string when the
                // field is missing instead of throwing.
                val data = jsonObject.optString("data")
                val bean = JsonUtils.fromJsonToObject(data, CalendarCardLimitBean::class.java) as CalendarCardLimitBean
                subscriber.onNext(bean)
            } catch (e: Exception) {
                // Network, JSON and cast failures all end here, and the subscriber's onError only
                // prints them.
                subscriber.onError(e)
            }
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Subscriber<CalendarCardLimitBean>() {
                override fun onCompleted() {}
                override fun onError(e: Throwable?) {
                    e?.printStackTrace()
                }

                // Runs on the main thread because of observeOn, so setData can touch the views.
                override fun onNext(bean: CalendarCardLimitBean?) {
                    if (bean != null) {
                        // With an empty title the shown name comes only from the saved-key lookup
                        // in setData.
                        val title: String = ""
                        setData(bean, title)
                    }
                }
            })
    }

    /**
     * Accepts Any and only updates the cards when data is a CalendarCardLimitBean. Even so, the
     * click URLs and currentCityName are reset first for any input.
     */
    @SuppressLint("SetTextI18n")
    private fun setData(data: Any?, subModuleName: String?) {
        mTodayClickUrl = null
        mTomorrowClickUrl = null
        currentCityName = subModuleName
        if (data is CalendarCardLimitBean) {
            mCurrentLimitBean = data
            // INVISIBLE hides both cards but keeps their layout space.
            if (mCurrentLimitBean?.limits.isNullOrEmpty()) {
                mBinding?.todayCv?.visibility = View.INVISIBLE
                mBinding?.tomorrowCv?.visibility = View.INVISIBLE
            } else {
                val trafficLimitCity = AppPreferences.getInstance(ApplicationManager.ctx).trafficLimitCity
                val list = mCurrentLimitBean?.limit_city_list
                // With no saved city, the sub-module name is shown. Otherwise the list is scanned
                // for the saved key; if nothing matches, addressTv keeps its old text.
                if (StringUtils.isEmptyOrNull(trafficLimitCity)) {
                    mBinding?.addressTv?.setText(currentCityName)
                } else if (!list.isNullOrEmpty()) {
                    val size = list.size
                    run {
                        var i = 0
                        // Example: saved key "b" and list keys ["a", "b"]. The loop stops at i = 1
                        // and shows that entry's city_name.
                        while (i < size) {
                            val checkBean: CalendarCardLimitBean.LimitCityListBean? = list[i]
                            if (checkBean != null
                                && StringUtils.equals(trafficLimitCity, checkBean.city_key)
                            ) {
                                currentCityName = checkBean.city_name
                                mBinding?.addressTv?.setText(currentCityName)
                                break
                            }
                            i++
                        }
                    }
                }
                val datesList = mCurrentLimitBean?.limits
                // Entry 0 is treated as today and entry 1 as tomorrow. With one entry, today is
                // shown and tomorrow is hidden.
                if (datesList != null && datesList.size > 0) {
                    val dayBean: CalendarCardLimitBean.LimitsBean = datesList.get(0)
                    // The date is parsed as "MM-dd" and shown as "M月d日", so "03-05" is displayed
                    // as 3月5日.
                    val todayDateList = DateUtils.string2Milliseconds(dayBean.date, "MM-dd")
                    mBinding?.todayDayTv?.setText(DateUtils.milliseconds2String(todayDateList, "M月d日"))
                    mBinding?.todayNumTv?.setText(dayBean.limit)
                    var weekday = ""
                    if (!dayBean.week_day.isNullOrEmpty()) {
                        // The weekday is formatted through the road_rule string and appended to
                        // date_desc. An empty week_day adds nothing.
                        weekday = mContext!!.getString(R.string.road_rule, dayBean.week_day)
                    }
                    mBinding?.todayWeekTv?.setText(dayBean.date_desc + weekday)
                    mTodayClickUrl = dayBean.click_url
                    mBinding?.todayCv?.visibility = View.VISIBLE
                } else {
                    mBinding?.todayCv?.visibility = View.INVISIBLE
                }
                if (datesList != null && datesList.size > 1) {
                    val dayBean: CalendarCardLimitBean.LimitsBean = datesList.get(1)
                    val tomorrowDateList = DateUtils.string2Milliseconds(dayBean.date, "MM-dd")
                    mBinding?.tomorrowDayTv?.setText(DateUtils.milliseconds2String(tomorrowDateList, "M月d日"))
                    mBinding?.tomorrowNumTv?.setText(dayBean.limit)
                    var weekday = ""
                    if (!dayBean.week_day.isNullOrEmpty()) {
                        weekday = mContext!!.getString(R.string.road_rule, dayBean.week_day)
                    }
                    // Stored only here, so the tomorrow card opens a URL only when a second entry
                    // exists.
                    mTomorrowClickUrl = dayBean.click_url
                    mBinding?.tomorrowWeekTv?.setText(dayBean.date_desc + weekday)
                    mBinding?.tomorrowCv?.visibility = View.VISIBLE
                } else {
                    mBinding?.tomorrowCv?.visibility = View.INVISIBLE
                }
            }
        }
    }

    /**
     * Reports the card's view event. Any exception is printed and swallowed, so statistics cannot
     * break binding.
     */
    private fun tongJiView() {
        try {
            setAdEventData(-9970, 999, 0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Does nothing when mContext is null. Otherwise the view event is reported before the data
     * check, so it fires even when data is null.
     */
    fun bindData(bean: CalendarCardBean) {
        if (mContext == null) {
            return
        }
        tongJiView()
        val subModuleName: String? = bean.sub_module_name
        val data: Any? = bean.data
        // Null data leaves the previous display and state untouched.
        if (data != null) {
            setData(data, subModuleName)
        }
    }
}
