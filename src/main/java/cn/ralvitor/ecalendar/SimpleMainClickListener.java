/*
 * Click listener for a SimpleMainActivity view; the debouncing base class drops rapid repeat
 * clicks before doClick forwards one to onViewClick.
 */
package cn.ralvitor.ecalendar;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SimpleMainClickListener extends DebouncingOnClickListener {
    final SimpleMainActivity_ViewBinding binding;
    final SimpleMainActivity activity;

    SimpleMainClickListener(SimpleMainActivity_ViewBinding simpleMainActivity_ViewBinding, SimpleMainActivity simpleMainActivity) {
        super();
        this.binding = simpleMainActivity_ViewBinding;
        this.activity = simpleMainActivity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onViewClick();
    }
}
