/*
 * Describes a calendar card ad. CalendarCardAdBean pairs a server-described CardAdBean with an
 * optionally loaded AdsBean and bind/load flags. CardAdBean adapts its plain fields to the AdsBean
 * interface: it returns the banner as the image and the title as the title, empty strings for the
 * other text accessors, and a new empty list of images. A click builds an AdDex24Bean and hands it
 * to AdDex24ListBean.onClickAd, and exposure does nothing.
 */
package cn.ralvitor.ecalendar.tools.life.bean;

import android.view.View;

import cn.ralvitor.ecalendar.bean.AdDex24Bean;
import cn.ralvitor.ecalendar.bean.AdDex24ListBean;
import cn.ralvitor.ecalendar.common.util.StringUtils;
import cn.ralvitor.logger.Logger;

import java.util.ArrayList;

import org.json.JSONObject;

public class CalendarCardAdBean {
    public CardAdBean ad;
    public AdsBean mAdsBean;
    public boolean hasBindAd;
    public boolean isLoadingAd;

    public static class CardAdBean extends AdsBean {
        public static final int BIG_AD_LAYOUT = 100;
        public int id;
        public String action_url;
        public String backup_ad_id;
        public String title;
        public String subtitle;
        public String sdk_type;
        public String ad_id;
        public String banner;
        public int layout;
        public String view_other = "";
        public String click_other = "";
        public String ext_json;
        public String backup_sdk;

        @Override
        public String getIconUrl() {
            return "";
        }

        @Override
        public String getImgUrl() {
            return banner;
        }

        @Override
        public String getDesc() {
            return "";
        }

        @Override
        public String getTitle() {
            return title;
        }

        @Override
        public String getSourceIcon() {
            return "";
        }

        @Override
        public String getAdType() {
            return "";
        }

        @Override
        public ArrayList<String> getImageArray() {
            return new ArrayList<>();
        }

        @Override
        public boolean isAPP() {
            return false;
        }

        @Override
        public void onClicked(View view) {
            // The view supplies the Context for onClickAd, so a click without a view is ignored.
            if (view == null)
                return;
            AdDex24Bean bean = new AdDex24Bean();
            bean.id = id;
            bean.title = title;
            bean.actionUrl = action_url;
            try {
                // ext_json is optional. When it is present, missing pkg or wake_up_link keys give
                // empty strings. Malformed JSON is only logged, so the click still goes through
                // with the id, title and action URL.
                if (!StringUtils.isEmptyOrNull(ext_json)) {
                    JSONObject jsonObject = new JSONObject(ext_json);
                    bean.pkg = jsonObject.optString("pkg");
                    bean.wake_up_link = jsonObject.optString("wake_up_link");
                }
            } catch (Exception e) {
                Logger.e(e.getMessage());
            }
            AdDex24ListBean.onClickAd(view.getContext(), bean, 99);
        }

        @Override
        public void onExposured(View view) {

        }

    }
}
