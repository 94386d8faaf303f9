package cn.ralvitor.ecalendar.tools.life;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.tools.life.bean.Life_ItemBean;
import cn.ralvitor.ecalendar.tools.life.item.LifeItem;

import java.util.ArrayList;

/**
 * Base of the feed cards that bind a LifeItem (MorePictureCard, LifeNoticeCard,
 * TimelineVideoAdHolder): LifeItemBase under the names these cards use. The subclass inflates its
 * view and sets the last-read and preferences rows when its layout has them.
 */
public abstract class BaseCard extends LifeItemBase {
    protected Activity context;
    /** Passed with each item the card opens; adds the caller's class name to the intent. */
    protected ETADLayout.ClickCallback channel;
    protected LinearLayout preferencesLayout;
    protected LinearLayout lastReadLayout;
    protected TextView lastReadTimeView;
    protected int cardIndex;
    protected int tag;

    public BaseCard(Activity activity) {
        super(activity);
        this.context = activity;
        this.channel = clickListener;
    }

    public abstract View getRootView();

    /** The delete popup's start hook; each card reports its close under one of these names. */
    @Override
    protected void onDeleteStart() {
        onClose();
    }

    protected void onClose() {
        trackClose();
    }

    protected void trackClose() {
        reportClose();
    }

    protected void reportClose() {
    }

    /** The Life_ItemBean read from the same JSON as the item, for the views that bind beans. */
    static Life_ItemBean toBean(LifeItem item) {
        Life_ItemBean bean = new Life_ItemBean();
        if (item != null) {
            bean.parseFromJson(item.toJson());
        }
        return bean;
    }
}
