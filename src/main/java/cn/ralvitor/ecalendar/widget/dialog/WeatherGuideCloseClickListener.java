/*
 * Debounced click handler that routes a click to WeatherGuideDialog.onCloseImgClick; the clicked
 * view is not passed on.
 */
package cn.ralvitor.ecalendar.widget.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class WeatherGuideCloseClickListener extends DebouncingOnClickListener {

    final WeatherGuideDialog dialog;
    final WeatherGuideDialog_ViewBinding binding;


    WeatherGuideCloseClickListener(WeatherGuideDialog_ViewBinding binding, WeatherGuideDialog dialog) {
        this.binding = binding;
        this.dialog = dialog;
    }

    @Override
    public void doClick(View view) {
        dialog.onCloseImgClick();
    }
}
