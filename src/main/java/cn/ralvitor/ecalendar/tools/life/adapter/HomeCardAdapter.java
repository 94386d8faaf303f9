/*
 * Drives a home screen list of exactly three rows in a fixed order: an almanac and weather card, a
 * festival card and a content card list. getView builds each card once and keeps a reference to it
 * in a field, so the outside refresh calls (onResume, refreshAlmanacCard, refreshJieJIQiCard and
 * setHomeCardData) reach the live card directly. A festival date or content list that arrives
 * before its card exists is held in a field and applied when getView builds the card. A weather ad
 * is looked up once, in the constructor, and passed to the first card on every bind.
 */
package cn.ralvitor.ecalendar.tools.life.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.ralvitor.ecalendar.bean.AdDex24Bean;
import cn.ralvitor.ecalendar.bean.AdDex24ListBean;
import cn.ralvitor.ecalendar.bean.CnDayBean;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.AppPreferences;
import cn.ralvitor.ecalendar.common.util.StringUtils;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.tools.life.HomeAlmanacAndWeatherCard;
import cn.ralvitor.ecalendar.tools.life.HomeContentCardListView;
import cn.ralvitor.ecalendar.tools.life.HomeWelfareZoneJieRiCard;
import cn.ralvitor.ecalendar.tools.life.LifeListItem;
import cn.ralvitor.ecalendar.tools.life.bean.CalendarCardBean;
import cn.ralvitor.logger.Logger;
import cn.psea.sdk.PeacockManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class HomeCardAdapter extends BaseAdapter {
    /**
     * Set by getView and null until the first row is built, so refreshAlmanacCard and onResume
     * skip the card until then.
     */
    private HomeAlmanacAndWeatherCard almanacCard;
    private HomeWelfareZoneJieRiCard welfareCard;
    // the day last given to refreshJieJIQiCard, for a festival card built after it came
    private CnDayBean jieRiDay;
    private HomeContentCardListView contentListView;
    /**
     * Stays null when the constructor gets a null or empty list. In that case the content card is
     * built without data until setHomeCardData is called.
     */
    private List<CalendarCardBean> cardBeans;
    private final Activity activity;
    /**
     * Holds only the three rows added in the constructor, and nothing in this class adds or
     * removes rows, so getCount is 3.
     */
    private ArrayList<LifeListItem> items;

    public HomeCardAdapter(Activity activity, List<CalendarCardBean> cardBeans) {
        this.activity = activity;
        items = new ArrayList<>();
        // The first row has lineType 0 and may carry an ad bean in its object field.
        items.add(buildWeatherAdItem());
        items.add(new LifeListItem(1));
        items.add(new LifeListItem(2));
        if (cardBeans != null && !cardBeans.isEmpty()) {
            this.cardBeans = cardBeans;
        }
    }


    private LifeListItem buildWeatherAdItem() {
        LifeListItem item = new LifeListItem();
        item.lineType = 0;
        // When ads are blocked, or no ad data is found, the row's object stays null and the
        // almanac card's weather is refreshed with null.
        if (!CommonUtils.isBlockLoadAds()) {
            String reading_ad = PeacockManager.getInstance(ApplicationManager.ctx, AppConstants.exitPageDir).getCommonADJSONData(ApplicationManager.ctx, 92, "calendar_weather_ad");
            if (!StringUtils.isEmptyOrNull(reading_ad)) {
                AdDex24ListBean adDex24ListBean = AdDex24ListBean.parseData(reading_ad, AppPreferences.getInstance(ApplicationManager.ctx));
                // Only the first ad bean of the parsed list is used.
                if (adDex24ListBean != null && adDex24ListBean.adDex24Beans != null && !adDex24ListBean.adDex24Beans.isEmpty()) {
                    item.object = adDex24ListBean.adDex24Beans.get(0);
                }
            }
        }
        return item;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    public HomeContentCardListView getHomeContentCardListView() {
        return contentListView;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Matches the three row kinds, 0 to 2, that getView handles.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).lineType;
    }

    public HomeWelfareZoneJieRiCard getJieRiJieQiCard() {
        return welfareCard;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (position >= items.size()) {
            return convertView;
        }
        View view = convertView;
        try {
            switch (getItemViewType(position)) {
                case 0:
                    // A recycled row's tag holds the card itself. Only a newly built card runs
                    // initAlmanacData, so recycled cards skip that step.
                    if (convertView != null) {
                        almanacCard = (HomeAlmanacAndWeatherCard) convertView.getTag();
                    } else {
                        almanacCard = new HomeAlmanacAndWeatherCard(activity);
                        convertView = almanacCard;
                        view = convertView;
                        convertView.setTag(almanacCard);
                        almanacCard.initAlmanacData();
                    }
                    view = convertView;
                    if (items.get(position).object == null) {
                        almanacCard.refreshWeather(null);
                    } else {
                        almanacCard.refreshWeather((AdDex24Bean) items.get(position).object);
                    }

                    break;
                case 1:
                    if (convertView != null) {
                        welfareCard = (HomeWelfareZoneJieRiCard) convertView.getTag();
                    } else {
                        welfareCard = new HomeWelfareZoneJieRiCard(activity);
                        convertView = welfareCard;
                        view = convertView;
                        // The card is its own tag, so a recycled row hands back the same card.
                        convertView.setTag(convertView);
                        welfareCard.initWelfareZoneData();
                        // A date passed to refreshJieJIQiCard before this card existed is applied
                        // right after init, because that call had no card to update at the time.
                        if (jieRiDay != null) {
                            refreshJieJIQiCard(jieRiDay);
                        }
                    }
                    view = convertView;
                    break;
                case 2:
                    if (convertView == null) {
                        contentListView = new HomeContentCardListView(activity);
                        convertView = contentListView;
                        view = convertView;
                        convertView.setTag(convertView);
                    } else {
                        contentListView = (HomeContentCardListView) convertView.getTag();
                    }
                    // The list is set on every bind of this row, not only when the card is built,
                    // so a rebind reloads the current cardBeans.
                    if (cardBeans != null) {
                        Logger.e("setData.................load");
                        contentListView.setData(cardBeans);
                    }
                    view = convertView;
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }

    /**
     * Forwards resume to the almanac card and the content card if they have been built. The
     * festival card gets no call here.
     */
    public void onResume() {
        if (almanacCard != null) {
            almanacCard.handleViewShow();
        }
        if (contentListView != null) {
            contentListView.onResume();
        }
    }

    /**
     * Does nothing before the almanac card is built. Unlike refreshJieJIQiCard, the day is not
     * kept for later.
     */
    public void refreshAlmanacCard(CnDayBean cnDayBean) {
        if (almanacCard != null) {
            almanacCard.refreshAlmanacData(cnDayBean);
            almanacCard.refreshWeatherData();

        }
    }

    /**
     * Sends the date as {"almanac":{"year","month","date"}}. A null cnDayBean ends without any
     * update; a welfare card not yet built gets the date when getView builds it.
     */
    public void refreshJieJIQiCard(CnDayBean cnDayBean) {
        // The day is stored before any JSON is built, so getView can replay it on a card built
        // later. Because of the non-null check there, a stored null is never replayed.
        jieRiDay = cnDayBean;
        try {
            JSONObject jsonObject = new JSONObject();
            JSONObject datejson = new JSONObject();
            datejson.put("year", cnDayBean.normalYear);
            datejson.put("month", cnDayBean.normalMonth);
            datejson.put("date", cnDayBean.normalDate);
            jsonObject.put("almanac", datejson);
            if (welfareCard != null) {
                welfareCard.setJieRiData(jsonObject);
            }
        } catch (Exception ignored) {

        }

    }

    /**
     * Replaces the content list. If the content card exists it gets the list at once; otherwise
     * notifyDataSetChanged leads to a getView that builds the card and binds the list.
     */
    public void setHomeCardData(List<CalendarCardBean> cardBeans) {
        this.cardBeans = cardBeans;
        if (contentListView != null) {
            contentListView.setData(cardBeans);
        } else {
            notifyDataSetChanged();
        }
    }
}
