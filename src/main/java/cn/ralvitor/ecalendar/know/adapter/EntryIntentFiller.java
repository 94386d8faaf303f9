/*
 * Callback given to ETADLayout.onAdClick for a topic entry. It adds the holder's position, read
 * when the intent is filled, as a one-based value (position 0 becomes 1), plus a fixed EXTRA_FROM
 * of 5.
 */
package cn.ralvitor.ecalendar.know.adapter;

import android.content.Intent;

import cn.ralvitor.ecalendar.tools.life.ETADLayout;

class EntryIntentFiller implements ETADLayout.ClickCallback {
    final EntryClickListener clickListener;

    EntryIntentFiller(EntryClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public void handleIntent(Intent intent) {
        intent.putExtra("EXTRA_KNOW_ENTRY_POS", clickListener.holder.position + 1);
        intent.putExtra("EXTRA_FROM", 5);
    }

    @Override
    public void viewClickFinish(int jumpway) {
    }
}
