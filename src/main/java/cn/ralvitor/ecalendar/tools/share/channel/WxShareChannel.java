package cn.ralvitor.ecalendar.tools.share.channel;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.Toast;

import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.tools.share.OutShareHelper;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

/**
 * 描述：微信好友（scene 0）或朋友圈（scene 1）分享：链接作网页，图片模式或没有链接时发图片，都没有时发文字。
 * WeChat's answer comes back through WXEntryActivity and OutShareHelper.sendBroadCast4OutShare.
 */
public class WxShareChannel extends ShareChannel {
    public static final String WX_MINI_PROGRAM_ID = "YOUR_WX_MINI_PROGRAM_ID";
    private static final int THUMB_SIZE = 120;
    protected final int scene;

    public WxShareChannel(int scene, OutShareHelper shareHelper, int state) {
        super(shareHelper, state);
        this.scene = scene;
    }

    @Override
    public boolean isLegal() {
        return mActivity != null;
    }

    @Override
    public void doShare() {
        IWXAPI api = WXAPIFactory.createWXAPI(mActivity, OutShareHelper.WX_APP_ID, false);
        if (!api.isWXAppInstalled()) {
            Toast.makeText(mActivity, R.string.wx_not_installed, Toast.LENGTH_SHORT).show();
            onFail(-1);
            return;
        }
        api.registerApp(OutShareHelper.WX_APP_ID);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "share" + System.currentTimeMillis();
        req.message = buildMessage();
        req.scene = scene == 1 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        OutShareHelper.waitForWeixin(this);
        if (!api.sendReq(req)) {
            OutShareHelper.sendBroadCast4OutShare(mActivity, 2);
        }
    }

    /** The link shared with the message; the limited channel shares none. */
    protected String getLink() {
        return mContentUrl;
    }

    WXMediaMessage buildMessage() {
        WXMediaMessage msg;
        String link = getLink();
        Bitmap picture = loadPicture();
        if (shareHelper.isWXMiniProgram && scene == 0 && !TextUtils.isEmpty(link)) {
            WXMiniProgramObject mini = new WXMiniProgramObject();
            mini.webpageUrl = link;
            mini.userName = WX_MINI_PROGRAM_ID;
            mini.path = shareHelper.miniProgramPath;
            msg = new WXMediaMessage(mini);
            if (shareHelper.miniProgramImgId != 0) {
                picture = BitmapFactory.decodeResource(mActivity.getResources(), shareHelper.miniProgramImgId);
            }
        } else if (!TextUtils.isEmpty(link) && !shareHelper.forceFlag) {
            WXWebpageObject page = new WXWebpageObject();
            page.webpageUrl = link;
            msg = new WXMediaMessage(page);
        } else if (picture != null) {
            msg = new WXMediaMessage(new WXImageObject(picture));
        } else {
            WXTextObject text = new WXTextObject();
            text.text = shareHelper.getShareText();
            msg = new WXMediaMessage(text);
            msg.description = text.text;
            return msg;
        }
        msg.title = mContentTile;
        msg.description = mContentBody;
        if (picture != null) {
            Bitmap thumb = Bitmap.createScaledBitmap(picture, THUMB_SIZE, THUMB_SIZE, true);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            thumb.compress(Bitmap.CompressFormat.JPEG, 80, out);
            msg.thumbData = out.toByteArray();
        }
        return msg;
    }

    private Bitmap loadPicture() {
        if (!TextUtils.isEmpty(mContentImage)) {
            Bitmap bitmap = BitmapFactory.decodeFile(mContentImage);
            if (bitmap != null) {
                return bitmap;
            }
        }
        if (mContentImageRes != 0) {
            return BitmapFactory.decodeResource(mActivity.getResources(), mContentImageRes);
        }
        return null;
    }
}
