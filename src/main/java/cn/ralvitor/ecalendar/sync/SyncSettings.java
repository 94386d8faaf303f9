/*
 * Exposes sync and login settings as typed getters and setters over PreSettingsManager, which
 * holds each one as a string under a fixed integer key. Getters turn a missing value into a
 * default: mostly an empty string for text, 0 for the two long values, true for the three flags,
 * and a generated value for the device number. Each key is always read and written with the same
 * boolean second argument, so a new property should keep that pairing.
 */
package cn.ralvitor.ecalendar.sync;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.PreSettingsManager;

public class SyncSettings {
	private PreSettingsManager store = null;
	private static SyncSettings instance = null;

	private SyncSettings(Context mContext) {
		store = PreSettingsManager.getInstance(mContext);
	}

	/**
	 * The first call builds the instance from the application context; later calls return it and
	 * ignore their argument.
	 */
	public static SyncSettings getInstance(Context _context){
	    if(instance == null){
            instance = new SyncSettings(_context.getApplicationContext());
        }
        return instance;
    }

	public String getAcctk() {
		String acctk = store.getOnePreferences(2, true);
		if (acctk == null)
			acctk = "";
		return acctk;
	}

	/**
	 * Null, empty or "1" read as true and anything else as false, so auto sync stays on until
	 * setIsAutoSyn(false) stores "0".
	 */
	public boolean getIsAutoSyn() {
		String isAutoSyn = store.getOnePreferences(8, false);
		if(TextUtils.isEmpty(isAutoSyn)){
			return true;
		}else{
			if(isAutoSyn.equals("1")){
				return true;
			}else{
				return false;
			}
		}
	}

	/**
	 * Same rule as getIsAutoSyn: a missing value counts as logged in.
	 */
	public boolean getIsLogined() {
		String isLogined = store.getOnePreferences(75, false);
		if(TextUtils.isEmpty(isLogined)){
			return true;
		}else{
			if(isLogined.equals("1")){
				return true;
			}else{
				return false;
			}
		}
	}

	/**
	 * Same rule again: a missing value counts as Wi-Fi only.
	 */
	public boolean getIsOnlySynWithWifi() {
		String isOnlySynWithWifi = store.getOnePreferences(9, false);
		if(TextUtils.isEmpty(isOnlySynWithWifi)){
			return true;
		}else{
			if(isOnlySynWithWifi.equals("1")){
				return true;
			}else{
				return false;
			}
		}
	}

	public String getLastLoginName() {
		String LastLoginName = store.getOnePreferences(59, true);
		if (LastLoginName == null)
			LastLoginName = "";
		return LastLoginName;
	}
	
	public String getLastLoginUid() {
		String accountUid = store.getOnePreferences(68, true);
		if (accountUid == null)
			accountUid ="";
		return accountUid;
	}

	/**
	 * Empty gives 0; otherwise Long.valueOf parses the decimal text setLastSynTX writes and throws
	 * NumberFormatException on anything else.
	 */
	public long getLastSynTX() {
		String lastSynTX = store.getOnePreferences(3, false);
		if(TextUtils.isEmpty(lastSynTX))
			return 0;
		else
			return Long.valueOf(lastSynTX);
	}
	
	public long getLastSynTime() {
		String lastSynTime = store.getOnePreferences(4, false);
		if(TextUtils.isEmpty(lastSynTime))
			return 0;
		else
			return Long.valueOf(lastSynTime);
	}

	/**
	 * Only a null result falls back to the "lastSynYunNum" entry in the "eCalendarSync"
	 * preferences file; an empty stored string is returned as is, and the fallback value is not
	 * copied into the store.
	 */
	public String getLastSynYunNum(Context c) {
		String lastSynYunNum = store.getOnePreferences(11, false);
		if(lastSynYunNum==null){
			SharedPreferences sp = c.getSharedPreferences("eCalendarSync",
					Context.MODE_PRIVATE);
			lastSynYunNum = sp.getString("lastSynYunNum", "");
			if (!TextUtils.isEmpty(lastSynYunNum))
				return lastSynYunNum;
			else
				return "";
		}else{
			return lastSynYunNum;
		}
	}

