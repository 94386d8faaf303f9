/*
 * User profile model. stringToBean fills it from a server response whose "data" object holds the
 * profile fields and an array of linked accounts. The is_*_changed flags record which fields were
 * edited, so beanToString can build an update body with only those fields plus the membership
 * fields. resetChangeStatus clears every flag, so the next round of edits starts from none.
 */
package cn.ralvitor.ecalendar.bean;

import android.graphics.Bitmap;
import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserAccountBean  extends BaseBean{
	public String status="", user_uid = "", user_acctk = "", user_birth = "", user_logo = "", user_nick = "",user_signature="",openId="";
	public  String user_email = "", user_phone = "", user_address = "", user_address_new = "";
	/**
	 * These start at -1, but stringToBean's optInt turns a missing key into 0. So -1 remains only
	 * until a response containing "data" has been parsed.
	 */
	public int user_sex = -1, user_isnormal = 1, user_email_verified = -1,mobile_phone_verified =-1;
	// 1 默认等于本端邮箱登录 2第三方手机登录 3第三方邮箱登录
	public int pwdExists=1,accounts_type = 1;
	/**
	 * Each flag gates one group of keys in beanToString.
	 */
	public boolean is_sex_changed = false, is_birth_changed = false, is_logo_changed = false, is_nick_changed = false,
			is_signatrue_changed=false,is_email_changed = false, is_phone_changed = false, is_address_changed = false, is_name_changed = false;
	public JSONObject open_accounts;
	public Bitmap user_icon_bitmap = null;
	public String real_name="",birth_time="",birth_address="";
	
	public boolean isForbidenNick=false;//昵称是否需要修改
	
	public ArrayList<ThirdAccounts> accounts = new ArrayList<ThirdAccounts>();	
	
	/**
	 * 达人标识
	 */
	public int expertStatus = 0;
	/**
	 * 会员标识
	 */
	public int vipStatus = 0;
	/**
	 * 会员到期时间
	 */
	public long vipExpireDate = 0;
	/**
	 * 邀请码
	 */
	public String invite_code = "";
	/**
	 * 是否已上传通讯录
	 */
	public int upload_contact = 0;
	
	/**
	 * The flags, real_name, the three membership fields and user_signature are read from this
	 * instance, while the other values come from the passed bean. With only is_nick_changed set,
	 * the output holds nk_name, vip_status, expert_status and vip_expire_date.
	 */
	public String beanToString(UserAccountBean bean){
		JSONObject object = new JSONObject();
		try {
			if (is_nick_changed)
				object.put("nk_name", bean.user_nick);
			// Phone and email are skipped when they are empty, even if flagged, so an empty value
			// is never sent for them.
			if (is_phone_changed && TextUtils.isEmpty(bean.user_phone) == false)
				object.put("mobile_phone", bean.user_phone);
			if (is_email_changed && TextUtils.isEmpty(bean.user_email) == false)
				object.put("email", bean.user_email);
			if (is_sex_changed)
				object.put("sex", bean.user_sex);
			if (is_logo_changed)
				object.put("avatar", bean.user_logo);
			// A birth change sends the birth date, is_normal and birth_time together.
			if (is_birth_changed){
				object.put("birth", bean.user_birth);
				object.put("is_normal", bean.user_isnormal);
				object.put("birth_time", bean.birth_time);
			}
			// Sends user_address_new, which stringToBean reads from "address", rather than
			// user_address, which comes from "addr".
			if (is_address_changed){
				object.put("address", bean.user_address_new);
				object.put("birth_address", bean.birth_address);
			}
			if (is_name_changed)
				object.put("real_name", real_name);
			// These three keys are sent on every call, whatever the flags say.
			object.put("vip_status", vipStatus);
			object.put("expert_status", expertStatus);
			object.put("vip_expire_date", vipExpireDate);
			if( is_signatrue_changed ){
				object.put("personal_sign", user_signature);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return object.toString();
	}
	
	/**
	 * Resets every flag declared on this class, including is_signatrue_changed, which sits on the
	 * second line of the declaration.
	 */
	public void resetChangeStatus(){
		is_sex_changed = false;
		is_birth_changed = false;
		is_logo_changed = false;
		is_nick_changed = false;
		is_email_changed = false;
		is_phone_changed = false;
		is_address_changed = false;
		is_name_changed = false;
		is_signatrue_changed = false;
	}
	
	/**
	 * Being a non-static inner class, each instance needs an enclosing UserAccountBean, which
	 * stringToBean supplies implicitly.
	 */
	public class ThirdAccounts{
		public String account_name = "", account_type = "",real_name="",nick_name="", id_card="";
	}

	public UserAccountBean stringToBean(String content,String token) {
		try {
			JSONObject jsonObject = new JSONObject(content);
			// The token is stored only once content has parsed as JSON. If the constructor above
			// throws, the old token stays.
			user_acctk=token;
			// Clearing first makes repeated calls replace the linked accounts rather than append
			// to them. This happens even when "data" turns out to be missing.
			accounts.clear();
			String dataStr = jsonObject.optString("data");
			if( !TextUtils.isEmpty(dataStr) ){
				JSONObject result = new JSONObject(dataStr);
				
				user_uid = result.optString("uid");
				user_phone = result.optString("mobile_phone");
				user_sex = result.optInt("sex");
				user_email = result.optString("email");
				user_nick = result.optString("nk_name");
				user_signature = result.optString("personal_sign");
				open_accounts = result.optJSONObject("open_accounts");
				user_email_verified = result.optInt("email_verified");
				mobile_phone_verified = result.optInt("mobile_phone_verified");
				user_logo = result.optString("avatar");
				user_birth = result.optString("birth");
				user_address = result.optString("addr");
				user_address_new = result.optString("address");
				user_isnormal = result.optInt("is_normal");
				openId=result.optString("openId");
				// pwdExists falls back to 1 when its key is absent, while accounts_type falls back
				// to 0 even though the field starts at 1.
				pwdExists=result.optInt("pwdExists",1);
				accounts_type=result.optInt("accounts_type");
				
				isForbidenNick = result.optBoolean("isForbidenNick", false);
				birth_time = result.optString("birth_time");
				real_name=result.optString("real_name");
				birth_address=result.optString("birth_address");
				
				expertStatus = result.optInt("expert_status");
				vipStatus = result.optInt("vip_status");
				vipExpireDate = result.optLong("vip_expire_date");
				invite_code = result.optString("invite_code");
				upload_contact = result.optInt("upload_contact");
				
				JSONArray accountArray= result.optJSONArray("accounts");
				
				if( accountArray!=null ){
					for(int i=0;i<accountArray.length();i++){
						JSONObject accountObj=accountArray.optJSONObject(i);
						ThirdAccounts accounts=new ThirdAccounts();
						accounts.account_name=accountObj.optString("account_name");
						accounts.nick_name=accountObj.optString("nick_name");
						accounts.account_type=accountObj.optString("account_type");
						accounts.real_name=accountObj.optString("real_name");
						accounts.id_card=accountObj.optString("id_card");
						// "this." picks the list field rather than the local variable that shares
						// its name.
						this.accounts.add(accounts);
					}
				}
			}
			
		} catch (JSONException e) {
			// If parsing fails partway, fields assigned before the error keep their new values and
			// the rest keep their old ones.
			e.printStackTrace();
		}
		return this;
	}
}
