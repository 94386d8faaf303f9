/*
 * Keeps the signed-in account's profile, payment-binding, VIP and avatar fields in one private
 * SharedPreferences file, mostly as getter/setter pairs with one key each. Getters read straight
 * from the preferences and fall back to a fixed default when a key is absent. Setters put a value
 * on the single shared editor and commit at once; commit blocks until the write is done. A few
 * setters filter values first. The getIsHasAll methods combine several getters, and setUserLogo
 * may pick a random local avatar index when the server gives none.
 */
package cn.ralvitor.ecalendar.sync;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.Random;

import cn.ralvitor.ecalendar.R;

/**
 * Account fields stored in the "jallalorAccountInfo" preferences file. Every setter commits
 * synchronously through one shared editor.
 */
public class AccountInfoStore {
	SharedPreferences prefs;
	/**
	 * One editor reused by every setter and by clearData; each write commits right after its put,
	 * so nothing stays pending between calls.
	 */
	SharedPreferences.Editor editor;
	private Context context;
	private String prefsName = "jallalorAccountInfo";
	/**
	 * Process-wide instance made by getInstance; the public constructor can still create others,
	 * which open the same preferences file.
	 */
	private static AccountInfoStore instance = null;

	//保存本地默认头像的下标
	private void setLocalUserLogoIndex(int index){
		editor.putInt("local_user_logo_index", index);
		editor.commit();
	}

	/**
	 * Opens the preferences file in private mode and creates the editor once; both are kept for
	 * the life of the object.
	 */
	public AccountInfoStore(Context context) {
		this.context = context;
		prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		editor = prefs.edit();
	}

	/**
	 * The first call builds the instance from the application context, so a passed Activity is not
	 * retained; later calls return that instance and ignore their argument.
	 */
	public static AccountInfoStore getInstance(Context _context){
	    if(instance == null){
            instance = new AccountInfoStore(_context.getApplicationContext());
        }
        return instance;
    }

	/**
	 * Removes every key in the file, including values the filtering setters such as setVipDate
	 * cannot reset, then commits.
	 */
	public void clearData() {
		editor.clear();
		editor.commit();
	}

	public boolean getAccountIsForbidenNick() {
		return prefs.getBoolean("isForbidenNick",false);
	}
	
	public int getAccountUidCount() {
		return prefs.getInt("accounts_type", 1);
	}

	public String getAliPayAccount() {
		return prefs.getString("AliPayAccount", "");
	}

	/**
	 * 用来存储用户支付宝的身份证号码
	 *
	 * @return
	 */
	public String getAliPayIdCard() {
		return prefs.getString("AliPayIdCard", "");
	}

	public String getAliPayRealName() {
		return prefs.getString("AliPayRealName", "");
	}

	public String getBirthAddress() {
		return prefs.getString("birthAddress", "");
	}

	/**
	 * An absent value reads as the string "-1", while the other string getters default to an empty
	 * string.
	 */
	public String getBirthTime() {
		return prefs.getString("birthTime", "-1");
	}

	public int getExpertStatus() {
		return prefs.getInt("expert_status", 0);
	}

	public String getInviteCode() {
		return prefs.getString("InviteCode", "");
	}

	/**
	 * True only when account, real name and ID card are all non-empty; a missing key counts as
	 * empty.
	 */
	public boolean getIsHasAllAlipayInfo() {
		return !TextUtils.isEmpty(getAliPayAccount()) && !TextUtils.isEmpty(getAliPayRealName()) && !TextUtils.isEmpty(getAliPayIdCard());
	}

	/**
	 * Requires the wx_bind flag plus a non-empty real name and ID card; wx_name and open_id are
	 * not checked.
	 */
	public boolean getIsHasAllWXInfo() {
		return getWXBindSuccess() && !TextUtils.isEmpty(getWXRealName()) && !TextUtils.isEmpty(getWXIdCard());
	}

	/**
	 * Adds a non-empty WXGXHOauthId on top of getIsHasAllWXInfo.
	 */
	public boolean getIsHasAllWXInfoAndWLOpenid() {
		return getIsHasAllWXInfo() && !TextUtils.isEmpty(getWXGXHOauthId());
	}

	public int getLifeFocusCount() {
		return prefs.getInt("lifeFocusCount", 0);
	}

