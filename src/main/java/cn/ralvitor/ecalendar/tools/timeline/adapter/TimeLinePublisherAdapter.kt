/*
 * Shows a list of pending timeline posts. Each card has a date, a four-column image grid, a tag
 * strip, and permission and delete buttons. convert binds each card and creates inner image and
 * tag adapters whose clicks reach the single OnPublisherClickListener, tagged with the card's
 * position. onAddAdapterImage and onDelAdapterImage edit that card's content list in place, where
 * an "add" placeholder entry sits at the end. Removing a card's last real image, or pressing its
 * delete button, drops the whole card, and emptying the list fires onDelAllItem.
 */
package cn.ralvitor.ecalendar.tools.timeline.adapter

import android.annotation.SuppressLint
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.ralvitor.ecalendar.R
import cn.ralvitor.ecalendar.common.customviews.CustomFlexBox
import cn.ralvitor.ecalendar.manager.CommonUtils
import cn.ralvitor.ecalendar.common.util.StringUtils
import cn.ralvitor.ecalendar.tools.timeline.bean.TimeLineMediaBean
import cn.ralvitor.ecalendar.tools.timeline.bean.TimeLineTagBean
import cn.ralvitor.ecalendar.tools.timeline.bean.TimePublisherItemBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.luck.picture.lib.entity.LocalMedia

class TimeLinePublisherAdapter : BaseQuickAdapter<TimePublisherItemBean, BaseViewHolder>(R.layout.item_timeline_publisher) {

    /**
     * Only one listener is held; a later setOnPublisherClickListener call replaces the earlier
     * one.
     */
    private var onPublisherClickListener: OnPublisherClickListener? = null
    interface OnPublisherClickListener {
        fun onAddImage(pos: Int, size: Int)
        fun onDelImage(parentPos: Int, childPos: Int)
        fun onAddLocation(pos: Int)
        fun onAddTag(pos: Int, tags: List<TimeLineTagBean>?)
        fun onSwitchPermission(pos: Int, permission: String?)
        fun onDelAllItem()
    }

    fun setOnPublisherClickListener(onPublisherClickListener: OnPublisherClickListener) {
        this.onPublisherClickListener = onPublisherClickListener
    }

    /**
     * 是否有添加按钮
     * */
    private fun isHadAddImage(parentPos: Int): Boolean {
        // Returns true if any entry is an "add" placeholder. Callers treat that entry as the last
        // one. parentPos must be below data.size.
        if (data.isNullOrEmpty().not()) {
            val parentData = data[parentPos]
            if (parentData.content.isNullOrEmpty().not()) {
                parentData.content?.forEach { mediaBean ->
                    if (mediaBean.type == "add") return true
                }
            }
        }
        return false
    }

    /**
     * 返回true 说明只有+号
     * 返回false 说明不只是+号 还有图片
     * */
    private fun isOnlyHadAddImage(parentPos: Int): Boolean {
        // Also returns true when content is null or empty. For example, [add] gives true and
        // [photo, add] gives false.
        if (data.isNullOrEmpty().not()) {
            val parentData = data[parentPos]
            if (parentData.content.isNullOrEmpty().not()) {
                parentData.content?.forEach { mediaBean ->
                    if (mediaBean.type != "add") return false
                }
            }
        }
        return true
    }

    /**
     * An out-of-range position is ignored. A full refresh rebinds every card, so each card's
     * listeners pick up its shifted position.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun onDelPublisher(pos: Int) {
        if (data.isNullOrEmpty() || pos >= data.size) return
        data.removeAt(pos)
        notifyDataSetChanged()
        if (data.isEmpty()) onPublisherClickListener?.onDelAllItem()
    }

    /**
     * Each picked media becomes a "photo" entry carrying its added time and real path. The card at
     * pos is then updated and redrawn.
     */
    fun onAddAdapterImage(pos: Int, results: ArrayList<LocalMedia>) {
        if (results.isEmpty()) return
        val timelineMedias = ArrayList<TimeLineMediaBean>()
        results.forEach { localMedia ->
            val boxMediaBean = TimeLineMediaBean().apply {
                type = "photo"
                create_time = localMedia.dateAddedTime
                url = localMedia.realPath
            }
            timelineMedias.add(boxMediaBean)
        }
        if (timelineMedias.isNotEmpty()) {
            // A stale position is silently dropped.
            if (pos >= data.size) return
            val parentData = data[pos]
            val hadImages = parentData.content
            if (hadImages.isNullOrEmpty()) {
                // An empty card takes the new list as is, with no "add" placeholder appended.
                parentData.content = timelineMedias
            } else {
                //移除末尾的添加图片占位
                if (isHadAddImage(pos)) hadImages.removeAt(hadImages.size - 1)
                //添加图片数据
                hadImages.addAll(timelineMedias)
                //添加一张添加图片占位
                if (hadImages.size < 9) {
                    // Example: 3 photos plus add, then 4 picked: the placeholder is removed,
                    // leaving 7 photos, and since 7 < 9 the placeholder returns. With 7 photos
                    // plus add and 2 picked, the count reaches 9 and no placeholder is added.
                    val mediaBean = TimeLineMediaBean().apply {
                        type = "add"
                    }
                    hadImages.add(mediaBean)
                }
            }
            notifyItemChanged(pos)
        }
    }

