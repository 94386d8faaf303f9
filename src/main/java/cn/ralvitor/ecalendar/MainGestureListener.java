/*
 * Reacts to gestures on the main screen's full-picture layer by changing state held on the shared
 * MainActivity: its view mode, the position in the picture list, the two reusable picture views in
 * the flipper, overlay alpha and bottom-bar flags. Each callback reads and writes the activity's
 * fields directly and hands follow-up UI work to its mainHandler as what-codes 10 and 11, so the
 * activity's views, handler and bean list must exist before gestures arrive. Swipes walk beanList
 * by beanIndex while alternating primaryView and secondaryView, and taps are routed by which child
 * view of the current picture they land on.
 */
package cn.ralvitor.ecalendar;

import android.content.Intent;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;

import cn.ralvitor.ecalendar.bean.LifeTimeMainBgBean;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.StatisticsUtils;
import cn.ralvitor.ecalendar.common.TongjiHelper;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.sign.SignManager;
import cn.ralvitor.ecalendar.sync.SyncManager;
import cn.ralvitor.ecalendar.tools.life.LifeDetailsActivity;
import cn.ralvitor.ecalendar.tools.life.cycle.LifeTimeGalleryCycleActivity;
import cn.ralvitor.ecalendar.tools.record.UGCDataListActivity;
import cn.ralvitor.ecalendar.tools.share.ShareGalleryActivity;
import cn.psea.sdk.ADEventBean;
import cn.psea.sdk.PeacockManager;

import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;
import cn.ralvitor.ecalendar.common.MLog;

class MainGestureListener implements MainActivity.MainGestureCallback {
    /**
     * All state this listener changes lives in this activity's fields.
     */
    final MainActivity activity;

    MainGestureListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void hideHeader() {
        // The title bar is only hidden here, never shown again.
        if (this.activity.titleBar.getVisibility() != View.GONE) {
            this.activity.titleBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void notifyService() {
        // Without a bound service messenger nothing is recorded or sent.
        if (this.activity.serviceMessenger != null) {
            // The page state and time are stored even if the send below fails, since a failure is
            // only logged.
            this.activity.lastPageState = this.activity.pageState;
            this.activity.lastActionTime = System.currentTimeMillis();
            // Message.obtain(handler, what, arg1, arg2) with no target, what -1 and both args 0;
            // replyTo lets the service answer through replyMessenger.
            Message msg = Message.obtain(null, -1, 0, 0);
            msg.replyTo = this.activity.replyMessenger;
            try {
                this.activity.serviceMessenger.send(msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void openUgcList() {
        // pageState 1 suppresses opening the list; any other state opens it at position 0.
        if (this.activity.pageState != 1) {
            Intent intent = new Intent(this.activity.context, UGCDataListActivity.class);
            intent.putExtra("intent_pos", 0);
            this.activity.startActivity(intent);
        }
    }

    @Override
    public void stopScroll() {
        this.activity.swipeView.scrollToInit();
    }

    @Override
    public void onViewModeChanged(int mode) {
        // Repeated reports of the same mode are ignored, so the enter and leave work below runs
        // once per real change.
        if (this.activity.viewMode != mode) {
            this.activity.viewMode = mode;
            // Mode 1 enters the picture view; any other value is handled as leaving it.
            if (this.activity.viewMode == 1) {
                this.activity.isViewShown = true;
                // elapsedRealtime is used so the duration computed on leaving is not affected by
                // wall-clock changes.
                this.activity.sessionStart = SystemClock.elapsedRealtime();
                TongjiHelper.eventTongji("view", -103L, 10, 0, "", "");
                TongjiHelper.eventTongji("view", -104L, 10, 0, "", "");
                TongjiHelper.eventTongji("view", -105L, 10, 0, "", "");
                // The flipper can still be empty before the first picture is added, hence the null
                // check before casting.
                if (this.activity.flipper.getCurrentView() != null) {
                    ((MainBgView) this.activity.flipper.getCurrentView()).setViewVisible(0);
                    ((MainBgView) this.activity.flipper.getCurrentView()).nightTalkAnim(true);
                }
                this.activity.refreshStatus();
                this.activity.swipeView.setVisibility(View.VISIBLE);
                StatisticsUtils.onEvent(this.activity.getApplicationContext(), "fullPic", "scroll2View");
                // The view event is only logged when a picture bean is loaded.
                if (this.activity.currentBean != null) {
                    ADEventBean bean = new ADEventBean("view", System.currentTimeMillis(), this.activity.currentBean.id, 10, this.activity.currentBean.is_anchor);
                    bean.tongji_type = 1;
                    bean.tongji_url = "";
                    this.activity.adManager.addAdEventUGC(ApplicationManager.appContext, bean);
                }
                this.activity.mainHandler.sendEmptyMessageDelayed(10, 0L);
                // The service is only pinged when SyncManager holds a non-empty access token.
                if (!TextUtils.isEmpty(SyncManager.getInstance(this.activity.getApplicationContext()).getAccessToken())) {
                    notifyService();
                }
                MobclickAgent.onPageStart("main.calendarView.screen");
                // The task is only completed when SignManager reports it available;
                // SignResultCallback receives the result.
                if (SignManager.getInstance(this.activity.context).isTaskAvailable("ZHWNL_SCREEN")) {
                    SignManager.getInstance(this.activity.getApplicationContext()).completeTask("ZHWNL_SCREEN", new SignResultCallback(this), "");
                }
            } else {
                this.activity.isViewShown = false;
                this.activity.topDecor.setVisibility(View.GONE);
                this.activity.headerView.setVisibility(View.GONE);
                this.activity.backHintView.setVisibility(View.GONE);
                if (this.activity.flipper.getCurrentView() != null) {
                    ((MainBgView) this.activity.flipper.getCurrentView()).setViewVisible(8);
                }
                this.activity.swipeView.setVisibility(View.GONE);
                // what-code 11 is skipped while the main fragment is on screen 1.
                if (this.activity.mainFragment.getCurScreen() != 1) {
                    this.activity.mainHandler.sendEmptyMessageDelayed(11, 0L);
                }
                try {
                    MainActivity mainActivity = this.activity;
                    // Time since sessionStart is added to sessionDuration, sent as the event
                    // value, then reset; e.g. entering at 10000 ms and leaving at 25000 ms reports
                    // 15000 when sessionDuration started at 0.
                    mainActivity.sessionDuration += (int) (SystemClock.elapsedRealtime() - this.activity.sessionStart);
                    MobclickAgent.onEventValue(this.activity.context, "main_calendarView_screen_duration", null, this.activity.sessionDuration);
                    this.activity.sessionDuration = 0;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                MobclickAgent.onPageEnd("main.calendarView.screen");
            }
            // Both branches end by pushing the shown flag to every picture view in the flipper,
            // and the night-talk bean only when shown.
            int childCount = this.activity.flipper.getChildCount();
            for (int i = 0; i < childCount; i++) {
                MainBgView view = (MainBgView) this.activity.flipper.getChildAt(i);
                view.setShowStatus(this.activity.isViewShown);
                if (this.activity.isViewShown) {
                    view.setNightTalkBean(this.activity.nightTalkBean);
                }
            }
        }
    }

    @Override
    public void onAlphaChanged(int value) {
        // The overlay views take value while the title bar and main fragment take its complement;
        // e.g. value 51 gives the fragment 204 and the title bar 204 / 255 = 0.8.
        this.activity.overlayAlpha = value;
        // Any alpha change makes the swipe view visible again.
        this.activity.swipeView.setVisibility(View.VISIBLE);
        this.activity.topDecor.setAlpha(value);
        this.activity.headerView.setAlpha(value);
        this.activity.bottomBar.setAlpha(value);
        if (AppConstants.system_Verson >= 11) {
            this.activity.titleBar.setAlpha(((float) (255 - value)) / 255.0f);
        }
        if (this.activity.flipper.getCurrentView() != null) {
            ((MainBgView) this.activity.flipper.getCurrentView()).setRefreshAlpha(value);
        }
        if (this.activity.mainFragment != null) {
            this.activity.mainFragment.setViewAlpha(255 - value);
        }
    }

    @Override
    public void showPreviousItem() {
        // An empty list ignores the swipe.
        if (this.activity.beanList.size() > 0) {
            // At the first picture a toast replaces the flip; while isFlipping is set the swipe is
            // dropped.
            if (this.activity.beanIndex <= 0) {
                CommonUtils.Toast(this.activity.getApplicationContext(), R.string.main_mg_no_pre);
            } else if (!this.activity.isFlipping) {
                TongjiHelper.eventTongji("view", -103L, 10, 0, "", "");
                TongjiHelper.eventTongji("view", -104L, 10, 0, "", "");
                TongjiHelper.eventTongji("view", -105L, 10, 0, "", "");
                this.activity.hideOverlay();
                JSONObject args = new JSONObject();
                try {
                    args.put("path", "cn.ralvitor.ecalendar.ECalendarFragment");
                    args.put("orient", "2");
                    args.put("components", "scr_saver");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                MLog.d("peacock---->args:" + args);
                PeacockManager.getInstance(this.activity.getApplicationContext(), AppConstants.exitPageDir).onEvent(this.activity.getApplicationContext(), "scr-swipe", args);
                MainActivity mainActivity = this.activity;
                // beanIndex stays within 0..size-1 because it is only decremented when above 0;
                // setIsScrollToEnd is true only on the last index, e.g. index 2 of size 3.
                mainActivity.beanIndex--;
                if (this.activity.mainFragment != null) {
                    this.activity.mainFragment.setIsScrollToEnd(this.activity.beanIndex == this.activity.beanList.size() - 1);
                }
                this.activity.currentBean = this.activity.beanList.get(this.activity.beanIndex);
                // childCount is taken before the removal and later decides whether to animate.
                int childCount = this.activity.flipper.getChildCount();
                // Trimming the second child keeps the flipper at no more than two children once
                // the new one is added.
                if (childCount == 2) {
                    this.activity.flipper.removeViewAt(1);
                }
                // The picture goes into whichever of the two views is not on screen, inserted at
                // index 0, so primary and secondary alternate on each swipe.
                if (this.activity.flipper.getCurrentView() == this.activity.primaryView) {
                    this.activity.flipper.addView(this.activity.secondaryView, 0);
                    this.activity.secondaryView.setAdBean(this.activity.currentBean, this.activity.viewMode);
                    this.activity.secondaryView.setNightTalkBean(this.activity.nightTalkBean);
                } else {
                    this.activity.flipper.addView(this.activity.primaryView, 0);
                    this.activity.primaryView.setAdBean(this.activity.currentBean, this.activity.viewMode);
                    this.activity.primaryView.setNightTalkBean(this.activity.nightTalkBean);
                }
                // With an empty flipper the new view is just added, without animation, and
                // isFlipping stays false; otherwise isFlipping blocks further swipes until it is
                // cleared, as onGestureReset does.
                if (childCount != 0) {
                    this.activity.isFlipping = true;
                    // The right in/out pair is used going back; showNextItem uses the left pair.
                    this.activity.flipper.setInAnimation(this.activity.getApplicationContext(), R.anim.main_right_in);
                    this.activity.flipper.setOutAnimation(this.activity.getApplicationContext(), R.anim.main_right_out);
                    // The listener is set on the animation object that setInAnimation just
                    // created, so it must follow that call.
                    this.activity.flipper.getInAnimation().setAnimationListener(new SwipeAnimationListener(this));
                    this.activity.flipper.setDisplayedChild(0);
                }
            }
        }
    }

    @Override
    public void showNextItem(int overScroll) {
        // Mirrors showPreviousItem with the opposite direction and bound.
        if (this.activity.beanList.size() <= 0) {
            return;
        }
        // On the last picture, e.g. index 2 of 3, the swipe view is scrolled by overScroll instead
        // of flipping, and no toast is shown.
        if (this.activity.beanIndex >= this.activity.beanList.size() - 1) {
            this.activity.swipeView.customScrollTo(overScroll, 0);
        } else if (!this.activity.isFlipping) {
            TongjiHelper.eventTongji("view", -103L, 10, 0, "", "");
            TongjiHelper.eventTongji("view", -104L, 10, 0, "", "");
            TongjiHelper.eventTongji("view", -105L, 10, 0, "", "");
            JSONObject args = new JSONObject();
            try {
                args.put("path", "cn.ralvitor.ecalendar.ECalendarFragment");
                args.put("orient", "1");
                args.put("components", "scr_saver");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            MLog.d("peacock---->args:" + args);
            PeacockManager.getInstance(this.activity.getApplicationContext(), AppConstants.exitPageDir).onEvent(this.activity.getApplicationContext(), "scr-swipe", args);
            // Safe to increment: the check above guarantees beanIndex was below size - 1, so the
            // get below stays in range.
            this.activity.beanIndex++;
            if (this.activity.mainFragment != null) {
                this.activity.mainFragment.setIsScrollToEnd(this.activity.beanIndex == this.activity.beanList.size() - 1);
            }
            this.activity.currentBean = this.activity.beanList.get(this.activity.beanIndex);
            int childCount = this.activity.flipper.getChildCount();
            if (childCount == 2) {
                this.activity.flipper.removeViewAt(1);
            }
            if (this.activity.flipper.getCurrentView() == this.activity.primaryView) {
                this.activity.flipper.addView(this.activity.secondaryView, 0);
                this.activity.secondaryView.setAdBean(this.activity.currentBean, this.activity.viewMode);
                this.activity.secondaryView.setNightTalkBean(this.activity.nightTalkBean);
            } else {
                this.activity.flipper.addView(this.activity.primaryView, 0);
                this.activity.primaryView.setAdBean(this.activity.currentBean, this.activity.viewMode);
                this.activity.primaryView.setNightTalkBean(this.activity.nightTalkBean);
            }
            if (childCount != 0) {
                this.activity.isFlipping = true;
                this.activity.flipper.setInAnimation(this.activity.getApplicationContext(), R.anim.main_left_in);
                this.activity.flipper.setOutAnimation(this.activity.getApplicationContext(), R.anim.main_left_out);
                // The forward swipe uses FlipAnimationListener, the backward one
                // SwipeAnimationListener.
                this.activity.flipper.getInAnimation().setAnimationListener(new FlipAnimationListener(this));
                this.activity.flipper.setDisplayedChild(0);
            }
        }
    }

    @Override
    public void onGestureCancel() {
    }

    @Override
    public void onGestureEnd() {
        // Ending a gesture in any non-zero view mode toggles the mode.
        if (this.activity.viewMode != 0) {
            this.activity.toggleViewMode();
        }
    }

    @Override
    public void onTapAt(long pressTime, float x, float y) {
        // Taps are only handled outside mode 0.
        if (this.activity.viewMode != 0) {
            // Only presses shorter than 500 ms count as a tap
            if (pressTime < 500L) {
                MainBgView currentView = (MainBgView) this.activity.flipper.getCurrentView();
                if (currentView == null) {
                    return;
                }
                // Hit tests run in order and the first match wins: the more button, then the
                // activity header, then the picture's own controls or its link.
                if (CommonUtils.isTouchInView(currentView.tv_more, x, y)) {
                    if (!(currentView == null || currentView.getLifeBean() == null)) {
                        ShareGalleryActivity.startShareActivity(this.activity, currentView.getLifeBean(), true);
                    }
                } else if (CommonUtils.isTouchInView(this.activity.headerView, x, y)) {
                    if (this.activity.viewMode != 0) {
                        this.activity.toggleViewMode();
                        TongjiHelper.eventTongji("click", -1L, 10, 0, "", "");
                    }
                } else if (this.activity.currentBean == null || TextUtils.isEmpty(this.activity.currentBean.actionUrl) || !(CommonUtils.isTouchInView(currentView.tv_content, x, y) || CommonUtils.isTouchInView(currentView.rl_detail, x, y))) {
                    if (CommonUtils.isTouchInView(currentView.ll_shiguang, x, y)) {
                        TongjiHelper.eventTongji("click", -105L, 10, 0, "", "");
                        Intent intent = new Intent(this.activity.context, LifeTimeGalleryCycleActivity.class);
                        intent.putExtra("circle_id", "27");
                        this.activity.context.startActivity(intent);
                    } else if (CommonUtils.isTouchInView(currentView.tv_zan, x, y)) {
                        TongjiHelper.eventTongji("click", -103L, 10, 0, "", "");
                        this.activity.openZanPanel();
                    } else if (CommonUtils.isTouchInView(currentView.tv_comment, x, y)) {
                        // Comments only open for a bean with a positive id.
                        if (this.activity.currentBean != null && this.activity.currentBean.id > 0) {
                            TongjiHelper.eventTongji("click", -104L, 10, 0, "", "");
                            Intent intent2 = new Intent(this.activity.context, LifeDetailsActivity.class);
                            intent2.putExtra("tid", this.activity.currentBean.id + "");
                            intent2.putExtra("isFromLifeCircle", true);
                            this.activity.context.startActivity(intent2);
                        }
                    } else if (CommonUtils.isTouchInView(currentView.mImgNightTalk, x, y) && currentView.ll_night_talk.getVisibility() == View.VISIBLE) {
                        currentView.tv_night_tip.setVisibility(View.GONE);
                        currentView.mImgNightTalk.performClick();
                    } else if (this.activity.pageState == 0 && this.activity.mainFragment != null) {
                        this.activity.mainFragment.scrollBack();
                        if (CommonUtils.isTouchInView(this.activity.backHintView, x, y)) {
                            StatisticsUtils.onEvent(this.activity.getApplicationContext(), "fullPic", "click2Back");
                        } else {
                            StatisticsUtils.onEvent(this.activity.getApplicationContext(), "fullPic", "clickImage");
                        }
                    }
                } else {
                    StatisticsUtils.onEvent(this.activity.getApplicationContext(), "fullPic", "clickImage");
                    ADEventBean bean = new ADEventBean("click", System.currentTimeMillis(), this.activity.currentBean.id, 10, this.activity.currentBean.is_anchor);
                    bean.tongji_type = 1;
                    bean.tongji_url = "";
                    this.activity.adManager.addAdEventUGC(ApplicationManager.appContext, bean);
                    // Feed URLs also open the feed in the fragment, and checkIfSpecialUrl still
                    // runs afterwards. Any URL it does not handle opens in WebViewActivity.
                    if (this.activity.currentBean.actionUrl.startsWith("zhwnl://tools/feed")) {
                        this.activity.mainFragment.firstTabClick(false);
                    }
                    if (!CommonUtils.checkIfSpecialUrl(this.activity.context, this.activity.currentBean.actionUrl)) {
                        Intent intent3 = new Intent(this.activity.context, WebViewActivity.class);
                        intent3.putExtra("fromLoadingView", true);
                        intent3.putExtra("webUrl", this.activity.currentBean.actionUrl);
                        intent3.putExtra("webTitle", this.activity.currentBean.title);
                        intent3.putExtra("ad_item_id", this.activity.currentBean.id);
                        this.activity.context.startActivity(intent3);
                    }
                }
            }
        }
    }

    @Override
    public void onScrollEnd() {
        // Pairs with onScrollStart: only when that call hid the bar on page state 0 is it restored
        // here, by what-code 10 with obj set to Integer 1; in every other case needsRefresh is set
        // instead.
        if (this.activity.pageState != 0 || !this.activity.bottomHidden) {
            this.activity.needsRefresh = true;
        } else {
            this.activity.bottomHidden = false;
            this.activity.mainHandler.obtainMessage(10, 1).sendToTarget();
        }
    }

    /**
     * A gesture reset (MainGestureResetEvent) drops a pending flip and scrolls the swipe view back.
     */
    @Override
    public void onGestureReset() {
        this.activity.isFlipping = false;
        this.activity.swipeView.scrollToInit();
    }

    /**
     * The day page covers the calendar, so the bottom bar slides away as it does for hideTab.
     */
    @Override
    public void onShowDayPage() {
        // toolbarState is set before the message is posted, so the handler reads the new value.
        this.activity.toolbarState = 1;
        this.activity.mainHandler.obtainMessage(10).sendToTarget();
    }

    @Override
    public void onScrollStart() {
        // bottomHidden makes this run once per scroll until onScrollEnd clears it;
        // obtainMessage(11, 1) puts Integer 1 in obj, not in arg1.
        if (this.activity.pageState == 0 && !this.activity.bottomHidden) {
            this.activity.bottomHidden = true;
            this.activity.mainHandler.obtainMessage(11, 1).sendToTarget();
        }
    }
}
