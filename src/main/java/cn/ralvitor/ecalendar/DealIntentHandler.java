/*
 * Main-thread handler that drives DealIntentActivity's loading indicator. Message 10000 shows the
 * indicator. Message 10001 hides it, then either opens the saved record through ItemActionMenu or
 * shows a failure toast when the message carries no record, and always closes the activity
 * afterwards.
 */
package cn.ralvitor.ecalendar;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import cn.ralvitor.ecalendar.bean.EcalendarTableDataBean;
import cn.ralvitor.ecalendar.manager.ItemActionMenu;
import cn.ralvitor.ecalendar.manager.CommonUtils;

class DealIntentHandler extends Handler {
    final DealIntentActivity activity;

    DealIntentHandler(DealIntentActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {
            // 10000：显示加载中；10001：加载结束
            case 10000:
                activity.loadingView.setVisibility(View.VISIBLE);
                break;
            case 10001:
                activity.loadingView.setVisibility(View.GONE);
                EcalendarTableDataBean diff = (EcalendarTableDataBean) msg.obj;
                if (null != diff) {
                    ItemActionMenu itemOpener = new ItemActionMenu(activity);
                    itemOpener.itemClick(diff);
                } else {
                    CommonUtils.Toast(activity.context, "数据保存失败，或此类数据已经不支持添加");
                }
                activity.close();
                break;
        }
        // Message codes other than the two above skip the switch and reach only the base handler.
        super.handleMessage(msg);
    }
}
