package cn.ralvitor.ecalendar.tools.life.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import cn.ralvitor.ecalendar.tools.life.bean.TopicListNewBean
import cn.ralvitor.image.ImageLoader

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * Binds the topic image, summary, title and comment count for each row.
 */
class HotTopicLIstAdapter :
    BaseQuickAdapter<TopicListNewBean, BaseViewHolder>(2131493365) {

    override fun convert(holder: BaseViewHolder, topicListBean: TopicListNewBean) {
        val imageView = holder.getView<ImageView>(2131297836)
        ImageLoader.getInstance()
            .load(mContext, imageView,
                if (topicListBean.imgs != null && topicListBean.imgs.size > 0) topicListBean.imgs[0] else "")
        holder.setText(2131300734, topicListBean.summary)
            .setText(2131301189, topicListBean.title)
        // Zero or negative counts hide the label. The text is still set below, so the label never
        // keeps a recycled row's old count.
        if (topicListBean.stats.comment <= 0) {
            holder.getView<TextView>(2131300729).setVisibility(View.GONE)
        } else {
            holder.getView<TextView>(2131300729).setVisibility(View.VISIBLE)
        }
        holder.getView<TextView>(2131300729)
            .setText(mContext.resources.getString(2131820968,
                topicListBean.stats.comment.toString()))
    }
}
