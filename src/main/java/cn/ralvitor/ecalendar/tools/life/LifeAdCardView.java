/*
 * Builds a card that stacks a weather card above an almanac ad inside one inflated layout, with
 * 6dp side margins and an 8dp bottom margin. The constructor inflates the layout, finds the
 * containers and adds the weather card at once. setData refreshes the weather on every call, but
 * it creates and inserts the almanac ad view only on the first call that gets a non-null bean.
 * handleViewShow forwards visibility to the ad view once it exists.
 */
package cn.ralvitor.ecalendar.tools.life;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.bean.AdDex24Bean;
import cn.ralvitor.ecalendar.manager.CommonUtils;

public class LifeAdCardView extends LinearLayout implements View.OnClickListener {
    private Activity activity;
    private View rootView;
    private ETADLayout adLayout;
    private LinearLayout adContainer;
    private LinearLayout weatherContainer;
    private WeatherCard weatherCard;
    private CalendarAlmanacAdView almanacAdView;

    public LifeAdCardView(Activity context) {
        super(context);
        activity = context;
        // Inflated with a null parent, so the layout's own root params are dropped; params are set
        // on rootView explicitly below.
        rootView = LayoutInflater.from(activity).inflate(R.layout.layout_life_ad_weather_card, null);
        addView(rootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // These LinearLayout params replace the plain params given in addView, adding 6dp left and
        // right margins and an 8dp bottom margin.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParams.rightMargin = CommonUtils.dip2px(activity, 6.0F);
        layoutParams.leftMargin = CommonUtils.dip2px(activity, 6.0F);
        layoutParams.bottomMargin = CommonUtils.dip2px(activity, 8.0F);
        rootView.setLayoutParams(layoutParams);
        // Must run after inflation, because it looks up child views inside rootView.
        initViews();
    }

    private void addWeatherCard() {
        weatherCard = new WeatherCard(activity);
        weatherContainer.addView(weatherCard.getRoot());
    }

    private void initViews() {
        adLayout = (ETADLayout) rootView.findViewById(R.id.adLayout);
        adContainer = (LinearLayout) rootView.findViewById(R.id.ll_content);
        weatherContainer = (LinearLayout) rootView.findViewById(R.id.ll_weather_container);

        addWeatherCard();
    }

    public void handleViewShow() {
        if (almanacAdView != null) {
            almanacAdView.handleAdShow();
        }
    }

    public void refreshWeatherData() {
        if (weatherCard != null) {
            weatherCard.setData();
        }
    }

    /**
     * The weather refresh runs before the null check, so a null bean still updates the weather
     * part.
     */
    public void setData(AdDex24Bean life_24_bean) {
        if (weatherCard != null) {
            weatherCard.setData();
        }

        if (life_24_bean == null) return;

        // Only the first non-null bean builds the ad; almanacAdView then stays set, so later beans
        // are ignored.
        if (almanacAdView == null) {
            adContainer.removeAllViews();
            almanacAdView = new CalendarAlmanacAdView(activity);
            almanacAdView.initAdView(life_24_bean);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            adContainer.addView(almanacAdView, params);
            // The ad view is told it is showing as soon as it is inserted.
            handleViewShow();
            // Same event values as WeatherCard.setData passes to its own adLayout.
            adLayout.setAdEventData(-10000L, 1, 0);
            adLayout.setAdBelongCardData(0, "");
        }
    }

    /**
     * The card is its own root view, unlike WeatherCard, whose root is a separately inflated view.
     */
    public View getRoot() {
        return this;
    }

    @Override
    public void onClick(View v) {
    }
}
