/*
 * Shows a five-column grid of tool entries inside a card and decides where the entries come from.
 * The binding is inflated and attached in init and the grid is configured right after, so the card
 * is ready once constructed; the owner must still call setData to fill it. When
 * CommonUtils.isBlockYunShi() is true, setData uses a local list built by ToolCategory. Otherwise
 * it reads ad JSON through PeacockManager, parses it into an AdDex24ListBean and turns that into
 * tool items with LifeDataManager, hiding the grid whenever a step yields nothing or throws.
 */
package cn.ralvitor.ecalendar.tools.life

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.recyclerview.widget.GridLayoutManager

import cn.ralvitor.ecalendar.bean.AdDex24ListBean
import cn.ralvitor.ecalendar.common.AppConstants
import cn.ralvitor.ecalendar.common.AppPreferences
import cn.ralvitor.ecalendar.common.ApplicationManager
import cn.ralvitor.ecalendar.common.util.StringUtils
import cn.ralvitor.ecalendar.life.R
import cn.ralvitor.ecalendar.life.databinding.ViewWelfareZoneCardBinding
import cn.ralvitor.ecalendar.manager.CommonUtils
import cn.ralvitor.ecalendar.tools.find.LifeDataManager
import cn.ralvitor.ecalendar.tools.find.ToolCategory
import cn.ralvitor.ecalendar.tools.find.ToolItem
import cn.ralvitor.ecalendar.tools.life.adapter.WelfareZoneAdapter
import cn.psea.sdk.PeacockManager

class WelfareZoneCardView
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleRes: Int = 0) :
    FrameLayout(context, attrs, defStyleRes) {
    // Created on first use, which is initView during construction, and reused by every later
    // setData call.
    private val mAdapter by
        lazy { WelfareZoneAdapter() }
    private var mContext: Context? = null
    // Inflated with attachToParent set to true, so the card layout becomes this FrameLayout's
    // child; nullable, so every access goes through safe calls.
    private var mBinding: ViewWelfareZoneCardBinding? = null

    init {
        mContext = context
        mBinding =
            ViewWelfareZoneCardBinding.inflate(LayoutInflater.from(context), this, true)
        initView()
    }

    // Five columns, so a ten-item list fills exactly two rows.
    private fun initView() =
        with(mBinding?.gridRv) {
            this?.layoutManager = GridLayoutManager(mContext, 5)
            this?.adapter = mAdapter
        }

    fun setData() {
        try {
            // Local branch: the list comes from ToolCategory.addOtherTools and needs no parsing,
            // so the grid is shown without checking for emptiness.
            if (CommonUtils.isBlockYunShi()) {
                val findBean = ToolCategory()
                findBean.addOtherTools()
                mAdapter.setNewData(findBean.moreBeans)
                mBinding?.gridRv?.visibility = View.VISIBLE
            } else {
                // The fetch uses the fixed arguments 92 and "calendar_welfare_tools" and the
                // exitPageDir directory; a null or empty result falls through to the GONE branch
                // below.
                val json =
                    PeacockManager.getInstance(ApplicationManager.ctx, AppConstants.exitPageDir)
                        .getCommonADJSONData(
                            ApplicationManager.ctx,
                            92,
                            "calendar_welfare_tools"
                        )
                if (!StringUtils.isEmptyOrNull(json)) {
                    val dex24Bean =
                        AdDex24ListBean.parseData(
                            json,
                            AppPreferences.getInstance(ApplicationManager.ctx)
                        )
                    // The parsed bean and its ad list must both be present and non-empty before
                    // any mapping is tried.
                    if (dex24Bean != null &&
                        dex24Bean.adDex24Beans != null &&
                        !dex24Bean.adDex24Beans.isEmpty()
                    ) {
                        val findBean =
                            LifeDataManager.getInstance(mContext)
                                .getMoreBeansByAdDex(dex24Bean)
                        // Trimming applies only when there are more than ten items; for example 12
                        // items become items 0 to 8 plus a tenth "FindMore" entry, while exactly
                        // 10 items skip this block and are shown in full.
                        if (findBean != null &&
                            findBean.moreBeans != null &&
                            findBean.moreBeans.isNotEmpty() &&
                            findBean.moreBeans.size > 10
                        ) {
                            // Too many tools: show the first nine plus a "more" entry
                            val indexBeans =
                                findBean.moreBeans.subList(0, 9)
                            indexBeans.add(
                                ToolItem(
                                    "FindMore",
                                    R.drawable.welfare_find_more,
                                    mContext?.getString(R.string.welfare_find_more)
                                            ?: ""
                                )
                            )
                            mAdapter.setNewData(indexBeans)
                            mBinding?.gridRv?.visibility = visibility
                            return
                        }
                        // Reached when there are ten items or fewer; an empty list hides the grid
                        // instead of showing an empty card.
                        if (findBean.moreBeans != null &&
                            findBean.moreBeans.isNotEmpty()
                        ) {
                            mAdapter.setNewData(findBean.moreBeans)
                            mBinding?.gridRv?.visibility = View.VISIBLE
                        } else {
                            mBinding?.gridRv?.visibility = GONE
                        }
                    } else {
                        mBinding?.gridRv?.visibility = GONE
                    }
                } else {
                    mBinding?.gridRv?.visibility = GONE
                }
            }
        } catch (e: Exception) {
            // Any failure in fetching, parsing or mapping leaves the grid hidden rather than
            // half-filled.
            mBinding?.gridRv?.visibility = GONE
            e.printStackTrace()
        }
    }
}
