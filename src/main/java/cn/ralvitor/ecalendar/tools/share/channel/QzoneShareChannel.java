package cn.ralvitor.ecalendar.tools.share.channel;

import cn.ralvitor.ecalendar.tools.share.OutShareHelper;

/**
 * 描述：QQ空间分享，同QQ好友分享走QQ未安装的路径。
 */
public class QzoneShareChannel extends QqShareChannel {

    public QzoneShareChannel(OutShareHelper shareHelper, int state) {
        super(shareHelper, state);
    }
}
