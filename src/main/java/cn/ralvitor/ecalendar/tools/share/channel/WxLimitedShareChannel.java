package cn.ralvitor.ecalendar.tools.share.channel;

import cn.ralvitor.ecalendar.tools.share.OutShareHelper;

/**
 * 描述：受限的微信分享（ShareDialog.enableAllShares）：不带链接，只发图片或文字。
 */
public class WxLimitedShareChannel extends WxShareChannel {

    public WxLimitedShareChannel(int scene, OutShareHelper shareHelper, int state) {
        super(scene, shareHelper, state);
    }

    @Override
    protected String getLink() {
        return "";
    }
}
