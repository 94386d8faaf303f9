/*
 * Stores Weibo OAuth2 login state in the private "SinaToken" preferences file: a full record for
 * one primary account, plus an optional second account uid. A token arrives either from the
 * authorization-code exchange (getAccessToken, then parseAndSaveToken) or from an SDK token object
 * (parseJsonTokenAngSave). Both paths then save either the second uid alone or the full primary
 * record, and after a primary save they fetch the screen name and avatar. getTokenFromShare reads
 * the saved record back as a map, which both the second-account check and attentionEtouch use.
 * Every write goes through the one held Editor.
 */
package cn.ralvitor.ecalendar.sync.login;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import cn.ralvitor.ecalendar.manager.NetworkUtils;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;

import java.util.HashMap;
import java.util.Hashtable;

import org.json.JSONException;
import org.json.JSONObject;

public class SinaTokenStore {
	/**
	 * Filled by getInstance through the context-only constructor, so in the singleton KEY and
	 * SECRET_KEY stay empty strings unless they are assigned afterwards.
	 */
	public static SinaTokenStore sinaPre;
	public static String SETTING_PREF = "SinaToken";
	public static final String AUTH_URL = "https://api.weibo.com/oauth2/authorize";//新浪api认证地址
	public static final String ACCESS_URL = "https://api.weibo.com/oauth2/access_token";//新浪 token地址
	private SharedPreferences prefs;
	private SharedPreferences.Editor editor;
	
	Context context;
	public String KEY = "";
	public String SECRET_KEY = "";
	/**
	 * Static, so every four-argument construction overwrites it for all instances, including the
	 * singleton. The URL builder, the code exchange and the primary save all read it.
	 */
	public static String REDIRECT_URI = "";

	String responseBody;
	String accessToken = "";
	String expiresIn="";
	String uid="";
	
	
	/**
	 * Takes the app credentials that getAuthenticationCodeUrl and getAccessToken need; the
	 * preferences file and editor are opened the same way as in the context-only constructor.
	 */
	public SinaTokenStore(String key, String secretKey,String redirectUri,Context context){
		this.KEY =key;
		this.SECRET_KEY = secretKey;
		this.context = context;
		REDIRECT_URI = redirectUri;
		prefs = context.getSharedPreferences(SETTING_PREF, Context.MODE_PRIVATE);
		editor = prefs.edit();
	}

	public SinaTokenStore(Context context){
		this.context = context;
		prefs = context.getSharedPreferences(SETTING_PREF, Context.MODE_PRIVATE);
		editor = prefs.edit();
	}
	
	/**
	 * 使用ApplicationContext创建单例
	 */
	public static SinaTokenStore getInstance(Context context){
		if(sinaPre == null){
			sinaPre = new SinaTokenStore(context.getApplicationContext());
		}
		return sinaPre;
	}
	/**
	 * 拼接获取授权码的地址
	 */
	public String getAuthenticationCodeUrl() {
		// Values are appended without URL encoding, e.g. KEY "abc" and REDIRECT_URI "r" give
		// AUTH_URL?client_id=abc&response_type=code&redirect_uri=r&display=mobile.
		StringBuffer sb = new StringBuffer(AUTH_URL).append('?');
		sb.append("client_id=").append(KEY).append("&")
				.append("response_type=code").append('&')
				.append("redirect_uri=").append(REDIRECT_URI).append('&')
				.append("display=mobile");
		return sb.toString();
	}

	/**
	 * Runs on the calling thread and makes two blocking requests: the code-for-token POST here,
	 * then the user-info GET inside parseAndSaveToken. Network exceptions from the POST reach the
	 * caller, while JSON errors are swallowed during parsing.
	 */
	public void getAccessToken(String code,boolean bindsecondaccount) throws Exception {
		NetworkUtils nh = NetworkUtils.getInstance();
		Hashtable<String,String> params = new Hashtable<String,String>();
		params.put("client_id", KEY);
		params.put("client_secret", SECRET_KEY);
		params.put("grant_type", "authorization_code");
		params.put("redirect_uri", SinaTokenStore.REDIRECT_URI);
		params.put("code", code);

		responseBody = nh.doPostAsString(ACCESS_URL, params);

		parseAndSaveToken(responseBody,bindsecondaccount);
	}
	/**
	 * 解析json
	 * @param responseBody
	 */
	private void parseAndSaveToken(String responseBody,boolean bindsecondaccount) {
		try {

			// getString throws when any of the three keys is missing, so a partial response leaves
			// the preferences untouched.
			JSONObject json = new JSONObject(responseBody);
			accessToken = json.getString("access_token");
			expiresIn = json.getString("expires_in");
			uid = json.getString("uid");

			//已保存过第1个账户时，只保存第2个账户的uid，直接return 不覆盖第1个账户的信息
			if(bindsecondaccount) {
				HashMap<String, String> weibo = getTokenFromShare();
				// The second uid is stored only when a primary uid is already saved. Otherwise
				// this login becomes the primary account, even when a second one was requested.
				if (!TextUtils.isEmpty(weibo.get("Sina_uid"))) {//绑定第2个账户
					editor.putString("Sina_uid_second", uid);
					editor.commit();
					return;
				}
			}
		} catch (JSONException e) {
			System.out.println("Json parse error");
			e.printStackTrace();
			return;
		}
		//保存第1个账户的token信息
		editor.putString("SinaTokenTime", String.valueOf(System.currentTimeMillis()/1000));
		editor.putString("SinaAppKey", KEY);
		editor.putString("SinaAppSecret",SECRET_KEY);
		editor.putString("Sina_access_token",accessToken);
		editor.putString("Sina_expires_in",expiresIn);
		editor.putString("Sina_uid",uid);
		editor.putString("REDIRECT_URI",REDIRECT_URI);
		editor.commit();

		//获取用户信息
		GetUserInfoFromNet();
	}

