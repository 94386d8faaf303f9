/*
 * Image-load callback for the history dialog background. On success it crops the bitmap to its
 * lower two thirds and hands it to the dialog to blur; any exception sets a dark color instead.
 */
package cn.ralvitor.ecalendar.night;

import android.graphics.Bitmap;

import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.eloader.image.ETNetCustomView;

class BackgroundBlurCallback implements ETNetCustomView.LoadCallback {
    final NightTalkHistoryDialog dialog;

    BackgroundBlurCallback(NightTalkHistoryDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void success(ETNetCustomView v) {
        try {
            Bitmap source = v.getImageBitmap();
            // Integer division keeps the crop inside the bitmap, e.g. height 100 gives y 33 and
            // height 66, rows 33 to 98.
            int y = source.getHeight() / 3;
            int height = source.getHeight() * 2 / 3;
            Bitmap out = Bitmap.createBitmap(source, 0, y, source.getWidth(), height);
            dialog.applyBlurredBackground(dialog.backgroundView, out);
        } catch (Exception e) {
            dialog.backgroundView.setImageResource(R.color.black_80);
            e.printStackTrace();
        }
    }

    @Override
    public void error(ETNetCustomView v, String msg) {

    }
}
