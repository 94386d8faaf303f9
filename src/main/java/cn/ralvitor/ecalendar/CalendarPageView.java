/*
 * Shows a swipeable month calendar page. It inflates a layout holding week titles, an optional
 * skin background and a horizontal flow view with three CalendarMonthView pages: current, previous
 * and next. Month data comes asynchronously from ApplicationManager. The shown month is fetched
 * first, and message 2 on the handler then fetches the neighbouring months once the page is
 * selected. Swipes, taps and setTheDate update the shared nowView_year/month/date state and report
 * the chosen day to the CalendarEventListener; long presses pass the day bean on unchanged. The
 * public change methods forward settings, theme and data changes to all three pages.
 */
package cn.ralvitor.ecalendar;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import cn.ralvitor.ecalendar.bean.CnDayBean;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.AppSettings;
import cn.ralvitor.ecalendar.common.CalendarMonthView;
import cn.ralvitor.ecalendar.common.FeedTracker;
import cn.ralvitor.ecalendar.common.MyFlowViewHorizontal;
import cn.ralvitor.ecalendar.common.WeekTitleView;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.ecalendar.settings.skin.SkinImageCache;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;
import cn.ralvitor.ecalendar.tools.mc.McPeriodReminder;
import cn.psea.sdk.PeacockManager;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;
import cn.ralvitor.ecalendar.common.MLog;

public class CalendarPageView implements View.OnClickListener {
    private WeekTitleView weekTitleView;
    private MyFlowViewHorizontal flowView;
    /**
     * Today's date, captured once in the constructor; the month is 1-based (Calendar.MONTH + 1),
     * matching CnDayBean.normalMonth.
     */
    public int today_year;
    public int today_month;
    public int today_date;
    /**
     * The year, 1-based month and day of the page being shown; nowView_date 0 means no day is
     * chosen, and every reader then highlights day 1 instead.
     */
    public int nowView_year;
    public int nowView_month;
    public int nowView_date;
    private Activity activity;
    private AppSettings calendarSettings;
    private CalendarEventListener dayListener;
    private ApplicationManager applicationManager = null;
    private ETNetworkImageView bgImageView;
    private View rootView;
    /**
     * True while this page is the visible one; only then does loading the shown month also queue
     * the neighbour loads through message 2.
     */
    private boolean selected;
    /**
     * Set by setupViews once the three pages exist; setTheDate returns early until then.
     */
    private boolean hasInitViews = false;
    /**
     * Records whether the neighbour months were loaded since the last loadData, so onSelected
     * queues that load only when it is still missing.
     */
    private boolean dataLoaded = false;
    
