/*
 * Binds a topic list row: cover from the first image, summary, title and a comment count. The
 * count's view is hidden when there are no comments.
 */
package cn.ralvitor.ecalendar.tools.life.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import cn.ralvitor.ecalendar.life.R
import cn.ralvitor.ecalendar.tools.life.bean.TopicListNewBean
import cn.ralvitor.image.ImageLoader

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class HotTopicLIstAdapter :
    BaseQuickAdapter<TopicListNewBean, BaseViewHolder>(R.layout.item_topic_layout) {

    override fun convert(holder: BaseViewHolder, topicListBean: TopicListNewBean) {
        val imageView = holder.getView<ImageView>(R.id.img_cover1)
        ImageLoader.getInstance()
            .load(mContext, imageView,
                if (topicListBean.imgs != null && topicListBean.imgs.size > 0) topicListBean.imgs[0] else "")
        holder.setText(R.id.tv_content, topicListBean.summary)
            .setText(R.id.tvTitle, topicListBean.title)
        // Visibility is set in both branches because rows are recycled; a count of 0 or below
        // hides the view, which would otherwise stay hidden for later rows.
        if (topicListBean.stats.comment <= 0) {
            holder.getView<TextView>(R.id.tv_comment_number).setVisibility(View.GONE)
        } else {
            holder.getView<TextView>(R.id.tv_comment_number).setVisibility(View.VISIBLE)
        }
        // The text is written even when the view is hidden, so a recycled row that becomes visible
        // shows its own count.
        holder.getView<TextView>(R.id.tv_comment_number)
            .setText(mContext.resources.getString(R.string.hot_topic_comment_count,
                topicListBean.stats.comment.toString()))
    }
}
