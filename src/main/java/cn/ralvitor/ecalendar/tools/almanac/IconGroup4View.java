package cn.ralvitor.ecalendar.tools.almanac;

import android.app.Activity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.bean.AdDex24Bean;
import cn.ralvitor.ecalendar.bean.AdDex24ListBean;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;

/**
 * The almanac's row of four icons ("almanac_icon_list"): each slot shows an ad's icon and title
 * and opens it on a tap.
 */
public class IconGroup4View implements View.OnClickListener {
    private final Activity activity;
    private final LinearLayout root;
    private final ETADLayout[] adLayouts = new ETADLayout[4];
    private final ETNetworkImageView[] icons = new ETNetworkImageView[4];
    private final TextView[] titles = new TextView[4];
    private AdDex24ListBean adData;

    public IconGroup4View(Activity activity) {
        this.activity = activity;
        root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.HORIZONTAL);
        int size = dp(40);
        for (int i = 0; i < 4; i++) {
            adLayouts[i] = new ETADLayout(activity);
            LinearLayout content = new LinearLayout(activity);
            content.setOrientation(LinearLayout.VERTICAL);
            content.setGravity(Gravity.CENTER_HORIZONTAL);
            icons[i] = new ETNetworkImageView(activity);
            content.addView(icons[i], new LinearLayout.LayoutParams(size, size));
            titles[i] = new TextView(activity);
            titles[i].setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            titles[i].setSingleLine(true);
            content.addView(titles[i], new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.topMargin = dp(10);
            params.bottomMargin = dp(10);
            adLayouts[i].addView(content, params);
            adLayouts[i].setOnClickListener(this);
            root.addView(adLayouts[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
    }

    public View getRoot() {
        return root;
    }

    public void setData(AdDex24ListBean data) {
        adData = data;
        int count = data == null ? 0 : data.adDex24Beans.size();
        for (int i = 0; i < adLayouts.length; i++) {
            AdDex24Bean bean = i < count ? data.adDex24Beans.get(i) : null;
            adLayouts[i].setVisibility(bean == null ? View.INVISIBLE : View.VISIBLE);
            if (bean != null) {
                adLayouts[i].setAdEventData(bean.id, 4, bean.is_anchor);
                adLayouts[i].setAdEventDataOptional("", "-1.2.5." + (i + 1), "");
                icons[i].setImageUrl(bean.iconUrl, -1);
                titles[i].setText(bean.title);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int count = adData == null ? 0 : adData.adDex24Beans.size();
        for (int i = 0; i < adLayouts.length && i < count; i++) {
            if (v == adLayouts[i]) {
                adLayouts[i].onClickInner(adData.adDex24Beans.get(i));
                break;
            }
        }
    }

    private int dp(int value) {
        return (int) (value * activity.getResources().getDisplayMetrics().density + 0.5f);
    }
}
