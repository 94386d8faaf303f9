/*
 * Wraps a SharedPreferences file holding push registration state: whether registration with app
 * info was done, the last registration time in milliseconds, and the device token. Each setter
 * commits at once through one editor created in the constructor. On API 11 and above the file
 * opens in multi-process mode.
 */
package cn.ralvitor.ecalendar.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 存储友盟推送所使用到的相关参数
 * */
public class UmengPreferences {
	
	private Context context;
	private String prefsName = "Umeng";
	SharedPreferences preferences;
	SharedPreferences.Editor editor ; 	
	
	public UmengPreferences(Context context){
		this.context = context;
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			preferences = context.getSharedPreferences(prefsName, Context.MODE_MULTI_PROCESS);
		}else{
			preferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		}
		editor = preferences.edit();  
	}
	 
	//是否推送注册都后台注册过
	public boolean getIsUmengPushRegisterWithAppInfo(){
		// Defaults when nothing is stored: false here, 0 for the time and an empty token.
		return preferences.getBoolean("IsUmengPushRegisterWithAppInfo", false);   
	}
	
	public long getLastRegisterPushTimeMills(){
		return preferences.getLong("LastRegisterPushTimeMills", 0);
	}
	
	public String getUmengPushDevicetoken(){
		return preferences.getString("UmengPushDevicetoken", "");
	}
	
	public void setIsUmengPushRegisterWithAppInfo(boolean isRegisted){
		editor.putBoolean("IsUmengPushRegisterWithAppInfo", isRegisted);  
		editor.commit(); 
	}
	
	
	public void setLastRegisterPushTimeMills(long lastTimeRegisterMills){
		editor.putLong("LastRegisterPushTimeMills", lastTimeRegisterMills);   
		editor.commit(); 
	}
	
	public void setUmengPushDevicetoken(String  umengPushDevicetoken){
		editor.putString("UmengPushDevicetoken", umengPushDevicetoken);  
		editor.commit(); 
	}
	
}
