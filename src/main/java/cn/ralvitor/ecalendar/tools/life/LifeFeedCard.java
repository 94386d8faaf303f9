package cn.ralvitor.ecalendar.tools.life;

import android.app.Activity;
import android.view.View;

import cn.ralvitor.ecalendar.tools.life.item.LifeItem;

/**
 * Big-image feed card (view type 11, layouts 100/111/112) of the LifeItem lists: LifeAdItemView
 * bound with the item's Life_ItemBean; a "gdt" item fills in when its ad arrives.
 */
public class LifeFeedCard extends LifeAdItemView {
    LifeItem item;

    public LifeFeedCard(Activity activity, int imageMode, int type) {
        super(activity, imageMode, type);
    }

    public void bindData(LifeItem item, int position, int md) {
        this.item = item;
        setData(BaseCard.toBean(item), position, md);
    }

    /** itemView is the view that reports the item's exposure, such as the enclosing card. */
    public void bindItem(LifeItem item, int position, int md, View itemView) {
        this.item = item;
        setData(BaseCard.toBean(item), position, md, itemView);
    }
}
