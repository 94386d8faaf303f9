package cn.ralvitor.ecalendar.tools.share.channel;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import cn.ralvitor.ecalendar.tools.share.OutShareHelper;

/**
 * 描述：一个分享渠道。OutShareHelper.doShare copies the content into the m* fields (prepare),
 * checks isLegal and calls doShare; the channel reports through onSuccess/onFail and its callback.
 */
public abstract class ShareChannel {
    protected final OutShareHelper shareHelper;
    /** The state ShareDialog built the channel for: 0 full, 1 limited, 2 WeChat hidden. */
    protected final int state;
    protected ShareCallback cb;
    protected Handler handler;

    protected Activity mActivity;
    protected String mContentTile = "";
    protected String mContentBody = "";
    protected String mContentUrl = "";
    protected String mContentImage = "";
    protected String mContentNetImage = "";
    protected int mContentImageRes = 0;

    public ShareChannel(OutShareHelper shareHelper, int state) {
        this.shareHelper = shareHelper;
        this.state = state;
        this.handler = new Handler(Looper.getMainLooper());
    }

    public void setCallback(ShareCallback callback) {
        this.cb = callback;
    }

    public ShareCallback getCallback() {
        return cb;
    }

    /** Takes the helper's current content and activity. */
    public void prepare() {
        mActivity = shareHelper.activity;
        mContentTile = shareHelper.title;
        mContentBody = shareHelper.content;
        mContentUrl = shareHelper.shareUrl;
        mContentImage = shareHelper.getLocalImage();
        mContentNetImage = shareHelper.netImageUrl;
        mContentImageRes = shareHelper.contentCode;
    }

    public abstract void doShare();

    public abstract boolean isLegal();

    public void onFail(int code) {
        if (cb != null) {
            cb.onFail(code, "");
        }
    }

    /** Marks the share as done; each channel tells its callback itself. */
    public void onSuccess(String type) {
        if ("WX".equals(type)) {
            OutShareHelper.isWeixinShareSuccess = true;
        }
    }
}
