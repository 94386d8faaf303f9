/*
 * Mirrors the SeekBar of ConfigureDayActivity into alphaLabel, alphaValue and the alpha of
 * styleImage1 on every progress change, whether or not the user made it.
 */
package cn.ralvitor.ecalendar.settings;

import android.widget.SeekBar;

class DayAlphaListener implements SeekBar.OnSeekBarChangeListener {
    final ConfigureDayActivity activity;

    DayAlphaListener(ConfigureDayActivity activity) {
        this.activity = activity;
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        this.activity.alphaLabel.setText(progress + "%");
        // Progress counts transparency: 25 yields (75*255)/100 = 191 after integer division, and
        // 100 yields 0.
        this.activity.alphaValue = ((100 - progress) * 255) / 100;
        this.activity.styleImage1.setAlpha(this.activity.alphaValue);
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