    private MyFlowViewHorizontal.SelectListener flowSelectListener = new MyFlowViewHorizontal.SelectListener() {
        
        @Override
        public void OnSelectChanged(boolean isNext) {
            CalendarMonthView nowView=(CalendarMonthView)flowView.getNowSelectView();
            ArrayList<CnDayBean> dataList=nowView.getData();
            if (dataList == null || dataList.size() <= 0) {
                return;
            }
            CnDayBean day =dataList.get(10); //用于确定滑屏后显示的年月
            boolean weekChanged = false;
            // A month change resets the day, so the new month selects today if it is the current
            // month and day 1 otherwise. For example, swiping from the 15th of one month to a
            // month that is not today's highlights the 1st.
            if (nowView_month != day.normalMonth || nowView_year != day.normalYear) {
                weekChanged = true;
            }
            
            if (weekChanged) {
                nowView_date = 0;
            }
            
            nowView_year=day.normalYear;
            nowView_month=day.normalMonth;
            if (weekChanged && nowView_year == today_year && nowView_month == today_month) {
                nowView_date = today_date;
            }
            // Analytics arguments for the swipe event: orient is "1" for a swipe to the next month
            // and "2" for a swipe to the previous one.
            JSONObject args = new JSONObject();
            if (isNext) {
                // Only the neighbour in the swipe direction is fetched here; the page on the other
                // side is left as the flow view holds it.
                loadNextMonth(nowView_year, nowView_month);
                FeedTracker.home_start(activity, "calendar", "slideLeft");
                try {
                    args.put("path", "cn.ralvitor.ecalendar.ECalendarFragment");
        			args.put("orient", "1");
					args.put("components", "calender");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                loadPreMonth(nowView_year, nowView_month);
                FeedTracker.home_start(activity, "calendar", "slideRight");
                try {
                    args.put("path", "cn.ralvitor.ecalendar.ECalendarFragment");
        			args.put("orient", "2");
					args.put("components", "calender");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            MLog.d("peacock---->args:"+args);
            PeacockManager.getInstance(activity, AppConstants.exitPageDir).onEvent(activity, "scr-swipe", args);
            
            CnDayBean selectDay = null;
            int showDate = nowView_date;
            if (showDate == 0) {
                showDate = 1;
            }
            if (dayListener != null) {
                // Matching normalMonth skips grid cells from adjacent months with the same day
                // number. If a grid shows the 1st of both the shown month and the following month,
                // only the shown month's 1st is picked.
                for (CnDayBean cnDayBean : dataList) {
                    if (cnDayBean.normalDate == showDate && cnDayBean.normalMonth == nowView_month) {
                        selectDay = cnDayBean;
                        break;
                    }
                }
                if (selectDay != null) {
                    // Every selection path except a tap reports with (1, 0); the tap handler
                    // passes (1, 1).
                    dayListener.OnOneDaySelect(1, 0,
                        selectDay.normalYear,
                        selectDay.normalMonth,
                        selectDay.normalDate,
                        selectDay.chinaYear_cyl,
                        selectDay.chinaMonth_str,
                        selectDay.chinaDate_str);
                }
            }
            // The highlight is set even when no listener is registered.
            nowView.setDate(showDate);
        }
    };
    
    private CalendarMonthView.ItemClickListener itemClickListener = new CalendarMonthView.ItemClickListener() {
        @Override
        public void onItemClickListener(int position) {
            CalendarMonthView view =(CalendarMonthView)flowView.getNowSelectView();
            // Positions are 1-based, since the bean is read at position - 1; a position equal to
            // the list size selects the last day, and larger ones are ignored.
            if(position>view.getData().size()) {
                return;
            }

            FeedTracker.home_start(activity, "calendar", "dayClick");
            CnDayBean dayBean = view.getData().get(position - 1);
            // A cell whose month differs from the shown month belongs to the previous or next
            // month shown at the grid edges.
            boolean changeWeek = false;
            if (dayBean.normalMonth != nowView_month) {
                changeWeek = true;
            }
            //判断是否是重复点击
            if (nowView_year == dayBean.normalYear && nowView_month == dayBean.normalMonth && nowView_date == dayBean.normalDate) {
                // A repeat tap on today opens the today ad, if one is loaded, and counts the
                // click; a repeat tap on any other day does nothing.
                if (today_year == nowView_year && today_month == nowView_month && today_date == nowView_date) {
                    if (TodayAdManager.getInstance(activity).getAdDex24Bean() != null) {
                        new ETADLayout(activity).onClickInner(TodayAdManager.getInstance(activity).getAdDex24Bean());
                        TodayAdManager.getInstance(activity).tongjiMonthAdClick();
                    }
                }
                return;
            }
            // The state is updated before scrolling, so any swipe callback that follows sees no
            // month change and keeps the tapped day rather than resetting it to 0.
            nowView_year = dayBean.normalYear;
            nowView_month = dayBean.normalMonth;
            nowView_date = dayBean.normalDate;

            // Days in the shown month are reported here; a day from an adjacent month is reported
            // through the scroll instead.
            if (!changeWeek && dayListener != null) {
                dayListener.OnOneDaySelect(1, 1,
                    dayBean.normalYear,
                    dayBean.normalMonth,
                    dayBean.normalDate,
                    dayBean.chinaYear_cyl,
                    dayBean.chinaMonth_str,
                    dayBean.chinaDate_str);
            }
            if (changeWeek) {
                // Cells after position 15 are taken as the next month's trailing days and earlier
                // ones as the previous month's leading days. Tapping position 40, showing the 2nd
                // of the next month, presets that page to day 2 and scrolls forward.
                if (position > 15) {
                    CalendarMonthView nextView = (CalendarMonthView) flowView
                            .getNextView();
                    // The target page gets its highlight before the scroll, so it arrives with the
                    // tapped day already marked.
                    nextView.setDate(nowView_date);
                    flowView.scrollToNextScreen();
                } else {
                    CalendarMonthView preView = (CalendarMonthView) flowView
                            .getPreView();
                    preView.setDate(nowView_date);
                    flowView.scrollToPreScreen();
                }
            }
        }

		@Override
		public void onBlankAreaClick(int position) {
		}
    };

    private CalendarMonthView.ItemLongClickListener itemLongClickListener = new CalendarMonthView.ItemLongClickListener() {
        @Override
        public void onItemLongClickListener(int position) {
            // A long press changes no selection state; it only hands the full day bean to the
            // listener, within the same 1-based bounds as a tap.
            CalendarMonthView view = (CalendarMonthView) flowView.getNowSelectView();
            if (position > view.getData().size()) {
                return;
            }

            CnDayBean dayBean = view.getData().get(position-1);
            if (dayListener != null) {
                dayListener.OnOneDayLongClick(dayBean);
            }
        }
    };

    /**
     * If nowYear, nowMonth or nowDay is 0, setupViews opens on today instead.
     */
    public CalendarPageView(Activity activity, boolean selected, 
            CalendarEventListener dayListener, int nowYear, int nowMonth, int nowDay) {
        this.activity = activity;
        this.dayListener = dayListener;
        calendarSettings = AppSettings.getInstance(activity);
        // Inflated without a parent; the caller attaches the result obtained from getRootView.
        rootView = this.activity.getLayoutInflater().inflate(R.layout.calendar_month_main, null);
        
        weekTitleView = (WeekTitleView) rootView.findViewById(R.id.weekTitleView);
        bgImageView = (ETNetworkImageView) rootView.findViewById(R.id.img_bg);

        setWeekTitles();
        flowView = (MyFlowViewHorizontal) rootView.findViewById(R.id.flowView);
        // The swipe listener and the today fields must be set before setupViews, because the first
        // loadData compares the requested month with today_year and today_month.
        flowView.setMyFlowViewHorizontalListener(flowSelectListener);
        
        Calendar calendar = Calendar.getInstance();
        today_year = calendar.get(Calendar.YEAR);
        today_month = calendar.get(Calendar.MONTH) + 1;
        today_date = calendar.get(Calendar.DATE);
        this.selected = selected;
        
        //setup views
        setupViews(nowYear, nowMonth, nowDay);
    }
    
    public View getRootView() {
        return this.rootView;
    }
    
    /**
     * Created without an explicit looper, so it runs on the thread that builds this object.
     * Message 2 loads both neighbours of whatever month is shown when it is handled, not when it
     * was sent.
     */
    Handler handler=new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2:
                    dataLoaded = true;
                    loadNextMonth(nowView_year, nowView_month);
                    loadPreMonth(nowView_year, nowView_month);
                    break;
            }
        };
    };
    
