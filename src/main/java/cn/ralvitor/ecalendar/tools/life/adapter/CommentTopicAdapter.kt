/*
 * Lists CommentBean items, giving each row a fresh LifeCommentView. onBindViewHolder clears the
 * row container, creates the view, stores it on the CommentViewHolder and only then calls super.
 * Super's call into convert can therefore fill that view. The adapter's context is cast to
 * Activity, so it has to be attached with an Activity context.
 */
package cn.ralvitor.ecalendar.tools.life.adapter

import android.app.Activity
import android.widget.LinearLayout

import cn.ralvitor.ecalendar.bean.net.CommentBean
import cn.ralvitor.ecalendar.tools.life.LifeCommentView

import com.chad.library.adapter.base.BaseQuickAdapter
import cn.ralvitor.ecalendar.life.R

class CommentTopicAdapter :
    BaseQuickAdapter<CommentBean, CommentViewHolder>(R.layout.item_topic_comment) {

    override fun convert(helper: CommentViewHolder, item: CommentBean) {
        val container = helper.getView<LinearLayout>(R.id.container)
        try {
            helper.mLifeCommentItemNewView?.setData(item, 0) { }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onBindViewHolder(holder: CommentViewHolder, position: Int) {
        val container = holder.getView<LinearLayout>(R.id.container)
        // Clearing first stops views built in earlier binds from piling up in a recycled row.
        container.removeAllViews()
        try {
            val lifeCommentItemNewView =
                LifeCommentView(mContext as Activity)
            container.addView(lifeCommentItemNewView.root)
            holder.mLifeCommentItemNewView = lifeCommentItemNewView
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Must stay after the holder field is set, because super invokes convert, which reads
        // mLifeCommentItemNewView.
        super.onBindViewHolder(holder, position)
    }
}
