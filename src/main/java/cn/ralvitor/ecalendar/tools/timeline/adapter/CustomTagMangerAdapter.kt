/*
 * Supplies selectable tag chips to a CustomFlexBox. setList copies the beans into a private list,
 * getCount and getItem expose that list, and getView inflates one chip per position. Each chip
 * shows its bean's name and is styled from isSelect: white text on the fc6959 round-18 shape when
 * selected, 999999 text on the f5f5f5 shape otherwise. A tap flips isSelect on the bean itself and
 * restyles the chip in place, so the selection is read back from the beans rather than from the
 * views.
 */
package cn.ralvitor.ecalendar.tools.timeline.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import cn.ralvitor.ecalendar.R
import cn.ralvitor.ecalendar.common.customviews.CustomFlexBox
import cn.ralvitor.ecalendar.tools.timeline.bean.TimeLineTagBean
import com.google.android.flexbox.FlexboxLayout

class CustomTagMangerAdapter(val context: Context) : CustomFlexBox.ItemAdapter() {
    private var mInflater: LayoutInflater
    /**
     * Holds the same bean references passed to setList, so isSelect changes made by taps are
     * visible to whoever owns those beans.
     */
    private var mList: MutableList<TimeLineTagBean> = mutableListOf()

    init {
        mInflater = LayoutInflater.from(context)
    }

    override fun getCount(): Int {
        return mList.size
    }

    override fun getItem(position: Int): Any {
        return mList[position]
    }

    override fun getView(flexboxLayout: FlexboxLayout?, position: Int): View {
        val view =
            mInflater.inflate(R.layout.tag_manager_item, flexboxLayout, false)
        val dataBean = mList[position]
        val tvName = view.findViewById<TextView>(R.id.tv_tag_name)
        tvName.text = dataBean.name
        // This initial styling must match the styling in the click branch below, or a rebuilt chip
        // would look different from one that was just toggled.
        if (dataBean.isSelect) {
            tvName.setTextColor(ContextCompat.getColor(context, R.color.white))
            tvName.setBackgroundResource(R.drawable.shape_fc6959_03_round_18)
        } else {
            tvName.setTextColor(ContextCompat.getColor(context, R.color.color_999999))
            tvName.setBackgroundResource(R.drawable.shape_f5f5f5_01_round_18)
        }
        // Toggle the selection state and restyle the tag
        view.setOnClickListener {
            dataBean.isSelect = !dataBean.isSelect
            // These are the same two styles as above, applied to the already inflated TextView so
            // the chip updates without being rebuilt.
            if (dataBean.isSelect) {
                tvName.setTextColor(ContextCompat.getColor(context, R.color.white))
                tvName.setBackgroundResource(R.drawable.shape_fc6959_03_round_18)
            } else {
                tvName.setTextColor(ContextCompat.getColor(context, R.color.color_999999))
                tvName.setBackgroundResource(R.drawable.shape_f5f5f5_01_round_18)
            }
        }
        return view
    }


    /**
     * Replaces the contents of the list rather than the list reference, and a null or empty input
     * leaves it empty. Nothing in this method redraws chips that already exist.
     */
    fun setList(list: List<TimeLineTagBean>?) {
        if (list.isNullOrEmpty()) {
            mList.clear()
        } else {
            mList.clear()
            mList.addAll(list)
        }
    }
}