    private void loadData(int year, int month, int date) {
    	// The raw day, including 0, is stored, while the local date is replaced for the fetch. If
    	// today is the 20th of the requested month, loadData(y, m, 0) keeps nowView_date at 0 but
    	// uses 20 as targetDate; for any other month it uses 1.
    	nowView_year = year;
        nowView_month = month;
        nowView_date = date;
        
        if (date == 0) {
        	if (year == today_year && month == today_month) {
            	date = today_date;	
        	} else {
        		date = 1;
        	}
        }
    	
        final int targetDate = date;
        handler.removeMessages(2);//如果加载下一页还没执行，则重新加载当前页面
        if (applicationManager == null) {
            applicationManager = ApplicationManager.getInstance();
        }
        // On success the callback reports targetDate to the listener, adds period-reminder data to
        // the list and then fills the current page with it.
        applicationManager.getDataByMonth(nowView_year, nowView_month, new ApplicationManager.MonthDataListener() {
            @Override
            public void getDataSuccess(ArrayList<CnDayBean> tempList, boolean fromNet) {
                CnDayBean selectDay = null;
                if (dayListener != null) {
                    for (CnDayBean cnDayBean : tempList) {
                        if (cnDayBean.normalDate == targetDate && cnDayBean.normalMonth == nowView_month) {
                            selectDay = cnDayBean;
                            break;
                        }
                    }
                    if (selectDay != null) {
                        dayListener.OnOneDaySelect(1, 0,
                            selectDay.normalYear,
                            selectDay.normalMonth,
                            selectDay.normalDate,
                            selectDay.chinaYear_cyl,
                            selectDay.chinaMonth_str,
                            selectDay.chinaDate_str);
                    }
                }

                McPeriodReminder.getMcDataByMonth(activity, nowView_year, nowView_month, tempList);
                CalendarMonthView view = (CalendarMonthView) flowView.getNowSelectView();
                view.setData(tempList, targetDate);
            }
        }, handler, true);

        // An unselected page marks the neighbours as not loaded, so a later onSelected(true)
        // fetches them.
        if (selected) {
            handler.sendEmptyMessage(2);
        } else {
            dataLoaded = false;
        }
    }
    
