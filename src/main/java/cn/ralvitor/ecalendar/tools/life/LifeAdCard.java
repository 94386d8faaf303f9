package cn.ralvitor.ecalendar.tools.life;

import android.app.Activity;
import android.view.View;

import cn.ralvitor.ecalendar.tools.life.item.LifeItem;

/**
 * Large-image card (view type 10) of the LifeItem lists: LifeItemCardView bound with the item's
 * Life_ItemBean.
 */
public class LifeAdCard extends LifeItemCardView {
    LifeItem item;

    public LifeAdCard(Activity activity, int displayMode) {
        super(activity, displayMode);
    }

    public void bindData(LifeItem item, int position, int md) {
        this.item = item;
        setData(BaseCard.toBean(item), position, md);
    }
}
