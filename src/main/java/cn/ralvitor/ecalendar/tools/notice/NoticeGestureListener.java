/*
 * Ties the detail activity's refresh loop to MyGestureView scrolling, using the shared
 * refreshHandler and the activity's alarmData; gesture states other than start and cancel are
 * ignored.
 */
package cn.ralvitor.ecalendar.tools.notice;

import cn.ralvitor.ecalendar.common.MyGestureView;

/**
 * Removes pending message 0 from activity.refreshHandler when a scroll starts, and resends it when the
 * scroll is cancelled.
 */
class NoticeGestureListener implements MyGestureView.GestureListener {
    final NoticeDetailActivity activity;

    NoticeGestureListener(NoticeDetailActivity noticedetailactivity) {
        super();
        activity = noticedetailactivity;
    }

    public void onMyGestureViewChanged(
            cn.ralvitor.ecalendar.common.MyGestureView.GestureState gesturestate) {
        if (gesturestate == cn.ralvitor.ecalendar.common.MyGestureView.GestureState.VIEWSTARTSCROLL)
            activity.refreshHandler.removeMessages(0);
        else if (gesturestate == cn.ralvitor.ecalendar.common.MyGestureView.GestureState.VIEWSCROLLCANCEL) {
            // The refresh restarts only when ringing is on and today's alarm has not already
            // passed, so otherwise it stays stopped after a cancelled scroll.
            if (activity.alarmData.isRing != 0 && !activity.alarmData.isTodayAlarmButPassed)
                activity.refreshHandler.sendEmptyMessage(0);
        }
    }
}