    @Override
    public void onClick(View v) {
    }

    private void setupViews(int year, int month, int day) {
        updateBackground();

        // All three pages share the same listeners, which is safe because each listener acts on
        // flowView.getNowSelectView() rather than the page that fired.
        CalendarMonthView currentView = new CalendarMonthView(activity.getApplicationContext());
        currentView.setOnItemClickListener(itemClickListener);
        currentView.setOnItemLongClickListener(itemLongClickListener);
       
        CalendarMonthView preView = new CalendarMonthView(activity.getApplicationContext());
        preView.setOnItemClickListener(itemClickListener);
        preView.setOnItemLongClickListener(itemLongClickListener);

        CalendarMonthView nextView = new CalendarMonthView(activity.getApplicationContext());
        nextView.setOnItemClickListener(itemClickListener);
        nextView.setOnItemLongClickListener(itemLongClickListener);

        flowView.addItemView(currentView, preView, nextView);
        // Must be set before setTheDate below, which otherwise returns without loading anything.
        hasInitViews = true;
        
        if (year != 0 && month != 0 && day != 0) {
        	// Passing true forces loadData even if the fields already hold this month.
        	setTheDate(year, month, day, true);
        } else {
        	setTheDate(today_year, today_month, today_date, true);
        }	
    }

    private void loadNextMonth(int year, int month) {
        final int loadNextYear, loadNextMonth;
        
        Calendar calendar = Calendar.getInstance();
        // Starting from the 1st avoids day overflow, and add() carries into the year, so month 12
        // of year Y becomes month 1 of year Y + 1.
        calendar.set(year, month - 1, 1);
        calendar.add(Calendar.MONTH, 1);
        loadNextYear = calendar.get(Calendar.YEAR);
        loadNextMonth = calendar.get(Calendar.MONTH) + 1;
        if (applicationManager == null) {
            applicationManager = ApplicationManager.getInstance();
        }
        applicationManager.getDataByMonth(loadNextYear, loadNextMonth,
                new ApplicationManager.MonthDataListener() {
                    @Override
                    public void getDataSuccess(ArrayList<CnDayBean> tempList,
                            boolean fromNet) {
                        McPeriodReminder.getMcDataByMonth(activity, loadNextYear, loadNextMonth, tempList);
                        CalendarMonthView nextView = (CalendarMonthView) flowView.getNextView();
                        // Neighbour pages always highlight day 1, because nowView_date is reset
                        // when a swipe moves to them.
                        nextView.setData(tempList, 1);
                    }
                }, handler, true);
    }

