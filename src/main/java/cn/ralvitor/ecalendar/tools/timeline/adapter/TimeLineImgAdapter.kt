/*
 * Binds each TimeLineMediaBean to one cell of time_line_add_img_item. A bean whose type is "add"
 * shows only the ll_add block, and a tap on it reports data.size - 1 to onAddImg. A bean with any
 * other type that StringUtils.isEmpty rejects shows the rl block, loads its url into iv, and sends
 * taps on iv_del to onDelImg. A bean whose type is empty leaves the cell's visibility and
 * listeners as they were.
 */
package cn.ralvitor.ecalendar.tools.timeline.adapter

import android.view.View
import cn.ralvitor.ecalendar.R
import cn.ralvitor.ecalendar.common.util.StringUtils
import cn.ralvitor.ecalendar.tools.timeline.bean.TimeLineMediaBean
import cn.ralvitor.image.ImageLoader
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class TimeLineImgAdapter : BaseQuickAdapter<TimeLineMediaBean, BaseViewHolder>(R.layout.time_line_add_img_item) {

    override fun convert(helper: BaseViewHolder, mediaBean: TimeLineMediaBean) {
        if (!StringUtils.isEmpty(mediaBean.type)) {
            // Both blocks are set on every bind because recycled holders keep the visibility from
            // their previous bean.
            if (mediaBean.type.equals("add")) {
                helper.setGone(R.id.rl, false)
                helper.setGone(R.id.ll_add, true)
                helper.getView<View>(R.id.ll_add)
                    .setOnClickListener {
                        if (null != mOnTimeLineImgClickListener) {
                            // The size is read at tap time, so it reflects any removals made since
                            // binding; for example, 4 beans give 3.
                            mOnTimeLineImgClickListener!!.onAddImg(data.size - 1)
                        }
                    }
            } else {
                helper.setGone(R.id.rl, true)
                helper.setGone(R.id.ll_add, false)
                ImageLoader.getInstance().load(mContext, helper.getView(R.id.iv), mediaBean.url)
                helper.getView<View>(R.id.iv_del)
                    .setOnClickListener {
                        if (null != mOnTimeLineImgClickListener) {
                            // absoluteAdapterPosition is read at tap time, so the index stays
                            // current after earlier items are removed. It can be NO_POSITION (-1)
                            // while the holder is being detached.
                            mOnTimeLineImgClickListener!!.onDelImg(helper.absoluteAdapterPosition, mediaBean)
                        }
                    }
            }
        }
    }

    /**
     * This holds a single listener and is null until it is set; taps made before then do nothing.
     */
    private var mOnTimeLineImgClickListener: OnTimeLineImgClickListener? = null

    fun setOnTimeLineImgClickListener(onTimeLineImgClickListener: OnTimeLineImgClickListener) {
        mOnTimeLineImgClickListener = onTimeLineImgClickListener
    }

    interface OnTimeLineImgClickListener {
        fun onDelImg(position: Int, mediaBean: TimeLineMediaBean)
        fun onAddImg(size: Int)
    }
}
