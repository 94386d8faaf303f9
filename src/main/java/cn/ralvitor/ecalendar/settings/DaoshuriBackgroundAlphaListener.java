/*
 * Mirrors the SeekBar of ConfigureDaoshuriBackground into its percentage label, its alphaValue
 * field and the preview image's alpha.
 */
package cn.ralvitor.ecalendar.settings;

import android.widget.SeekBar;

class DaoshuriBackgroundAlphaListener implements SeekBar.OnSeekBarChangeListener {
    final ConfigureDaoshuriBackground background;

    DaoshuriBackgroundAlphaListener(ConfigureDaoshuriBackground background) {
        this.background = background;
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        this.background.alphaText.setText(progress + "%");
        // Progress measures transparency: 0 gives alpha 255 (opaque), 100 gives 0, and 40 gives
        // 60*255/100 = 153.
        this.background.alphaValue = ((100 - progress) * 255) / 100;
        this.background.previewImage.setAlpha(this.background.alphaValue);
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
