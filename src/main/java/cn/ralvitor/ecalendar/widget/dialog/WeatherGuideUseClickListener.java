/*
 * Debounced click handler that routes a click to WeatherGuideDialog.onUseBtnClick; the clicked
 * view is not passed on.
 */
package cn.ralvitor.ecalendar.widget.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class WeatherGuideUseClickListener extends DebouncingOnClickListener {

    final WeatherGuideDialog dialog;
    final WeatherGuideDialog_ViewBinding binding;


    WeatherGuideUseClickListener(WeatherGuideDialog_ViewBinding binding, WeatherGuideDialog dialog) {
        this.binding = binding;
        this.dialog = dialog;
    }

    @Override
    public void doClick(View view) {
        dialog.onUseBtnClick();
    }
}
