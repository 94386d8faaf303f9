/*
 * Relays calendar view events into the owning CalendarHomeFragment by writing its package-visible
 * fields and calling its methods directly, so the selected date, loading flag, guide type and view
 * references are shared state between the two. onDateSelected is the main path. It stores the new
 * date, switches the back-to-today button, today bar and ad views depending on whether that date
 * is today, and then pushes the date to the day, month-week and week-flip views according to the
 * trigger source. onLoadStart and onLoadFinished flip isLoadingHome so each transition posts its
 * handler message once. The other callbacks log analytics, show or hide the floating ad and guide,
 * or open an entry editor for a tapped day.
 */
package cn.ralvitor.ecalendar;

import android.content.Intent;
import android.view.View;

import cn.ralvitor.ecalendar.bean.CalendarDay;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.StatisticsUtils;
import cn.ralvitor.ecalendar.tools.ugc.UGCDataAddActivity;
import cn.psea.sdk.PeacockManager;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Calendar callbacks that write the selected date and UI state straight into CalendarHomeFragment fields.
 */
class CalendarCallbackImpl implements CalendarCallback {
    /**
     * Fragment whose fields every callback reads and writes in place; nothing is cached here, so
     * each change is visible to the fragment at once.
     */
    final CalendarHomeFragment host;

    CalendarCallbackImpl(CalendarHomeFragment host) {
        this.host = host;
    }

