/*
 * Debounced click handler that calls the no-argument onViewClicked, so that handler gets no
 * reference to which view was tapped.
 */
package cn.ralvitor.ecalendar.night;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ViewClickBinding3 extends DebouncingOnClickListener {
    final NightPlayView_ViewBinding binding;
    final NightPlayView view;

    @Override
    public void doClick(View clicked) {
        view.onViewClicked();
    }

    ViewClickBinding3(NightPlayView_ViewBinding viewBinding, NightPlayView playView) {
        binding = viewBinding;
        view = playView;
    }
}
