/*
 * A ButterKnife debounced click listener, built with a binding and a HuangLiPoffAdView, that
 * passes each click it accepts to that view's onViewClicked.
 */
package cn.ralvitor.ecalendar.tools.almanac.widget;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PoffCloseListener extends DebouncingOnClickListener{
    final HuangLiPoffAdView_ViewBinding binding;
    final HuangLiPoffAdView view;
    PoffCloseListener(HuangLiPoffAdView_ViewBinding binding,HuangLiPoffAdView view){
        this.binding= binding;
        this.view=view;
    }
    @Override
    public void doClick(View v) {
        view.onViewClicked(v);
    }
}
