/*
 * Empty view contract that only extends ActivityView, adding no members.
 */
package cn.ralvitor.ecalendar.tools.timeline.view

import cn.ralvitor.ecalendar.common.mvp.view.ActivityView

interface TimeLineBaseView : ActivityView {
}
