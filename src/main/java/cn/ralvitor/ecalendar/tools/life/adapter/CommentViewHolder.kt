/*
 * Carries the LifeCommentView that CommentTopicAdapter builds on each bind, so convert can fill
 * it.
 */
package cn.ralvitor.ecalendar.tools.life.adapter

import android.view.View

import cn.ralvitor.ecalendar.tools.life.LifeCommentView

import com.chad.library.adapter.base.BaseViewHolder

class CommentViewHolder(view: View) : BaseViewHolder(view) {
    var mLifeCommentItemNewView: LifeCommentView? = null
}
