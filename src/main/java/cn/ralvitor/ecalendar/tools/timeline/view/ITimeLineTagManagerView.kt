/*
 * View contract that hands the timeline tag manager screen its tag list, possibly null.
 */
package cn.ralvitor.ecalendar.tools.timeline.view

import cn.ralvitor.ecalendar.common.mvp.view.ActivityView
import cn.ralvitor.ecalendar.tools.timeline.bean.TimeLineTagBean

interface ITimeLineTagManagerView : ActivityView {
    fun onGetTagList(data: List<TimeLineTagBean>?)
}
