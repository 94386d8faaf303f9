/*
 * Posts a notice text to the add-notice endpoint that is keyed by device id rather than user id.
 * The owning PublicNoticeManager's common parameters go in the request, and the device id and text
 * are formatted into the URL; the reply is only logged, and no callback reports the outcome.
 */
package cn.ralvitor.ecalendar.tools.pubnotice.task;

import cn.ralvitor.ecalendar.common.ApiUrls;
import cn.ralvitor.ecalendar.manager.NetworkUtils;
import cn.ralvitor.ecalendar.manager.CommonUtils;

import java.util.Hashtable;
import cn.ralvitor.ecalendar.common.MLog;

/** 未登录状态的预约提交任务 */
class AddNoticeTask implements Runnable {
    private final String noticeText;
    private final PublicNoticeManager owner;

    AddNoticeTask(PublicNoticeManager manager, String noticeText) {
        this.owner = manager;
        this.noticeText = noticeText;
    }

    @Override
    public void run() {
        Hashtable<String, String> ht = new Hashtable<>();
        owner.addCommonParams(ht);
        NetworkUtils instance = NetworkUtils.getInstance();
        String urlStr = String.format(ApiUrls.ADD_NOTICE_NO_LOGIN_URL, owner.accountManager.getDevice(), noticeText);
        String result = instance.doPostAsString(urlStr, ht);
        MLog.d("addNoticeNoLogin result->" + result);
    }
}
