/*
 * Registers the app's sync account against the authority that EcalendarAccountProvider's
 * CONTENT_URI uses, turns on automatic sync every five minutes, and asks for one immediate sync.
 * All of this runs only when the account was newly added.
 */
package cn.ralvitor.ecalendar.keeplive.account;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ContentResolver;
import android.content.Context;
import android.os.Bundle;

public class SyncAccountHelper {

    public static void createSyncAccount(Context context) {
        Account account = GenericAccountService.getAccount("cn.ralvitor.ecalendar.life.account");
        AccountManager accountManager = (AccountManager)context.getSystemService(Context.ACCOUNT_SERVICE);
        // addAccountExplicitly returns false when an account with this name and type already
        // exists, so repeat calls skip all setup below.
        boolean newAccount = accountManager.addAccountExplicitly(account, null, null);

        if (newAccount) {
            ContentResolver.setIsSyncable(account, "cn.ralvitor.ecalendar.life.account.provider", 1);
            ContentResolver.setSyncAutomatically(account, "cn.ralvitor.ecalendar.life.account.provider", true);
            // The poll frequency is in seconds: 300 gives a sync every five minutes.
            ContentResolver.addPeriodicSync(account, "cn.ralvitor.ecalendar.life.account.provider", new Bundle(), 300);
        }

        if (newAccount) {
            requestManualSync();
        }
    }

    /**
     * The manual flag makes the request ignore the auto-sync setting and backoff; the expedited
     * flag puts it ahead of queued syncs.
     */
    public static void requestManualSync() {
        Bundle bundle = new Bundle();
        bundle.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true);
        bundle.putBoolean(ContentResolver.SYNC_EXTRAS_EXPEDITED, true);
        ContentResolver.requestSync(GenericAccountService.getAccount("cn.ralvitor.ecalendar.life.account"),
                "cn.ralvitor.ecalendar.life.account.provider", bundle);
    }
}
