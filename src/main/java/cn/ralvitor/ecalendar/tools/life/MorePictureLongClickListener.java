package cn.ralvitor.ecalendar.tools.life;

import android.view.View;

import cn.ralvitor.ecalendar.event.AdTargetHolder;

/**
 * Long press on a MorePictureCard: posts its bound item with the card's source, for removal.
 */
class MorePictureLongClickListener implements View.OnLongClickListener {
    final MorePictureCard card;

    MorePictureLongClickListener(MorePictureCard card) {
        this.card = card;
    }

    @Override
    public boolean onLongClick(View view) {
        if (this.card.item != null) {
            de.greenrobot.event.EventBus.getDefault().post(new AdTargetHolder(this.card.item, this.card.fromWhere));
        }
        // Consumes the long press, so no click follows.
        return true;
    }
}
