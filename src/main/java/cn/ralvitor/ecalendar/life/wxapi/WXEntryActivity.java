/*
 * Receives WeChat open SDK callbacks for login authorization and for sharing results. onCreate and
 * onNewIntent hand the intent to the IWXAPI, which calls back onReq or onResp on this activity. A
 * login response with ERR_OK starts a worker thread that trades the code for an access token,
 * saves it through WxTokenStore and posts a result code to the handler. On the main thread, the
 * handler posts a LoginSource event or shows a toast. Share responses set OutShareHelper flags and
 * broadcast 0 for success, 1 for cancel and 2 for failure before finishing.
 */
package cn.ralvitor.ecalendar.life.wxapi;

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

public class WXEntryActivity extends EFragmentActivity implements IWXAPIEventHandler{
	
	/**
	 * Created in onCreate; onNewIntent also relies on it.
	 */
	private IWXAPI api;
	//微信登录需要的信息
	public String WECHAT_APP_ID;
	public String APPSECRET;
	
	/**
	 * Codes come from requestAccessToken. 1000 means a token and openid were received. 1001 means
	 * an empty response, and unlike the others it leaves the activity open. 1003 means the JSON
	 * was bad or incomplete.
	 */
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case 1000 :
					//登录成功
					EventBus.getDefault().post(new LoginSource());
					finish();
					break;
				case 1001 :
					CommonUtils.Toast(WXEntryActivity.this,getString(R.string.loing_fail) );
					break;
				case 1003 :
					CommonUtils.Toast(WXEntryActivity.this, "服务器请求错误");
					finish();
					break;
				default:
					break;
			}
		}

	};
	
	@Override
	public boolean isGotoSlideGuide() {
		return false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
		APPSECRET = "YOUR_WECHAT_APP_SECRET";
		api = WXAPIFactory.createWXAPI(this, WECHAT_APP_ID,false);

		// The SDK reads the intent and calls onReq or onResp on this activity.
		api.handleIntent(getIntent(), this);
	}
	

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent is needed because onReq reads getIntent extras, which must come from this new
		// intent.
		setIntent(intent);
		api.handleIntent(intent, this);
	}
	@Override
	public void onReq(BaseReq req) {
		// Only the get-message request is handled: its transaction is stored in ShareDialog.trans,
		// and the main activity opens in a new task.
		if(req.getType() == ConstantsAPI.COMMAND_GETMESSAGE_FROM_WX) {
			Intent it = new Intent(this,ECalendar.class);
			it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			GetMessageFromWX.Req request = new GetMessageFromWX.Req(getIntent().getExtras());		
			ShareDialog.trans = request.transaction;
			startActivity(it);
			finish();
		}
	}

	@Override
	public void onResp(BaseResp resp) {
		
		//第三方登录微信时，传入参数为SendAuth.Resp类型的resp实例
		if(resp instanceof SendAuth.Resp){
			SendAuth.Resp rp = (SendAuth.Resp) resp;
			switch (resp.errCode) {
			case BaseResp.ErrCode.ERR_AUTH_DENIED:	//拒绝授权
				CommonUtils.Toast(this, getResources().getString(R.string.wx_share_denied));
				finish();
				break;
			case BaseResp.ErrCode.ERR_SENT_FAILED:	//授权异常
				CommonUtils.Toast(this, getResources().getString(R.string.wx_share_failed));
				finish();
				break;
			case BaseResp.ErrCode.ERR_USER_CANCEL:	//取消授权
				CommonUtils.Toast(this, "取消微信登录");
				finish();
				break;
			case BaseResp.ErrCode.ERR_OK:	//允许授权
				// This is the only login case that does not finish right away; the handler
				// finishes once the token request ends.
				requestAccessToken(WECHAT_APP_ID, APPSECRET,rp.code, "authorization_code");
				break;
			default:
					CommonUtils.Toast(this, getResources().getString(R.string.wx_share_failed));
					finish();
				break;
			}
		}else{
			//微信分享
			switch (resp.errCode) {
				case BaseResp.ErrCode.ERR_AUTH_DENIED:	//拒绝授权
					OutShareHelper.isWeixinShareFailed = true;
					OutShareHelper.sendBroadCast4OutShare(WXEntryActivity.this, 2);
					CommonUtils.Toast(WXEntryActivity.this, R.string.wx_share_denied);
					finish();
					break;
				case BaseResp.ErrCode.ERR_SENT_FAILED:	//授权异常
					OutShareHelper.isWeixinShareFailed = true;
					OutShareHelper.sendBroadCast4OutShare(WXEntryActivity.this, 2);
					CommonUtils.Toast(WXEntryActivity.this,R.string.wx_share_failed);
					finish();
					break;
				case BaseResp.ErrCode.ERR_USER_CANCEL:	//取消授权
					OutShareHelper.isWeixinShareCancel = true;
					OutShareHelper.sendBroadCast4OutShare(WXEntryActivity.this, 1);
					CommonUtils.Toast(WXEntryActivity.this,R.string.wx_share_cancel);
					finish();
					break;
				case BaseResp.ErrCode.ERR_OK:	//允许授权
					OutShareHelper.isWeixinShareSuccess = true;
					OutShareHelper.sendBroadCast4OutShare(WXEntryActivity.this, 0);
					CommonUtils.Toast(WXEntryActivity.this, R.string.wx_share_success);
					finish();
					break;
				default:
					OutShareHelper.isWeixinShareFailed = true;
					OutShareHelper.sendBroadCast4OutShare(WXEntryActivity.this, 2);
					CommonUtils.Toast(WXEntryActivity.this, R.string.wx_share_failed);
					finish();
					break;
			}
		}
		
	}
/**
	 * 获取access_token（微信）
	 * @param appId  微信appid
	 * @param secret 微信secret（登录密钥）
	 * @param code    微信登录成功后用户返回的code
	 * @param grantType 授权类型
	 */
	private void requestAccessToken(final String appId, final String secret, final String code, final String grantType){
		
		// The token request blocks, so it runs on its own thread, and results return through the
		// handler so toasts and finish run on the main thread.
		new Thread(){
			public void run() {
				super.run();
				// These four entries become the query parameters of the GET request.
				Hashtable<String, String> ht = new Hashtable<>();
				ht.put("appid", appId);
				ht.put("secret", secret);
				ht.put("code", code);
				ht.put("grant_type", grantType);
				
				String s = NetworkUtils.getInstance().doGetAsString("https://api.weixin.qq.com/sns/oauth2/access_token?", ht);
				if(!TextUtils.isEmpty(s)){
					try {
						WxTokenStore wxTokenStore = WxTokenStore.getInstance(WXEntryActivity.this);
						// The response is saved before its fields are checked, so a reply without
						// a token is still passed to the store.
						wxTokenStore.parseJsonTokenAndSave(s);
						JSONObject json = new JSONObject(s);
						
						String openid = json.optString("openid");
						String accessToken = json.optString("access_token");
						// Success needs both values; a reply that has only one, for example an
						// error body, sends 1003.
						if(!TextUtils.isEmpty(accessToken) && !TextUtils.isEmpty(openid)){
							//获取成功的
							handler.sendEmptyMessage(1000);
						}else{
							handler.sendEmptyMessage(1003);
						}
						
					} catch (JSONException e) {
						e.printStackTrace();
						handler.sendEmptyMessage(1003);
					}
				}else{
					handler.sendEmptyMessage(1001);
				}
			};
		}.start();
	}
}
