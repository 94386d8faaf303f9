package cn.ralvitor.ecalendar.tools.life;

import android.view.View;

import cn.ralvitor.ecalendar.common.StatisticsUtils;

/**
 * Confirm button of MorePictureCard's download dialog: opens the item as a Wi-Fi tap would.
 */
class DownloadConfirmListener implements View.OnClickListener {
    final MorePictureCard card;

    DownloadConfirmListener(MorePictureCard card) {
        this.card = card;
    }

    @Override
    public void onClick(View view) {
        StatisticsUtils.onEvent(card.context, "read", "postClick");
        card.itemLayout.openItem(card.item, card.channel);
    }
}
