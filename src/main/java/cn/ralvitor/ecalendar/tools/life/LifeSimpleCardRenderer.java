package cn.ralvitor.ecalendar.tools.life;

import android.app.Activity;
import android.view.View;

import cn.ralvitor.ecalendar.tools.life.item.LifeItem;

/**
 * Simple ad card (view type 17) of the LifeItem lists and of LifeSimpleCardView: LifeAdView bound
 * with the item's Life_ItemBean.
 */
public class LifeSimpleCardRenderer extends LifeAdView {
    LifeItem item;

    public LifeSimpleCardRenderer(Activity activity, int type) {
        super(activity, type);
    }

    public void bindData(LifeItem item, int position, int feedsType) {
        this.item = item;
        setData(BaseCard.toBean(item), position, feedsType);
    }

    /** itemView is the view that reports the item's exposure, such as the enclosing card. */
    public void bindItem(LifeItem item, int position, int feedsType, View itemView) {
        this.item = item;
        setData(BaseCard.toBean(item), position, feedsType, itemView);
    }
}
