package cn.ralvitor.ecalendar.tools.life;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import cn.ralvitor.ecalendar.tools.life.item.LifeItem;

/**
 * Article card (view type 7, layout 101) of the LifeItem lists: LifeItemView3 bound with the
 * item's Life_ItemBean. cardType picks the layout and text colours as in LifeItemView3.
 */
public class LifeArticleCard extends LifeItemView3 {
    Activity context;
    LifeItem item;
    Dialog dialog;
    OnPostClickListener listener;

    /** Receives a tap on the card's post. */
    public interface OnPostClickListener {
        void onPostClick(LifeItem item, int position);
    }

    public LifeArticleCard(Activity activity, int cardType) {
        super(activity, cardType);
        this.context = activity;
    }

    public void bindData(LifeItem item, int position, int md) {
        this.item = item;
        setData(BaseCard.toBean(item), position, md);
    }
}
