/*
 * Binds a hot topic row: cover image from the first entry in imgs, the title, and a comment count
 * formatted through a string resource.
 */
package cn.ralvitor.ecalendar.tools.life.adapter

import cn.ralvitor.ecalendar.life.R
import cn.ralvitor.ecalendar.manager.CommonUtils
import cn.ralvitor.ecalendar.tools.life.bean.TopicListBean
import cn.ralvitor.ecalendar.widget.RoundedImageView
import cn.ralvitor.image.ImageLoader

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class HotTopicAdapter :
    BaseQuickAdapter<TopicListBean, BaseViewHolder>(R.layout.hot_topic_adapter) {

    override fun convert(helper: BaseViewHolder, item: TopicListBean) {
        // Stays an empty string when imgs is null or empty, so the loader still gets a value and
        // the row doesn't keep a recycled image source.
        var img: String? = ""
        if (!item.imgs.isNullOrEmpty()) {
            img = item.imgs[0]
        }
        val iv = helper.getView<RoundedImageView>(R.id.iv_v)
        // Both radii are converted from 4dp to pixels at bind time, so they scale with the screen
        // density.
        iv.setCornerRadius(CommonUtils.dip2px(mContext, 4f).toFloat(), CommonUtils.dip2px(mContext, 4f).toFloat(),
            0f, 0f)
        ImageLoader.getInstance().load(mContext, iv, img)
        helper.setText(R.id.view_10b5, item.title)
            .setText(R.id.view_03e2,
                mContext.resources.getString(
                    R.string.hot_topic_comment_count,
                    item.stats.comment.toString()
                ))
    }
}
