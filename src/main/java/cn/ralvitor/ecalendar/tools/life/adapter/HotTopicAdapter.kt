package cn.ralvitor.ecalendar.tools.life.adapter

import cn.ralvitor.ecalendar.manager.CommonUtils
import cn.ralvitor.ecalendar.tools.life.bean.TopicListBean
import cn.ralvitor.ecalendar.widget.RoundedImageView
import cn.ralvitor.image.ImageLoader

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class HotTopicAdapter :
    BaseQuickAdapter<TopicListBean, BaseViewHolder>(2131493348) {

    override fun convert(helper: BaseViewHolder, item: TopicListBean) {
        // Only the first image is shown. With no images, an empty string goes to the loader.
        var img: String? = ""
        if (!item.imgs.isNullOrEmpty()) {
            img = item.imgs[0]
        }
        val iv = helper.getView<RoundedImageView>(2131297855)
        // Only the first two corners are rounded, by 4dp. The other two stay square.
        iv.setCornerRadius(CommonUtils.dip2px(mContext, 4f).toFloat(), CommonUtils.dip2px(mContext, 4f).toFloat(),
            0f, 0f)
        ImageLoader.getInstance().load(mContext, iv, img)
        // The comment count is passed to the string resource as text.
        helper.setText(2131300533, item.title)
            .setText(2131297250,
                mContext.resources.getString(
                    2131820968,
                    item.stats.comment.toString()
                ))
    }
}
