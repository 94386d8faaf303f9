/*
 * Builds the header of the wish screen: a horizontal pager of wish cards with a level bar, a
 * praise button, arrow buttons and entry points to the publish, garden and guide screens, or a
 * no-data card when there are no wishes. Data comes in through setData or addWishBeanView and is
 * kept in wishData. The pager adapter and the page listener read that same list, so every view
 * position is an index into wishData.wishingBeans. Page selection rebinds the level area and the
 * ad event data and reports to headListener. Praise results come back through callbacks, which
 * post message codes to handler to show toasts.
 */
package cn.ralvitor.ecalendar.tools.astro.wishing;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.nineoldandroids.view.ViewHelper;
import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.WebViewActivity;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.AppPreferences;
import cn.ralvitor.ecalendar.common.TongjiHelper;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;
import cn.ralvitor.ecalendar.tools.life.ETADMapCache;
import cn.ralvitor.ecalendar.tools.pubnotice.detail.PublicNoticePunchAnimationView;

import java.util.ArrayList;

public class WishBeanView implements View.OnClickListener {
    private View rootView;
    private Activity activity;
    private RelativeLayout noDataLayout;
    private WishLevelViewPager wishPager;
    private ETADLayout adLayout;
    private ImageView prevButton;
    private ImageView nextButton;
    private LinearLayout publishButton;
    private LinearLayout gardenButton;
    private ImageView praiseButton;
    private TextView titleText;
    private TextView levelText;
    private TextView expText;
    private WishLevelView levelView;
    private LinearLayout levelContainer;
    private RelativeLayout guideOneLayout;
    private RelativeLayout guideTwoLayout;
    private ImageView guideButton;
    private WishPagerAdapter pagerAdapter;

