/*
 * Shows one knowledge topic: a scrolling header of topic details above three tabbed pages (web
 * detail, article list, comments), plus a title bar, a share button and a buy or try bar. onCreate
 * builds the views, the data loader and the fragments in that order, then requests the topic by
 * the id from the intent. Loader callbacks post messages to handler, and handlerMessage either
 * binds the result into the header, the trade bar and every fragment, or shows the retry layout.
 * Header scrolling fades the title bar in, and EventBus events for payment errors, login changes,
 * background changes and comments refresh parts of the page.
 */
package cn.ralvitor.ecalendar.know.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import de.greenrobot.event.EventBus;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.bean.TongjiData;
import cn.ralvitor.ecalendar.bean.gson.know.ArticleBean;
import cn.ralvitor.ecalendar.bean.gson.know.ArticleTradeBean;
import cn.ralvitor.ecalendar.bean.gson.know.KnowArtsItemDetailsBean;
import cn.ralvitor.ecalendar.bean.gson.know.TransSectionsBean;
import cn.ralvitor.ecalendar.common.EFragmentActivity;
import cn.ralvitor.ecalendar.common.LoadingView;
import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.AppPreferences;
import cn.ralvitor.ecalendar.common.TongjiHelper;
import cn.ralvitor.ecalendar.common.callback.BaseDataTask;
import cn.ralvitor.ecalendar.common.view.hvp.MagicHeaderViewPager;
import cn.ralvitor.ecalendar.know.adapter.KnowTopicDetailArtsFragment;
import cn.ralvitor.ecalendar.know.adapter.KnowTopicDetailCommentFragment;
import cn.ralvitor.ecalendar.know.adapter.KnowTopicDetailWebFragment;
import cn.ralvitor.ecalendar.know.adapter.KnowArticleHeaderHolder;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.WeakMessageHandler;
import cn.ralvitor.ecalendar.manager.MessageListener;
import cn.ralvitor.ecalendar.model.event.PlayErrorEvent;
import cn.ralvitor.ecalendar.model.event.CommentEvent2;
import cn.ralvitor.ecalendar.know.KnowPreferences;
import cn.ralvitor.ecalendar.know2.KnowArtsDetailsUnit;
import cn.ralvitor.ecalendar.sync.RegistAndLoginActivity;
import cn.ralvitor.ecalendar.sync.account.LoginStatus;
import cn.ralvitor.ecalendar.sync.state.UserStatusEvent;
import cn.ralvitor.ecalendar.model.event.BgChangedEvent;
import cn.ralvitor.ecalendar.tools.life.ETADMapCache;
import cn.ralvitor.ecalendar.tools.life.adapter.TabPagerAdapter;
import cn.ralvitor.ecalendar.tools.share.ShareDialog;
import cn.ralvitor.ecalendar.tools.wallet.PayDialog;
import cn.ralvitor.ecalendar.view.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import cn.ralvitor.ecalendar.common.util.JsonUtils;

/**
 * Bus events arrive through the onEvent and onEventMainThread methods, so the activity registers
 * on EventBus in onCreate and unregisters in onDestroy.
 */
