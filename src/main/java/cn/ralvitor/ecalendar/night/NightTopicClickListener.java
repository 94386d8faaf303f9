/*
 * Debounced click handler, created with the view binding, that passes a topic tap on to the herald
 * view's clickNightTopic.
 */
package cn.ralvitor.ecalendar.night;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * 夜聊话题点击
 */
class NightTopicClickListener extends DebouncingOnClickListener {
    final NightHeraldView_ViewBinding binding;
    final NightHeraldView herald;

    NightTopicClickListener(NightHeraldView_ViewBinding binding, NightHeraldView herald) {
        this.binding = binding;
        this.herald = herald;
    }

    /**
     * The Butter Knife debouncing base class calls doClick and drops rapid repeat clicks.
     */
    @Override
    public void doClick(View v) {
        herald.clickNightTopic();
    }
}
