/*
 * On a long press of an article card with a bound item, posts an AdTargetHolder carrying that item
 * and fromWhere on the default EventBus.
 */
package cn.ralvitor.ecalendar.tools.life;

import android.view.View;

import cn.ralvitor.ecalendar.event.AdTargetHolder;

class LongPressListener implements View.OnLongClickListener {
    final LifeArticleCard card;

    LongPressListener(LifeArticleCard card) {
        this.card = card;
    }

    @Override
    public boolean onLongClick(View view) {
        if (this.card.item != null) {
            de.greenrobot.event.EventBus.getDefault().post(new AdTargetHolder(this.card.item, this.card.fromWhere));
        }
        // Returning true consumes the long press even when nothing was posted.
        return true;
    }
}
