/*
 * Turns media chosen in the picture picker into publishing items. Each video becomes its own item,
 * while images are grouped into one item per calendar day. The day is found by truncating each
 * media timestamp to local midnight in getYearMonthDayTimestamp, and groups are kept in a
 * LinkedHashMap keyed by that value. After grouping, photo items with fewer than nine entries get
 * a trailing "add" entry, and all items are sorted newest first by createTime.
 */
package cn.ralvitor.ecalendar.tools.timeline.presenter

import cn.ralvitor.ecalendar.common.mvp.presenter.Clearable
import cn.ralvitor.ecalendar.tools.timeline.bean.TimeLineMediaBean
import cn.ralvitor.ecalendar.tools.timeline.bean.TimePublisherItemBean
import cn.ralvitor.ecalendar.tools.timeline.view.TimeLineToastView
import com.luck.picture.lib.entity.LocalMedia
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.LinkedHashMap
import java.util.Locale
import kotlin.comparisons.compareValues

@Suppress("UNCHECKED_CAST")
/**
 *@描述 时间轴发表点滴解耦处理类，持有目标对象，及处理业务
 */
class TimeLineWorkPublisherPresenter(val mView: TimeLineToastView) : Clearable {

    override fun clear() {

    }

    /**
     * Returns null for a null or empty list; otherwise it builds a new list of items from the
     * given media.
     */
    fun getPublisherData(localMedia: ArrayList<LocalMedia>?): List<TimePublisherItemBean>? {
        if (localMedia.isNullOrEmpty()) return null
        val publisherItemList = ArrayList<TimePublisherItemBean>()
        val photoPublisherMap = LinkedHashMap<Long?, TimePublisherItemBean>()
        for (media in localMedia) {
            // Scales the picker time by 1000, reading it as seconds and turning it into
            // milliseconds; this changes the LocalMedia passed in, so a second call on the same
            // list scales it again.
            media.dateAddedTime = media.dateAddedTime * 1000
            // This fresh list is used only for a new video item or a new day group; an existing
            // day group keeps using its own content list.
            val medias = ArrayList<TimeLineMediaBean>()
            val dateAddedTime = getYearMonthDayTimestamp(media.dateAddedTime)
            val mimeType = media.mimeType

            // Any media whose MIME type does not start with "image" is handled as a video.
            if (mimeType.startsWith("image")) {

                if (photoPublisherMap.containsKey(dateAddedTime)) {

                    val photoItemBean = photoPublisherMap[dateAddedTime]
                    var medias: MutableList<TimeLineMediaBean> = photoItemBean?.content ?: ArrayList()
                    // For a day already seen, the image is added to that day's list and the list
                    // is sorted newest first again. The item's createTime keeps the time of the
                    // first image seen for that day.
                    if (medias.isNotEmpty()) {
                        medias = photoItemBean?.content!! as ArrayList<TimeLineMediaBean>
                        val imageData = TimeLineMediaBean()
                        imageData.type = "photo"
                        imageData.create_time = media.dateAddedTime
                        imageData.url = media.realPath
                        medias.add(imageData)
                        medias.sortWith(Comparator { o1, o2 -> compareValues(o2.create_time, o1.create_time) })
                    } else {
                        val imageData = TimeLineMediaBean()
                        imageData.type = "photo"
                        imageData.create_time = media.dateAddedTime
                        imageData.url = media.realPath
                        medias.add(imageData)
                        if (photoItemBean != null) {
                            photoItemBean.content = medias
                        }
                    }
                } else {
                    val itemData = TimePublisherItemBean()
                    photoPublisherMap[dateAddedTime] = itemData
                    itemData.type = "photo"
                    val imageData = TimeLineMediaBean()
                    imageData.type = "photo"
                    imageData.create_time = media.dateAddedTime
                    imageData.url = media.realPath
                    medias.add(imageData)
                    itemData.content = medias
                    itemData.createTime = media.dateAddedTime
                }
            } else {
                val videoItemData = TimePublisherItemBean()
                videoItemData.type = "video"
                val videoData = TimeLineMediaBean()
                videoData.type = "video"
                videoData.create_time = media.dateAddedTime
                videoData.url = media.realPath
                medias.add(videoData)
                videoItemData.content = medias
                videoItemData.createTime = media.dateAddedTime
                publisherItemList.add(videoItemData)
            }
        }

        // Each day's photo group gets an "add" slot while it holds fewer than 9 items
        for (entry in photoPublisherMap.entries) {
            val photoItem = entry.value
            val imageList = photoItem.content
            // For example, a day with 3 images ends with 4 entries, the "add" entry last; a day
            // with 12 images gets no "add" entry.
            if (imageList!!.size < 9) {
                val addData = TimeLineMediaBean()
                addData.type = "add"
                imageList.add(addData)
                photoItem.content = imageList
            }
            publisherItemList.add(photoItem)
        }

        // Videos and day groups are merged into one list in descending createTime order, so a day
        // group is placed by its first-seen image, not its newest one.
        publisherItemList.sortWith(Comparator { o1, o2 -> compareValues(o2.createTime, o1.createTime) })
        return publisherItemList
    }

    /**
     * Formats the millisecond timestamp as a yyyy-MM-dd string and parses it back, which gives
     * midnight of that day in the default time zone, so any two times on the same day map to the
     * same key. Each call builds its own formatters, so none are shared between calls.
     */
    fun getYearMonthDayTimestamp(timestamp: Long): Long {
        val date = Date(timestamp)
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val formatMonthDay = sdf.format(date)
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val photoDate = format.parse(formatMonthDay)
        return photoDate.time
    }
}