public class KnowTopicDetailsActivity extends EFragmentActivity implements View.OnClickListener, MessageListener {
    /**
     * Intent extra holding the topic id as a long; a missing extra leaves itemId at -1 and closes
     * the activity.
     */
    public static final String STR_ITEM_ID = "item_id";
    public static final int TAB_WEB = 0;
    public static final int TAB_ARTS = 1;
    public static final int TAB_COMMENT = 2;
    /**
     * Page positions matched in delayTongjiForTab; they follow the order in which setupFragments
     * adds the fragments.
     */
    private final int tabArtsIndex = 1;
    private final int tabCommentIndex = 2;
    /**
     * Read in onCreate before init, because init and setupHeaderViewPager add it to the title bar
     * height and the stable header height.
     */
    private int statusBarHeight = 0;
    private Activity activity;
    /**
     * True from the moment a request is sent until any callback except onStart clears it; the
     * retry click checks it so two loads never overlap.
     */
    private boolean loading = false;
    private KnowArtsDetailsUnit dataLoader;
    private JSONObject tongjiJson;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Page selected after setupFragments fills the adapter; it is never changed, so the web page
     * is shown first.
     */
    private int currentTab = 0;
    private Animation rotateAnimation;
    /**
     * Read once in onCreate; a value of 1 makes init apply the theme to the title bar instead of a
     * plain colour.
     */
    private int backgroundImageType;
    private WeakMessageHandler handler = new WeakMessageHandler(this);
    /**
     * -1 marks a missing id; the same value is passed to the fragments and to every reload.
     */
    private long itemId = -1;
    private KnowArticleHeaderHolder headerView;
    /**
     * Last details bound by handlerMessage; stays null until the first load succeeds, so the click
     * handlers test it before use.
     */
    private KnowArtsItemDetailsBean itemDetails;
    /**
     * Share fields stay empty until a bean with a share link is bound; the share click does
     * nothing while shareLink is empty.
     */
    private String shareLink = "";
    private String shareTitle = "";
    private String shareSubtitle = "";
    private String shareCover = "";
    private FrameLayout tradeLayout;
    private LinearLayout tryLayout;
    private LinearLayout purchaseLayout;
    private TextView tryText;
    private TextView priceText;
    private TextView originPriceText;
    private TextView purchasePriceText;
    private TextView purchaseOriginPriceText;
    private ETIconButtonTextView shareButton;
    private PayDialog payDialog;
    /**
     * Set in onPause and cleared in onResume, so the trade bar view event in onResume is sent only
     * when the page comes back, not on first display.
     */
    private boolean paused = false;
    private RelativeLayout headerBar;

    /**
     * Must run after setContentView and after activity, statusBarHeight and backgroundImageType
     * are set, since it looks up views and sizes the bars from those values.
     */
    private void init() {
        backButton = findViewById(R.id.title_bar_back_btn);
        backButton.setOnClickListener(this);
        refreshIcon = findViewById(R.id.btn_title_bar_refresh);
        shareButton = findViewById(R.id.btn_title_share);
        shareButton.setOnClickListener(this);
        // The refresh icon spins with this animation; it repeats forever with linear timing until
        // clearAnimation is called in a callback or in handlerMessage.
        rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate_loading);
        LinearInterpolator li = new LinearInterpolator();
        rotateAnimation.setInterpolator(li);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        headerBar = findViewById(R.id.header_bar);
        titleBar = findViewById(R.id.title_bar);
        // Title bar and header bar get the same size: full screen width and 46dp, plus the status
        // bar height when the root view needs it. setupHeaderViewPager uses the same sum as the
        // stable area height.
        if (isNeedSetRootViewProperty) {
            RelativeLayout.LayoutParams headTitleBarParam = new RelativeLayout.LayoutParams(
                    AppConstants.main_screenWidth, statusBarHeight + CommonUtils.dip2px(activity, 46));
            titleBar.setLayoutParams(headTitleBarParam);
            headerBar.setLayoutParams(headTitleBarParam);
        }
        if (backgroundImageType == 1) {
            setThemeOnly(titleBar);
        } else {
            titleBar.setBackgroundColor(AppConstants.theme_IconColor);
        }

