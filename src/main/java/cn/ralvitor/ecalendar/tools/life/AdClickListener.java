/*
 * Handles a click on an ad view by passing the LifeItem captured at construction to
 * ETADLayout.openItem, so each listener instance is bound to one layout and one item.
 */
package cn.ralvitor.ecalendar.tools.life;

import android.view.View;

import cn.ralvitor.ecalendar.tools.life.item.LifeItem;

class AdClickListener implements View.OnClickListener {
    final ETADLayout adLayout;
    final LifeItem adItem;
    final LifeHeaderView owner;

    AdClickListener(LifeHeaderView lifeHeaderView, ETADLayout eTADLayout, LifeItem lifeItem) {
        this.owner = lifeHeaderView;
        this.adLayout = eTADLayout;
        this.adItem = lifeItem;
    }

    @Override
    public void onClick(View view) {
        this.adLayout.openItem(this.adItem);
    }
}
