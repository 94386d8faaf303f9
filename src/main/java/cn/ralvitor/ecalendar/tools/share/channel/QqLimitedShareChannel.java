package cn.ralvitor.ecalendar.tools.share.channel;

import cn.ralvitor.ecalendar.tools.share.OutShareHelper;

/**
 * 描述：受限的QQ好友（0）或QQ空间（1）分享，同QQ好友分享走QQ未安装的路径。
 */
public class QqLimitedShareChannel extends QqShareChannel {
    protected final int scene;

    public QqLimitedShareChannel(int scene, OutShareHelper shareHelper, int state) {
        super(shareHelper, state);
        this.scene = scene;
    }
}
