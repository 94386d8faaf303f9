/*
 * Receives callbacks from the WeChat OpenSDK and turns them into login, share or launch actions.
 * onCreate and onNewIntent pass each incoming intent to the IWXAPI, which calls back onReq or
 * onResp on this activity. A successful login response starts a background thread that trades the
 * authorization code for an access token over HTTP and saves the reply through WxTokenStore. That
 * thread reports its outcome to the main-thread handler by message code. Any other response is
 * treated as a share result, recorded in OutShareHelper's static flags and announced by broadcast.
 */
package cn.ralvitor.ecalendar.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import de.greenrobot.event.EventBus;

import cn.ralvitor.ecalendar.ECalendar;
import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.common.EFragmentActivity;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.NetworkUtils;
import cn.ralvitor.ecalendar.sync.login.WxTokenStore;
import cn.ralvitor.ecalendar.sync.state.LoginSource;
import cn.ralvitor.ecalendar.tools.share.OutShareHelper;
import cn.ralvitor.ecalendar.tools.share.ShareDialog;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.GetMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Hashtable;

import org.json.JSONException;
import org.json.JSONObject;

public class WXEntryActivity extends EFragmentActivity implements IWXAPIEventHandler {
    /**
     * Set in onCreate before wxApi is built; onResp later passes both to the token request, so
     * they must be assigned before any intent is handled.
     */
    public String WECHAT_APP_ID;
    public String APPSECRET;
    /**
     * Created in onCreate; onNewIntent assumes it already exists.
     */
    private IWXAPI wxApi;
    /**
     * 处理获取access_token的结果
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Created with the no-argument Handler constructor while the activity is built, so
            // handleMessage runs on that thread and may show toasts and finish the activity, which
            // the worker thread in requestAccessToken cannot do itself.
            switch (msg.what) {
                case 1000: // 获取openid和access_token成功
                    // Subscribers to LoginSource on the default EventBus learn the login finished
                    // without holding a reference to this activity.
                    EventBus.getDefault().post(new LoginSource());
                    WXEntryActivity.this.finish();
                    break;
                case 1003: // 获取openid和access_token失败
                    CommonUtils.Toast(WXEntryActivity.this, "服务器请求错误");
                    WXEntryActivity.this.finish();
                    break;
                // Unlike the other two codes, this one does not finish the activity, so it stays
                // open after the toast.
                case 1001: // 网络错误
                    CommonUtils.Toast(WXEntryActivity.this, getString(R.string.network_error_toast));
                    break;
                default:
                    break;
            }
        }


    };
    /**
     * Runs the token exchange on a new thread because Android does not allow blocking network
     * calls on the main thread; every path ends by sending exactly one of 1000, 1003 or 1001 to
     * the handler.
     */
    private void requestAccessToken(final String appid, final String appSecret, final String code, final String grantType) {
        new Thread() {
            @Override
            public void run() {
                super.run();
                Hashtable<String, String> params = new Hashtable();
                params.put("appid", appid);
                params.put("secret", appSecret);
                params.put("code", code);
                params.put("grant_type", grantType);
                String result = NetworkUtils.getInstance().doGetAsString("https://api.weixin.qq.com/sns/oauth2/access_token?",params);
                // A null or empty reply is treated as a network error (1001) rather than a server
                // error.
                if (!TextUtils.isEmpty(result)) {
                    try {
                        // The raw reply is handed to the store before the fields are checked, so
                        // it is saved even when it lacks a token. A JSONException from this block
                        // becomes 1003.
                        WxTokenStore.getInstance(WXEntryActivity.this).parseJsonTokenAndSave(result);
                        JSONObject jsonObject = new JSONObject(result);
                        String token = jsonObject.optString("access_token");
                        String openid = jsonObject.optString("openid");
                        // optString returns an empty string for a missing key, so a reply that
                        // contains only an error code and message fails this test and yields 1003.
                        if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(openid)) {
                            handler.sendEmptyMessage(1000);
                        } else {
                            handler.sendEmptyMessage(1003);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        handler.sendEmptyMessage(1003);
                    }
                } else {
                    handler.sendEmptyMessage(1001);
                }

            }
        }.start();

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
        APPSECRET = "YOUR_WECHAT_APP_SECRET";
        wxApi = WXAPIFactory.createWXAPI(this,WECHAT_APP_ID, false);
        // Dispatches the launching intent to onReq or onResp of this handler.
        wxApi.handleIntent(getIntent(), this);

    }
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent matters because onReq reads its extras through getIntent(),
        // not from the argument.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }
    @Override
    public void onReq(BaseReq baseReq) {
        // Requests of any other type are ignored and the activity is left open.
        if (baseReq.getType() == ConstantsAPI.COMMAND_GETMESSAGE_FROM_WX) {
            Intent intent = new Intent(this, ECalendar.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The transaction id is parked in a static field on ShareDialog before ECalendar
            // starts, so code there can read it.
            ShareDialog.trans = new GetMessageFromWX.Req(getIntent().getExtras()).transaction;
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // A SendAuth.Resp means a login attempt; any other response type goes to the share branch
        // below.
        if (baseResp instanceof SendAuth.Resp) {
            final SendAuth.Resp newResp = (SendAuth.Resp) baseResp;
            switch (baseResp.errCode) {
                // Denied logins reuse the share-denied string for their toast.
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    CommonUtils.Toast(WXEntryActivity.this, getResources().getString(R.string.wx_share_denied_toast));
                    WXEntryActivity.this.finish();
                    break;
                case BaseResp.ErrCode.ERR_OK:
                    // No finish here: the activity stays open until the handler gets 1000 or 1003,
                    // and stays open on 1001 as well.
                    requestAccessToken(WECHAT_APP_ID, APPSECRET, newResp.code, "authorization_code");
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    CommonUtils.Toast(WXEntryActivity.this, "取消微信登录");
                    WXEntryActivity.this.finish();
                    break;
                default:
                    CommonUtils.Toast(WXEntryActivity.this, getResources().getString(R.string.wx_share_failed_toast));
                    WXEntryActivity.this.finish();
                    break;
            }
        } else {
            // Each outcome sets one static flag and broadcasts a code: 0 for success, 1 for
            // cancel, 2 for denial or any other error.
            switch (baseResp.errCode) {
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    OutShareHelper.isWeixinShareFailed = true;
                    OutShareHelper.sendBroadCast4OutShare(this, 2);
                    CommonUtils.Toast(this, R.string.wx_share_denied_toast);
                    finish();
                    break;
                case BaseResp.ErrCode.ERR_OK:
                    OutShareHelper.isWeixinShareSuccess = true;
                    OutShareHelper.sendBroadCast4OutShare(this, 0);
                    CommonUtils.Toast(this, R.string.wx_share_success_toast);
                    finish();
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    OutShareHelper.isWeixinShareCancel = true;
                    OutShareHelper.sendBroadCast4OutShare(this, 1);
                    CommonUtils.Toast(this, R.string.wx_share_cancel_toast);
                    finish();
                    break;
                default:
                    OutShareHelper.isWeixinShareFailed = true;
                    OutShareHelper.sendBroadCast4OutShare(this, 2);
                    CommonUtils.Toast(this, R.string.wx_share_failed_toast);
                    finish();
                    break;
            }
        }
    }

    @Override
    public boolean isGotoSlideGuide() {
        return false;
    }
}
