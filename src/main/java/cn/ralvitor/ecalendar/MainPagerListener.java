/*
 * Keeps the calendar home's two-page vertical pager in step with its date views; pagerTypeState
 * records the last selected page, 0 or 1. onScrollStart pushes nowYear/nowMonth/nowDate into the
 * target page's views before the page settles and clears the one-shot forceScroll and forceAnimate
 * flags. onPageSelected then turns scrolling and auto-refresh back on, handles guides and
 * statistics, and updates the title. Touch-driven page changes are posted on EventBus as an
 * ActionEvent.
 */
package cn.ralvitor.ecalendar;

import cn.ralvitor.ecalendar.model.event.ActionEvent;
import cn.ralvitor.ecalendar.common.GuidePreferenceStore;
import cn.ralvitor.ecalendar.common.StatisticsUtils;
import cn.ralvitor.ecalendar.common.VerticalPagerView;
import cn.ralvitor.ecalendar.manager.CommonUtils;

import de.greenrobot.event.EventBus;
import cn.ralvitor.ecalendar.common.MLog;

class MainPagerListener implements VerticalPagerView.OnPageChangeListener {
    final CalendarHomeFragment owner;
    MainPagerListener(CalendarHomeFragment owner) {
        this.owner = owner;
    }
    @Override
    public void onScrollStart(int position) {
        // Month auto-refresh stays off while scrolling and is turned back on in onPageSelected
        // only when page 0 is selected. The week views are reselected there when page 1 is
        // selected.
        owner.monthView.setAutoRefresh(false);
        if (owner.monthWeekView != null) {
            owner.monthWeekView.onSelected(false);
        }
        if (owner.weekFlipView != null) {
            owner.weekFlipView.onSelected(false);
        }
        switch (position) {
            case 0:
                // When the state is already 1, the day view is left alone here; onPageSelected
                // updates it when page 1 is selected from that state.
                if (owner.pagerTypeState != 1) {
                    owner.dayView.changeDate(owner.nowYear, owner.nowMonth, owner.nowDate, owner.forceScroll);
                }
                if (owner.monthWeekView != null) {
                    owner.monthWeekView.setTheDate(owner.nowYear, owner.nowMonth, owner.nowDate, owner.forceScroll);
                }
                if (owner.weekFlipView != null) {
                    owner.weekFlipView.setTheDate(owner.nowYear, owner.nowMonth, owner.nowDate, owner.forceScroll);
                }
                // forceScroll applies to one scroll only and is cleared once it has been passed
                // on; forceAnimate is handled the same way below.
                owner.forceScroll = false;
                return;
            case 1:
                owner.monthView.selectDate(owner.nowYear, owner.nowMonth, owner.nowDate, owner.forceAnimate);
                owner.forceAnimate = false;
                return;
            default:
                return;
        }
    }

    @Override
    public void onTouchPageChange(int slideType) {
        ActionEvent slideEvent = new ActionEvent();
        // slideType 0 maps to action "2" and any other value maps to "1".
        slideEvent.action = slideType == 0 ? "2" : "1";
        EventBus.getDefault().post(slideEvent);
    }

    @Override
    public void onPageSelected(int position) {
        // Leaving page 0 releases the night pull guide if one exists.
        if (owner.pagerTypeState == 0) {
            if (owner.pagerTypeState != position && owner.nightPullPlayer != null) {
                owner.nightPullPlayer.releaseGuide();
            }
        }
        switch (position) {
            case 0:
                owner.monthView.setAutoRefresh(true);
                // skipSlide suppresses one round of statistics and is cleared on use. On page 0 it
                // also skips the delayed day-view refresh and the guide counter updates.
                if (owner.skipSlide) {
                    owner.skipSlide = false;
                } else if (owner.pagerTypeState != 0) {
                    StatisticsUtils.onEvent(owner.activity, "calendar", "slide2Expand");
                    if (owner.dayView != null) {
                        owner.dayView.delayedRefresh(200);
                    }
                    if (GuidePreferenceStore.getInstance(owner.activity).isCheckMainBgGuide()) {
                        GuidePreferenceStore.getInstance(owner.activity).setCheckMainBgGuide(false);
                    }
                    // The counter stops at 3: from 0 it rises to 1, 2 and 3, and once it is 3 the
                    // check fails and the value stays there.
                    if (GuidePreferenceStore.getInstance(owner.activity).getTimeFromWeek2Month() < 3) {
                        GuidePreferenceStore.getInstance(owner.activity).setTimeFromWeek2Month(GuidePreferenceStore.getInstance(owner.activity).getTimeFromWeek2Month() + 1);
                    }
                    MLog.d("jdoe--->VerticalPagerView.POSITION_0");
                }
                // The state is updated only after the checks above, so those checks still see the
                // page that was selected before.
                owner.pagerTypeState = 0;
                owner.dayView.setListScrollable(false);
                break;
            case 1:
                // guideType 1 or 4 calls showGuide(-1). Otherwise, when coming from page 0, any
                // pending 20006 message is removed.
                if (owner.guideType == 1 || owner.guideType == 4) {
                    owner.showGuide(-1);
                } else if (owner.pagerTypeState == 0 && owner.messageHandler.hasMessages(20006)) {
                    owner.messageHandler.removeMessages(20006);
                }
                if (GuidePreferenceStore.getInstance(owner.activity).isFirstShowAlmanacFortune()) {
                    owner.showGuide(2);
                    if (owner.messageHandler.hasMessages(20006)) {
                        owner.messageHandler.removeMessages(20006);
                    }
                }
                if (owner.pagerTypeState == 1) {
                    owner.dayView.changeDate(owner.nowYear, owner.nowMonth, owner.nowDate, owner.forceScroll);
                }
                owner.monthWeekView.onSelected(true);
                owner.weekFlipView.onSelected(true);
                if (owner.skipSlide) {
                    owner.skipSlide = false;
                } else {
                    StatisticsUtils.onEvent(owner.activity, "calendar", "slide2Retract");
                }
                owner.pagerTypeState = 1;
                owner.dayView.setListScrollable(true);
                break;
        }
        // The scroll mode is set for any position, including values other than 0 and 1, which the
        // switch ignores.
        if (owner.dayView != null) {
            owner.dayView.setScrollMode(position, true);
        }
        owner.updateYearMonthTitle();
    }

    @Override
    public void onAnimationStart(int oldPosition) {
    }
}
