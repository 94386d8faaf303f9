/*
 * Forwards guide-view clicks to NightGuideView.onViewClicked through ButterKnife's
 * DebouncingOnClickListener, which ignores a second click that arrives before the first one has
 * been handled.
 */
package cn.ralvitor.ecalendar.night;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class NightGuideClickListener extends DebouncingOnClickListener {

    private final NightGuideView view;
    private final NightGuideView_ViewBinding binding;

    NightGuideClickListener(NightGuideView_ViewBinding binding, NightGuideView view) {
        this.binding = binding;
        this.view = view;
    }

    @Override
    public void doClick(View p0) {
        view.onViewClicked();
    }
}
