/*
 * Receives WeChat SDK callbacks for login and sharing. Each incoming intent, from creation or from
 * onNewIntent, goes to IWXAPI.handleIntent, which calls onReq or onResp. A successful login
 * response starts a background token request whose outcome returns to the UI thread as handler
 * codes 1000, 1001 or 1003. Share responses set OutShareHelper flags and broadcast 0, 1 or 2. Most
 * paths end by finishing the activity.
 */
package cn.ralvitor.ecalendar.cpa.wxapi;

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
import cn.ralvitor.ecalendar.sync.state.LoginSource;
import cn.ralvitor.ecalendar.sync.login.WxTokenStore;
import cn.ralvitor.ecalendar.tools.share.ShareDialog;
import cn.ralvitor.ecalendar.tools.share.OutShareHelper;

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

    public String WECHAT_APP_ID;
    public String APPSECRET;

    private IWXAPI wxApi;

    @Override
    public boolean isGotoSlideGuide() {
        return false;
    }

    /**
     * Built without a Looper on the thread that runs field initialisers, the main thread for an
     * activity, so messages from the token thread run on the UI thread.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // 1003 means a bad or unparseable server reply; it shows a toast and closes.
                case 1003:
                    CommonUtils.Toast(WXEntryActivity.this, "服务器请求错误");
                    WXEntryActivity.this.finish();
                    break;
                // 1001 means an empty reply; it shows a toast but leaves the activity open.
                case 1001:
                    CommonUtils.Toast(WXEntryActivity.this, getString(R.string.network_error_toast));
                    break;
                // 1000 means token and openid were received; it posts a LoginSource event on the
                // default EventBus, then closes.
                case 1000:
                    EventBus.getDefault().post(new LoginSource());
                    finish();
                    break;
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
        APPSECRET = "YOUR_WECHAT_APP_SECRET";
        // Both credentials are set first, since createWXAPI and the later token request read them.
        wxApi = WXAPIFactory.createWXAPI(this, WECHAT_APP_ID, false);
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent current, which onReq reads for the request extras.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // Only GETMESSAGE_FROM_WX requests are handled; any other type is ignored and the activity
        // stays open.
        switch (baseReq.getType()) {
            case ConstantsAPI.COMMAND_GETMESSAGE_FROM_WX:
                Intent intent = new Intent(this, ECalendar.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                GetMessageFromWX.Req req = new GetMessageFromWX.Req(getIntent().getExtras());
                // The transaction id is stored in the static ShareDialog.trans before the main
                // screen starts in a new task.
                ShareDialog.trans = req.transaction;
                startActivity(intent);
                finish();
                break;
        }
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // SendAuth responses come from login; any other response type is treated as a share
        // result.
        if (baseResp instanceof SendAuth.Resp) {
            final SendAuth.Resp resp = (SendAuth.Resp) baseResp;
            switch (baseResp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    // The activity stays open while the token request runs; the handler decides
                    // whether to close it.
                    requestAccessToken(WECHAT_APP_ID, APPSECRET, resp.code, "authorization_code");
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    CommonUtils.Toast(this, "取消微信登录");
                    this.finish();
                    break;
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    CommonUtils.Toast(this, getResources().getString(R.string.wx_share_denied_toast));
                    this.finish();
                    break;
                default:
                    CommonUtils.Toast(this, getResources().getString(R.string.wx_share_failed_toast));
                    this.finish();
                    break;

            }
        } else {
            switch (baseResp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    OutShareHelper.isWeixinShareSuccess = true;
                    // Broadcast code 0 means success, 1 means cancel, and 2 means denied or
                    // failed, matching the flag set beside each.
                    OutShareHelper.sendBroadCast4OutShare(WXEntryActivity.this, 0);
                    CommonUtils.Toast(this, R.string.wx_share_success_toast);
                    this.finish();
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    OutShareHelper.isWeixinShareCancel = true;
                    OutShareHelper.sendBroadCast4OutShare(WXEntryActivity.this, 1);
                    CommonUtils.Toast(this, R.string.wx_share_cancel_toast);
                    this.finish();
                    break;
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    OutShareHelper.isWeixinShareFailed = true;
                    OutShareHelper.sendBroadCast4OutShare(WXEntryActivity.this, 2);
                    CommonUtils.Toast(this, R.string.wx_share_denied_toast);
                    this.finish();
                    break;
                default:
                    OutShareHelper.isWeixinShareFailed = true;
                    OutShareHelper.sendBroadCast4OutShare(WXEntryActivity.this, 2);
                    CommonUtils.Toast(this, R.string.wx_share_failed_toast);
                    this.finish();
                    break;
            }
        }
    }

    /**
     * 通过code调用微信接口，获得token
     */
    private void requestAccessToken(final String appId, final String secret, final String code, final String grantType) {
        // The network call runs off the UI thread, and results go back only through handler
        // messages.
        new Thread() {
            @Override
            public void run() {
                super.run();
                // Hashtable refuses null values, so a null code or credential throws
                // NullPointerException and ends the thread without a message.
                Hashtable<String, String> h = new Hashtable<>();
                h.put("appid", appId);
                h.put("secret", secret);
                h.put("code", code);
                h.put("grant_type", grantType);
                // The parameters are sent as the query of a GET to the OAuth access_token
                // endpoint.
                String result = NetworkUtils.getInstance().doGetAsString("https://api.weixin.qq.com/sns/oauth2/access_token?", h);
                if (!TextUtils.isEmpty(result)) {
                    try {
                        // The raw reply goes to WxTokenStore before its fields are checked.
                        WxTokenStore.getInstance(WXEntryActivity.this).parseJsonTokenAndSave(result);
                        JSONObject obj = new JSONObject(result);
                        // optString yields an empty string for missing keys, so success needs both
                        // access_token and openid present and non-empty.
                        if (!TextUtils.isEmpty(obj.optString("access_token")) && !TextUtils.isEmpty(obj.optString("openid"))) {
                            handler.sendEmptyMessage(1000);
                        } else {
                            handler.sendEmptyMessage(1003);
                        }
                    } catch (JSONException e) {
                        // A reply that fails JSON parsing counts as a server error.
                        e.printStackTrace();
                        handler.sendEmptyMessage(1003);
                    }
                } else {
                    // A null or empty reply is reported as a network error.
                    handler.sendEmptyMessage(1001);
                }
            }
        }.start();

    }


}