    private WishHeadListener headListener;
    private WishingListBean wishData;
    private WishingRequester wishManager;
    private AppPreferences guideSettings;
    private boolean hasStatusBar;
    /**
     * Maps message codes to toasts. The praise click sends 1000 when the wish is already praised,
     * and the praise callbacks send 1001 on success and 1002 on failure.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1000:
                    CommonUtils.Toast(activity, activity.getResources().getString(R.string.str_wish_praise_no_more));
                    break;
                case 1001:
                    CommonUtils.Toast(activity, activity.getResources().getString(R.string.wish_praise_successed));
                    break;
                case 1002:
                    CommonUtils.Toast(activity, activity.getResources().getString(R.string.wish_seek_failed));
                    break;
                default:
                    break;
            }
        }
    };

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public WishBeanView(Activity act, boolean hasStatusBar) {
        activity = act;
        wishManager = new WishingRequester(act);
        guideSettings = AppPreferences.getInstance(act);
        this.hasStatusBar = hasStatusBar;
        rootView = LayoutInflater.from(act.getApplicationContext()).inflate(R.layout.activity_wish_main_headview, null);
        // The root is sized as a list child: full width, with height equal to screen height
        // minus 150dp.
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AppConstants.main_screenHeight
                - CommonUtils.dip2px(act, 150f));
        rootView.setLayoutParams(params);
        adLayout = (ETADLayout) rootView.findViewById(R.id.adLayout);
        LinearLayout.LayoutParams adParams = (LinearLayout.LayoutParams) adLayout.getLayoutParams();
        // The ad block sits below the status bar (only when hasStatusBar) plus 46dp; with a 24dp
        // status bar at density 3 that is 72 + 138 = 210 px.
        adParams.topMargin = (hasStatusBar ? CommonUtils.getStatusBarHeight(act) : 0) + CommonUtils.dip2px(act, 46.0f);

        adLayout.setClipChildren(false);
        noDataLayout = (RelativeLayout) rootView.findViewById(R.id.nodata_layout);
        WishBeanItemView noDataItem = new WishBeanItemView(act, hasStatusBar);
        noDataItem.setNoData();
        noDataLayout.addView(noDataItem.getRoot());

        wishPager = (WishLevelViewPager) rootView.findViewById(R.id.wish_viewpager);
        RelativeLayout.LayoutParams pagerParams = (RelativeLayout.LayoutParams) wishPager.getLayoutParams();
        // Integer math on the screen width: 1080 / 5 = 216, times 3 gives a 648 px pager. The
        // neighbouring pages stay visible because clipping is off.
        pagerParams.width = (AppConstants.main_screenWidth / 5) * 3;
        pagerAdapter = new WishPagerAdapter();
        wishPager.setClipChildren(false);
        wishPager.setPageMargin(0);
        // Three pages are kept on each side, so findViewFromObject can still reach nearby cards
        // after the selection moves.
        wishPager.setOffscreenPageLimit(3);
        wishPager.setPageTransformer(true, new WishPageTransformer());
        wishPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (wishData == null || wishData.wishingBeans == null) {
                    return;
                }
                int count = wishData.wishingBeans.size();
                // Guards against a selection event that refers to a position past the end of the
                // current list.
                if (position >= count) {
                    return;
                }
                prevButton.setVisibility(View.VISIBLE);
                nextButton.setVisibility(View.VISIBLE);
                // Arrows are shown by default and then hidden at the ends. With a single wish,
                // both end up invisible.
                if (position == count - 1) {
                    nextButton.setVisibility(View.INVISIBLE);
                }
                if (position == 0) {
                    prevButton.setVisibility(View.INVISIBLE);
                }
                WishingBean bean = wishData.wishingBeans.get(position);
                bindWishLevel(bean);
                // The ad layout is retagged with the selected wish's id and its 1-based page
                // index, so later view and click events refer to the page on screen.
                adLayout.setAdEventData((int) bean.id, 5, 0);
                adLayout.setAdEventDataOptional(bean.content_model, "-2.1." + (position + 1), "");
                tongjiView();
                if (null != headListener) {
                    // Gestures are enabled only on the first page (position 0) and disabled on
                    // every later page.
                    headListener.onUseGesture(position > 0 ? false : true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        adLayout.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touches on the ad area are forwarded to the pager, so a swipe that starts over
                // the ad still changes pages.
                return wishPager.dispatchTouchEvent(event);
            }
        });

        titleText = (TextView) rootView.findViewById(R.id.tv_title);
        praiseButton = (ImageView) rootView.findViewById(R.id.btn_praise);
        praiseButton.setImageResource(R.drawable.xm_icon_media_praise_n);
        praiseButton.setOnClickListener(this);
        publishButton = (LinearLayout) rootView.findViewById(R.id.ll_publish);
        publishButton.setOnClickListener(this);
        gardenButton = (LinearLayout) rootView.findViewById(R.id.ll_garden);
        gardenButton.setOnClickListener(this);
        nextButton = (ImageView) rootView.findViewById(R.id.btn_next);
        nextButton.setOnClickListener(this);
        prevButton = (ImageView) rootView.findViewById(R.id.btn_pre);
        prevButton.setOnClickListener(this);
        levelText = (TextView) rootView.findViewById(R.id.tv_level);
        expText = (TextView) rootView.findViewById(R.id.tv_exp);
        levelView = (WishLevelView) rootView.findViewById(R.id.level_view);
        levelContainer = (LinearLayout) rootView.findViewById(R.id.ll_level);

        guideOneLayout = (RelativeLayout) rootView.findViewById(R.id.ll_guide_one);
        guideOneLayout.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any touch marks guide 1 as seen and hides it. Returning false lets the touch go
                // on to the views underneath.
                guideSettings.setWishGuideIsShow(1, true);
                guideOneLayout.setVisibility(View.GONE);
                return false;
            }
        });
        guideTwoLayout = (RelativeLayout) rootView.findViewById(R.id.ll_guide_two);
        guideTwoLayout.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Same as guide 1, but for guide 2, which is shown only when wishes exist.
                guideSettings.setWishGuideIsShow(2, true);
                guideTwoLayout.setVisibility(View.GONE);
                return false;
            }
        });

        guideButton = (ImageView) rootView.findViewById(R.id.btn_guide);
        RelativeLayout.LayoutParams articlethumbParams = (RelativeLayout.LayoutParams) guideButton.getLayoutParams();
        articlethumbParams.topMargin = (hasStatusBar ? CommonUtils.getStatusBarHeight(act) : 0)
                + CommonUtils.dip2px(act, 56.0f);
        guideButton.setOnClickListener(this);
    }

    /**
     * Fills the level area from one wish. From level 8 up, the text reads "Lv.MAX", the exp text
     * is hidden and the bar gets the equal values 3 and 3. Below 8 it shows, for example, "Lv.3"
     * and "40/100". The praise icon is xm_icon_media_praise_p when is_praise is 0 and
     * xm_icon_media_praise_n otherwise.
     */
    private void bindWishLevel(WishingBean bean) {
        levelContainer.setVisibility(View.VISIBLE);
        titleText.setText(bean.desc);
        if (bean.current_level >= 8) {
            levelText.setText("Lv.MAX");
            expText.setVisibility(View.GONE);
            levelView.setData(3, 3);
        } else {
            levelText.setText("Lv." + bean.current_level);
            expText.setVisibility(View.VISIBLE);
            expText.setText(bean.current_exp + "/" + bean.total_exp);
            levelView.setData(bean.total_exp, bean.current_exp);
        }
        if (bean.is_praise == 0) {
            praiseButton.setImageResource(R.drawable.xm_icon_media_praise_p);
        } else {
            praiseButton.setImageResource(R.drawable.xm_icon_media_praise_n);
        }
    }

