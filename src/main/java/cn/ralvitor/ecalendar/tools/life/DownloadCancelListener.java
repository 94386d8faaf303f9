package cn.ralvitor.ecalendar.tools.life;

import android.view.View;

/**
 * Cancel button of MorePictureCard's download dialog: closes the dialog.
 */
class DownloadCancelListener implements View.OnClickListener {
    final MorePictureCard card;

    DownloadCancelListener(MorePictureCard card) {
        this.card = card;
    }

    @Override
    public void onClick(View view) {
        card.noticeDialog.dismiss();
    }
}
