/*
 * A CardView that reports view, click and card statistics through PeacockManager and opens the
 * destination screen for a tapped life-tab item or feed ad. Callers first pass event data with one
 * of the setAdEventData overloads, which turns reporting on, and only afterwards attach card data,
 * because those overloads reset the card id and position. When a list reports the visible band,
 * tongjiView schedules the AdsBean exposure runnable. If the card lies at least half inside the
 * band and its key was not counted in the last 10 seconds according to ETADMapCache, it sends a
 * view event and possibly a card event. Clicks are reported first, then an Intent is built and
 * started.
 */
package cn.ralvitor.ecalendar.tools;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.cardview.widget.CardView;

import cn.ralvitor.ecalendar.WebViewActivity;
import cn.ralvitor.ecalendar.bean.AdDex24Bean;
import cn.ralvitor.ecalendar.bean.AdDex24ListBean;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.AppSettings;
import cn.ralvitor.ecalendar.common.util.StringUtils;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.settings.AppsAndGameActivity;
import cn.ralvitor.ecalendar.settings.CustomCalendarSettingActivity;
import cn.ralvitor.ecalendar.settings.skin.DiySkinActivity;
import cn.ralvitor.ecalendar.tools.almanac.QueryYiJiActivity;
import cn.ralvitor.ecalendar.tools.calculate.CalculateActivity;
import cn.ralvitor.ecalendar.tools.dream.DreamActivity;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;
import cn.ralvitor.ecalendar.tools.life.ETADMapCache;
import cn.ralvitor.ecalendar.tools.life.LifeDestroyListener;
import cn.ralvitor.ecalendar.tools.life.MoreToolsActivity;
import cn.ralvitor.ecalendar.tools.life.SpecialSubjectDetailActivity;
import cn.ralvitor.ecalendar.tools.life.bean.AdsBean;
import cn.ralvitor.ecalendar.tools.life.bean.Life_ItemBean;
import cn.ralvitor.ecalendar.tools.mc.MCActivity;
import cn.ralvitor.ecalendar.tools.mc.MCResult;
import cn.ralvitor.ecalendar.tools.todo.TodoActivity;
import cn.ralvitor.ecalendar.tools.wongtaisin.WongTaiSinActivity;
import cn.ralvitor.ecalendar.widget.test.TongjiEventManager;
import cn.ralvitor.logger.Logger;
import cn.psea.sdk.ADEventBean;
import cn.psea.sdk.PeacockManager;

import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.List;
import cn.ralvitor.ecalendar.common.MLog;

public class ETADCardView extends CardView {
    /** 详情页点击新闻item的时候的PV_ADD参数 */
    public final static int HEADLINE_ITEM_PV_ADD = 100;
    /**
     * 当前时间分割线的itemid
     */
    public static final int TIME_LINE_NOW_ID = -10000;
    
    private Context context;
    /**
     * The item id is sent as the event id. The sentinel TIME_LINE_NOW_ID suppresses view events
     * for this view.
     */
    private long adEventId = -1;
    /**
     * md and isAnchor default to 1 and 0. They go into every ad event and into the extras of the
     * WebViewActivity intents opened from clicks.
     */
    private int md = 1, isAnchor = 0;
    private String cMethod = "", pos = "", args = "";
    private int itemPvAddType = 0;
    private String thirdViewUrl = "", thirdClickUrl = "";
    /**
     * Holds this view so the anonymous exposure Runnable, where this means the Runnable, can pass
     * the card to AdsBean.onExposured.
     */
    private View selfView;
    /**
     * Set only by setAdEventData or setIsNeedTongji. While it is false, tongjiClick and tongjiView
     * return without reporting.
     */
    private boolean needTongji = false;
    /**
     * -1000 means the view belongs to no card. tongjiView then skips the card event, and every
     * setAdEventData overload restores this value.
     */
    private int cardId = -1000;
    private String cardPos = "";
    private String cardArgs = "";
    public AdsBean adsBean;
    /**
     * The last band passed to tongjiViewAd, read later by the exposure runnable when it runs on
     * the UI thread.
     */
    private int viewTop, viewBottom;
    /**
     * Held weakly so this view does not keep the listener alive. onDetachedFromWindow calls it
     * only if it still exists.
     */
    private WeakReference<LifeDestroyListener> destroyListener;
    private String viewEventType = "view", clickEventType = "click";

