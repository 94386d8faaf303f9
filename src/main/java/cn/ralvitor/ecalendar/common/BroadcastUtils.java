/*
 * Builds and sends broadcasts scoped to this app by setting each intent's package to the context's
 * package name, so only receivers in this app get them.
 */
package cn.ralvitor.ecalendar.common;

import android.content.Context;
import android.content.Intent;

public class BroadcastUtils {
	
	public static Intent createBroadcastFor8Intent(Context context , String broadcastAction) {
		Intent intent = new Intent(broadcastAction);
		intent.setPackage(context.getPackageName());
		return intent;
	}

	public static void sendBroadcastFor8(Context context , String broadcastAction){
		if(context == null)
			return;
		Intent intent = new Intent(broadcastAction);
		intent.setPackage(context.getPackageName());
		context.sendBroadcast(intent);
	}
	
	public static void sendBroadcastFor8(Context context , Intent intent){
		if(context == null || intent ==null)
			return;
		// Modifies the caller's intent in place before sending it.
		intent.setPackage(context.getPackageName());
		context.sendBroadcast(intent);
	}
	
}