	public String getLoginType() {
		String mLoginType = store.getOnePreferences(74, true);
		if (mLoginType == null)
			mLoginType = "";
		return mLoginType;
	}

	public String getName() {
		String name = store.getOnePreferences(5, true);
		if (name == null)
			name = "";
		return name;
	}

	public String getNextPayLoad() {
		String PayLoad = store.getOnePreferences(78, true);
		if (PayLoad == null)
			PayLoad = "";
		return PayLoad;
	}

	public String getOpenId() {
		String openId = store.getOnePreferences(97, true);
		if (openId == null)
			openId = "";
		return openId;
	}

	public String getPwd() {
		String pwd = store.getOnePreferences(6, true);
		if (pwd == null)
			pwd = "";
		return pwd;
	}

	/**
	 * A null value yields the literal default without storing it; an empty stored string is
	 * returned unchanged.
	 */
	public String getSynClientValue() {
		String synClientValue = store.getOnePreferences(10, false);
		if(synClientValue==null){
			synClientValue = "and;1.0.0;appchina";
		}
		return synClientValue;
	}

	public String getUID() {
		String uid= store.getOnePreferences(1, true);
		if (uid == null)
			uid = "";
		return uid;
	}

	/**
	 * Generates and stores a value on first use through ApplicationManager.ctx, so later calls
	 * return the same string. If generation gives an empty result, "" is stored and the next call
	 * tries again.
	 */
	public String getloginDeviceNumber() {
		String lastLoginDeviceNumber = store.getOnePreferences(7, false);
		if (TextUtils.isEmpty(lastLoginDeviceNumber)) {
			lastLoginDeviceNumber = CommonUtils.GenerateDeviceValue(ApplicationManager.ctx);
			if(TextUtils.isEmpty(lastLoginDeviceNumber))
				lastLoginDeviceNumber = "";
			setloginDeviceNumber(lastLoginDeviceNumber);
		}
		return lastLoginDeviceNumber;
	}


	public void setAcctk(String acctk) {
		store.insertOnePreferences(2, acctk,true);
	}

	/**
	 * Flags are stored as "1" or "0", the forms the boolean getters test.
	 */
	public void setIsAutoSyn(boolean isAutoSyn) {
		store.insertOnePreferences(8,isAutoSyn?"1":"0", false);

	}

	public void setIsLogined(boolean isLogined) {
		store.insertOnePreferences(75,isLogined?"1":"0", false);

	}

	public void setIsOnlySynWithWifi(boolean isOnlySynWithWifi) {
		store.insertOnePreferences(9, isOnlySynWithWifi?"1":"0", false);

	}

	public void setLastLoginName(String accountName) {
		store.insertOnePreferences(59, accountName,true);
	}
	
	public void setLastLoginUid(String accountUid){
		store.insertOnePreferences(68, accountUid,true);
	}
	
	/**
	 * Stored as decimal text, the form getLastSynTime parses back.
	 */
	public void setLastSynTime(long time) {
		store.insertOnePreferences(4, time+"", false);
	}

	public void setLastSynTX(long tx) {
		store.insertOnePreferences(3, tx+"", false);
	}

	public void setLastSynYunNum(String num) {
		store.insertOnePreferences(11, num, false);
	}

	public void setLoginType(String type) {
		store.insertOnePreferences(74, type,true);
	}

	public void setName(String name) {
		store.insertOnePreferences(5, name,true);
	}

	public void setNextPayLoad(String PayLoad) {
		store.insertOnePreferences(78, PayLoad,true);

	}

	public void setOpenID(String openId) {
		store.insertOnePreferences(97, openId,true);

	}

	public void setPwd(String pwd) {
		store.insertOnePreferences(6, pwd,true);

	}

	public void setSynClientValue(String value) {
		store.insertOnePreferences(10, value, false);
	}

	public void setUID(String uId) {
		store.insertOnePreferences(1, uId,true);
	}

	public void setloginDeviceNumber(String Number) {
		store.insertOnePreferences(7, Number, false);

	}

}
