/*
 * Hosts a sync adapter whose sync runs only send a change notification on
 * EcalendarAccountProvider.CONTENT_URI and move no data. The adapter is kept in a static field and
 * created once per process in onCreate. onBind returns its binder, so onBind relies on onCreate
 * having run first, which the service lifecycle ensures.
 */
package cn.ralvitor.ecalendar.keeplive.account;

import android.accounts.Account;
import android.app.Service;
import android.content.AbstractThreadedSyncAdapter;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.Intent;
import android.content.SyncResult;
import android.os.Bundle;
import android.os.IBinder;

public class SyncAccountService extends Service {
	@Override
	public IBinder onBind(Intent intent) {
		return syncAdapter.getSyncAdapterBinder();
	}
	@Override
	public void onCreate() {
		synchronized (syncAdapterLock) {
			if (syncAdapter == null) {
				syncAdapter = new SyncAdapter(getApplicationContext(), true);
			}
		}
	}
	private static SyncAdapter syncAdapter;
	private static final Object syncAdapterLock = new Object();
	static class SyncAdapter extends AbstractThreadedSyncAdapter {
		public SyncAdapter(Context context, boolean autoInitialize) {
			super(context, autoInitialize);
		}
		@Override
		public void onPerformSync(Account account, Bundle extras, String authority, ContentProviderClient provider, SyncResult syncResult) {
			// Passing false for syncToNetwork keeps this notification from requesting another
			// sync.
			getContext().getContentResolver().notifyChange(EcalendarAccountProvider.CONTENT_URI, null, false);
		}
	}
}
