package cn.ralvitor.ecalendar.tools.life;

import android.app.Activity;
import android.view.View;

import cn.ralvitor.ecalendar.tools.life.item.LifeItem;

/**
 * Title-and-image card (view type 10) of the weather page's LifeItem list: LifeItemCardView bound
 * with the item's Life_ItemBean.
 */
public class LifeTextCard extends LifeItemCardView {
    LifeItem item;

    public LifeTextCard(Activity activity, int displayMode) {
        super(activity, displayMode);
    }

    public void bindData(LifeItem item, int position, int md) {
        this.item = item;
        setData(BaseCard.toBean(item), position, md);
    }
}
