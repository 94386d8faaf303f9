package cn.ralvitor.ecalendar.tools.notice;

import cn.ralvitor.ecalendar.common.MyGestureView;

/**
 * Removes pending message 0 from activity.handler when a scroll starts, and resends it when the
 * scroll is cancelled.
 */
class NoticeGestureListener implements MyGestureView.GestureListener {
    final NoticeDetailActivity activity;

    NoticeGestureListener(NoticeDetailActivity noticedetailactivity) {
        super();
        activity = noticedetailactivity;
    }

    public void onGestureStateChanged(
            cn.ralvitor.ecalendar.common.MyGestureView.GestureState gesturestate) {
        if (gesturestate == cn.ralvitor.ecalendar.common.MyGestureView.GestureState.VIEWSTARTSCROLL)
            activity.handler.removeMessages(0);
        else if (gesturestate == cn.ralvitor.ecalendar.common.MyGestureView.GestureState.VIEWSCROLLCANCEL) {
            // It is resent only when ringing is on and the notice is not done.
            if (activity.noticeInfo.isRing != 0 && !activity.noticeInfo.isDone)
                activity.handler.sendEmptyMessage(0);
        }
    }
}
