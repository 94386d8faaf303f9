/*
 * Builds and fills a banner header that pages through ads and countdown cards. The constructor
 * inflates the layout once and sets up the banner, and the other methods work on the views it
 * finds. setAds turns each AdItem into one page view and rebuilds the indicator dots.
 * startAutoPlay, stopAutoPlay and attachToList pass straight through to the ETBannerView. The ads
 * field keeps the list last bound with at least one item.
 */
package cn.ralvitor.ecalendar.tools.record;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.bean.AdItem;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.customviews.ETBannerView;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.ecalendar.nongliManager.CnNongLiManager;
import cn.ralvitor.ecalendar.tools.life.ETADMapCache;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;
import cn.ralvitor.ecalendar.tools.notice.NoticeCountDownView;

import java.util.ArrayList;
import java.util.Calendar;

public class TopicBannerHolder {
    /**
     * Container whose visibility follows whether there are ads; it also receives the first ad's
     * event data.
     */
    ETADLayout adLayout;
    LinearLayout indicatorLayout;
    private ETBannerView adBanner;
    Activity activity;
    private View bannerView;

    /**
     * The same list object passed to setAds, not a copy; it stays unchanged when an empty or null
     * list is bound.
     */
    ArrayList<AdItem> ads;

    public TopicBannerHolder(Activity act) {
        activity = act;
        initViews();
    }

