/*
 * Builds the more-tools screen: a title bar with a back button, an optional welfare-zone card, and
 * a column of tool category cards, each filled from ad JSON read through PeacockManager. onCreate
 * sets the lazily inflated binding as content before initView and initData touch its views.
 * initData fills the welfare card unless CommonUtils.isBlockYunShi() returns true. It then appends
 * one MoreToolsCardView per category returned by LifeDataManager.
 */
package cn.ralvitor.ecalendar.tools.life

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import cn.ralvitor.ecalendar.bean.AdDex24ListBean
import cn.ralvitor.ecalendar.common.AppConstants
import cn.ralvitor.ecalendar.common.AppPreferences
import cn.ralvitor.ecalendar.common.ApplicationManager
import cn.ralvitor.ecalendar.common.EFragmentActivity
import cn.ralvitor.ecalendar.common.util.StringUtils
import cn.ralvitor.ecalendar.life.R
import cn.ralvitor.ecalendar.life.databinding.ActivityMoreToolsBinding
import cn.ralvitor.ecalendar.manager.CommonUtils
import cn.ralvitor.ecalendar.tools.find.LifeDataManager
import cn.ralvitor.logger.Logger
import cn.psea.sdk.PeacockManager

class MoreToolsActivity : EFragmentActivity() {

    private val mBinding: ActivityMoreToolsBinding by lazy {
        ActivityMoreToolsBinding.inflate(layoutInflater)
    }

    private fun initView() {
        setTheme(mBinding.llRoot)
        CommonUtils.setNavIconColor(mBinding.btnBack, this)
        CommonUtils.setNavTitleColor(mBinding.tvTitle, this)
        mBinding.tvTitle.text = getString(R.string.more_tools_title)
        mBinding.btnBack.setOnClickListener {
            finish()
        }
    }

    private fun initData() {
        try {
            // One try covers both steps, so an exception while loading the welfare card also skips
            // the tool cards and is only logged.
            if (CommonUtils.isBlockYunShi()) {
                mBinding.welfareZoneCardView.visibility = View.GONE
            } else {
                getWelfareZoneCardData()
            }
            getYunShiAndMoreTools()
        } catch (e: Exception) {
            Logger.e(e.message)
        }
    }

    private fun getWelfareZoneCardData() {
        val adJsonData = PeacockManager.getInstance(
            ApplicationManager.ctx,
            AppConstants.exitPageDir
        ).getCommonADJSONData(ApplicationManager.ctx, 92, "calendar_welfare_tools")
        // Empty JSON, a null parse result or an empty bean list all hide the welfare card.
        // Otherwise LifeDataManager turns the beans into the card's data.
        if (!StringUtils.isEmptyOrNull(adJsonData)) {
            val toolCategory: AdDex24ListBean? = AdDex24ListBean.parseData(adJsonData, AppPreferences.getInstance(ApplicationManager.ctx))
            if (toolCategory?.adDex24Beans != null && !(toolCategory.adDex24Beans).isEmpty()) {
                val moreBeansByAdDex =
                    LifeDataManager.getInstance(applicationContext).getMoreBeansByAdDex(toolCategory)
                mBinding.welfareZoneCardView.setData(moreBeansByAdDex)
            } else {
                mBinding.welfareZoneCardView.visibility = View.GONE
            }
        } else {
            mBinding.welfareZoneCardView.visibility = View.GONE
        }
    }

    private fun getYunShiAndMoreTools(){
        val adJsonData = PeacockManager.getInstance(
            ApplicationManager.ctx,
            AppConstants.exitPageDir
        ).getCommonADJSONData(ApplicationManager.ctx, 48, "")

        // Unlike the welfare card, empty JSON does not stop here: a null toolCategory is still
        // passed to getYunShiAndToolsData, and its result alone decides whether cards appear.
        var toolCategory: AdDex24ListBean? = null
        if (!StringUtils.isEmptyOrNull(adJsonData)) {
            toolCategory = AdDex24ListBean.parseData(adJsonData, AppPreferences.getInstance(ApplicationManager.ctx))
        }
        val yunShiAndToolsData = LifeDataManager.getInstance(applicationContext).getYunShiAndToolsData(toolCategory)
        if (yunShiAndToolsData != null && !yunShiAndToolsData.isEmpty()){
            // Each category gets a new full-width card with a 10dp top margin, appended to
            // llContent without clearing it, so three categories yield three stacked cards.
            yunShiAndToolsData.forEach {
                val view = MoreToolsCardView(this)
                view.setData(it)
                val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                layoutParams.topMargin = CommonUtils.dip2px(applicationContext, 10f)
                mBinding.llContent.addView(view, layoutParams)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mBinding.root)
        initView()
        initData()
    }
}
