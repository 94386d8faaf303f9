package cn.ralvitor.ecalendar.data;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The last purchase list of the knowledge tab seen by the user (JSON), to tell new purchases
 * apart.
 */
public class PurchaseRecordStore {
    private static PurchaseRecordStore instance;
    private final SharedPreferences preferences;

    private PurchaseRecordStore(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("purchase_record", Context.MODE_PRIVATE);
    }

    public static synchronized PurchaseRecordStore getInstance(Context context) {
        if (instance == null) {
            instance = new PurchaseRecordStore(context);
        }
        return instance;
    }

    public void savePurchasedJson(String json) {
        preferences.edit().putString("purchased_json", json).apply();
    }

    /**
     * @param state 1: the purchased item has new content since it was last seen
     */
    public void saveState(int itemId, int state) {
        preferences.edit().putInt("state_" + itemId, state).apply();
    }

    public String getPurchasedJson() {
        return preferences.getString("purchased_json", "");
    }
}
