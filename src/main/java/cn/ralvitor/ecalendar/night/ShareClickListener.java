/*
 * Passes each click on the share control to NightPlayView.onViewClicked, handing over the clicked
 * view unchanged.
 */
package cn.ralvitor.ecalendar.night;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ShareClickListener extends DebouncingOnClickListener {
  final NightPlayView_ViewBinding binding;

  final NightPlayView playView;

  ShareClickListener(NightPlayView_ViewBinding binding, NightPlayView target) {
    this.binding = binding;
    playView = target;
  }

  @Override
  public void doClick(View view) {
    // Runs only for clicks that the debouncing base class lets through, not for rapid repeats.
    playView.onViewClicked(view);
  }
}