    private void loadPreMonth(int year, int month) {
        final int loadPreYear, loadPreMonth;

        Calendar calendar = Calendar.getInstance();
        // Month 1 of year Y becomes month 12 of year Y - 1 by the same calendar arithmetic.
        calendar.set(year, month - 1, 1);
        calendar.add(Calendar.MONTH, -1);
        loadPreYear = calendar.get(Calendar.YEAR);
        loadPreMonth = calendar.get(Calendar.MONTH) + 1;
        if (applicationManager == null) {
            applicationManager = ApplicationManager.getInstance();
        }
        applicationManager.getDataByMonth(loadPreYear, loadPreMonth,
                new ApplicationManager.MonthDataListener() {
                    @Override
                    public void getDataSuccess(ArrayList<CnDayBean> tempList,
                            boolean fromNet) {
                        McPeriodReminder.getMcDataByMonth(activity, loadPreYear, loadPreMonth, tempList);
                        CalendarMonthView preView = (CalendarMonthView)flowView.getPreView();
                        preView.setData(tempList, 1);
                    }
                }, handler, true);
    }

    private void updateBackground() {
        String bgPic = AppSettings.getInstance(activity).getBgPicPath();
        // Only backgrounds whose path starts with bg_skin_ show the cached skin image, with a
        // bundled drawable as fallback; any other background hides the view.
        if (bgPic.startsWith("bg_skin_")) {
            bgImageView.setVisibility(View.VISIBLE);
            bgImageView.setImageUrlSynLoadFromCache(SkinImageCache.getImageAbsPath(activity, "skin_img_calendar_bg.jpg"),R.drawable.zhuti_2_bg_7_360x432);
        } else {
            bgImageView.setVisibility(View.GONE);
        }
    }
    
    public void calendarShowTypeChanged() {
        CalendarMonthView view;
        view = (CalendarMonthView) flowView.getNowSelectView();
        view.calendarShowTypeChanged();
        
        view = (CalendarMonthView) flowView.getPreView();
        view.calendarShowTypeChanged();
        
        view = (CalendarMonthView) flowView.getNextView();
        view.calendarShowTypeChanged();
    }
    
    public void notifyDataSetChanged(int currYear, int currMonth) {
        // The three pages are only touched once the flow view reports it is initialised.
        if (flowView.isInit()) {
        	((CalendarMonthView) flowView.getNowSelectView()).notifyDataSetChanged(currYear, currMonth);
        	((CalendarMonthView) flowView.getPreView()).notifyDataSetChanged(currYear, currMonth);
        	((CalendarMonthView) flowView.getNextView()).notifyDataSetChanged(currYear, currMonth);
        }
    }
    
    public void onDestory() {
        // Frees each page's bitmaps, but only after the flow view was initialised.
        if (flowView.isInit()) {
        	((CalendarMonthView) flowView.getNowSelectView()).destroyBitmap();
        	((CalendarMonthView) flowView.getNextView()).destroyBitmap();
        	((CalendarMonthView) flowView.getPreView()).destroyBitmap();
        }
    }
    
    /**
     * Unlike notifyDataSetChanged, this casts the three pages without checking isInit.
     */
    public void onDrawDataSettingChanged() {
    	((CalendarMonthView) flowView.getNowSelectView()).onDrawDataSettingChanged();
    	((CalendarMonthView) flowView.getPreView()).onDrawDataSettingChanged();
    	((CalendarMonthView) flowView.getNextView()).onDrawDataSettingChanged();
    }