	/**
	 * 获取本地用户头像
	 *
	 * @return
	 */
	public int getLocalUserLogo(){
		// Order matters: stored indexes 0 to 2 pick the male icons and 3 to 5 the female icons,
		// matching the nextInt(6) range in setUserLogo.
		int[] logos = {R.drawable.local_icon_male_1, R.drawable.local_icon_male_2,
				R.drawable.local_icon_male_3, R.drawable.local_icon_female_1,
				R.drawable.local_icon_female_2, R.drawable.local_icon_female_3};
		try {
			int localIndex = getLocalUserLogoIndex();
			// -1 is the absent-key default from getLocalUserLogoIndex, meaning no local avatar was
			// ever chosen.
			if(localIndex == -1){
				return -1;
			}

			// An index outside 0..5 throws ArrayIndexOutOfBoundsException, which the catch turns
			// into -1, so callers only need to test for -1.
			return logos[localIndex];
		}catch(Exception e){
			e.printStackTrace();
		}
		return -1;
	}

	/**
	 * 本地头像对应的下标，需要保存住
	 *
	 * @return
	 */
	public int getLocalUserLogoIndex(){
		return prefs.getInt("local_user_logo_index", -1);
	}

	public String getOpenId() {
		return prefs.getString("open_id", "");
	}

	public int getPwdExists() {
		return prefs.getInt("PwdExists", 1);
	}

	public int getUploadContact() {
		return prefs.getInt("upload_contact", 0);
	}

	public String getUserAcctk() {
		return prefs.getString("user_acctk", "");
	}

	public String getUserAddress() {
		return prefs.getString("user_address", "");
	}

	public String getUserAddressNew() {
		return prefs.getString("user_address_new", "");
	}

	public String getUserBirth() {
		return prefs.getString("user_birth", "");
	}

	public String getUserEmail() {
		return prefs.getString("user_email", "");
	}

	public int getUserEmailVerify() {
		return prefs.getInt("user_email_verified", -1);
	}

	public int getUserIsNormal() {
		return prefs.getInt("user_is_normal", 1);
	}

	public String getUserKey() {
		return prefs.getString("userKey", "");
	}

	/**
	 * 服务器返回的头像
	 *
	 * @return
	 */
	public String getUserLogo(){
		return prefs.getString("user_logo", "");
	}

	public String getUserName() {
		return prefs.getString("userName", "");
	}

	public String getUserNick() {
		return prefs.getString("user_nick", "");
	}

	public String getUserPhone() {
		return prefs.getString("user_phone", "");
	}

	public int getUserPhoneVerify() {
		return prefs.getInt("mobile_phone_verified", -1);
	}

	public int getUserSex() {
		return prefs.getInt("user_sex", -1);
	}

	public String getUserSignature() {
		return prefs.getString("user_signature", "");
	}

	public String getUserUid() {
		return prefs.getString("user_uid", "");
	}

	/**
	 * 0 means no expiry date was stored; setVipDate never writes 0.
	 */
	public long getVipDate() {
		return prefs.getLong("vip_expire_date", 0);
	}

	public int getVipStatus() {
		return prefs.getInt("vip_status", 0);
	}
	
	public boolean getWXBindSuccess() {
		return prefs.getBoolean("wx_bind", false);
	}

	public String getWXGXHOauthId() {
		return prefs.getString("WXGXHOauthId", "");
	}

	/**
	 * 存储用户微信中的身份证号码
	 *
	 * @return
	 */
	public String getWXIdCard() {
		return prefs.getString("WXIdCard", "");
	}

	public String getWXName() {
		return prefs.getString("wx_name", "");
	}

	public String getWXRealName() {
		return prefs.getString("WXRealName", "");
	}

	public void setAccountIsForbidenNick(boolean _isForbidenNick) {
		editor.putBoolean("isForbidenNick",_isForbidenNick);
		editor.commit();
	}
	
	public void setAccountUidCount(int _count) {
		editor.putInt("accounts_type", _count);
		editor.commit();
	}

	public void setAliPayAccount(String _account) {
		editor.putString("AliPayAccount", _account);
		editor.commit();
	}

	/**
	 * 定义用户支付宝身份证的存储
	 *
	 * @param _idCard
	 */
	public void setAliPayIdCard(String _idCard) {
		editor.putString("AliPayIdCard", _idCard);
		editor.commit();
	}

	public void setAliPayRealName(String _name) {
		editor.putString("AliPayRealName", _name);
		editor.commit();
	}

	public void setBirthAddress(String _birthAddress) {
		editor.putString("birthAddress", _birthAddress);
		editor.commit();
	}

	public void setBirthTime(String _birthTime) {
		editor.putString("birthTime", _birthTime);
		editor.commit();
	}

