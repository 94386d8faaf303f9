/*
 * Copies the share link to the system clipboard as a share channel. doShare posts the work to the
 * inherited handler, shows a toast, and reports the outcome through onFail or onSuccess, which
 * forward to the callback cb only when one is set.
 */
package cn.ralvitor.ecalendar.tools.share.channel;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.tools.share.OutShareHelper;

/**
 * 描述：复制链接分享
 */
public class ClipboardShare extends ShareChannel {

    public ClipboardShare(OutShareHelper shareHelper) {
        super(shareHelper, 0);
    }

    @Override
    public void doShare() {
        // The empty check, clipboard write and toasts all run inside the posted Runnable, so
        // doShare returns before the copy happens and the callback fires afterwards.
        handler.post(new Runnable() {
            @Override
            public void run() {
                // A null or empty URL counts as failure: nothing is copied and onFail(0) reports
                // it.
                if (TextUtils.isEmpty(mContentUrl)) {
                    CommonUtils.Toast(mActivity, R.string.ShareNoUrl);
                    onFail(0);
                } else {
                    // API levels above Honeycomb use the ClipData-based manager; older ones fall
                    // back to the text clipboard manager.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
                        ClipboardManager cmb = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                        cmb.setPrimaryClip(ClipData.newPlainText("", mContentUrl));
                    } else {
                        android.text.ClipboardManager cmb = (android.text.ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                        cmb.setText(mContentUrl);
                    }

                    CommonUtils.Toast(mActivity, R.string.ShareUrlCompleted);
                    // The type string goes to the inherited onSuccess before the callback is
                    // notified.
                    onSuccess("ZHWNL");
                }

            }
        });
    }

    @Override
    public void onFail(int code) {
        if (cb != null) {
            // The incoming code is ignored; the callback always receives 0 and an empty message.
            cb.onFail(0, "");
        }
    }

    @Override
    public void onSuccess(String type) {
        super.onSuccess(type);
        if (cb != null) {
            cb.onSuccess();
        }
    }

    @Override
    public boolean isLegal() {
        return true;
    }
}
