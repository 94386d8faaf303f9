package cn.ralvitor.ecalendar.tools.share.channel;

import android.content.Intent;
import android.text.TextUtils;

import cn.ralvitor.ecalendar.tools.share.OutShareHelper;

/**
 * 描述：其他分享，交给系统的分享选择器（文字和链接）。
 */
public class OtherShareChannel extends ShareChannel {

    public OtherShareChannel(OutShareHelper shareHelper) {
        super(shareHelper, 0);
    }

    @Override
    public boolean isLegal() {
        return mActivity != null;
    }

    @Override
    public void doShare() {
        String text = shareHelper.getShareText();
        if (!TextUtils.isEmpty(mContentUrl) && !text.contains(mContentUrl)) {
            text = text + " " + mContentUrl;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, mContentTile);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        mActivity.startActivity(Intent.createChooser(intent, mContentTile));
        onSuccess("OTHER");
        if (cb != null) {
            cb.onSuccess();
        }
    }
}
