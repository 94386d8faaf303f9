/*
 * Mirrors the SeekBar of ConfigureMonthActivity into alphaLabel, alphaValue and the alpha of
 * styleImage4 whenever progress changes.
 */
package cn.ralvitor.ecalendar.settings;

import android.widget.SeekBar;

class MonthAlphaListener implements SeekBar.OnSeekBarChangeListener {
    final ConfigureMonthActivity activity;

    MonthAlphaListener(ConfigureMonthActivity activity) {
        this.activity = activity;
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        this.activity.alphaLabel.setText(progress + "%");
        // The scale is inverted: progress 0 is fully opaque (255) and 100 fully clear (0), while
        // 10 gives 90*255/100 = 229 with the fraction dropped.
        this.activity.alphaValue = ((100 - progress) * 255) / 100;
        this.activity.styleImage4.setAlpha(this.activity.alphaValue);
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
