package cn.ralvitor.ecalendar.tools.share.channel;

import android.content.Intent;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import java.io.File;

import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.tools.share.OutShareHelper;

/**
 * 描述：其他分享，交给系统的分享选择器（文字和链接，有图片时带上图片）。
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
        if (!TextUtils.isEmpty(mContentImage)) {
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(mActivity, AppConstants.FileProviderAuthority, new File(mContentImage)));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        mActivity.startActivity(Intent.createChooser(intent, mContentTile));
        onSuccess("OTHER");
        if (cb != null) {
            cb.onSuccess();
        }
    }
}
