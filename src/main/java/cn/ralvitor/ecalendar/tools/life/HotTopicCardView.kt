/*
 * Shows hot topics as a two-column grid inside an ETADLayout and logs click and view events
 * through TongjiHelper. The adapter is created lazily when initView first reaches it from the init
 * block. Its click handler opens the tapped topic's detail screen. bindData records the view
 * event, feeds the topic list to the adapter and shows the card only when that list is non-empty.
 */
package cn.ralvitor.ecalendar.tools.life

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.ralvitor.ecalendar.common.TongjiHelper
import cn.ralvitor.ecalendar.life.databinding.ViewHotTopicCardBinding
import cn.ralvitor.ecalendar.tools.life.adapter.HotTopicAdapter
import cn.ralvitor.ecalendar.tools.life.bean.CalendarCardBean
import cn.ralvitor.ecalendar.tools.life.bean.CalendarCardTopicBean

class HotTopicCardView constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleRes: Int
) : ETADLayout(context, attrs, defStyleRes) {

    private var mBinding: ViewHotTopicCardBinding? = null
    /**
     * The click listener reads the item at the clicked position from this same adapter and uses
     * its post_id both to open TopicDetailActivity and as the topicID event argument. Any
     * exception is printed and the click is dropped.
     */
    private val mHomeHotTopicAdapter: HotTopicAdapter by lazy {
        HotTopicAdapter().also {
            it.setOnItemClickListener { adapter, view, position ->
                try {
                    if (mContext != null) {
                        val topicListBean = mHomeHotTopicAdapter.data[position]
                        TopicDetailActivity.toTopicDetail(mContext!!, topicListBean.post_id)
                        TongjiHelper.eventTongji(
                            "click",
                            -9967L,
                            999,
                            0,
                            "",
                            TongjiHelper.buildArgs("topicID", topicListBean.post_id.toString())
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    private var mContext: Context? = null

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    init {
        mContext = context
        mBinding = ViewHotTopicCardBinding.inflate(LayoutInflater.from(context), this, true)
        initView()
    }

    private fun initView() {
        mBinding?.dataRv?.apply {
            // Two columns, vertical. Nested scrolling is off so the grid moves with its scrolling
            // parent instead of scrolling on its own.
            layoutManager = GridLayoutManager(mContext, 2, RecyclerView.VERTICAL, false)
            adapter = mHomeHotTopicAdapter
            isNestedScrollingEnabled = false
        }
        // The more button opens the full topic list and logs its own click event.
        mBinding?.moreRl?.setOnClickListener {
            if (mContext != null) {
                mContext!!.startActivity(Intent(mContext!!, TopicListActivity::class.java))
                TongjiHelper.eventTongji(
                    "click",
                    -9966L,
                    999,
                    0,
                    "",
                    ""
                )
            }
        }
    }

    private fun tongJiView() {
        try {
            // Exceptions from setAdEventData are printed and ignored, so bindData continues.
            setAdEventData(-9968L, 999, 0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun bindData(bean: CalendarCardBean?) {
        if (mContext == null)
            return
        // A null bean or null data hides the card. tongJiView still runs afterwards, and the
        // caught exceptions below keep such a card hidden.
        if (bean == null || bean.data == null)
            visibility = View.GONE
        tongJiView()
        try {
            val calendarCardBean = bean!!.data
            // Only CalendarCardTopicBean data with a non-empty topic_list makes the card visible.
            // Any other data type or an empty list hides it.
            if (calendarCardBean is CalendarCardTopicBean) {
                if (calendarCardBean.topic_list != null && !calendarCardBean.topic_list.isEmpty()) {
                    mHomeHotTopicAdapter.setNewData(calendarCardBean.topic_list)
                    visibility = View.VISIBLE
                } else {
                    visibility = View.GONE
                }
            } else {
                visibility = View.GONE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

}
