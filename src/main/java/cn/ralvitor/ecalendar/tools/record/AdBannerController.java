/*
 * Builds an auto-rotating banner from a list of AdDex24Bean entries, where each entry becomes
 * either an ad page (image plus optional title) or a reminder page with a countdown. The
 * constructor inflates the layout and wires the banner listener. setData then builds one page per
 * entry, rebuilds the dot indicator and reports the first ad page. The listener reads the same
 * adList field that setData stores, so clicks and page changes are matched to entries by position.
 * Exposure reporting always goes through tongjiView, which hands the ad layout and the visible
 * screen band to ETADMapCache.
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

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.bean.AdDex24Bean;
import cn.ralvitor.ecalendar.bean.EcalendarNoticeLightBean;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.customviews.ETBannerView;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.ecalendar.manager.ItemActionMenu;
import cn.ralvitor.ecalendar.nongliManager.CnNongLiManager;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;
import cn.ralvitor.ecalendar.tools.life.ETADMapCache;
import cn.ralvitor.ecalendar.tools.notice.NoticeCountDownView;

import java.util.ArrayList;
import java.util.Calendar;

public class AdBannerController {
    private Activity activity;
    private View rootView;
    private LinearLayout indicatorLayout;
    private ETBannerView bannerView;
    private ETADLayout adLayout;
    /**
     * Entries behind the current pages. This is null until setData first receives a non-empty
     * list, and both listener callbacks return early while it is null.
     */
    private ArrayList<AdDex24Bean> adList;

    public AdBannerController(Activity activity) {
        this.activity = activity;
        initView();
    }

    private void initView() {
        // The view is inflated with no parent; the caller attaches it through getRoot.
        rootView = LayoutInflater.from(activity).inflate(R.layout.banner_ad_layout2, null);
        adLayout = (ETADLayout) rootView.findViewById(R.id.ad_content);
        // Height is 8/25 of the screen width, e.g. 1080 px wide gives 345 px
        // after integer division.
        adLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, AppConstants.main_screenWidth * 8 / 25));
        indicatorLayout = (LinearLayout) rootView.findViewById(R.id.dot_layout);
        bannerView = (ETBannerView) rootView.findViewById(R.id.ad);
        bannerView.setADLongTime(5000);
        bannerView.setIndicatorListener(new ETBannerView.BannerIndicatorListener() {
            @Override
            public void clickBanner(int position) {
                // Clicks can arrive before any list is stored, and a position past the end of the
                // list is ignored.
                if (adList == null) return;
                if (position < adList.size()) {
                    if (adList.get(position).isUGCData) {
                        EcalendarNoticeLightBean annunciationBean = adList.get(position).noticeLightBean;
                        if (annunciationBean != null) {
                            // The next occurrence's date is copied into the normal-date fields
                            // before the bean goes to ItemActionMenu. This changes the bean held
                            // in adList in place.
                            annunciationBean.cnb_normalYear = annunciationBean.nextYear;
                            annunciationBean.cnb_normalMonth = annunciationBean.nextMonth;
                            annunciationBean.cnb_normalDate = annunciationBean.nextDate;
                            new ItemActionMenu(activity).itemClick(
                                    annunciationBean);
                        }
                    } else {
                        adLayout.onClickInner(adList.get(position));
                    }
                }
            }

            @Override
            public void indicatorChanged(int position) {
                if (adList == null) {
                    return;
                }
                int size = adList.size();
                if (position >= size) {
                    return;
                }
                // Dots are matched to entries by index. With a single entry no dots exist, so
                // getChildAt(0) is null and the return also skips the reporting below.
                for (int i = 0; i < size; i++) {
                    ImageView dot = (ImageView) indicatorLayout.getChildAt(i);
                    if (dot == null) {
                        return;
                    }
                    if (i == position) {
                        dot.setImageResource(R.drawable.dot_focus);
                    } else {
                        dot.setImageResource(R.drawable.dot_blur);
                    }
                }

                if (!adList.get(position).isUGCData) {
                    adLayout.setAdEventData(adList.get(position).id, 22, adList.get(position).is_anchor);
                    // The position tag is 1-based, so the page at position 2 is tagged "-1.1.3".
                    adLayout.setAdEventDataOptional("", "-1.1." + (position + 1), "");
                    tongjiView();
                }
            }
        });
    }

    public View getRoot() {
        return rootView;
    }

    public void setData(ArrayList<AdDex24Bean> adList) {
        bindAds(adList);
    }

    private void bindAds(ArrayList<AdDex24Bean> adList) {
        // A null or empty list only hides the layout, leaving the previous adList and pages in
        // place.
        if (null == adList || adList.size() == 0) {
            adLayout.setVisibility(View.GONE);
            return;
        } else {
            adLayout.setVisibility(View.VISIBLE);
        }
        this.adList = adList;
        int adCount = adList.size();
        // adCount is at least 1 once past the check above, so the array is always allocated before
        // the loop.
        View[] adViews = null;
        if (adCount > 0) {
            adViews = new View[adCount];
        }
        for (int i = 0; i < adViews.length; i++) {
            AdDex24Bean ad = adList.get(i);
            if (!ad.isUGCData) {
                adViews[i] = LayoutInflater.from(activity).inflate(R.layout.item_banneradview2, null);
                ETNetworkImageView banner = (ETNetworkImageView) adViews[i].findViewById(R.id.et_banner);
                TextView title = (TextView) adViews[i].findViewById(R.id.tv_title);
                banner.setImageUrl(ad.banner, -1);
                if (TextUtils.isEmpty(ad.title)) {
                    title.setVisibility(View.GONE);
                } else {
                    title.setVisibility(View.VISIBLE);
                    title.setText(ad.title + "");
                }
            } else {
                adViews[i] = LayoutInflater.from(activity).inflate(R.layout.notice_banner_list_item, null);
                NoticeCountDownView countDownView = (NoticeCountDownView) adViews[i].findViewById(R.id.url_time_count_down);
                if (ad.noticeLightBean != null) {
                    Calendar calendar = Calendar.getInstance();
                    EcalendarNoticeLightBean annunciationBean = ad.noticeLightBean;
                    // When isNormal is 1, the next-date fields are used directly as a Gregorian
                    // date. Otherwise they go through nongliToGongli, and the year, month and day
                    // it returns are used. The month is lowered by one because Calendar months
                    // start at 0, so nextMonth 3 becomes March. The milliseconds keep the value
                    // from Calendar.getInstance.
                    if (annunciationBean.isNormal == 1) {
                        calendar.set(annunciationBean.nextYear, annunciationBean.nextMonth - 1, annunciationBean.nextDate, annunciationBean.nextHour, annunciationBean.nextMinute, 0);
                    } else {
                        long time[] = new CnNongLiManager().nongliToGongli(annunciationBean.nextYear,
                                annunciationBean.nextMonth, annunciationBean.nextDate, false);
                        calendar.set((int) time[0], (int) time[1] - 1, (int) time[2], annunciationBean.nextHour, annunciationBean.nextMinute, 0);
                    }

                    String yearType = "";
                    // Categories 1003 and 1004 get a years suffix built from nextYear minus syear,
                    // for example 2025 - 1990 = 35. The suffix is skipped when syear is 0.
                    // Category 5019 gets a fixed suffix instead.
                    if (annunciationBean.sub_catid == 1003) {
                        if (annunciationBean.syear != 0) {
                            int cha = annunciationBean.nextYear - annunciationBean.syear;
                            yearType = CommonUtils.getYearsString(cha, annunciationBean.sub_catid);
                        }
                    } else if (annunciationBean.sub_catid == 1004) {
                        if (annunciationBean.syear != 0) {
                            int cha = annunciationBean.nextYear - annunciationBean.syear;
                            yearType = CommonUtils.getYearsString(cha, annunciationBean.sub_catid);
                        }
                    } else if (5019 == annunciationBean.sub_catid) {
                        yearType = "\u8d77\u98de";
                    }
                    countDownView.setTitle(activity.getResources().getString(R.string.notice_item_background) + " " + ad.noticeLightBean.title + yearType);
                    countDownView.setTime(calendar.getTimeInMillis());
                } else {
                    countDownView.setTitle(activity.getResources().getString(R.string.notice_item_background));
                }
            }
        }
        bannerView.setVisibility(View.VISIBLE);
        bannerView.setADCustomView(adViews);
        // Only the first page is reported here, because later pages are reported by
        // indicatorChanged as the banner moves. The 100 ms post runs tongjiView after the current
        // call has returned.
        if (adCount > 0) {
            if (!adList.get(0).isUGCData) {
                adLayout.setAdEventData(adList.get(0).id, 22, adList.get(0).is_anchor);
                adLayout.setAdEventDataOptional("", "-1.1.1", "");
                rootView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        tongjiView();
                    }
                }, 100);
            }
        }
        // Dots are rebuilt on every non-empty setData, and a single entry gets none.
        indicatorLayout.removeAllViews();
        if (adCount > 1) {// 多于一条时显示指示器
            int padding = CommonUtils.dip2px(ApplicationManager.ctx, 2);
            for (int i = 0; i < adCount; i++) {// 设置广告位指示器小圆点
                ImageView dot = new ImageView(activity);
                if (i == 0) {// 当前页圆点
                    dot.setImageResource(R.drawable.dot_focus);
                } else {// 其它页圆点
                    dot.setImageResource(R.drawable.dot_blur);
                }
                dot.setPadding(padding, 0, padding, 0);
                indicatorLayout.addView(dot);// 将小圆点添加到线形布局
            }
        }
    }


    public void setParentView(ViewGroup rootView, ListView listView) {
        bannerView.setParentView(rootView, listView);
    }

    /**
     * This toggles the ad layout inside the root view, not the root view itself.
     */
    public void setRootVisible(boolean visible) {
        adLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void startPlay() {
        bannerView.startPlay();
    }

    public void stopScroll() {
        bannerView.stopScroll();
    }

    /**
     * The visible band starts below the status bar plus 46 dp. For example, a 72 px status bar at
     * density 3 gives 72 + 138 = 210 px. Any exception is printed and swallowed, so a reporting
     * failure does not escape into the banner callbacks.
     */
    public void tongjiView() {
        try {
            int top = CommonUtils.getStatusBarHeight(activity) + CommonUtils.dip2px(activity, 46);
            int screenHeight = AppConstants.main_screenHeight;
            ETADMapCache.viewAllETADLayouts(adLayout, top, screenHeight);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