    private void initViews() {
        bannerView = LayoutInflater.from(activity).inflate(R.layout.noticemanager_topic_banner, null);
        adLayout = bannerView.findViewById(R.id.bannerlayout);
        // The height is 8/25 of the screen width, so a 1080-pixel-wide screen gives a 345-pixel
        // banner.
        adLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                AppConstants.main_screenWidth * 8 / 25));
        indicatorLayout = bannerView.findViewById(R.id.apps_indicator);
        adBanner = bannerView.findViewById(R.id.apps_banner);
        adBanner.setADLongTime(5000);
        // The listener gets this holder, so it can reach the fields it shares with the holder.
        adBanner.setIndicatorListener(new BannerListener(this));
    }

    public View getView() {
        return bannerView;
    }

    public void startAutoPlay() {
        adBanner.startPlay();
    }

    public void stopAutoPlay() {
        adBanner.stopScroll();
    }

    public void refreshLayoutSize() {
        try {
            // The first value adds the status bar height to 46dp, and the second is the full
            // screen height. Both go to ETADMapCache together with the ad layout.
            int ad_w = CommonUtils.getStatusBarHeight(activity) + CommonUtils.dip2px(activity, 46.0F);
            int ad_h = AppConstants.main_screenHeight;
            ETADMapCache.viewAllETADLayouts(adLayout, ad_w, ad_h);
        } catch (Exception e) {
            // Any failure is only printed, so a sizing error leaves the banner as it was.
            e.printStackTrace();
        }
    }

    private void bindAds(ArrayList<AdItem> adItems) {
        // An empty or null list only hides the container and returns early. The previous pages,
        // dots and ads field are left in place.
        if ((adItems == null) || (adItems.size() == 0)) {
            adLayout.setVisibility(View.GONE);
            return;
        } else {
            adLayout.setVisibility(View.VISIBLE);
        }
        ads = adItems;
        int adItemsSize = ads.size();
        if (adItemsSize > 0) {
            View[] views = new View[adItemsSize];
            for (int i = 0; i < adItemsSize; i++) {
                AdItem item = ads.get(i);
                // Plain ads get an image-and-title page, and the title is hidden when it is empty.
                // Countdown items get a NoticeCountDownView page instead.
                if (!item.isCountdown) {
                    views[i] =
                            LayoutInflater.from(activity).inflate(R.layout.noticemanager_head_banner_item_view, null);
                    ETNetworkImageView imageView =
                            (ETNetworkImageView) views[i].findViewById(com.brirera.acsqzc.R.id.iv_bg);
                    TextView title = (TextView) views[i].findViewById(R.id.tv_title);
                    imageView.setImageUrl(item.imageUrl, -1);
                    if (TextUtils.isEmpty(item.title)) {
                        title.setVisibility(View.GONE);
                    } else {
                        title.setVisibility(View.VISIBLE);
                        title.setText(item.title + "");
                    }
                } else {//倒计时
                    views[i] = LayoutInflater.from(activity)
                            .inflate(R.layout.noticemanager_head_banner_countdown_view, null);
                    NoticeCountDownView noticeCountDownView =
                            (NoticeCountDownView) views[i].findViewById(R.id.ncd_countdown);
                    if (item.countdownEvent != null) {
                        Calendar calendar = Calendar.getInstance();
                        // Calendar months are zero-based, hence month - 1. Seconds are set to 0,
                        // but the milliseconds of the current time are kept.
                        if (item.countdownEvent.isGregorian == 1) {
                            calendar.set(item.countdownEvent.year, item.countdownEvent.month - 1,
                                    item.countdownEvent.date, item.countdownEvent.hour, item.countdownEvent.minute, 0);
                        } else {
                            CnNongLiManager nong = new CnNongLiManager();
                            // The lunar date is converted first, and the returned array is read as
                            // year, month and day. The month is again shifted to zero-based.
                            long[] gong = nong.nongliToGongli(item.countdownEvent.year, item.countdownEvent.month,
                                    item.countdownEvent.date, false);//按农历日期转公历
                            calendar.set((int) gong[0], (int) gong[1] - 1, (int) gong[2], item.countdownEvent.hour,
                                    item.countdownEvent.minute, 0);
                        }
                        String backTime = "";
                        // For subcategories 1003 and 1004, a suffix is built only when startYear
                        // is set. The value passed is year minus startYear, for example 25 when
                        // they differ by 25.
                        if (item.countdownEvent.subCategory == 1003) {
                            if (item.countdownEvent.startYear != 0) {
                                backTime = CommonUtils.getYearsString(
                                        item.countdownEvent.year - item.countdownEvent.startYear,
                                        item.countdownEvent.subCategory);
                            }
                        } else if (item.countdownEvent.subCategory == 1004) {
                            if (item.countdownEvent.startYear != 0) {
                                backTime = CommonUtils.getYearsString(
                                        item.countdownEvent.year - item.countdownEvent.startYear,
                                        item.countdownEvent.subCategory);
                            }
                        } else if (item.countdownEvent.subCategory == 5019) {
                            backTime = "起飞";
                        }
                        // The title is the notice_time label, a space, the event title and the
                        // suffix, which stays empty for other subcategories.
                        noticeCountDownView.setTitle(activity.getResources().getString(R.string.notice_time) + " "
                                + item.countdownEvent.title + backTime);
                        noticeCountDownView.setTime(calendar.getTimeInMillis());
                    } else {
                        // Without a countdown event the view gets only the label and no target
                        // time.
                        noticeCountDownView.setTitle(activity.getResources().getString(R.string.notice_time));
                    }
                }
            }
            adBanner.setVisibility(View.VISIBLE);
            adBanner.setADCustomView(views);
            // Only the first page feeds event data to the container, and only when that page is
            // not a countdown. A refresh task is then posted to run 100 ms later.
            if ((adItemsSize > 0) && (!ads.get(0).isCountdown)) {
                adLayout.setAdEventData(ads.get(0).id, 22, ads.get(0).eventData);
                adLayout.setAdEventDataOptional("", "-1.1.1", "");
                bannerView.postDelayed(new RefreshDataTask(this), 100);
            }

            // Old dots are always cleared. New ones are added only for two or more pages, so a
            // single ad shows no indicator.
            indicatorLayout.removeAllViews();
            if (adItemsSize > 1) {
                int magin = CommonUtils.dip2px(ApplicationManager.appContext, 2.0F);
                for (int i = 0; i < adItemsSize; i++) {
                    ImageView iView = new ImageView(activity);
                    // The first dot starts selected, matching the banner's first page. Each dot
                    // gets 2dp of padding on both sides.
                    if (i == 0) {
                        iView.setImageResource(R.drawable.banner_point_g_sel);
                    } else {
                        iView.setImageResource(R.drawable.banner_point_g_bg);
                    }
                    iView.setPadding(magin, 0, magin, 0);
                    indicatorLayout.addView(iView);
                }
            }
        }
    }

    public void attachToList(ViewGroup header, ListView list) {
        adBanner.setParentView(header, list);
    }

    public void setBannerVisible(boolean visibile) {
        // This can be overridden later: setAds sets the container's visibility again whenever it
        // is called.
        adLayout.setVisibility(visibile ? View.VISIBLE : View.GONE);
    }

    public void setAds(ArrayList<AdItem> ads) {
        // setAds can be called again to replace all pages, because bindAds rebuilds the views and
        // dots from scratch.
        bindAds(ads);
    }


}
