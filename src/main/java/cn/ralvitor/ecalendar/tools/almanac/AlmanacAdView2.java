/*
 * Renders one almanac ad card from a layout inflated in the constructor. The icon, title, optional
 * subtitle and optional action button all come from the first entry of the ad list passed to
 * setData. A click on the action button or on the card body is forwarded to the ad layout's own
 * click handling with that same first entry. The stored list is therefore the state that setData
 * and onClick share, and a click before setData, or after an empty list, does nothing.
 */
package cn.ralvitor.ecalendar.tools.almanac;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.bean.AdDex24Bean;
import cn.ralvitor.ecalendar.bean.AdDex24ListBean;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;

public class AlmanacAdView2 extends AlmanacAdBaseView implements View.OnClickListener {
    private View rootView;
    //图标
    private ETNetworkImageView adImage;
    //标题
    private TextView titleView;
    //副标题
    private TextView subtitleView;
    //事件类型
    private TextView actionView;

    private ETADLayout adLayout;

    /**
     * Kept from the latest setData call, even when it is empty, so onClick can check it again.
     */
    private AdDex24ListBean adData;

    public AlmanacAdView2(Activity activity) {
        super(activity);
        rootView = ViewInflater.inflate(R.layout.view_almanac_ad2, null);
        initViews();
    }

    private void initViews() {
        adLayout = rootView.findViewById(com.google.android.material.R.id.layout);
        adImage = rootView.findViewById(R.id.iv_coin_img);
        titleView = rootView.findViewById(R.id.tv_ad_title);
        subtitleView = rootView.findViewById(R.id.tv_subtitle);
        actionView = rootView.findViewById(R.id.tv_action);
        CommonUtils.setViewSelectorBg(actionView, 2, activity.getResources().getColor(R.color.theme_color),
                activity.getResources().getColor(R.color.theme_color),
                activity.getResources().getColor(com.kwad.sdk.R.color.white),
                activity.getResources().getColor(com.kwad.sdk.R.color.white), CommonUtils.dip2px(activity, 4));
        actionView.setOnClickListener(this);
        adLayout.setOnClickListener(this);
    }

    public View getRoot() {
        return rootView;
    }

    @Override
    public void onClick(View v) {
        if (v == actionView || v == adLayout) {
            // A null list and an empty one are both treated as size 0, so clicks are ignored until
            // setData has supplied at least one entry.
            if ((null == adData ? 0 : adData.adDex24Beans.size()) < 1) {
                return;
            }
            adLayout.onClickInner(adData.adDex24Beans.get(0));
        }
    }

    public void setData(AdDex24ListBean adData, int index) {
        this.adData = adData;
        // On null or empty input the method returns after storing it, leaving whatever the views
        // showed before.
        if ((null == adData ? 0 : adData.adDex24Beans.size()) < 1) {
            return;
        }
        AdDex24Bean adDex24Bean = adData.adDex24Beans.get(0);
        adLayout.setAdEventData(adDex24Bean.id, 4, adDex24Bean.is_anchor);
        // The position tag is built from the one-based slot: index 0 gives "-1.4.1" and index 2
        // gives "-1.4.3".
        adLayout.setAdEventDataOptional("", "-1.4." + (index + 1), "");
        adImage.setImageUrl(adDex24Bean.iconUrl, -1);
        titleView.setText(adDex24Bean.title);
        // The subtitle and action rows collapse with GONE when their text is null or empty, so
        // text left over from an earlier ad is never visible.
        if (!TextUtils.isEmpty(adDex24Bean.subtitle)) {
            subtitleView.setVisibility(View.VISIBLE);
            subtitleView.setText(adDex24Bean.subtitle);
        } else {
            subtitleView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(adDex24Bean.actionTitle)) {
            actionView.setVisibility(View.VISIBLE);
            actionView.setText(adDex24Bean.actionTitle);
        } else {
            actionView.setVisibility(View.GONE);
        }
    }
}
