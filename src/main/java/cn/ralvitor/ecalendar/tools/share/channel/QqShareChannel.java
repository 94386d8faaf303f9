package cn.ralvitor.ecalendar.tools.share.channel;

import android.widget.Toast;

import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.tools.share.OutShareHelper;

/**
 * 描述：QQ好友分享。QQ's SDK is not part of this build, so every share takes the SDK's
 * not-installed path: a toast and a failure.
 */
public class QqShareChannel extends ShareChannel {

    public QqShareChannel(OutShareHelper shareHelper, int state) {
        super(shareHelper, state);
    }

    @Override
    public boolean isLegal() {
        return mActivity != null;
    }

    @Override
    public void doShare() {
        Toast.makeText(mActivity, R.string.qq_not_installed, Toast.LENGTH_SHORT).show();
        onFail(-1);
    }
}