    /**
     * Puts the given wishes at the front of the list and jumps to item 0. Null or empty input
     * changes nothing. Resetting the adapter rebuilds the pages, since getItemPosition returns
     * POSITION_NONE.
     */
    public void addWishBeanView(ArrayList<WishingBean> beans) {
        if (beans != null && beans.size() > 0) {
            if (wishData == null) {
                wishData = new WishingListBean();
            }
            if (wishData.wishingBeans == null) {
                wishData.wishingBeans = new ArrayList<WishingBean>();
            }
            wishData.wishingBeans.addAll(0, beans);
            wishPager.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.GONE);
            if (null != headListener) {
                headListener.onShowShare(true);
            }
            wishPager.setAdapter(pagerAdapter);
            wishPager.setCurrentItem(0);
            // Arrows and level are set here directly rather than left to onPageSelected, because
            // the selected index may already be 0. Next is shown only when the combined list has
            // more than one wish.
            prevButton.setVisibility(View.INVISIBLE);
            nextButton.setVisibility(wishData.wishingBeans.size() > 1 ? View.VISIBLE : View.INVISIBLE);
            // beans.get(0) is now also the list's item 0, because the new beans were inserted at
            // index 0.
            bindWishLevel(beans.get(0));
            if (!guideSettings.getWishGuideIsShow(2)) {
                guideTwoLayout.setVisibility(View.VISIBLE);
            } else {
                guideTwoLayout.setVisibility(View.GONE);
            }
        }
    }

    public View getRoot() {
        return rootView;
    }

    /**
     * Returns the wish under the pager's current item, or null when there is no data or the index
     * is outside the list.
     */
    public WishingBean getWishBean() {
        if (wishData == null || wishData.wishingBeans == null) {
            return null;
        }
        int index = wishPager.getCurrentItem();
        if (index >= 0 && index < wishData.wishingBeans.size()) {
            return wishData.wishingBeans.get(index);
        }
        return null;
    }

    @Override
    public void onClick(View v) {
        if (v == praiseButton) {
            WishingBean bean = getWishBean();
            if (bean == null) {
                CommonUtils.Toast(activity, activity.getResources().getString(R.string.str_wish_not_find));
                return;
            }
            // The icon switches to the praised state before the request finishes. onFailed
            // switches it back and shows the failure toast.
            if (bean.is_praise == 0) {
                praiseButton.setImageResource(R.drawable.xm_icon_media_praise_n);
                wishManager.praiseWishing(new WishingRequester.PraiseCallback() {
                    @Override
                    public void onLoading() {

                    }

                    @Override
                    public void onFailed() {
                        praiseButton.setImageResource(R.drawable.xm_icon_media_praise_p);
                        handler.sendEmptyMessage(1002);
                    }

                    @Override
                    public void onSuccess() {
                        handler.sendEmptyMessage(1001);
                    }
                }, bean.id);
                // Looks up the current page's card and calls setData(1) on its water view. This
                // happens right after the request is sent, whatever its result.
                View root = wishPager.findViewFromObject(wishPager.getCurrentItem());
                if (root != null) {
                    WishPraiseWaterView waterView = (WishPraiseWaterView) root.findViewById(R.id.water_view);
                    waterView.setData(1);
                }
            } else {
                handler.sendEmptyMessage(1000);
            }
            // A click event is logged for every praise tap with a found wish, including taps on an
            // already-praised wish.
            TongjiHelper.eventTongji("click", (int) bean.id, 5, 0, "-2.1." + (wishPager.getCurrentItem() + 1), "",
                    bean.content_model);
        } else if (v == guideButton) {
            // With no data or an empty guide_url the tap does nothing. Otherwise the URL opens in
            // WebViewActivity in a new task.
            if (wishData == null || TextUtils.isEmpty(wishData.guide_url)) {
                return;
            }
            Intent it = new Intent(activity, WebViewActivity.class);
            it.putExtra("webTitle",
                    activity.getResources().getString(R.string.str_wish_detail_guide));
            it.putExtra("webUrl", wishData.guide_url);
            it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(it);
            TongjiHelper.eventTongji("click", -2002L, 5, 0, "", "");
        } else if (v == publishButton) {
            // When the date stored in preferences equals the requester's date, only a toast is
            // shown. Any other value opens the publish screen.
            if (guideSettings.getWishPublishDate() == wishManager.getWishPublishDate()) {
                CommonUtils.Toast(activity, activity.getResources().getString(R.string.str_wish_publish_has));
            } else {
                Intent it = new Intent(activity, WishingPublishActivity.class);
                activity.startActivity(it);
            }
            TongjiHelper.eventTongji("click", -2004L, 5, 0, "", "");
        } else if (v == gardenButton) {
            Intent it = new Intent(activity, WishingGardenMineActivity.class);
            activity.startActivity(it);
            TongjiHelper.eventTongji("click", -2003L, 5, 0, "", "");
        } else if (v == prevButton) {
            if (wishData == null || wishData.wishingBeans == null) {
                return;
            }
            int index = wishPager.getCurrentItem();
            // Both arrows check the bounds themselves, so a tap at either end of the list is a
            // no-op.
            if (index > 0) {
                wishPager.setCurrentItem(wishPager.getCurrentItem() - 1);
            }
        } else if (v == nextButton) {
            if (wishData == null || wishData.wishingBeans == null) {
                return;
            }
            int index = wishPager.getCurrentItem();
            if (index < wishData.wishingBeans.size() - 1) {
                wishPager.setCurrentItem(wishPager.getCurrentItem() + 1);
            }
        }
    }

    /**
     * Replaces all data. A null list, or one with no wishes, switches to the no-data state through
     * setNoData. Otherwise the pager is shown and the first bound page is the pager's current item
     * after setAdapter.
     */
    public void setData(WishingListBean bean) {
        wishData = bean;
        if (wishData == null || wishData.wishingBeans == null) {
            setNoData();
            return;
        }
        wishPager.setVisibility(View.VISIBLE);
        noDataLayout.setVisibility(View.GONE);
        if (null != headListener) {
            headListener.onShowShare(true);
        }
        int count = wishData.wishingBeans.size();
        if (count > 0) {
            wishPager.setAdapter(pagerAdapter);
            // Binds the level area and the ad data directly, because setting an adapter does not
            // by itself select a page here.
            WishingBean firstBean = wishData.wishingBeans.get(wishPager.getCurrentItem());
            bindWishLevel(firstBean);
            adLayout.setAdEventData((int) firstBean.id, 5, 0);
            adLayout.setAdEventDataOptional(firstBean.content_model, "-2.1." + (wishPager.getCurrentItem() + 1), "");
            // tongjiView runs 500 ms later instead of right away.
            handler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    tongjiView();
                }
            }, 500);
            if (!guideSettings.getWishGuideIsShow(2)) {
                guideTwoLayout.setVisibility(View.VISIBLE);
            } else {
                guideTwoLayout.setVisibility(View.GONE);
            }

            prevButton.setVisibility(View.VISIBLE);
            nextButton.setVisibility(View.VISIBLE);
            // Same end rules as onPageSelected, applied to the pager's current item.
            if (wishPager.getCurrentItem() == count - 1) {
                nextButton.setVisibility(View.INVISIBLE);
            }
            if (wishPager.getCurrentItem() == 0) {
                prevButton.setVisibility(View.INVISIBLE);
            }
        } else {
            setNoData();
        }
    }

    /**
     * Finds the first wish whose id matches the given one and turns off the new-praise indicator
     * on its card. This works only while that card's view still exists in the pager.
     */
    public void setNewPraiseNum(WishingBean bean) {
        if (wishData == null || wishData.wishingBeans == null || bean == null) {
            return;
        }
        int count = wishData.wishingBeans.size();
        int index = -1;
        for (int i = 0; i < count; i++) {
            if (wishData.wishingBeans.get(i).id == bean.id) {
                index = i;
                break;
            }
        }
        if (index >= 0) {
            View root = wishPager.findViewFromObject(index);
            if (root != null && root instanceof WishBeanItemView) {
                ((WishBeanItemView) root).setNewPraiseNumVisible(false);
            }
        }
    }

    /**
     * Hides the pager and level area and shows the no-data card. Guide 1 appears only when it has
     * not been seen and the stored publish date differs from the requester's. The share option is
     * turned off through headListener.
     */
    public void setNoData() {
        guideTwoLayout.setVisibility(View.GONE);
        if (!guideSettings.getWishGuideIsShow(1) && guideSettings.getWishPublishDate() != wishManager.getWishPublishDate()) {
            guideOneLayout.setVisibility(View.VISIBLE);
        } else {
            guideOneLayout.setVisibility(View.GONE);
        }
        levelContainer.setVisibility(View.INVISIBLE);
        noDataLayout.setVisibility(View.VISIBLE);
        wishPager.setVisibility(View.GONE);
        if (null != headListener) {
            headListener.onShowShare(false);
        }
    }

    /**
     * Merges the incoming wish into the stored one with the same id using WishingBean.oldToNew,
     * then refreshes its card. If that wish is on screen, the level area is rebound as well. When
     * isLevelChange is set, the punch animation starts and the card update waits 500 ms. Otherwise
     * the update is posted with a 0 ms delay.
     */
    public void setPraiseSuccessData(WishingBean bean) {
        if (wishData == null || wishData.wishingBeans == null || bean == null) {
            return;
        }
        int count = wishData.wishingBeans.size();
        int index = -1;
        for (int i = 0; i < count; i++) {
            if (wishData.wishingBeans.get(i).id == bean.id) {
                index = i;
                break;
            }
        }
        if (index >= 0) {
            WishingBean oldBean = wishData.wishingBeans.get(index);
            WishingBean.oldToNew(oldBean, bean);
            try {
                final View root = wishPager.findViewFromObject(index);
                // newBean is the stored list entry, not the argument, so the card shows the merged
                // object.
                final WishingBean newBean = oldBean;
                if (index == wishPager.getCurrentItem()) {
                    bindWishLevel(newBean);
                    if (root != null && root instanceof WishBeanItemView) {
                        if (newBean.isLevelChange) {
                            PublicNoticePunchAnimationView animationView = (PublicNoticePunchAnimationView) root
                                    .findViewById(R.id.punch_animation);
                            animationView.startAni();
                        }
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                WishBeanItemView item = (WishBeanItemView) root;
                                item.setData(newBean);
                            }
                        }, newBean.isLevelChange ? 500 : 0);
                    }
                } else {
                    if (root != null && root instanceof WishBeanItemView) {
                        WishBeanItemView item = (WishBeanItemView) root;
                        item.setData(newBean);
                    }
                }
            } catch (Exception e) {
                // ignored
            }
        }
    }

    public void setWishMainHeadListener(WishHeadListener l) {
        headListener = l;
    }

    /**
     * The visible band for ETADMapCache runs from status bar height plus 46dp down to the screen
     * height. The status bar is counted here even when hasStatusBar is false.
     */
    public void tongjiView() {
        try {

            int top = CommonUtils.getStatusBarHeight(activity) + CommonUtils.dip2px(activity, 46);

            int bottom = AppConstants.main_screenHeight;

            ETADMapCache.viewAllETADLayouts(adLayout, top, bottom);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Scales and fades the side pages by their distance from the centre. At 0 the scale is about
     * 1.0 and the alpha about 1.0. At 0.5 both are 0.9 and 0.8. At a distance of 1 or more they
     * are 0.8 and 0.6. Pages within one position are also moved about 2 px toward the centre.
     */
    class WishPageTransformer implements ViewPager.PageTransformer {
        public void transformPage(View view, float position) {
            if (position < -1) {
                ViewHelper.setScaleX(view, 0.8f);
                ViewHelper.setScaleY(view, 0.8f);
                ViewHelper.setAlpha(view, 0.6f);
            } else if (position <= 1) {
                float scaleFactor = 0.19999999f * (1 - Math.abs(position)) + 0.8f;
                ViewHelper.setScaleX(view, scaleFactor);
                if (position > 0) {
                    ViewHelper.setTranslationX(view, -scaleFactor * 2);
                } else if (position < 0) {
                    ViewHelper.setTranslationX(view, scaleFactor * 2);
                }
                ViewHelper.setScaleY(view, scaleFactor);
                ViewHelper.setAlpha(view, 0.6f + 0.39999998f * (1 - Math.abs(position)));
            } else {
                ViewHelper.setScaleX(view, 0.8f);
                ViewHelper.setScaleY(view, 0.8f);
                ViewHelper.setAlpha(view, 0.6f);
            }
        }
    }

    private class WishPagerAdapter extends PagerAdapter {

        /**
         * The view to remove is found through findViewFromObject(position) rather than from the
         * object argument.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View root = wishPager.findViewFromObject(position);
            container.removeView(root);
        }

        @Override
        public int getCount() {
            if (wishData == null || wishData.wishingBeans == null) {
                return 0;
            }
            return wishData.wishingBeans.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            WishBeanItemView item = new WishBeanItemView(activity, hasStatusBar);
            WishingBean bean = wishData.wishingBeans.get(position);
            // Both branches bind the bean the same way. isAddWish is cleared the first time the
            // page is built.
            if (bean.isAddWish) {
                item.setData(bean);
                bean.isAddWish = false;
            } else {
                item.setData(bean);
            }

            container.addView(item.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Registers the page view under its position, so findViewFromObject can later return
            // it for praise and update calls.
            wishPager.setObjectForPosition(item.getRoot(), position);
            return item.getRoot();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager drop and rebuild every page whenever the data set
            // changes or an adapter is set.
            return POSITION_NONE;
        }

    }

    public interface WishHeadListener {
        public void onShowShare(boolean isShow);

        public void onUseGesture(boolean enable);
    }
}
