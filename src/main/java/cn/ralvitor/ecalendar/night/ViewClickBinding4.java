/*
 * Debounced click handler that hands the tapped view to onViewClicked, with repeat taps inside the
 * debounce window ignored.
 */
package cn.ralvitor.ecalendar.night;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ViewClickBinding4 extends DebouncingOnClickListener {
    final NightPlayView_ViewBinding binding;
    final NightPlayView view;

    @Override
    public void doClick(View clicked) {
        view.onViewClicked(clicked);
    }

    ViewClickBinding4(NightPlayView_ViewBinding viewBinding, NightPlayView playView) {
        binding = viewBinding;
        view = playView;
    }
}