    /**
     * The three date fields are written and the title is refreshed before any view is touched,
     * because every later step reads host.nowYear, nowMonth and nowDate rather than the
     * parameters.
     */
    @Override
    public void onDateSelected(int triggerSource, int i, int year, int month, int date, String name1, String name2,
            String logicYI) {
        host.nowYear = year;
        host.nowMonth = month;
        host.nowDate = date;
        host.updateYearMonthTitle();
        // All three fields are compared with the fragment's today values. A date with today's
        // month and day but another year therefore takes the not-today branch.
        if (host.nowDate == host.todayDay && host.nowMonth == host.todayMonth
                && host.nowYear == host.todayYear) {
            // The visibility checks keep the animation and ad
            // updates from repeating on every selection of the same kind.
            if (host.backTodayButton.getVisibility() != View.INVISIBLE) {
                host.todayPointView.setVisibility(View.INVISIBLE);
                host.todayPointView.clearAnimation();
                host.backTodayButton.setVisibility(View.INVISIBLE);
                host.updateAdLayout();
            }
        } else {
            // Only a selection with i equal to 1 is reported as a date-select event.
            if (i == 1) {
                JSONObject params = new JSONObject();
                try {
                    // The date is packed as year * 10000 + month * 100 + day and sent as a string;
                    // for example, month 3 and day 9 add 309 to the year part.
                    params.put("date", "" + (host.nowYear * 10000 + month * 100 + date));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (host.peacockManager != null) {
                    host.peacockManager.onEvent(host.activity, "date-select", params);
                }
            }
            // The button's visibility acts as a latch, so the today animation starts once per move
            // away from today rather than on each selection. The floating ad is hidden for as long
            // as the button shows.
            if (host.backTodayButton.getVisibility() != View.VISIBLE) {
                host.backTodayButton.setVisibility(View.VISIBLE);
                host.playTodayAnimation();
                if (host.suspendAdView != null) {
                    host.suspendAdView.setVisibility(View.GONE);
                }
            }
        }
        // Trigger source 1, or i equal to 1, resyncs the day view as well. Trigger source 2
        // updates only the month-week and week-flip views. Any other source leaves all three views
        // as they are.
        if (triggerSource == 1 || i == 1) {
            if (host.dayView != null) {
                // forceScroll is cleared before the calls below, so on this path the views always
                // receive false.
                host.forceScroll = false;
                // In display mode 1 on screen 0, a user selection does not set the views directly.
                // It posts handler message 13 instead, and the views are left for that message to
                // update.
                if (i == 1 && host.sDisplayMode == 1 && host.getCurrentScreen() == 0) {
                    host.messageHandler.sendEmptyMessageDelayed(13, 0L);
                } else {
                    host.dayView.changeDate(host.nowYear, host.nowMonth, host.nowDate, host.forceScroll);
                    if (host.monthWeekView != null) {
                        host.monthWeekView.setTheDate(host.nowYear, host.nowMonth, host.nowDate,
                                host.forceScroll);
                    }
                    if (host.weekFlipView != null) {
                        host.weekFlipView.setTheDate(host.nowYear, host.nowMonth, host.nowDate,
                                host.forceScroll);
                    }
                }
            }
        } else if (triggerSource == 2) {
            // The extra flag is true only when i is -1. forceScroll is read here and cleared only
            // afterwards, so a value set before this call applies to this one update.
            if (host.monthWeekView != null) {
                host.monthWeekView.setTheDate(host.nowYear, host.nowMonth, host.nowDate, host.forceScroll,
                        i == -1);
            }
            if (host.weekFlipView != null) {
                host.weekFlipView.setTheDate(host.nowYear, host.nowMonth, host.nowDate, host.forceScroll,
                        i == -1);
            }
            host.forceScroll = false;
        }
        // The today bar is shown only while today is selected. The visibility checks skip calls
        // that would not change anything.
        if (host.todayBar != null) {
            if (host.nowDate == host.todayDay && host.nowMonth == host.todayMonth
                    && host.nowYear == host.todayYear) {
                if (host.todayBar.getVisibility() != View.VISIBLE) {
                    host.todayBar.setVisibility(View.VISIBLE);
                }
            } else if (host.todayBar.getVisibility() != View.INVISIBLE) {
                host.todayBar.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * isLoadingHome makes repeated start calls post message 11 only once until onLoadFinished
     * clears the flag.
     */
    @Override
    public void onLoadStart() {
        if (!host.isLoadingHome) {
            host.isLoadingHome = true;
            host.messageHandler.sendEmptyMessage(11);
            if (host.nightPullPlayer != null) {
                host.nightPullPlayer.releaseGuide();
            }
        }
    }

    @Override
    public void onLoadFinished() {
        // Message 10 is posted only if a start was recorded, so an unmatched finish does nothing.
        if (host.isLoadingHome) {
            host.isLoadingHome = false;
            host.messageHandler.sendEmptyMessage(10);
        }
    }

    @Override
    public void onRefreshRequested() {
        // expandedByArrow is set before scrolling so the fragment can tell that this expansion
        // came from the arrow.
        host.expandedByArrow = true;
        StatisticsUtils.onEvent(host.activity, "calendar", "arrowClick2Expand");
        host.scrollToScreen(false);
    }

    @Override
    public void onScrollToTop() {
        if (host.suspendAdView != null) {
            host.suspendAdView.show();
        }
        // Reaching the top shows the pending guide only when the guide type is 4.
        if (host.guideType == 4) {
            host.showGuide(-1);
        }
    }

    @Override
    public void onDataChanged() {
    }

    @Override
    public void onReset() {
        if (host.suspendAdView != null) {
            host.suspendAdView.hide();
        }
    }

    /**
     * The swipe is logged with orient "4" for view mode 0 and "3" for any other mode. Only mode 1
     * goes on to the guide logic.
     */
    @Override
    public void onViewChanged(int viewmode) {
        JSONObject jsonObject = new JSONObject();
        if (host.nightPullPlayer != null) {
            host.nightPullPlayer.releaseGuide();
        }
        try {
            jsonObject.put("path", "cn.ralvitor.ecalendar.ECalendarFragment");
            if (viewmode == 0) {
                jsonObject.put("orient", "4");
            } else {
                jsonObject.put("orient", "3");
            }
            jsonObject.put("components", "calender");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PeacockManager.getInstance(host.activity, AppConstants.exitPageDir).onEvent(host.activity, "scr-swipe", jsonObject);
        if (viewmode != 1) {
            return;
        }
        // A pending message 20006 is cancelled instead of showing the guide. The type-4 guide
        // appears only when no such message was queued.
        if (host.messageHandler.hasMessages(20006)) {
            host.messageHandler.removeMessages(20006);
        } else if (host.guideType == 4) {
            host.showGuide(-1);
        }
    }

    @Override
    public void onPageChanged(int page) {
        if (page == 0) {
            host.navTitleView.setVisibility(View.VISIBLE);
        } else {
            host.navTitleView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onItemSelected(CalendarDay day) {
        // A single Calendar is reused for both dates. It keeps the current time of day, so only
        // the date parts differ. Months are decremented because Calendar months start at 0, while
        // CalendarDay and the today fields start at 1.
        Calendar compareDay = Calendar.getInstance();
        compareDay.set(day.year, day.month - 1, day.date);
        long compareTime = compareDay.getTimeInMillis();
        compareDay.set(host.todayYear, host.todayMonth - 1, host.todayDay);
        long baseTime = compareDay.getTimeInMillis();
        Intent i = new Intent(host.activity, UGCDataAddActivity.class);
        // selectType 1 marks a day strictly before today; today itself and later days get 0. The
        // extras carry the 1-based month unchanged.
        if (compareTime < baseTime) {
            i.putExtra("selectType", 1);
        } else {
            i.putExtra("selectType", 0);
        }
        i.putExtra("year", day.year);
        i.putExtra("month", day.month);
        i.putExtra("date", day.date);
        host.startActivity(i);
    }
}
