/*
 * Binds the welfare grid cells filled by WelfareZoneCardView. Each cell gets a title and an icon,
 * plus ad event data and a click handler when the item carries a bean.
 */
package cn.ralvitor.ecalendar.tools.life.adapter

import android.widget.ImageView

import cn.ralvitor.ecalendar.common.AppConstants
import cn.ralvitor.ecalendar.life.R
import cn.ralvitor.ecalendar.tools.find.ToolItem
import cn.ralvitor.ecalendar.tools.life.ETADLayout
import cn.ralvitor.ecalendar.tools.life.ETADMapCache
import cn.ralvitor.image.ImageLoader

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class WelfareZoneAdapter :
    BaseQuickAdapter<ToolItem, BaseViewHolder>(R.layout.item_welfare_zone) {

    override fun convert(holder: BaseViewHolder?, item: ToolItem) {
        holder?.let {
            holder.setText(R.id.titleTxt, item.title)
            // A positive resource id wins over the URL; for example the "FindMore" entry built
            // with R.drawable.welfare_find_more takes this path.
            if (item.iconResId > 0) {
                ImageLoader.getInstance()
                    .load(mContext, holder.getView<ImageView>(R.id.icon_iv), item.iconResId)
            } else {
                ImageLoader.getInstance()
                    .load(mContext, holder.getView<ImageView>(R.id.icon_iv), item.iconUrl)
            }
            holder.getView<ETADLayout>(R.id.view_03d4).run {
                // Items without a bean get no event data. For those with one, the id is set with
                // the fixed values 999 and 0, then ETADMapCache checks the layout against the
                // range 0 to main_screenHeight.
                item.bean?.let {
                    setAdEventData(it.id, 999, 0)
                    ETADMapCache.viewAllETADLayouts(this, 0, AppConstants.main_screenHeight)
                }
            }
            // The click handler reads the bean again when clicked, and a cell without a bean does
            // nothing on click.
            holder.itemView.setOnClickListener {
                item.bean?.let {
                    holder.getView<ETADLayout>(R.id.view_03d4).run {
                        onClickInner(it)
                    }
                }
            }
        }
    }
}