        tradeLayout = findViewById(R.id.trade_layout);
        tryLayout = findViewById(R.id.try_layout);
        tryText = findViewById(R.id.try_text);
        tryText.setOnClickListener(this);
        buyButtonLayout = findViewById(R.id.buy_button_layout);
        buyButtonLayout.setOnClickListener(this);
        priceText = findViewById(R.id.price_text);
        originPriceText = findViewById(R.id.origin_price_text);
        originPriceText.getPaint().setFlags(originPriceText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        purchaseLayout = findViewById(R.id.purchase_layout);
        payLayout = findViewById(R.id.pay_button);
        payLayout.setOnClickListener(this);
        purchasePriceText = findViewById(R.id.purchase_price_text);
        purchaseOriginPriceText = findViewById(R.id.purchase_origin_price_text);
        purchaseOriginPriceText.getPaint().setFlags(purchaseOriginPriceText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        retryLayout = findViewById(R.id.retry_layout);
        retryLayout.setOnClickListener(this);
        errorText = findViewById(R.id.error_text);
        loadingView = findViewById(R.id.loading_layout);
        headerView = new KnowArticleHeaderHolder(activity);
        // The header stays hidden until bindDetailData shows it, so no empty header is drawn while
        // loading.
        headerView.getRoot().setVisibility(View.INVISIBLE);
        if (headerView.getCoverView() != null) {
            headerView.getCoverView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                }
            });
        }
        // Needs headerView to exist first, since the header pager adds headerView's root as its
        // header.
        setupHeaderViewPager();
    }


    /**
     * Every load goes through here so that the loading flag is set before the request. The result
     * comes back through the callback set in initDataLoader.
     */
    private void loadArtsItemDetails(long id, boolean isRefreshLoading) {
        loading = true;
        dataLoader.getArtsItemDetailsData(activity, id, isRefreshLoading);
    }


    /**
     * Each callback clears loading, except onStart, which only shows the loading view. Results go
     * to handlerMessage through handler messages: what 1 carries the bean, and what 2 carries 0
     * for a failure or 1 for a null result. Pull failures and cancels stop the spinner and loading
     * view in place and do not post a message.
     */
    private void initDataLoader() {
        dataLoader = new KnowArtsDetailsUnit();
        dataLoader.setMultiListener(new BaseDataTask.DataCallback() {
            @Override
            public void onFail(Object data) {
                loading = false;
                // Error code 0 makes handlerMessage show the no-network text.
                handler.obtainMessage(2, 0).sendToTarget();
            }

            @Override
            public void onPullFail(Object data) {
                loading = false;
                if (refreshIcon != null) {
                    refreshIcon.setVisibility(View.GONE);
                    refreshIcon.clearAnimation();
                }
                loadingView.dismiss();
            }

            @Override
            public void onReturnNull(Object data) {
                loading = false;
                // Error code 1 makes handlerMessage hide the header and show the deleted-topic
                // text.
                handler.obtainMessage(2, 1).sendToTarget();
            }

            @Override
            public void onStart(Object data) {
                loadingView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(Object data) {
                loading = false;
                // The loader is expected to deliver a KnowArtsItemDetailsBean; any other type
                // would fail at this cast.
                KnowArtsItemDetailsBean bean = (KnowArtsItemDetailsBean) data;
                handler.obtainMessage(1, bean).sendToTarget();
            }

            @Override
            public void onTaskCancel() {
                loading = false;
                if (refreshIcon != null) {
                    refreshIcon.setVisibility(View.GONE);
                    refreshIcon.clearAnimation();
                }
                loadingView.dismiss();
            }
        });
    }

    /**
     * Rebuilds the page list in the fixed order web, articles, comments, which matches TAB_WEB,
     * TAB_ARTS, TAB_COMMENT and the title array. Existing fragment instances are reused, so
     * calling it again does not replace fragments the adapter already holds. It must run after
     * setupHeaderViewPager has created magicViewPager and pagerAdapter, and any exception is
     * printed and the page is left as it was.
     */
    private void setupFragments() {
        try {
            fragments.clear();
            if (webFragment == null) {
                webFragment = KnowTopicDetailWebFragment.newInstance();
            }
            fragments.add(webFragment);
            if (artsFragment == null) {
                artsFragment = KnowTopicDetailArtsFragment.newInstance(itemId);
            }
            fragments.add(artsFragment);
            if (commentFragment == null) {
                commentFragment = KnowTopicDetailCommentFragment.newInstance(itemId);
            }
            fragments.add(commentFragment);
            String[] filterText = new String[]{getResources().getString(R.string.know_topic_web),
                    getResources().getString(R.string.know_topic_arts),
                    getResources().getString(R.string.know_topic_comment)};
            pagerAdapter.setTitles(filterText);
            pagerAdapter.setFragments(fragments);
            // The tab strip is set only inside initTabsArea, so it is checked for null before its
            // tabs are rebuilt.
            if (magicViewPager.getPagerSlidingTabStrip() != null) {
                magicViewPager.getPagerSlidingTabStrip().notifyDataSetChanged();
            }
            magicViewPager.getViewPager().setCurrentItem(currentTab, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private MagicHeaderViewPager magicViewPager;
    private LinearLayout contentLayout;
    private TabPagerAdapter pagerAdapter;
    private KnowTopicDetailWebFragment webFragment;
    private KnowTopicDetailArtsFragment artsFragment;
    private KnowTopicDetailCommentFragment commentFragment;

    /**
     * Builds the header pager with a custom tab row 40dp high, adds it to content_layout, and
     * links header scrolling to the title fade and to visible-layout reports. The header view is
     * added last, after the adapter and listeners are in place.
     */
    private void setupHeaderViewPager() {
        magicViewPager = new MagicHeaderViewPager(activity) {
            @Override
            protected void initTabsArea(LinearLayout tabHostLayout) {
                ViewGroup tabGroup = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.know_icon_tab, null);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, CommonUtils.dip2px(activity, 40));
                tabHostLayout.addView(tabGroup, params);
                TabPageIndicator tabIndicator = tabGroup.findViewById(R.id.tab_ind);
                // Tabs share the width evenly, and the indicator width follows each tab; the
                // selected tab uses 18 text size and the others 16.
                tabIndicator.setIsAverageView(true);
                tabIndicator.setIndicatorWidthSelfAdaption(true);
                tabIndicator.setUnSelectColor(getResources().getColor(R.color.text_gray),
                        getResources().getColor(R.color.text_title));
                tabIndicator.setTextSize(16);
                tabIndicator.setSelectTextSize(18);
                tabIndicator.setOnTabReselectedListener(new TabPageIndicator.TabListener() {
                    @Override
                    public void onTabReselected(int position) {
                    }

                    @Override
                    public void onTabSelected(int position) {
                    }
                });
                setTabsArea(tabGroup);
                setPagerSlidingTabStrip(tabIndicator);
            }
        };
        // The area that stays pinned at the top equals the title bar height set in init: 46dp,
        // plus the status bar height when the root view property is set.
        magicViewPager.addCustomStableAreaHeight(
                (isNeedSetRootViewProperty ? statusBarHeight : 0) + CommonUtils.dip2px(activity, 46));
        magicViewPager.setOnHeaderScrollListener(new MagicHeaderViewPager.OnHeaderScrollListener() {
            @Override
            public void onInnerScrollStop() {
                reportVisibleEtadLayouts();
            }

            @Override
            public void onRefreshData() {

            }

            @Override
            public void onScrollItem(int scrollY, int maxContentTop) {
            }

            @Override
            public void onHeaderScroll(int scrollY, int maxY) {
                updateTitleAlpha();
            }
        });
        contentLayout = findViewById(R.id.content_layout);
        LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        contentLayout.addView(magicViewPager, contentParams);
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        magicViewPager.setPagerAdapter(pagerAdapter);
        magicViewPager.setTabOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The gesture view is enabled only while the first page (the web page) is
                // selected.
                setIsGestureViewEnable(position == 0);
                delayTongjiForTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        magicViewPager.addHeaderView(headerView.getRoot());
    }


    /**
     * Makes the title bar background fully transparent so the header shows through it;
     * updateTitleAlpha fades it back in on scroll. Then fills the header, share data and trade
     * bar, and passes the same bean to every fragment that exists.
     */
    private void bindDetailData(KnowArtsItemDetailsBean bean) {
        if (titleBar.getBackground() != null) {
            titleBar.getBackground().setAlpha(0);
        }
        headerBar.setVisibility(View.VISIBLE);
        headerView.getRoot().setVisibility(View.VISIBLE);
        headerView.setDataToView(bean.data);
        // Sharing is offered only when the bean has a share link. The title is the content title,
        // followed by "|" and the author nick when a nick exists.
        if (!TextUtils.isEmpty(bean.data.sharelink)) {
            shareButton.setVisibility(View.VISIBLE);
            shareLink = bean.data.sharelink;
            shareTitle = "";
            if (bean.data.content != null) {
                shareTitle += bean.data.content.title;
                shareCover = bean.data.content.cover;
                shareSubtitle = bean.data.content.subtitle;
            }
            if (bean.data.author != null && !TextUtils.isEmpty(bean.data.author.nick)) {
                shareTitle += "|" + bean.data.author.nick;
            }
            TongjiHelper.eventTongji("view", -205L, 27, 0, "", tongjiJson.toString());
        } else {
            shareButton.setVisibility(View.GONE);
        }

        ArticleTradeBean trade = bean.data.trade;
        // The trade bar appears only for a topic that has trade data, buy_status 0 and a positive
        // price. When can_try is 1 it shows the try layout with a label chosen by section_type;
        // otherwise it shows the purchase layout. In both layouts the original price is shown
        // crossed out only when trade_status is 2 and origin_price is positive.
        if (trade != null && trade.buy_status == 0 && trade.price > 0) {
            tradeLayout.setVisibility(View.VISIBLE);
            if (bean.data.can_try == 1) {
                tryLayout.setVisibility(View.VISIBLE);
                purchaseLayout.setVisibility(View.GONE);
                if (bean.data.section_type == 1) {
                    tryText.setText("免费试听");
                } else {
                    tryText.setText("免费试看");
                }
                priceText.setText("¥" + trade.price);
                originPriceText.setVisibility(View.GONE);
                if (trade.trade_status == 2 && trade.origin_price > 0) {
                    originPriceText.setVisibility(View.VISIBLE);
                    originPriceText.setText("¥" + trade.origin_price);
                }
                TongjiHelper.eventTongji("view", -206L, 27, 0, "", tongjiJson.toString());
            } else {
                tryLayout.setVisibility(View.GONE);
                purchaseLayout.setVisibility(View.VISIBLE);
                purchasePriceText.setText("¥" + trade.price);
                purchaseOriginPriceText.setVisibility(View.GONE);
                if (trade.trade_status == 2 && trade.origin_price > 0) {
                    purchaseOriginPriceText.setVisibility(View.VISIBLE);
                    purchaseOriginPriceText.setText("原价：¥" + trade.origin_price);
                }
            }
            // Sent whenever the trade bar is shown, after the try-layout event when that layout is
            // used.
            TongjiHelper.eventTongji("view", -201L, 27, 0, "", tongjiJson.toString());
        } else {
            tradeLayout.setVisibility(View.GONE);
        }

        if (webFragment != null) {
            if (bean.data.content != null) {
                // A missing content block still updates the web page, but with an empty URL.
                webFragment.setDataToView(bean.data.content.detail_url);
            } else {
                webFragment.setDataToView("");
            }
        }
        if (artsFragment != null) {
            artsFragment.setDetailData(bean);
        }
        if (commentFragment != null) {
            commentFragment.setDetailData(bean);
        }
    }


    /**
     * The header root's window Y decides the title look. Within 40dp of the top the header bar
     * shows and the title background stays transparent. Past that, the header bar hides and alpha
     * is y over 120dp, capped at 1. For example, at density 2 a header at -200px gives 200/240 =
     * 0.83, or alpha 212 of 255.
     */
    private void updateTitleAlpha() {
        int[] location = new int[2];
        headerView.getRoot().getLocationInWindow(location);
        float y = Math.abs(location[1]);
        if (y <= CommonUtils.dip2px(activity, 40)) {
            if (titleBar.getBackground() != null) {
                titleBar.getBackground().setAlpha(0);
            }
            headerBar.setVisibility(View.VISIBLE);
        } else {
            headerBar.setVisibility(View.GONE);
            float alphaf = y / CommonUtils.dip2px(activity, 120);
            if (alphaf >= 1) {
                alphaf = 1;
            }
            if (titleBar.getBackground() != null) {
                titleBar.getBackground().setAlpha((int) (alphaf * 255));
            }
        }
    }

    /**
     * Reports the ETAD layouts in the header that lie in the visible band. The band starts below
     * the status bar plus 86dp, and when the trade bar is showing it stops 53dp above the screen
     * bottom. For example, a 1920px screen at density 3 gives a bottom limit of 1920 - 159 = 1761.
     */
    private void reportVisibleEtadLayouts() {
        int topLocation = statusBarHeight + CommonUtils.dip2px(activity, 86);
        int bottomLocation = tradeLayout.getVisibility() == View.VISIBLE ?
                AppConstants.main_screenHeight - CommonUtils.dip2px(activity, 53) :
                AppConstants.main_screenHeight;
        ETADMapCache.viewAllETADLayouts(magicViewPager.getHeadView(), topLocation, bottomLocation);
    }

    /**
     * Only the article and comment pages have a delayed view report; selecting the web page sends
     * nothing.
     */
    private void delayTongjiForTab(int position) {
        if (position == tabArtsIndex && artsFragment != null) {
            artsFragment.delayTongjiView();
        } else if (position == tabCommentIndex && commentFragment != null) {
            commentFragment.delayTongjiView();
        }
    }

    @Override
    public void handlerMessage(Message msg) {
        // Messages can arrive after the activity starts finishing or stops running; they are
        // dropped so that views are not changed in that state.
        if (isFinishing() || !isActivityRun) {
            return;
        }
        switch (msg.what) {
            case 1:
                contentLayout.setVisibility(View.VISIBLE);
                if (refreshIcon != null) {
                    refreshIcon.setVisibility(View.GONE);
                    refreshIcon.clearAnimation();
                }
                loadingView.dismiss();
                KnowArtsItemDetailsBean bean = (KnowArtsItemDetailsBean) msg.obj;
                // A null bean leaves the old details in place, but the retry layout is still
                // hidden and the content shown.
                if (bean != null) {
                    itemDetails = bean;
                    bindDetailData(bean);
                }
                retryLayout.setVisibility(View.GONE);
                // Waits 500 ms so the newly bound header is laid out before visible layouts are
                // measured.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        reportVisibleEtadLayouts();
                    }
                }, 500);
                break;
            case 2:
                contentLayout.setVisibility(View.GONE);
                if (refreshIcon != null) {
                    refreshIcon.setVisibility(View.GONE);
                    refreshIcon.clearAnimation();
                }
                loadingView.dismiss();
                // obj is the boxed 0 or 1 posted by the loader callbacks.
                int errorCode = (int) msg.obj;
                if (errorCode == 1) {
                    headerView.getRoot().setVisibility(View.GONE);
                    errorText.setText(R.string.know_topic_deleted);
                } else {
                    errorText.setText(R.string.noNetWork);
                }

                retryLayout.setVisibility(View.VISIBLE);
                // With only the error view showing there is no header to fade over, so the title
                // bar is made fully opaque and the header bar hidden.
                if (titleBar.getBackground() != null) {
                    titleBar.getBackground().setAlpha(255);
                }
                headerBar.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private ETIconButtonTextView backButton;
    private ETIconButtonTextView refreshIcon;
    private TextView errorText;
    private LoadingView loadingView;
    private LinearLayout retryLayout;
    private RelativeLayout titleBar;
    private LinearLayout buyButtonLayout;
    private LinearLayout payLayout;

    /**
     * Buy and pay buttons open the pay dialog for a logged-in user and the login screen otherwise.
     * Retry reloads unless a load is running. Share opens the share dialog when a link exists, and
     * the try label opens the first article that can be tried.
     */
    @Override
    public void onClick(View v) {
        if (v == backButton) {
            close();
        } else if (v == buyButtonLayout || v == payLayout) {
            if (LoginStatus.isUserLoginSuccess(activity)) {
                // The dialog needs trade data, content and a positive price. The JSON holds the
                // topic id and price and is attached as the pay_success event data.
                if (itemDetails != null
                        && itemDetails.data.trade != null && itemDetails.data.content != null && itemDetails.data.trade.price > 0) {
                    JSONObject json = new JSONObject();
                    try {
                        json.put("topic_id", itemDetails.data.id);
                        json.put("price", itemDetails.data.trade.price);
                    } catch (JSONException | NullPointerException e) {
                        e.printStackTrace();
                    }
                    TongjiData tongjiData = new TongjiData();
                    tongjiData.event_type = "pay_success";
                    tongjiData.c_id = -203;
                    tongjiData.md = 27;
                    tongjiData.args = json.toString();
                    // One dialog is created on first use and reused; its data is reset before each
                    // show.
                    if (payDialog == null) {
                        payDialog = new PayDialog(activity);
                    }
                    payDialog.setData(itemDetails.data.content.title,
                            itemDetails.data.trade.trade_id, itemDetails.data.trade.price + "");
                    payDialog.setPaySuccessTongjiData(tongjiData);
                    payDialog.setTongJiData(27, -202, tongjiJson.toString());
                    payDialog.show();
                }
            } else {
                RegistAndLoginActivity.openLoginActivity(activity, getResources().getString(R.string.mine_vip_has_not_login));
            }
            // The click is counted whether or not the user is logged in, but only for a topic with
            // a positive price.
            if (itemDetails != null
                    && itemDetails.data.trade != null && itemDetails.data.content != null && itemDetails.data.trade.price > 0) {
                TongjiHelper.eventTongji("click", -201L, 27, 0, "", tongjiJson.toString());
            }
        } else if (v == retryLayout) {
            if (!loading) {
                loadArtsItemDetails(itemId, false);
            }
        } else if (v == shareButton) {
            if (!TextUtils.isEmpty(shareLink)) {
                TongjiHelper.eventTongji("click", -205L, 27, 0, "", tongjiJson.toString());
                ShareDialog dialog = new ShareDialog(activity);
                dialog.setShareContent(shareTitle, shareSubtitle, shareCover, shareLink);
                dialog.show();
            }
        } else if (v == tryText) {
            // Scans the articles in order and opens only the first one with can_try 1, then
            // returns.
            if (itemDetails != null && itemDetails.data.arts.content.size() > 0) {
                TongjiHelper.eventTongji("click", -206L, 27, 0, "", tongjiJson.toString());
                ArrayList<ArticleBean> list = itemDetails.data.arts.content;
                for (int i = 0; i < list.size(); i++) {
                    ArticleBean item = list.get(i);
                    if (item.can_try == 1) {
                        Intent intent = new Intent(activity, KnowClassDetailActivity.class);
                        intent.putExtra("item_id", item.id);
                        intent.putExtra("topic_id", itemId);
                        // For a non-zero section_type the adapter's sections are sent along as
                        // JSON, with current_position set to the index of the chosen article. This
                        // changes the adapter's own sections object.
                        if (item.section_type != 0 && artsFragment != null) {
                            TransSectionsBean sections = artsFragment.adapter.getTransSectionsBean();
                            if (sections != null) {
                                sections.current_position = i;
                                intent.putExtra("str_content", JsonUtils.toJson(sections));
                            }
                        }
                        activity.startActivity(intent);
                        return;
                    }
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_details);
        // Defaults to -1 when the extra is missing, which is the value tested just below.
        itemId = getIntent().getLongExtra(STR_ITEM_ID, -1);
        myPreferencesSimple = AppPreferences.getInstance(this);
        // Resets the purchased-update flag stored for this topic to 0 when it is opened.
        KnowPreferences.getInstance(this).putKnowPurchasedTopicUpdateFlag(itemId, 0);
        if (itemId == -1) {
            close();
        }
        // Built before any event is sent, since almost every event here sends this JSON holding
        // the topic id.
        try {
            tongjiJson = new JSONObject();
            tongjiJson.put("topic_id", itemId);
        } catch (Exception ignored) {
        }
        // The steps below run in a fixed order: activity, status bar height and background type
        // before init, which uses them; the loader before the first request; setupFragments after
        // init, which creates the pager and adapter.
        activity = this;
        statusBarHeight = CommonUtils.getStatusBarHeight(getApplicationContext());
        backgroundImageType = getBackgoundImage();
        EventBus.getDefault().register(this);
        init();
        initDataLoader();
        setupFragments();
        loadArtsItemDetails(itemId, false);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (webFragment != null) {
            // The web fragment's own onDestroy is called directly, as are its onPause and onResume
            // below.
            webFragment.onDestroy();
        }
        super.onDestroy();
    }


    /**
     * A play error hides the trade bar, shows the pay-failure toast and reloads the topic.
     */
    public void onEvent(PlayErrorEvent event) {
        if (event != null) {
            tradeLayout.setVisibility(View.GONE);
            CommonUtils.Toast(activity, activity.getResources().getString(R.string.wallet_pay_fail));
            loadArtsItemDetails(itemId, false);
        }
    }

    /**
     * Delivered on the main thread by EventBus. A status of 0 hides the trade bar and reloads, so
     * buy or try state is fetched again for the current login.
     */
    public void onEventMainThread(UserStatusEvent event) {
        if (event.status == 0) {
            tradeLayout.setVisibility(View.GONE);
            loadArtsItemDetails(itemId, false);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled by close(), the same as the title bar back button, and is not passed to
        // the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            close();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        paused = true;
        super.onPause();
        if (webFragment != null) {
            webFragment.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (webFragment != null) {
            webFragment.onResume();
        }
        // Sets the exit event data for time statistics and sends a page view on every resume.
        setUseTimeStatisticsParams("exit", -2, 27, 0, "", tongjiJson.toString(), "");
        TongjiHelper.eventTongji("page_view", -2, 27, 0, "", tongjiJson.toString());
        if (paused) {
            paused = false;
            // Only a visible trade bar is counted again on return. A topic with trade and content
            // but a price of 0 or less sends -203, and any other case sends -201.
            if (tradeLayout.getVisibility() == View.VISIBLE) {
                if (itemDetails != null && itemDetails.data.trade != null
                        && itemDetails.data.content != null && itemDetails.data.trade.price <= 0) {
                    TongjiHelper.eventTongji("view", -203L, 27, 0, "", tongjiJson.toString());
                } else {
                    TongjiHelper.eventTongji("view", -201L, 27, 0, "", tongjiJson.toString());
                }
            }
        }
    }

    /**
     * Applies the title bar background again using the current background type, the same choice
     * init makes; it does nothing if the title bar is not set up yet.
     */
    public void onEvent(BgChangedEvent event) {
        if (event == null || titleBar == null) {
            return;
        } else if (getBackgoundImage() == 1) {
            setThemeOnly(titleBar);
        } else {
            titleBar.setBackgroundColor(AppConstants.theme_IconColor);
        }
    }

    /**
     * A comment event makes the comment page refresh its view, if that page exists.
     */
    public void onEventMainThread(CommentEvent2 event) {
        if (event != null && commentFragment != null) {
            commentFragment.refreshCommentView();
        }

    }
}
