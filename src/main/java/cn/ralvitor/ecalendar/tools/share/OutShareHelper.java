package cn.ralvitor.ecalendar.tools.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.tools.share.channel.ShareCallback;
import cn.ralvitor.ecalendar.tools.share.channel.ShareChannel;

import java.util.Hashtable;

/**
 * The share manager behind ShareDialog: it holds the content to share and one ShareChannel per
 * platform key ("wx", "pyq", "qq", "qq_zone", "weibo", "life_circle", "cpty_2_clip",
 * "other_share_type"), and starts the one doShare names. WeChat answers later through
 * WXEntryActivity, which calls sendBroadCast4OutShare with the result.
 */
public class OutShareHelper {
    public static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";
    /** Broadcast sent to the outside app that asked for a share (DealIntentActivity). */
    public static final String ACTION_OUT_SHARE = "cn.ralvitor.ecalendar.life_out_share";

    public static boolean isWeixinShareSuccess = false;
    public static boolean isWeixinShareFailed = false;
    public static boolean isWeixinShareCancel = false;

    private static OutShareHelper instance;
    /** Merchant and app id of an outside app's share request, "" when the app shares itself. */
    private static String outMchId = "";
    private static String outAppId = "";
    /** Title and text of the request the share answers (ShareDialog.setRequest). */
    static String requestTitle = "";
    static String requestContent = "";
    /** The WeChat channel waiting for WXEntryActivity's answer. */
    private static ShareChannel pendingWxChannel;

    private final Context context;
    private final Hashtable<String, ShareChannel> channels = new Hashtable<>();

    public Activity activity;
    public Handler handler;
    // 分享内容
    public String title = "";
    public String content = "";
    public String imagePath = "";
    public String netImageUrl = "";
    public String shareUrl = "";
    public int contentCode = 0;
    public String customText = "";
    public String defaultText = "";
    public String extraText = "";
    public String shotText = "";
    public String picPath = "";
    public String shareSid = "";
    public int typeCode = 0;
    /** Shares the picture alone (image mode). */
    public boolean forceFlag = false;
    public boolean extraFlag = false;
    // 微信小程序
    public boolean isWXMiniProgram = false;
    public String miniProgramPath = "";
    public int miniProgramImgId = 0;

    private OutShareHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized OutShareHelper getInstance(Context context) {
        if (instance == null) {
            instance = new OutShareHelper(context);
        }
        return instance;
    }

    public static synchronized void clearInstance() {
        if (instance != null) {
            instance.channels.clear();
            instance.activity = null;
            instance.handler = null;
        }
        instance = null;
        pendingWxChannel = null;
    }

    /** Starts a fresh share: no channels, no content, no WeChat result. */
    public void init() {
        channels.clear();
        clearContent();
        title = "";
        defaultText = "";
        shotText = "";
        picPath = "";
        shareSid = "";
        typeCode = 0;
        forceFlag = false;
        extraFlag = false;
        isWXMiniProgram = false;
        miniProgramPath = "";
        miniProgramImgId = 0;
        isWeixinShareSuccess = false;
        isWeixinShareFailed = false;
        isWeixinShareCancel = false;
    }

    public void clearContent() {
        content = "";
        imagePath = "";
        netImageUrl = "";
        shareUrl = "";
        contentCode = 0;
        customText = "";
        extraText = "";
    }

    /**
     * @param title   分享标题
     * @param content 分享描述
     * @param image   本地图片路径或网络图片地址
     * @param url     分享链接
     */
    public void setContent(String title, String content, String image, String url) {
        if (!TextUtils.isEmpty(title)) {
            this.title = title;
        }
        this.content = content == null ? "" : content;
        if (image != null && (image.startsWith("http://") || image.startsWith("https://"))) {
            this.netImageUrl = image;
        } else {
            this.imagePath = image == null ? "" : image;
        }
        this.shareUrl = url == null ? "" : url;
    }

    public void setShareNetImg(String url) {
        this.netImageUrl = url == null ? "" : url;
    }

    public void setDefaultText(String text) {
        this.defaultText = text == null ? "" : text;
    }

    public static void setRequest(String title, String content) {
        requestTitle = title == null ? "" : title;
        requestContent = content == null ? "" : content;
    }

    public static void setOutShareParas(String mchId, String appId) {
        outMchId = mchId == null ? "" : mchId;
        outAppId = appId == null ? "" : appId;
    }

    public void addShareChannel(String type, ShareChannel channel) {
        channels.put(type, channel);
    }

    /** Shares through the channel registered under type; an unknown type shows share_not_support. */
    public void doShare(String type) {
        ShareChannel channel = channels.get(type);
        if (channel == null || activity == null) {
            Toast.makeText(context, R.string.share_not_support, Toast.LENGTH_SHORT).show();
            return;
        }
        channel.prepare();
        if (!channel.isLegal()) {
            channel.onFail(-1);
            return;
        }
        if (channel.getCallback() != null) {
            channel.getCallback().onStartShare();
        }
        channel.doShare();
    }

    /** The text of a one-message share (sms, weibo, other apps). */
    public String getShareText() {
        if (!TextUtils.isEmpty(customText)) {
            return customText;
        }
        StringBuilder text = new StringBuilder();
        if (!TextUtils.isEmpty(defaultText)) {
            text.append(defaultText);
        }
        if (!TextUtils.isEmpty(title)) {
            text.append(title);
        }
        if (!TextUtils.isEmpty(content) && !content.equals(title)) {
            text.append(text.length() > 0 ? " " : "").append(content);
        }
        if (!TextUtils.isEmpty(extraText)) {
            text.append(extraText);
        }
        return text.toString();
    }

    /** A local picture to share: the big picture if set, else the content's picture. */
    public String getLocalImage() {
        return !TextUtils.isEmpty(picPath) ? picPath : imagePath;
    }

    /** Remembers the WeChat channel until WXEntryActivity reports the result. */
    public static void waitForWeixin(ShareChannel channel) {
        pendingWxChannel = channel;
        isWeixinShareSuccess = false;
        isWeixinShareFailed = false;
        isWeixinShareCancel = false;
    }

    /**
     * WeChat's answer: 0 success, 1 cancelled, 2 failed. The waiting channel's callback is told,
     * and an outside app that asked for the share gets the result as a broadcast.
     */
    public static void sendBroadCast4OutShare(Context context, int code) {
        ShareChannel channel = pendingWxChannel;
        pendingWxChannel = null;
        if (channel != null) {
            ShareCallback cb = channel.getCallback();
            if (code == 0) {
                channel.onSuccess("WX");
                if (cb != null) {
                    cb.onSuccess();
                }
            } else {
                channel.onFail(code);
            }
        }
        if (!TextUtils.isEmpty(outAppId) || !TextUtils.isEmpty(outMchId)) {
            Intent intent = new Intent(ACTION_OUT_SHARE);
            intent.putExtra("mch_id", outMchId);
            intent.putExtra("appid", outAppId);
            intent.putExtra("code", code);
            context.sendBroadcast(intent);
        }
    }

    /** Screenshot text to QQ: QQ's SDK is not in this build, so it answers as not installed. */
    public static void shareShotToQq(Activity activity, String text) {
        Toast.makeText(activity, R.string.qq_not_installed, Toast.LENGTH_SHORT).show();
    }
}
