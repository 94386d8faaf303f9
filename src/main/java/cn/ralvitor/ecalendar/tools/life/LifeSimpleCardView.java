/*
 * Wraps one LifeSimpleCardRenderer in a vertical container with margins and shows the first item
 * of a LifeCardData card. setData binds that item, tags it with the main big-ad source and with
 * card_id tracking JSON, and hides the container when the card has no items or binding throws.
 * getRoot returns the view itself so callers can add it directly.
 */
package cn.ralvitor.ecalendar.tools.life;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.ralvitor.ecalendar.event.SourceConst;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.tools.life.item.LifeCardData;
import cn.ralvitor.ecalendar.tools.life.item.LifeItem;

import java.util.ArrayList;

import org.json.JSONObject;

public class LifeSimpleCardView extends LinearLayout {
    private Activity activity;
    private LinearLayout container;
    private LifeSimpleCardRenderer renderer;   //视图渲染器

    public LifeSimpleCardView(Activity context) {
        super(context);
        this.activity = context;

        container = new LinearLayout(activity);
        container.setOrientation(VERTICAL);
        // The container fills the width; the layout params set just below replace the ones given
        // here, adding 6dp side margins and an 8dp bottom margin.
        addView(container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.rightMargin = CommonUtils.dip2px(activity, 6.0F);
        lp.leftMargin = CommonUtils.dip2px(activity, 6.0F);
        lp.bottomMargin = CommonUtils.dip2px(activity, 8.0F);
        container.setLayoutParams(lp);

        //设置卡片渲染器
        renderer = new LifeSimpleCardRenderer(activity, 1);
        container.addView(renderer.getRoot());
    }

    public void setData(LifeCardData cardData) {
        try {
            final ArrayList<LifeItem> list = cardData.items;
            if (list != null && list.size() > 0) {
                container.setVisibility(View.VISIBLE);

                //根据LifeItem数据获取对应的渲染函数渲染视图
                final LifeItem item = list.get(0);
                // trackObj holds only card_id and is handed to the renderer in string form as
                // optional ad event data.
                JSONObject trackObj = new JSONObject();
                trackObj.put("card_id", cardData.cardId);
                // Only the first item is rendered; any further items in the list are ignored.
                renderer.bindItem(item, 0, 1, container);

                //添加广告的数据支持
                renderer.setItemFromWhere(SourceConst.fromMainBigAd);
                // Appending an empty string converts the JSON object to its text form.
                renderer.setAdEventDataOptional(item.statArgs, "", trackObj + "");
                renderer.setAdBelongCardData(cardData.cardId, "");
            } else {
                container.setVisibility(GONE);
            }
        } catch (Exception e) {
            // Any failure, including a null cardData, hides the card instead of crashing the list.
            container.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }

    public View getRoot() {
        return this;
    }
}
