/*
 * Handles a tap on a topic entry cell. When the holder has an entry bound, it passes that entry to
 * the cell's ETADLayout.onAdClick, together with an EntryIntentFiller that adds extras to the
 * outgoing intent.
 */
package cn.ralvitor.ecalendar.know.adapter;

import android.view.View;

import cn.ralvitor.ecalendar.know.adapter.TopicEntryAdapter.TopicEntryHolder;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;

class EntryClickListener implements View.OnClickListener {
    final TopicEntryHolder holder;
    final ETADLayout layout;

    EntryClickListener(TopicEntryHolder topicEntryHolder, ETADLayout aDLayout) {
        this.holder = topicEntryHolder;
        this.layout = aDLayout;
    }

    @Override
    public void onClick(View view) {
        if (holder.entry == null) {
            return;
        }
        layout.onAdClick(holder.entry, new EntryIntentFiller(this));
    }
}