    /**
     * Removes one entry, then decides between dropping the whole card and restoring the
     * placeholder.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun onDelAdapterImage(parentPos: Int, childPos: Int) {
        if (data.isNullOrEmpty()) return
        val parentData = data[parentPos]
        if (parentData.content.isNullOrEmpty()) return
        val hadImages = parentData.content
        if (childPos < hadImages!!.size) {
            hadImages.removeAt(childPos)
            // Example: [photo, add] with childPos 0 leaves [add], so the card itself is removed.
            if (isOnlyHadAddImage(parentPos)) {
                if (parentPos < data.size) {
                    data.removeAt(parentPos)
                    notifyDataSetChanged()
                    if (data.isEmpty()) onPublisherClickListener?.onDelAllItem()
                }
            } else {
                // Restores the placeholder when the list had none, as happens after deleting from
                // a list filled without one.
                if (!isHadAddImage(parentPos)) {
                    val mediaBean = TimeLineMediaBean()
                    mediaBean.type = "add"
                    hadImages.add(mediaBean)
                }
            }
        }
        notifyItemChanged(parentPos)
    }

    override fun convert(holder: BaseViewHolder, bean: TimePublisherItemBean) {
        // The position is captured once at bind time and used by every listener below. This relies
        // on removals triggering a full rebind.
        val parentPos = holder.absoluteAdapterPosition
        bean.createTime?.let { createTime ->
            holder.setText(R.id.tv_item_timeline_publisher_time, "" + CommonUtils.timeStamp2Date(createTime.toString(), "yyyy年MM月dd日"))
        }
        // Items with an empty type stop here, so their grid, tags, permission and delete button
        // are not bound.
        if (StringUtils.isEmpty(bean.type)) return
        val isPhoto = bean.type == "photo"
        if (isPhoto) {
            val imgRvItem = holder.getView<RecyclerView>(R.id.rv_item_timeline_publisher)
            // 图片列表
            imgRvItem.layoutManager = GridLayoutManager(imgRvItem.context, 4)
            val timelineImgAdapter = TimeLineImgAdapter()
            timelineImgAdapter.setOnTimeLineImgClickListener(object : TimeLineImgAdapter.OnTimeLineImgClickListener {
                override fun onAddImg(size: Int) {
                    onPublisherClickListener?.onAddImage(parentPos, size)
                }

                override fun onDelImg(position: Int, mediaBean: TimeLineMediaBean) {
                    onPublisherClickListener?.onDelImage(parentPos, position)
                }
            })
            imgRvItem.adapter = timelineImgAdapter
            timelineImgAdapter.setNewData(bean.content)
            holder.setGone(R.id.rv_item_timeline_publisher, true)
            holder.setGone(R.id.nineGridView_item_timeline, false)
        } else {
            holder.setGone(R.id.rv_item_timeline_publisher, false)
            holder.setGone(R.id.nineGridView_item_timeline, true)
        }
        val flexBox = holder.getView<CustomFlexBox>(R.id.cf_tag_manager)
        var tempTags = bean.tags
        // Default tags "location" and "add" are written back to the bean, so later binds and
        // onAddTag receive them.
        if (tempTags.isNullOrEmpty()) {
            tempTags = ArrayList()
            val locationBean = TimeLineTagBean()
            locationBean.tag = "location"
            tempTags.add(locationBean)
            val addBean = TimeLineTagBean()
            addBean.tag = "add"
            tempTags.add(addBean)
            bean.tags = tempTags
        }
        val tagAdapter = TagManagerAdapter(mContext).apply {
            setList(bean.tags)
            setOnTagClickListener(object : TagManagerAdapter.OnTagClickListener {
                override fun onAddLocation() {
                    onPublisherClickListener?.onAddLocation(parentPos)
                }

                override fun onAddTag() {
                    onPublisherClickListener?.onAddTag(parentPos, bean.tags)
                }
            })
        }
        flexBox.setAdapter(tagAdapter)
        //權限
        holder.getView<View>(R.id.ll_item_timeline_publisher_permission).setOnClickListener {
            // The current permission is passed along, and the host chooses the new one.
            onPublisherClickListener?.onSwitchPermission(parentPos, bean.permission)
        }
        //刪除
        holder.getView<View>(R.id.iv_publisher_del).setOnClickListener { onDelPublisher(parentPos) }
    }
}