    /**
     * Any pending neighbour load is cancelled first. It is then queued again after 100 ms only
     * when the page becomes selected and the neighbours are still missing, so deselecting just
     * cancels it.
     */
    public void onSelected(boolean select) {
        this.selected = select;
        if (handler.hasMessages(2)) {
            handler.removeMessages(2);
        }

        if (selected && !dataLoaded) {
            handler.sendEmptyMessageDelayed(2, 100);
        }
    }
    
    public void onThemeColorChanged() {
    	updateBackground();
    	((CalendarMonthView) flowView.getNowSelectView()).onThemeColorChanged(true);
    	((CalendarMonthView) flowView.getPreView()).onThemeColorChanged(true);
    	((CalendarMonthView) flowView.getNextView()).onThemeColorChanged(true);
    }
    
    public void setTheDate(int yy, int mm, int dd, boolean isDateChanged) {
    	if (!hasInitViews) {
    		return;
    	}
    	
    	// A forced change or a different month re-fetches data; a different day in the same month
    	// only moves the highlight on the page already loaded.
    	if (isDateChanged || yy != nowView_year || mm != nowView_month) {
    		loadData(yy, mm, dd);
    	} else {
    		// An unchanged day returns without notifying the listener.
    		if (nowView_date == dd) {	//当前显示的月无需更新
    			MLog.d("当前显示的月无需更新" + yy + "," + mm + "," + dd);
    			return;
    		}
    		
    		nowView_date = dd;
    		CalendarMonthView monthView = (CalendarMonthView)flowView.getNowSelectView();
            ArrayList<CnDayBean> dataList = monthView.getData();
            CnDayBean selectDay = null;
            int showDate = nowView_date;
            // Day 0 highlights the 1st, as in the swipe handler.
            if (showDate == 0) {
            	showDate = 1;
            }
            
            if (dayListener != null) {
            	for (CnDayBean cnDayBean : dataList) {
            		if (cnDayBean.normalDate == showDate && cnDayBean.normalMonth == nowView_month) {
            			selectDay = cnDayBean;
            			break;
            		}
            	}
            	if (selectDay != null) {
            		dayListener.OnOneDaySelect(1, 0,
            				selectDay.normalYear,
            				selectDay.normalMonth,
            				selectDay.normalDate,
            				selectDay.chinaYear_cyl,
            				selectDay.chinaMonth_str,
            				selectDay.chinaDate_str);
            	}
            }
    		monthView.setDate(showDate);
    	}
    }

    public void setWeekTitles() {
        // Any setting other than 0 is mapped to 1. It is public so a change in the week start
        // setting can be applied again later.
        if (calendarSettings.getWeekFirstDay() == 0) {
            weekTitleView.setWeekFirstDay(0);
        } else {
            weekTitleView.setWeekFirstDay(1);
        }
    }
    
    public void onTodayAdChanged() {
    	// Unlike the other forwarders, each page is checked for null before the call.
    	CalendarMonthView view = (CalendarMonthView) flowView.getNowSelectView();
    	if(view != null){
    		view.onTodayAdChanged();
    	}
    	
    	view = (CalendarMonthView) flowView.getPreView();
    	if(view != null){
    		view.onTodayAdChanged();
    	}
    	
    	view = (CalendarMonthView) flowView.getNextView();
    	if(view != null){
    		view.onTodayAdChanged();
    	}
    }
    
    public void onMcShowChanged() {
        ((CalendarMonthView) flowView.getNowSelectView()).onMcShowChanged();
        ((CalendarMonthView) flowView.getPreView()).onMcShowChanged();
        ((CalendarMonthView) flowView.getNextView()).onMcShowChanged();
    }

    public void reloadData() {
        // Re-fetches the shown month with the current day; through loadData this also cancels and,
        // when selected, re-queues the neighbour load.
        loadData(nowView_year, nowView_month, nowView_date);
    }
}
