/*
 * Opens the system SMS composer with the share text prefilled. The work is posted to the inherited
 * handler, and success is then reported through the inherited onSuccess with type SMS.
 */
package cn.ralvitor.ecalendar.tools.share.channel;

import android.content.Intent;
import android.net.Uri;

import cn.ralvitor.ecalendar.tools.share.OutShareHelper;

/**
 * 描述：短信分享，通过系统组件完成短信编辑功能
 */
public class SmsShare extends ShareChannel {

    public SmsShare(OutShareHelper shareHelper) {
        super(shareHelper, 0);
    }

    @Override
    public void doShare() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                Uri smsToUri = Uri.parse("smsto:");
                Intent intent = new Intent(Intent.ACTION_SENDTO, smsToUri);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The body joins the content body, a newline, the URL, two spaces and the title.
                intent.putExtra("sms_body", mContentBody + "\n" + mContentUrl + "  " + mContentTile);
                mActivity.startActivity(intent);
                // Success is reported once the composer is launched, not when a message is
                // actually sent.
                onSuccess("SMS");
            }
        });
    }

    @Override
    public void onFail(int code) {
    }

    @Override
    public void onSuccess(String type) {
        super.onSuccess(type);
    }

    @Override
    public boolean isLegal() {
        return true;
    }


}