	/**
	 * Opens the same file again rather than using the prefs field. All eight keys are present in
	 * the result, with "" for anything never saved; the cached user name and logo are not
	 * included.
	 */
	public HashMap<String, String> getTokenFromShare() {
		SharedPreferences prefs = context.getSharedPreferences(SETTING_PREF, Context.MODE_PRIVATE);
		String tokenTime = prefs.getString("SinaTokenTime", "");
		String appkey = prefs.getString("SinaAppKey", "");
		String appSecret = prefs.getString("SinaAppSecret", "");
		String accesstoken = prefs.getString("Sina_access_token", "");
		String expiresin= prefs.getString("Sina_expires_in", "");
		String uid= prefs.getString("Sina_uid", "");
		String uid_second = prefs.getString("Sina_uid_second","");
		String requestUrl = prefs.getString("REDIRECT_URI","");
		HashMap<String, String> re = new HashMap<>();
		re.put("SinaTokenTime",tokenTime);
		re.put("SinaAppKey",appkey);
		re.put("SinaAppSecret",appSecret);
		re.put("Sina_access_token",accesstoken);
		re.put("Sina_expires_in",expiresin);
		re.put("Sina_uid",uid);
		re.put("Sina_uid_second",uid_second);
		re.put("REDIRECT_URI",requestUrl);
		return re;
	}

	/**
	 * 清除所有的保存的数据
	 */
	public void clearData(){
		// Wipes the whole file, including the second uid and the cached name and logo.
		editor.clear();
		editor.commit();
	}

	public String getNickName(){
		return  prefs.getString("SinaUserName","");
	}

	/**
	 * 新浪微博授权时用过sdk授权的，获取token方式不一样
	 * @param token
	 * @param bindsecondaccount
     */
	public void parseJsonTokenAngSave( Oauth2AccessToken token,boolean bindsecondaccount) {
		accessToken = token.getAccessToken();
		// Unlike the HTTP path, which keeps the server's expires_in text, this stores the decimal
		// string of getExpiresTime().
		expiresIn=token.getExpiresTime()+"";
		uid = token.getUid();

		//已保存过第1个账户时，只保存第2个账户的uid
		if(bindsecondaccount) {
			HashMap<String, String> weibo = getTokenFromShare();
			if (!TextUtils.isEmpty(weibo.get("Sina_uid"))) {//绑定第2个账户
				editor.putString("Sina_uid_second", uid);
				editor.commit();
				return;
			}
		}
		//保存第1个账户的token信息
		editor.putString("SinaTokenTime", String.valueOf(System.currentTimeMillis()/1000));
		editor.putString("SinaAppKey", KEY);
		editor.putString("SinaAppSecret",SECRET_KEY);
		editor.putString("Sina_access_token",accessToken);
		editor.putString("Sina_expires_in",expiresIn);
		editor.putString("Sina_uid",uid);
		editor.putString("REDIRECT_URI",REDIRECT_URI);
		editor.commit();

		//获取用户信息
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Here the request runs on a new thread, whereas parseAndSaveToken makes it on the
				// caller's thread.
				GetUserInfoFromNet();
			}
		}).start();
	}

	/**
	 * Uses the accessToken and uid fields from the latest parse on this instance, not the stored
	 * values. Name and avatar go through a separate editor, and any network or JSON failure is
	 * only printed, leaving earlier values in place.
	 */
	public void GetUserInfoFromNet() {
		NetworkUtils nh = NetworkUtils.getInstance();
		Hashtable<String,String> params = new Hashtable<String,String>();
		params.put("access_token", accessToken);
		params.put("uid",uid);
		try {
			String responseBody = nh.doGetAsString("https://api.weibo.com/2/users/show.json", params);
			JSONObject json = new JSONObject(responseBody);
			String name = json.getString("screen_name");
			String logo = json.getString("avatar_hd");

			SharedPreferences shared = context.getSharedPreferences(SETTING_PREF,Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = shared.edit();
			editor.putString("SinaUserName",name);
			editor.putString("SinaUserLogo",logo);
			editor.commit();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**关注官方微博账号
	 *
	 */
	public void attentionEtouch(HashMap<String, String> weiBoInfo) {
		// Posts a follow request for the fixed screen_name and uid, using the access token from
		// the given map, such as the one getTokenFromShare returns. The response is ignored.
		NetworkUtils nh = NetworkUtils.getInstance();
		Hashtable<String,String> params = new Hashtable<String,String>();
		params.put("access_token",weiBoInfo.get("Sina_access_token"));
		params.put("screen_name","example_account");
		params.put("uid","1234567890");
		try {
			nh.doPostAsString( "https://api.weibo.com/2/friendships/create.json",params);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