    /**
     * The shared instance is fetched once in init, and each report method fetches it again if it
     * is null.
     */
    private PeacockManager peacockManager;
    
    public ETADCardView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        selfView = this;
        peacockManager = PeacockManager.getInstance(context.getApplicationContext(), AppConstants.exitPageDir);
    }

    /**
     * When this is empty, reportCardEvent falls back to the event type card_view.
     */
    private String cardEventType;

    public ETADCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ETADCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * 设置广告事件参数
     * 
     * @param adEventId 事件参数
     * @param md 资讯类型参数
     * @param isAnchor 是否是锚点
     */
    public void setAdEventData(long adEventId, int md, int isAnchor) {
        // This overload leaves args, pos, cMethod and both event type names as they were set
        // before. Clearing adsBean stops ad exposure callbacks until a new bean is assigned.
        this.adEventId = adEventId;
        this.md = md;
        this.isAnchor = isAnchor;
        needTongji = true;
        adsBean = null;

        //每次置新闻类型，都删去卡片的参数
        cardId = -1000;
        // Only cardId and cardPos are cleared. cardArgs and cardEventType keep the values from the
        // last setAdBelongCardData call.
        cardPos = "";
    }

    /**
     * Same as the three-argument form, but it also replaces the event type names that tongjiClick
     * and tongjiView send for this view.
     */
    public void setAdEventData(long adEventId, int md, int isAnchor, String viewEventType, String clickEventType) {
        this.adEventId = adEventId;
        this.md = md;
        this.isAnchor = isAnchor;
        this.viewEventType = viewEventType;
        this.clickEventType = clickEventType;
        needTongji = true;
        adsBean = null;

        //每次置新闻类型，都删去卡片的参数
        cardId = -1000;
        cardPos = "";
    }

    /**
     * Same as the three-argument form, but it also replaces args, which becomes part of the
     * deduplication key in checkIsItemTimeRight.
     */
    public void setAdEventData(long adEventId, int md, int isAnchor, String args) {
        this.adEventId = adEventId;
        this.md = md;
        this.isAnchor = isAnchor;
        this.args = args;
        needTongji = true;
        adsBean = null;

        //每次置新闻类型，都删去卡片的参数
        cardId = -1000;
        cardPos = "";
    }

    public void setIsNeedTongji(boolean needTongji) {
        this.needTongji = needTongji;
    }

    /**
     * 设置广告事件的可选参数
     */
    public void setAdEventDataOptional(String cMethod, String pos, String args) {
        // pos and args also feed the time-cache key, so changing them makes the next exposure
        // count as a new item.
        this.cMethod = cMethod;
        this.pos = pos;
        this.args = args;
    }

    /**
     * Must be called after setAdEventData, which would otherwise reset these values to no card.
     */
    public void setAdBelongCardData(int cardId, String cardPos) {
        this.cardId = cardId;
        this.cardPos = cardPos;
    }

    /**
     * This form also sets the event type and args sent with card view events.
     */
    public void setAdBelongCardData(String cardEventType, int cardId, String cardPos, String cardArgs) {
        this.cardEventType = cardEventType;
        this.cardId = cardId;
        this.cardPos = cardPos;
        this.cardArgs = cardArgs;
    }

    /**
     * 设置PV ADD types
     */
    public void setItemPvAddType(int itemPvAddType) {
        this.itemPvAddType = itemPvAddType;
    }

    private boolean showShare = true;

    public void setShowShare(boolean showShare) {
        this.showShare = showShare;
    }

    /**
     * 设置第三方监测地址
     * 
     * @param thirdViewUrl 曝光地址
     * @param thirdClickUrl 点击地址
     */
    public void setThirdViewAndClick(String thirdViewUrl, String thirdClickUrl) {
        this.thirdViewUrl = thirdViewUrl;
        this.thirdClickUrl = thirdClickUrl;
    }

    /**
     * 统计卡片点击
     */
    public void tongjiCardClick() {
        // Reports a card_click event for cardId and cardPos with isAnchor 0. Unlike tongjiClick,
        // it does not check needTongji and is not throttled. Any exception is printed and dropped.
        try {
            ADEventBean adEventBean =
                    new ADEventBean("card_click", System.currentTimeMillis(), cardId, md, 0);
            adEventBean.c_m = "";
            adEventBean.pos = this.cardPos;
            adEventBean.args = "";

            if (peacockManager == null) {
                peacockManager = PeacockManager.getInstance(context.getApplicationContext(), AppConstants.exitPageDir);
            }
            peacockManager.addAdEventUGC(ApplicationManager.ctx, adEventBean);

            if (CommonUtils.DEVELOP_TONGJI_MODE) {
                TongjiEventManager.getInstance(ApplicationManager.ctx).addEvent(adEventBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 统计广告点击
     */
    public void tongjiClick() {
        if (!needTongji) {
            return;
        }
        MLog.d("peacock---->event_type:" + clickEventType + "---c_id:" + adEventId + "---md:" + md + "---pos:" + pos
                + "---args:" + args + "---c_m:" + cMethod + "----third_url" + thirdClickUrl);

        // The third-party click URL, if present, is attached to the event in reportAdEvent.
        reportAdEvent(clickEventType, thirdClickUrl);
    }

    /**
     * 统计曝光
     */
    public void tongjiView(int top, int bottom) {
        if (!needTongji) {
            return;
        }

        // Without window focus nothing is scheduled or reported. Otherwise tongjiViewAd runs
        // before the position and time checks, because the AdsBean keeps its own 10-second
        // throttle.
        if (!hasWindowFocus()) {
            return;
        }

        //数据统计，秒开一些的处理
        tongjiViewAd(top, bottom, false);

        //这里做每次显示的统计
        if (checkIsItemLocalRight(top, bottom) && checkIsItemTimeRight()) {
            // The position check runs first, so checkIsItemTimeRight, which stamps the time cache
            // as a side effect, only records exposures that count. The time-line item passes both
            // checks but sends no view event, while its card event below still goes out.
            if (adEventId == TIME_LINE_NOW_ID) {
                //当前时间分割线不做统计
            } else {
                MLog.d("peacock---->event_type:" + viewEventType + "---c_id:" + adEventId + "---md:" + md + "---pos:"
                        + pos + "---args:" + args + "---c_m:" + cMethod + "----third_url:" + thirdViewUrl);

                reportAdEvent(viewEventType, thirdViewUrl);
            }

            // Card events have their own 10-second window per cardId, so several items of one card
            // yield a single card event per window.
            if (cardId != -1000) {
                reportCardEvent();
            }
        }
    }

    /**
     * 专门广告的PV
     */
    private Runnable exposureRunnable = new Runnable() {

        @Override
        public void run() {
            try {
                // Visibility and the stored band are checked again at run time, because the list
                // may have scrolled between posting and running. forceView beans are notified
                // every time. Other beans are notified at most once per 10000 ms of their
                // showTime: with showTime 1000 and now 8000 the gap is 7000, so nothing is sent.
                if (getVisibility() == View.VISIBLE && checkIsItemLocalRight(viewTop, viewBottom)) {
                    if (adsBean != null) {
                        if (adsBean.forceView()) {
                            adsBean.onExposured(selfView);
                        } else {
                            if (System.currentTimeMillis() - adsBean.showTime > 10000) {
                                adsBean.onExposured(selfView);
                                adsBean.showTime = System.currentTimeMillis();
                                MLog.d("peacock---->event_type: ad --> " + adEventId);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    public void tongjiViewAd(int top, int bottom, boolean isResume) {
        // Does nothing until an AdsBean is attached. setAdEventData clears it.
        if (adsBean != null) {
            viewTop = top;
            viewBottom = bottom;
            // Dropping the pending run means only the latest band is checked, so fast scrolling
            // leaves one pending exposure check rather than many.
            removeCallbacks(exposureRunnable);

            if (isResume) {//有过判断判断秒开的是否切换出去了
                if (adsBean == null || !adsBean.forceView()) {
                    // On resume, a non-forced ad waits 1500 ms before the check, so it counts only
                    // if it is still on screen then. Forced ads and ordinary calls are checked on
                    // the next message-loop pass.
                    postDelayed(exposureRunnable, 1500);
                } else {
                    post(exposureRunnable);
                }
            } else {
                post(exposureRunnable);
            }
        }
    }

    public String getNowDateStr() {
        Date d = new Date();
        // Date.getMonth is zero-based, hence the +1. March 5 gives 3-5, without zero padding.
        return (d.getMonth() + 1) + "-" + d.getDate();
    }

    @Override
    protected void onDetachedFromWindow() {
        // The listener runs before the superclass detaches the view.
        if (destroyListener != null && destroyListener.get() != null) {
            destroyListener.get().onDestroy();
        }

        super.onDetachedFromWindow();
    }

    public void setOnDestroyListener(LifeDestroyListener destroyListener) {
        this.destroyListener = new WeakReference<>(destroyListener);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    /**
     * 统计展示依据xy值
     */
    public boolean checkIsItemLocalRight(int top, int bottom) {
        try {
            int[] location = new int[2];
            this.getLocationOnScreen(location);

            // The view's top-left corner must lie within the band shifted up by half the view's
            // size, which means at least half the view is inside it. With height 200, top 0 and
            // bottom 1000, the screen y must be strictly between -100 and 900. Horizontally, x
            // must lie between -width/2 and main_screenWidth minus width/2.
            if (location[1] > (top - getHeight() / 2) && location[1] < (bottom - getHeight() / 2)
                    && location[0] > (-getWidth() / 2) && location[0] < AppConstants.main_screenWidth - getWidth() / 2) {
                return true;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any exception while locating the view counts as not visible.
        return false;
    }

    /**
     * 统计展示依据时间
     */
    public boolean checkIsItemTimeRight() {
        // The key joins the item and card fields, for example 123#1#2#x#-1000, so the same item in
        // another position or card is throttled separately.
        String itemTimeKey = adEventId + "#" + md + "#" + pos + "#" + args + "#" + cardId;
        if (ETADMapCache.getItemTimeMap().containsKey(itemTimeKey)) {
            long itemTime = ETADMapCache.getItemTimeMap().get(itemTimeKey);
            // An exposure counts again only after more than 10000 ms. A rejected check leaves the
            // stored time alone, so the window runs from the last counted exposure.
            if (System.currentTimeMillis() - itemTime > 10000) {
                ETADMapCache.getItemTimeMap().put(itemTimeKey, System.currentTimeMillis());
                // Headline items also stamp a second map under the same key and time.
                if (itemPvAddType == HEADLINE_ITEM_PV_ADD) {
                    //详情页首页要单独统计一次PV_ADD
                    ETADMapCache.getHeadlineItemPVMapMap().put(itemTimeKey, System.currentTimeMillis());
                }
                return true;
            } else {
                return false;
            }
        } else {
            // On first sighting the item is recorded and counted.
            ETADMapCache.getItemTimeMap().put(itemTimeKey, System.currentTimeMillis());
            if (itemPvAddType == HEADLINE_ITEM_PV_ADD) {
                //详情页首页要单独统计一次PV_ADD
                ETADMapCache.getHeadlineItemPVMapMap().put(itemTimeKey, System.currentTimeMillis());
            }
            return true;
        }
    }

    public void removeItemTimeCache() {
        try {
            // The key is built the same way as in checkIsItemTimeRight, so the entry is cleared
            // only if the item fields are unchanged since the exposure. The next tongjiView then
            // reports at once.
            String itemTimeKey = adEventId + "#" + md + "#" + pos + "#" + args + "#" + cardId;
            if (ETADMapCache.getItemTimeMap().containsKey(itemTimeKey)) {
                ETADMapCache.getItemTimeMap().remove(itemTimeKey);
            }
        } catch (Exception e) {
            // Failures are logged and ignored.
            Logger.e(e.getMessage());
        }
    }

    /**
     * 生活tab卡片的点击
     */
    public void onClick(Life_ItemBean bean) {
        // Delegates with no callback.
        onClick(bean, null);
    }

    /**
     * 生活tab卡片的点击
     */
    public void onClick(Life_ItemBean bean, ETADLayout.ClickCallback callback) {
        if (bean == null) return;
        try {
            // The click is reported before any navigation, and only when needTongji is set, so it
            // counts even if no activity opens.
            tongjiClick();

            // Branches are tried in order, and a subject name wins over action_type. For inner,
            // only the two known click_url values open anything. A null action_type that gets past
            // the first two branches throws on equals, and the catch below ends the click without
            // opening anything.
            if (!TextUtils.isEmpty(bean.subject_name)) {
                Intent intent = new Intent(context, SpecialSubjectDetailActivity.class);
                intent.putExtra("id", bean.item_id + "");

                context.startActivity(intent);
            } else if (TextUtils.equals(bean.action_type, "inner")) {
                if ("ETHuangDaXian".equals(bean.click_url)) {
                    Intent intent = new Intent(context, WongTaiSinActivity.class);
                    intent.putExtra("title", bean.title);
                    context.startActivity(intent);
                } else if ("ETZeRi".equals(bean.click_url)) {
                    Intent intent = new Intent(context, QueryYiJiActivity.class);
                    context.startActivity(intent);
                }
            } else if (bean.action_type.equals("webview")) {
                //先判断是否有隐式打开app的值
                if (!StringUtils.isEmptyOrNull(bean.pkg) && !StringUtils.isEmptyOrNull(bean.wake_up_link)
                        && CommonUtils.hasInstalledPkg(context, bean.pkg)) {
                    // A wake-up link is used only when the package and the link are both present,
                    // the package is installed and at least one activity resolves the link.
                    // Otherwise the code falls through to the web page.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(bean.wake_up_link));
                    PackageManager packageManager = context.getPackageManager();
                    List<ResolveInfo> apps = packageManager.queryIntentActivities(intent, 0);
                    if (apps != null && apps.size() > 0) {
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                        return;
                    }
                }

                // The web page opens only for a non-empty click_url that
                // CommonUtils.checkIfSpecialUrl does not claim. The ad and position fields go
                // along as extras.
                if (!TextUtils.isEmpty(bean.click_url) && !CommonUtils.checkIfSpecialUrl(context, bean.click_url)) {
                    Intent intent = new Intent(context, WebViewActivity.class);
                    intent.putExtra("webUrl", bean.click_url);
                    intent.putExtra("requireUserid", bean.require_userid);
                    intent.putExtra("requireLoc", bean.require_loc);
                    // The hide extra is added only when sharing is turned off; otherwise it is
                    // absent.
                    if (!showShare)
                        intent.putExtra("isNeedHideShareBtn", true);
                    intent.putExtra("webTitle", bean.title);
                    intent.putExtra("md", md);
                    intent.putExtra("domain", bean.domain);
                    intent.putExtra("ad_item_id", adEventId);
                    intent.putExtra("is_anchor", isAnchor);
                    intent.putExtra("pos", pos);
                    intent.putExtra("args", args);
                    intent.putExtra("coll_id", bean.coll_id);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }

            } else if (bean.action_type.equals("topic")) {
            } else if (bean.action_type.endsWith("novelView")) {
                // Any action_type ending in novelView opens the web page with its more-url and
                // item id. topic and giftGold open nothing.
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("webTitle", bean.title);
                intent.putExtra("webUrl", bean.click_url);
                intent.putExtra("more_url", bean.more_url);
                intent.putExtra("nid", bean.item_id);
                intent.putExtra("md", md);
                intent.putExtra("ad_item_id", adEventId);
                intent.putExtra("is_anchor", isAnchor);
                intent.putExtra("pos", pos);
                intent.putExtra("args", args);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);

            } else if (bean.action_type.equals("giftGold")) {

            }

        } catch (Exception e) {
            // Exceptions, including failed activity starts, are printed and dropped.
            e.printStackTrace();
        }
    }

    /**
     * 用户信息流广告的点击事件
     */
    public boolean onClickInner(AdDex24Bean bean) {
        // The shorter overloads fill in isSaveLog as false and a null callback.
        return onClickInner(bean, false, null);
    }

    /**
     * 用户信息流广告的点击事件
     */
    public boolean onClickInner(AdDex24Bean bean, boolean isSaveLog) {
        return onClickInner(bean, isSaveLog, null);
    }

    /**
     * 用户信息流广告的点击事件
     */
    public boolean onClickInner(AdDex24Bean bean, ETADLayout.ClickCallback clickCallback) {
        return onClickInner(bean, false, clickCallback);
    }

    /**
     * 用户信息流广告的点击事件
     */
    public boolean onClickInner(AdDex24Bean bean, boolean isSaveLog, ETADLayout.ClickCallback clickCallback) {
        // Becomes true only after startActivity returns without throwing.
        boolean intentSuc = false;
        try {

            tongjiClick();
            Intent intent = null;
            // inner maps innerType to a screen. An unknown innerType or ETLive leaves intent null,
            // so nothing starts and false is returned.
            if ("inner".equals(bean.returnType)) {
                if ("ETPersonalize".equals(bean.innerType)) {
                    intent = new Intent(context, CustomCalendarSettingActivity.class);
                    intent.putExtra("personlize_num", "0");
                } else if ("ETStream".equals(bean.innerType)) {// 解梦
                    intent = new Intent(context, DreamActivity.class);
                } else if ("ETMeli".equals(bean.innerType)) {// 蜜历
                    // Chooses the input screen when no MC data is saved and the result screen
                    // otherwise.
                    if (TextUtils.isEmpty(AppSettings.getInstance(context).getMcData())) {
                        intent = new Intent(context, MCActivity.class);
                    } else {
                        intent = new Intent(context, MCResult.class);
                    }
                } else if ("ETHuangDaXian".equals(bean.innerType)) {// 黄大仙
                    intent = new Intent(context, WongTaiSinActivity.class);
                    intent.putExtra("title", bean.title);
                } else if ("ETHuangLi".equals(bean.innerType)) {// 黄历
                    // The almanac jump receives an empty Intent. It is launched below only if it
                    // then carries a component class name or a data scheme.
                    intent = new Intent();
                    CommonUtils.jumpToAlmanacTab(context, intent, false);
                } else if ("ETGetDays".equals(bean.innerType)) {// 计算器
                    intent = new Intent(context, CalculateActivity.class);
                } else if ("ETZeRi".equals(bean.innerType)) {// 择日
                    intent = new Intent(context, QueryYiJiActivity.class);
                } else if ("ETTodo".equals(bean.innerType)) {// 待办
                    intent = new Intent(context, TodoActivity.class);
                } else if ("ETTheme".equals(bean.innerType)) {// 换肤换icon
                    intent = new Intent(context, DiySkinActivity.class);
                    intent.putExtra("type", 0);
                } else if ("ETLive".equals(bean.innerType)) {// 人生曲线
                } else if ("FindMore".equals(bean.innerType)) {// 可以找到更多
                    intent = new Intent(context, MoreToolsActivity.class);
                }
            } else if ("fastapp".equals(bean.returnType)) {
                try {
                    // A bad actionUrl is logged and leaves an Intent with no data, which the
                    // launch checks below reject.
                    intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(bean.actionUrl));
                } catch (Exception e) {
                    Logger.w(e.getMessage());
                }
            } else {
                // Native ads with npath 17 open the in-app apps screen. Other ads get their Intent
                // from AdDex24ListBean.onClickAdByIntent with md and showShare.
                if ("native".equals(bean.returnType) && "17".equals(bean.npath)) {//应用打开广告，跳转至应用宝页面
                    intent = new Intent(context, AppsAndGameActivity.class);
                    intent.putExtra("title", bean.title);
                } else {
                    intent = AdDex24ListBean.onClickAdByIntent(context, bean, md, false, showShare, true);
                }

                // A null actionUrl throws here, and the outer catch turns that into a false
                // result.
                if (bean.actionUrl.startsWith("zhwnl://mall/yydb")) {
                } else if (bean.actionUrl.startsWith("zhwnl://tools/live")) {// 人生曲线
                }
            }

            try {
                // Explicit intents with a class name take precedence. Otherwise an implicit intent
                // needs a data URI with a scheme. The callback sees the intent before it starts,
                // so it can add extras or flags.
                if (intent != null && intent.getComponent() != null && !TextUtils.isEmpty(intent.getComponent().getClassName())) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    if (clickCallback != null) {
                        clickCallback.handleIntent(intent);
                    }
                    context.startActivity(intent);
                    intentSuc = true;
                } else if (intent != null && intent.getData() != null && !StringUtils.isEmptyOrNull(intent.getData().getScheme())) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    if (clickCallback != null) {
                        clickCallback.handleIntent(intent);
                    }
                    context.startActivity(intent);
                    intentSuc = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return intentSuc;
    }

    /**
     * 把所有的业务数据上报放在这里，不论卡片是走哪里的
     * <p>
     * 这里统一管理，如果不是业务上报请放再别的函数里面
     */
    private void reportAdEvent(String eventType, String thirdUrl) {
        // Every ad view and click goes through here. The event carries the type, current time,
        // adEventId, md, isAnchor, the optional fields and store_type 0.
        try {
            ADEventBean adEventBean =
                    new ADEventBean(eventType, System.currentTimeMillis(), adEventId, md, isAnchor);
            adEventBean.c_m = cMethod;
            adEventBean.pos = pos;
            adEventBean.args = args;

            //第三方监测参数
            if (!StringUtils.isEmptyOrNull(thirdUrl)) {
                // The monitoring URL and tongji_type 1 are set only when a third-party URL is
                // present; otherwise both keep their defaults.
                adEventBean.tongji_url = thirdUrl;
                adEventBean.tongji_type = 1;
            }
            adEventBean.store_type = 0;

            if (peacockManager == null) {
                peacockManager = PeacockManager.getInstance(context.getApplicationContext(), AppConstants.exitPageDir);
            }
            peacockManager.addAdEventUGC(ApplicationManager.ctx, adEventBean);

            // In the develop statistics mode, the same event is also recorded by
            // TongjiEventManager.
            if (CommonUtils.DEVELOP_TONGJI_MODE) {
                TongjiEventManager.getInstance(ApplicationManager.ctx).addEvent(adEventBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void reportCardEvent() {
        try {
            // Throttled by cardId alone, independently of the item key.
            if (checkIsCardTimeRight()) {
                ADEventBean cardEventBean;
                if (TextUtils.isEmpty(cardEventType)) {
                    cardEventBean =
                            new ADEventBean("card_view", System.currentTimeMillis(), cardId, md, 0);
                } else {
                    // Card events send a blank cMethod and isAnchor 0, unlike item events.
                    cardEventBean = new ADEventBean(cardEventType,System.currentTimeMillis(),cardId,md, 0);
                }
                cardEventBean.c_m = "";
                cardEventBean.pos = cardPos;
                cardEventBean.args = cardArgs;

                if (peacockManager == null) {
                    peacockManager = PeacockManager.getInstance(context.getApplicationContext(), AppConstants.exitPageDir);
                }
                peacockManager.addAdEventUGC(ApplicationManager.ctx, cardEventBean);

                if (CommonUtils.DEVELOP_TONGJI_MODE) {
                    TongjiEventManager.getInstance(ApplicationManager.ctx).addEvent(cardEventBean);
                }
                MLog.d("peacock---->event_type:" + cardEventBean.e + "----card_id:" + cardId + "----pos:" + cardPos);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean checkIsCardTimeRight() {
        // Same 10000 ms rule as checkIsItemTimeRight. A first sighting is recorded and passes.
        // Later ones pass only after more than 10 seconds, and then the time is stamped again.
        if (ETADMapCache.getCardTimeMap().containsKey(cardId)) {
            long cardTime = ETADMapCache.getCardTimeMap().get(cardId);
            if (System.currentTimeMillis() - cardTime > 10000) {
                ETADMapCache.getCardTimeMap().put(cardId, System.currentTimeMillis());
                return true;
            } else {
                return false;
            }
        } else {
            ETADMapCache.getCardTimeMap().put(cardId, System.currentTimeMillis());
            return true;
        }
    }
}
