/*
 * Wraps two child cards from one inflated layout, a welfare-zone card and a jie ri card, and
 * passes each public call to the matching child. Every method only delegates, and does nothing
 * when the binding or that child is null.
 */
package cn.ralvitor.ecalendar.tools.life

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import cn.ralvitor.ecalendar.life.databinding.ViewWelfareJieRiCardBinding
import org.json.JSONObject

class HomeWelfareZoneJieRiCard constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleRes: Int
) : FrameLayout(context, attrs, defStyleRes) {

    private var mContext: Context? = null
    private var mBinding: ViewWelfareJieRiCardBinding? = null

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    init {
        mContext = context
        // Inflated with attachToRoot true, so the layout's views become children of this
        // FrameLayout.
        mBinding = ViewWelfareJieRiCardBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun initWelfareZoneData() {
        mBinding?.welfareZoneCard?.setData()
    }

    fun onJieRiRefreshData() {
        mBinding?.jieRiCard?.onRefreshData()
    }

    fun onThemeChange() {
        mBinding?.jieRiCard?.onThemeChange()
    }

    fun setJieRiData(jsonObject: JSONObject) {
        mBinding?.jieRiCard?.setData(jsonObject)
    }

}
