/*
 * A titled card that shows one tool category's items in a four-column grid. The init block
 * inflates the binding and wires the grid to a lazily created adapter. setData then fills the
 * title and the adapter from the category.
 */
package cn.ralvitor.ecalendar.tools.life

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.ralvitor.ecalendar.common.AppConstants
import cn.ralvitor.ecalendar.life.databinding.ViewMoreToolsCardBinding
import cn.ralvitor.ecalendar.tools.find.ToolCategory
import cn.ralvitor.ecalendar.tools.life.adapter.MoreToolsAdapter

class MoreToolsCardView constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleRes: Int
) : FrameLayout(context, attrs, defStyleRes) {

    private var mBinding: ViewMoreToolsCardBinding? = null
    private val mAdapter: MoreToolsAdapter by lazy { MoreToolsAdapter() }

    private var mContext: Context? = null

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    init {
        mContext = context
        mBinding = ViewMoreToolsCardBinding.inflate(LayoutInflater.from(context), this, true)
        initView()
    }

    private fun initView() {
        mBinding?.let {
            it.dataRv.layoutManager = GridLayoutManager(mContext, 4, RecyclerView.VERTICAL, false)
            it.dataRv.adapter = mAdapter
        }
    }

    fun setData(category: ToolCategory?){
        // A null category or a null or empty moreBeans list hides the card. The other branch never
        // sets visibility back, so a card hidden once stays hidden.
        if (category == null || category.moreBeans == null || category.moreBeans.isEmpty()) {
            visibility = View.GONE
        } else {
            // The title marker takes its color from AppConstants.theme_IconColor at the moment
            // data is set.
            mBinding?.imgTitle?.setBackgroundColor(AppConstants.theme_IconColor)
            mBinding?.tvTitle?.text = category.keyName
            mAdapter.setNewData(category.moreBeans)
        }
    }

}
