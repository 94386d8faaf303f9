/*
 * Binds tool items: an icon from a bundled drawable or a URL, a title and ad event data on the
 * row's ETADLayout. A click goes through that layout and then records the tool in the tools
 * history.
 */
package cn.ralvitor.ecalendar.tools.life.adapter

import android.text.TextUtils
import android.widget.ImageView

import cn.ralvitor.ecalendar.manager.ETNetworkImageView
import cn.ralvitor.ecalendar.tools.find.FindToolsHelper
import cn.ralvitor.ecalendar.tools.find.ToolItem
import cn.ralvitor.ecalendar.tools.life.ETADLayout
import cn.ralvitor.image.ImageLoader

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import cn.ralvitor.ecalendar.life.R

class MoreToolsAdapter : BaseQuickAdapter<ToolItem, BaseViewHolder>(R.layout.more_tools_adapter) {

    override fun convert(holder: BaseViewHolder?, moreBean: ToolItem) {
        holder?.let {
            // An empty iconUrl means the item carries a bundled drawable in iconResId; otherwise
            // the URL goes to the image loader.
            if (TextUtils.isEmpty(moreBean.iconUrl)) {
                holder
                    .getView<ETNetworkImageView>(R.id.view_04b3)
                    .setImageResource(moreBean.iconResId)
            } else {
                ImageLoader.getInstance()
                    .load(mContext, holder.getView<ImageView>(R.id.view_04b3), moreBean.iconUrl)
            }
            holder.setText(R.id.tv_ad_title, moreBean.title)
            // Event data is registered only for ids above 0, passing the fixed value 4 together
            // with the bean's is_anchor flag.
            if (moreBean.bean.id > 0) {
                holder
                    .getView<ETADLayout>(R.id.layout)
                    .setAdEventData(
                        moreBean.bean.id,
                        4,
                        moreBean.bean.is_anchor
                    )
            }
            // The layout's onClickInner runs before the history update. If it throws, the history
            // is not updated, and the exception is swallowed so the click never crashes.
            holder.itemView.setOnClickListener {
                try {
                    holder
                        .getView<ETADLayout>(R.id.layout)
                        .onClickInner(
                            moreBean.bean,
                            true
                        )
                    FindToolsHelper.addOrUpdateToolsHistory(moreBean.bean)
                } catch (e: Exception) {
                }
            }
        }
    }
}
