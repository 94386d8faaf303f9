/*
 * Runs the main activity's UI updates from messages, choosing the work by msg.what. The cases
 * cover the local-data progress dialog, sync progress and results, arriving ad JSON, toolbar slide
 * animations, night-talk data and the tip overlays. Every case reads or writes fields on
 * MainActivity rather than holding its own state. The ad cases set mainAdLoaded and
 * recordAdLoaded, which MainActivityAppCallback checks before asking for ads again.
 */
package cn.ralvitor.ecalendar;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;


import cn.ralvitor.ecalendar.bean.AdCardData;
import cn.ralvitor.ecalendar.bean.AdDex24ListBean;
import cn.ralvitor.ecalendar.common.AppPreferences;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.BroadcastUtils;
import cn.ralvitor.ecalendar.common.CalendarPrefs;
import cn.ralvitor.ecalendar.common.ConfirmDialog;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.night.NightRadioManager;
import cn.ralvitor.ecalendar.night.bean.RadioItemBean;
import cn.ralvitor.ecalendar.sync.SyncManager;
import cn.ralvitor.ecalendar.tools.record.RecordCounter;
import cn.ralvitor.ecalendar.common.MLog;

class MainActivityHandler extends Handler {
    final MainActivity activity;
    MainActivityHandler(MainActivity activity, Looper looper) {
        super(looper);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Checked before any case, so a message that arrives after the activity starts finishing
        // touches no dialog or view and is dropped.
        if (activity.thisActivity.isFinishing()) {
            return;
        }
        switch (msg.what) {
        	// A new dialog is created each time and stored in progressDialog so that case -1 can
        	// cancel it later. Disabling cancel-on-touch-outside keeps a stray tap from closing
        	// it.
        	case -2:
        		activity.progressDialog = new ProgressDialog(activity.thisActivity);
        		activity.progressDialog.setCanceledOnTouchOutside(false);
                activity.progressDialog.setMessage(activity.getResources().getString(R.string.initLocalData));
        		activity.progressDialog.show();
        		break;
            // Works without a prior -2: the dialog is only cancelled if it exists and is showing.
            // The months shown, built before the festivals were written, are rebuilt either way.
            case -1:
                if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
                    activity.progressDialog.cancel();
                }
                if (activity.mainFragment != null) {
                    activity.mainFragment.refreshNowViewData(0);
                }
                if (activity.calendarHome != null) {
                    activity.calendarHome.switchScreen(0);
                    break;
                }
                break;
            // arg1 is the amount done and arg2 the total, scaled to a percentage. Multiplying
            // before dividing avoids integer truncation: arg1 3 and arg2 12 give 300 / 12 = 25,
            // whereas 3 / 12 would give 0. A total of 0 skips the division and shows 100.
            case 1001:
                activity.syncProgressBar.setVisibility(View.VISIBLE);
                int progress_max = msg.arg2;
                int progress_temp = 100;
                if (progress_max != 0) {
                    progress_temp = (msg.arg1 * 100) / progress_max;
                }
                activity.syncProgressBar.setProgress(progress_temp);
                break;
            // The outcome is read from the "resultCode" string in the Bundle. download and failed
            // start at 0 and are only set in the "1000" branch, so only that branch can trigger
            // the failure dialog, the broadcast or the refresh below. An empty syncResultStr means
            // nothing is shown.
            case 1002:
                activity.syncProgressBar.setVisibility(View.INVISIBLE);
                Bundle bundle = msg.getData();
                String errCode = bundle.getString("resultCode");
                String syncResultStr = "";
                int download = 0;
                int failed = 0;
                // A missing or empty code always produces syn_fail, whatever syncType is, unlike
                // the failure branches further down.
                if (TextUtils.isEmpty(errCode)) {
                    activity.showSyncRefreshAnimation(false);
                    syncResultStr = activity.getResources().getString(R.string.syn_fail);
                } else if (errCode.equals("1000")) {
                    activity.showSyncRefreshAnimation(true);
                    failed = bundle.getInt("fail");
                    int upload = bundle.getInt("upload");
                    download = bundle.getInt("download");
                    // Example: upload 2, download 3, failed 1 formats tongbuSuccess_1 with 2, 3, 1
                    // and later opens the confirm dialog instead of a toast.
                    if (failed > 0) {
                        syncResultStr = String.format(activity.getResources().getString(R.string.tongbuSuccess_1), Integer.valueOf(upload), Integer.valueOf(download), Integer.valueOf(failed));
                    } else {
                        if (upload + download > 0) {
                            syncResultStr = String.format(activity.getResources().getString(R.string.tongbuSuccess_2), Integer.valueOf(upload), Integer.valueOf(download));
                        } else {
                            // When nothing was transferred, syncType 0 or 2 leaves the message
                            // empty, so no toast appears; any other syncType shows
                            // tongbuSuccess_3.
                            if (!(activity.syncType == 0 || activity.syncType == 2)) {
                                syncResultStr = activity.getResources().getString(R.string.tongbuSuccess_3);
                            }
                        }
                    }
                    // The last sync time is recorded on this branch only, including when some
                    // items failed.
                    SyncManager.getInstance(activity.thisActivity).setLastSyncTime(System.currentTimeMillis());
                } else if (errCode.equals("2001")) {
                    activity.showSyncRefreshAnimation(false);
                    // For syncType 0 or 2 a failure is silent: the message stays empty and the
                    // toast below is skipped. The next two failure branches follow the same rule.
                    if (activity.syncType != 0 && activity.syncType != 2) {
                        syncResultStr = activity.getResources().getString(R.string.syn_nonetwork);
                    }
                } else if (errCode.equals("2002")) {
                    activity.showSyncRefreshAnimation(false);
                    if (activity.syncType != 0 && activity.syncType != 2) {
                        syncResultStr = activity.getResources().getString(R.string.syn_readdataerror);
                    }
                } else if (errCode.equals("2003")) {
                    // This code stops the animation and never sets a message, so no toast is shown
                    // for any syncType.
                    activity.showSyncRefreshAnimation(false);
                } else {
                    activity.showSyncRefreshAnimation(false);
                    if (activity.syncType != 0 && activity.syncType != 2) {
                        syncResultStr = activity.getResources().getString(R.string.syn_fail);
                    }
                }
                // failed can only be positive on the "1000" branch, so the second check is
                // implied. OpenNotSyncClickListener receives this handler for the view-failed
                // button. Any other non-empty message becomes a toast.
                if (failed > 0 && errCode.equals("1000")) {
                    ConfirmDialog dialog = new ConfirmDialog(activity.thisActivity);
                    dialog.setTitle(R.string.notice);
                    dialog.setMessage(syncResultStr);
                    dialog.setPositiveButton(R.string.btn_ok, null);
                    dialog.setNegativeButton(R.string.syn_viewfaildata, new OpenNotSyncClickListener(this));
                    dialog.show();
                } else if (!TextUtils.isEmpty(syncResultStr)) {
                    CommonUtils.Toast(activity.thisActivity, syncResultStr);
                }
                // The broadcast goes out after any download, whatever syncType is.
                if (download > 0) {
                    BroadcastUtils.sendBroadcastFor8(activity.thisActivity, "cn.ralvitor.ecalendar.life_ACTION_SUISENT_ALARMWEATHER_SYNSUCCESS_OR_ClEARDATA");
                }
                // A sync the user started (syncType 1) reloads the tabs when anything was
                // downloaded.
                if (activity.syncType == 1 && download > 0) {
                    activity.refreshData();
                }
                // refreshRedPoint only runs when the header view exists.
                if (activity.headerView != null) {
                    activity.refreshRedPoint();
                    break;
                }
                break;
            // msg.obj must be the ad JSON string. A failed cast or a parse exception is caught and
            // printed. The loaded flag is set before parsing, so it stays true even if parsing
            // throws.
            case 5001:
                try {
                    String adJson = (String) msg.obj;
                    if (!TextUtils.isEmpty(adJson)) {
                        activity.recordAdLoaded = true;
                    }
                    AdCardData data = AdCardData.parse(adJson, CalendarPrefs.getInstance(ApplicationManager.appContext));
                    // The same JSON is parsed a second time into the record-ad list, which is
                    // handed to RecordCounter.
                    RecordCounter.getInstance().getNoticeData(AdDex24ListBean.parseData(adJson, AppPreferences.getInstance(ApplicationManager.appContext)));
                    break;
                } catch (Exception e) {
                    e.printStackTrace();
                    break;
                }
            // Same pattern as 5001, but for the main ad: it sets mainAdLoaded and then refreshes
            // the ad views.
            case 5000:
                MLog.i("首页5000孔雀系统获取ad数据");
                try {
                    String adJson = (String) msg.obj;
                    if (!TextUtils.isEmpty(adJson)) {
                        activity.mainAdLoaded = true;
                    }
                    AdCardData data = AdCardData.parse(adJson, CalendarPrefs.getInstance(ApplicationManager.appContext));
                    activity.updateAdViews();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            // Carries no payload. It refreshes the red point when the header exists, then always
            // refreshes the ad views.
            case 4000:
                if (activity.headerView != null) {
                    activity.refreshRedPoint();
                }
                activity.updateAdViews();
                return;
            // Nothing happens if the toolbar is already GONE. Otherwise the toolbar slides from
            // its place down by its own height over 300 ms. It is made VISIBLE so that it draws
            // during the slide. The chosen listener sets the final visibility when the animation
            // ends.
            case 10:
                MLog.d("隐藏工具o栏");
                if (activity.toolbarView.getVisibility() == View.GONE) {
                    return;
                }
                // The cast throws ClassCastException if the toolbar's layout params are not
                // MarginLayoutParams.
                float height_2 = (float) ((ViewGroup.MarginLayoutParams) activity.toolbarView.getLayoutParams()).height;
                TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, 0.0f, 0.0f, height_2);
                translateAnimation.setDuration(300);
                AnimationSet animationSet_2 = new AnimationSet(true);
                animationSet_2.addAnimation(translateAnimation);
                Integer type_2 = (Integer) msg.obj;
                // Null is checked first so that unboxing cannot throw. Only an Integer 1 selects
                // toolbarTypeAnimListener; null or any other value selects toolbarAnimListener.
                if (type_2 == null || (int) type_2 != 1) {
                    animationSet_2.setAnimationListener(activity.toolbarAnimListener);
                } else {
                    animationSet_2.setAnimationListener(activity.toolbarTypeAnimListener);
                }
                activity.toolbarView.setAnimation(animationSet_2);
                activity.toolbarView.setVisibility(View.VISIBLE);
                activity.toolbarView.startAnimation(animationSet_2);
                if (activity.calendarHome != null) {
                    activity.calendarHome.collapseSuspendAd();
                    return;
                }
                return;
            // Mirrors case 10: the toolbar slides up from one height below back into place and the
            // floating ad expands. Unlike case 10, there is no GONE check.
            case 11:
                MLog.d("显示工具栏");
                float height = (float) ((ViewGroup.MarginLayoutParams) activity.toolbarView.getLayoutParams()).height;
                TranslateAnimation translateAnimation2 = new TranslateAnimation(0.0f, 0.0f, height, 0.0f);
                translateAnimation2.setDuration(300);
                AnimationSet animationSet = new AnimationSet(true);
                animationSet.addAnimation(translateAnimation2);
                Integer type = (Integer) msg.obj;
                if (type == null || (int) type != 1) {
                    animationSet.setAnimationListener(activity.toolbarAnimListener);
                } else {
                    animationSet.setAnimationListener(activity.toolbarTypeAnimListener);
                }
                activity.toolbarView.setAnimation(animationSet);
                activity.toolbarView.setVisibility(View.VISIBLE);
                activity.toolbarView.startAnimation(animationSet);
                if (activity.calendarHome != null) {
                    activity.calendarHome.expandSuspendAd();
                    return;
                }
                return;
            case 4006:
                // Needs nightTalkBean, which case 4005 sets. msg.obj must be a RadioItemBean, and
                // the flipper's current child must be a MainBgView or the cast throws.
                if (activity.calendarHome != null && activity.nightTalkBean != null) {
                    activity.calendarHome.showNightGuide((RadioItemBean) msg.obj, (MainBgView) activity.bgFlipper.getCurrentView());
                    return;
                }
                return;
            case 4003:
                ((MainBgView) activity.bgFlipper.getCurrentView()).refreshZanComment();
                return;
            // msg.obj must be a String. A failed cast is caught, so no toast is shown and nothing
            // else happens.
            case 4004:
                try {
                    CommonUtils.Toast(activity.thisActivity, (String) msg.obj);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 4005:
                // The bean is stored first, then passed to the top and bottom views and to every
                // MainBgView child of the flipper. Children of other types are skipped.
                activity.nightTalkBean = (AdDex24ListBean) msg.obj;
                if (activity.topNightTalkView != null) {
                    activity.topNightTalkView.setNightTalkBean(activity.nightTalkBean);
                }
                if (activity.bottomNightTalkView != null) {
                    activity.bottomNightTalkView.setNightTalkBean(activity.nightTalkBean);
                }
                if (activity.bgFlipper != null) {
                    int viewCnt = activity.bgFlipper.getChildCount();
                    for (int cnt = 0; cnt < viewCnt; cnt++) {
                        if (activity.bgFlipper.getChildAt(cnt) instanceof MainBgView) {
                            ((MainBgView) activity.bgFlipper.getChildAt(cnt)).setNightTalkBean(activity.nightTalkBean);
                        }
                    }
                }
                // Requests all radios, passing activity.mainHandler as the handler.
                NightRadioManager.getAllRadios(activity.getApplicationContext(), activity.mainHandler, null);
                return;
            case 5410820:
                // Hides all three tips and clears tipShowing.
                activity.firstTipView.setVisibility(View.GONE);
                activity.secondTipView.setVisibility(View.GONE);
                activity.thirdTipView.setVisibility(View.GONE);
                activity.tipShowing = false;
                return;
            case 5410821:
                // tipType 0 or 1 shows the first tip, 3 the second and 4 the third; 2 hides all
                // three. Any other value leaves the visibility unchanged, but tipShowing is still
                // set to true.
                if (activity.tipType != 0) {
                    if (activity.tipType == 1) {
                        activity.firstTipView.setVisibility(View.VISIBLE);
                        activity.secondTipView.setVisibility(View.GONE);
                        activity.thirdTipView.setVisibility(View.GONE);
                    } else if (activity.tipType == 2) {
                        activity.firstTipView.setVisibility(View.GONE);
                        activity.secondTipView.setVisibility(View.GONE);
                        activity.thirdTipView.setVisibility(View.GONE);
                    } else if (activity.tipType == 3) {
                        activity.firstTipView.setVisibility(View.GONE);
                        activity.secondTipView.setVisibility(View.VISIBLE);
                        activity.thirdTipView.setVisibility(View.GONE);
                    } else if (activity.tipType == 4) {
                        activity.firstTipView.setVisibility(View.GONE);
                        activity.secondTipView.setVisibility(View.GONE);
                        activity.thirdTipView.setVisibility(View.VISIBLE);
                    }
                } else {
                    activity.firstTipView.setVisibility(View.VISIBLE);
                    activity.secondTipView.setVisibility(View.GONE);
                    activity.thirdTipView.setVisibility(View.GONE);
                }
                activity.tipShowing = true;
                return;
            default:
                return;
        }
    }
}
