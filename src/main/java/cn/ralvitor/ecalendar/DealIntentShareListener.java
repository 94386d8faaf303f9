/*
 * Receives the outcome of a share dialog and reports it by broadcast. Each of the three outcomes
 * sets the action of the activity's shared intent to mchId, appId and an outcome suffix joined by
 * underscores. It then sends that intent through BroadcastUtils and closes the activity.
 */
package cn.ralvitor.ecalendar;

import cn.ralvitor.ecalendar.common.BroadcastUtils;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.tools.share.ShareDialog;
import cn.ralvitor.ecalendar.common.MLog;

/**
 * 分享结果回调：广播分享结果后关闭页面
 */
class DealIntentShareListener implements ShareDialog.ShareListener {
    final DealIntentActivity activity;

    DealIntentShareListener(DealIntentActivity activity) {
        this.activity = activity;
    }

    public void onShareFailed() {
        // 分享项结束回调
        MLog.d("share--->_zhwnl_share_fail");
        // For example, mchId m and appId a give the action m_a_zhwnl_share_fail; the success and
        // cancel cases differ only in the suffix.
        activity.intent.setAction(activity.mchId + "_" + activity.appId + "_zhwnl_share_fail");
        BroadcastUtils.sendBroadcastFor8(activity.context, activity.intent);
        activity.close();
    }

    public void onShareCancel() {
        // 分享项结束回调
        MLog.d("share--->_zhwnl_share_cancel");
        activity.intent.setAction(activity.mchId + "_" + activity.appId + "_zhwnl_share_cancel");
        BroadcastUtils.sendBroadcastFor8(activity.context, activity.intent);
        activity.close();
    }

    public void onShareSuccess() {
        // 分享项结束回调
        MLog.d("share--->_zhwnl_share_succ");
        activity.intent.setAction(activity.mchId + "_" + activity.appId + "_zhwnl_share_succ");
        BroadcastUtils.sendBroadcastFor8(activity.context, activity.intent);
        activity.close();
    }

}
