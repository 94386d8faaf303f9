package cn.ralvitor.ecalendar.tools.share.channel;

import android.text.TextUtils;

import cn.ralvitor.ecalendar.tools.share.OutShareHelper;
import cn.ralvitor.ecalendar.tools.share.WeiBoShareActivity;

/**
 * 描述：微博分享，由WeiBoShareActivity交给微博SDK；结果回到本渠道的callback。
 */
public class WeiboShareChannel extends ShareChannel {

    public WeiboShareChannel(OutShareHelper shareHelper, int state) {
        super(shareHelper, state);
    }

    @Override
    public boolean isLegal() {
        return mActivity != null;
    }

    @Override
    public void doShare() {
        String text = shareHelper.getShareText();
        // A limited share leaves the link out.
        if (state == 0 && !TextUtils.isEmpty(mContentUrl) && !text.contains(mContentUrl)) {
            text = text + " " + mContentUrl;
        }
        String image = !TextUtils.isEmpty(mContentImage) ? mContentImage : mContentNetImage;
        WeiBoShareActivity.shareCallBack = cb;
        WeiBoShareActivity.shareMsg2WeiBo(mActivity, text, image);
    }
}