	public void setExpertStatus(int _status) {
		// Only -1, 0 and 1 are stored; any other value is dropped and the previous status stays.
		if (_status == 0 || _status == 1 || _status == -1){
			editor.putInt("expert_status", _status);
			editor.commit();
		}
	}

	public void setInviteCode(String _code) {
		editor.putString("InviteCode", _code);
		editor.commit();
	}

	public void setLifeFocusCount(int _count) {
		editor.putInt("lifeFocusCount", _count);
		editor.commit();
	}

	public void setOpenId(String _openId) {
		editor.putString("open_id", _openId);
		editor.commit();
	}

	public void setPwdExists(int _exists) {
		editor.putInt("PwdExists", _exists);
		editor.commit();
	}

	public void setUploadContact(int _upload) {
		editor.putInt("upload_contact", _upload);
		editor.commit();
	}

	public void setUserAcctk(String _accitk) {
		editor.putString("user_acctk", _accitk);
		editor.commit();
	}

	public void setUserAddress(String _address) {
		editor.putString("user_address", _address);
		editor.commit();
	}

	public void setUserAddressNew(String _address) {
		editor.putString("user_address_new", _address);
		editor.commit();
	}

	public void setUserBirth(String _birth) {
		editor.putString("user_birth", _birth);
		editor.commit();
	}

	public void setUserEmail(String _email) {
		editor.putString("user_email", _email);
		editor.commit();
	}

	public void setUserEmailVerify(int _verify) {
		editor.putInt("user_email_verified", _verify);
		editor.commit();
	}

	public void setUserIsNormal(int _normal) {
		editor.putInt("user_is_normal", _normal);
		editor.commit();
	}

	public void setUserKey(String _key){
		editor.putString("userKey", _key);
		editor.commit();
	}

	/**
	 * 设置服务器给的头像
	 */
	public void setUserLogo(String userLogo){
		// A local avatar is picked only when the server logo is empty and no valid local one
		// exists; once an index is stored, later empty logos keep it. Example: first call with an
		// empty logo reads index -1, nextInt(6) might give 4, and getLocalUserLogo then returns
		// local_icon_female_2.
		if(TextUtils.isEmpty(userLogo) && getLocalUserLogo() == -1){
			//如果出现没有头像的情况，把里面改为随机
			Random random = new Random();
			int logoIndex = random.nextInt(6);
			setLocalUserLogoIndex(logoIndex);
		}
		// The server value is written even when empty, and after the index commit, so the two keys
		// are committed in two separate steps.
		editor.putString("user_logo", userLogo);
		editor.commit();
	}

	public void setUserName(String _name) {
		editor.putString("userName", _name);
		editor.commit();
	}

	public void setUserNick(String _nick) {
		editor.putString("user_nick", _nick);
		editor.commit();
	}

	public void setUserPhone(String _phone) {
		editor.putString("user_phone", _phone);
		editor.commit();
	}

	public void setUserPhoneVerify(int _verify) {
		editor.putInt("mobile_phone_verified", _verify);
		editor.commit();
	}

	public void setUserSex(int _sex) {
		editor.putInt("user_sex", _sex);
		editor.commit();
	}

	public void setUserSignature(String _sign) {
		editor.putString("user_signature", _sign);
		editor.commit();
	}

	public void setUserUid(String _uid) {
		editor.putString("user_uid", _uid);
		editor.commit();
	}

	public void setVipDate(long _date) {
		// A zero date is ignored, so an existing expiry survives until clearData; any other value,
		// negatives included, is stored.
		if (_date != 0){
			editor.putLong("vip_expire_date", _date);
			editor.commit();
		}
	}

	public void setVipStatus(int _status) {
		// Same -1/0/1 filter as setExpertStatus.
		if (_status == 0 || _status == 1 || _status == -1){
			editor.putInt("vip_status", _status);
			editor.commit();
		}
	}

	public void setWXBindSuccess(boolean _success) {
		editor.putBoolean("wx_bind", _success);
		editor.commit();
	}

	public void setWXGXHOauthId(String _id) {
		editor.putString("WXGXHOauthId", _id);
		editor.commit();
	}

	/**
	 * 存储用户微信中的身份证号码
	 *
	 * @param _idCard
	 */
	public void setWXIdCard(String _idCard) {
		editor.putString("WXIdCard", _idCard);
		editor.commit();
	}

	public void setWXName(String _name) {
		editor.putString("wx_name", _name);
		editor.commit();
	}

	public void setWXRealName(String _name) {
		editor.putString("WXRealName", _name);
		editor.commit();
	}
}
