/*
 * Supplies tag chips to a CustomFlexBox, where two sentinel beans act as action buttons. setList
 * copies the beans into a private list, and getView inflates one chip for each and chooses its
 * look by the bean's tag. A bean tagged "add" gets the add icon, a fixed label and taps forwarded
 * to onAddTag. A bean tagged "location" gets the location icon and forwards taps to onAddLocation.
 * Any other bean hides the icon, shows its name and has no click handler. One OnTagClickListener
 * is registered through setOnTagClickListener.
 */
package cn.ralvitor.ecalendar.tools.timeline.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cn.ralvitor.ecalendar.R
import cn.ralvitor.ecalendar.common.customviews.CustomFlexBox
import cn.ralvitor.ecalendar.tools.timeline.bean.TimeLineTagBean
import com.google.android.flexbox.FlexboxLayout

class TagManagerAdapter(val context: Context) : CustomFlexBox.ItemAdapter() {
    private var mInflater: LayoutInflater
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
            mInflater.inflate(R.layout.time_line_add_tag_manger_item, flexboxLayout, false)
        val dataBean = mList[position]
        val tvName = view.findViewById<TextView>(R.id.tv_tag_name)
        val ivIcon = view.findViewById<ImageView>(R.id.ic_tag)
        // Sentinels are recognised only by an exact match on tag; their name is ignored and
        // replaced by the fixed label.
        if (dataBean.tag == "add") {
            ivIcon.visibility = View.VISIBLE
            ivIcon.setImageResource(R.mipmap.time_line_add)
            tvName.text = "添加标签"
            // The listener is read when the chip is tapped, not when it is built, so a listener
            // set after binding still receives the tap.
            view.setOnClickListener { if (onTagClickListener != null) onTagClickListener!!.onAddTag() }
        } else if (dataBean.tag == "location") {
            ivIcon.visibility = View.VISIBLE
            ivIcon.setImageResource(R.mipmap.time_line_location)
            tvName.text = "添加定位"
            view.setOnClickListener { if (onTagClickListener != null) onTagClickListener!!.onAddLocation() }
        } else {
            // GONE rather than INVISIBLE, so plain chips reserve no space for the icon.
            ivIcon.visibility = View.GONE
            tvName.text = dataBean.name
        }
        return view
    }


    /**
     * Replaces the contents of the list; a null or empty input leaves no chips at all, including
     * no add or location chips.
     */
    fun setList(list: List<TimeLineTagBean>?) {
        if (list.isNullOrEmpty()) {
            mList.clear()
        } else {
            mList.clear()
            mList.addAll(list)
        }
    }

    /**
     * This is null until setOnTagClickListener is called, and until then taps on action chips do
     * nothing. Only one listener is kept, so a later call replaces the earlier one.
     */
    private var onTagClickListener: OnTagClickListener? = null
    fun setOnTagClickListener(onTagClickListener: OnTagClickListener) {
        this.onTagClickListener = onTagClickListener
    }

    /**
     * These callbacks are reached only from the two sentinel chips; plain tag chips never call
     * them.
     */
    interface OnTagClickListener {
        fun onAddTag()
        fun onAddLocation()
    }
}
