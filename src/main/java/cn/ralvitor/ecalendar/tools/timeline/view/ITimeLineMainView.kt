/*
 * View contract that hands the timeline main screen its header data, possibly null.
 */
package cn.ralvitor.ecalendar.tools.timeline.view

import cn.ralvitor.ecalendar.common.mvp.view.ActivityView
import cn.ralvitor.ecalendar.tools.timeline.bean.TimeLineHeaderInfoBean

interface ITimeLineMainView : ActivityView {
    fun onGetTimeLineMainInfo(data: TimeLineHeaderInfoBean?)
}
