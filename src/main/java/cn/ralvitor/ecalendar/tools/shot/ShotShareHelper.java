package cn.ralvitor.ecalendar.tools.shot;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.tools.share.OutShareHelper;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;

/**
 * Shares a screenshot (or, without one, its text) to a WeChat friend or to the moments.
 */
public class ShotShareHelper {

    public static void shareToFriend(Activity activity, File image, String text) {
        share(activity, image, text, SendMessageToWX.Req.WXSceneSession);
    }

    public static void shareToMoments(Activity activity, File image, String text) {
        share(activity, image, text, SendMessageToWX.Req.WXSceneTimeline);
    }

    private static void share(Activity activity, File image, String text, int scene) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, OutShareHelper.WX_APP_ID, false);
        if (!api.isWXAppInstalled()) {
            Toast.makeText(activity, R.string.wx_not_installed, Toast.LENGTH_SHORT).show();
            return;
        }
        api.registerApp(OutShareHelper.WX_APP_ID);
        Bitmap bitmap = image != null && image.exists() ? BitmapFactory.decodeFile(image.getAbsolutePath()) : null;
        WXMediaMessage msg;
        if (bitmap != null) {
            msg = new WXMediaMessage(new WXImageObject(bitmap));
        } else {
            WXTextObject textObject = new WXTextObject();
            textObject.text = text;
            msg = new WXMediaMessage(textObject);
        }
        msg.description = text;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "shot" + System.currentTimeMillis();
        req.message = msg;
        req.scene = scene;
        api.sendReq(req);
    }
}
