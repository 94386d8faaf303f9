/*
 * Calendar settings screen. Rows open the skin, system calendar and record settings screens, two
 * checkboxes switch the week start and the landscape week view, and a choice dialog picks a
 * festival region. onCreate builds the matching region name and code arrays and loads AppSettings
 * before init, which reads both. A week-start change is saved at once, broadcast to the month
 * widget and the weekly notification, and flagged so that prepareDestroy sends the new value to
 * ClientConfigManager. Picking a region saves its code, then on the app executor either downloads
 * holiday data when none is cached or reloads festivals into the database and posts a SyncEvent.
 * onResume reapplies the theme and refreshes the view-type label.
 */
package cn.ralvitor.ecalendar.settings;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.ECalendarFragment;
import cn.ralvitor.ecalendar.MainActivity;
import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.AppSettings;
import cn.ralvitor.ecalendar.common.BroadcastUtils;
import cn.ralvitor.ecalendar.common.EFragmentActivity;
import cn.ralvitor.ecalendar.common.FeedTracker;
import cn.ralvitor.ecalendar.common.TongjiHelper;
import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.HolidayManager;
import cn.ralvitor.ecalendar.manager.NetworkUtils;
import cn.ralvitor.ecalendar.model.event.SyncEvent;
import cn.ralvitor.ecalendar.settings.skin.DiySkinActivity;
import cn.ralvitor.ecalendar.tools.systemcalendar.SelectSystemCalendarActivity;

/**
 * 日历设置界面
 */
public class CalendarSettingActivity extends EFragmentActivity implements OnClickListener {
    private LinearLayout settingsLayout;
	private LinearLayout skinRow;
	
	private LinearLayout systemCalendarRow;
	private LinearLayout festivalRow;
	private LinearLayout recordRow;
	private ETIconButtonTextView backButton;


	private CheckBox weekFirstCheckBox;
    private CheckBox landscapeWeekCheckBox;

	/**
	 * festivalNames and festivalCodes run in parallel, four entries each. Index i names the same
	 * region in both arrays, and festivalIndex points into both.
	 */
	private String []festivalNames;
	private String []festivalCodes;
	private int festivalIndex=0;
	private TextView showTypeText;
	private TextView festivalText;
	private AppSettings calendarPrefs;
	private ChoiceDialog festivalDialog;
	/**
	 * Set by any week-start toggle; it tells prepareDestroy whether to send the setting.
	 */
	private boolean weekFirstChanged = false;
	

    /**
     * Needs calendarPrefs and both festival arrays already assigned, because updateFestivalText
     * and the setChecked calls below read them.
     */
    private void init() {
        settingsLayout = (LinearLayout) findViewById(R.id.ll_root);
		skinRow = (LinearLayout) findViewById(R.id.line_papar);
		systemCalendarRow = (LinearLayout) findViewById(R.id.line_system_calendar);
		recordRow =  (LinearLayout) findViewById(R.id.line_record);
		festivalRow =  (LinearLayout) findViewById(R.id.line_festival);
		weekFirstCheckBox = (CheckBox) findViewById(R.id.celendar_week_first);
        landscapeWeekCheckBox = (CheckBox) findViewById(R.id.calendar_support_landscape_week);
		showTypeText = (TextView) findViewById(R.id.view_calendar_type);
		festivalText =  (TextView) findViewById(R.id.text_festival);
		backButton = (ETIconButtonTextView) findViewById(R.id.btn_back);
		updateFestivalText();
		
		skinRow.setOnClickListener(this);
		recordRow.setOnClickListener(this);
		systemCalendarRow.setOnClickListener(this);
		festivalRow.setOnClickListener(this);
		backButton.setOnClickListener(this);
		
		// The box is checked before the listener is attached, so loading the stored value fires no
		// change.
		weekFirstCheckBox.setChecked(calendarPrefs.getWeekFirstDay() == 1);
		weekFirstCheckBox.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				// isChecked is ignored; the stored value flips between 0 and 1. For example, a
				// stored 0 becomes 1 and the box is set checked. Because the box already has that
				// state, the inner setChecked fires no second change.
				if (calendarPrefs.getWeekFirstDay() == 0) {
					calendarPrefs.setWeekFirstDay(1);
					weekFirstCheckBox.setChecked(true);
					FeedTracker.settings_start(CalendarSettingActivity.this, "calendar", "firstMon");
				} else {
					calendarPrefs.setWeekFirstDay(0);
					weekFirstCheckBox.setChecked(false);
					FeedTracker.settings_start(CalendarSettingActivity.this, "calendar", "firstSun");
				}
				BroadcastUtils.sendBroadcastFor8(CalendarSettingActivity.this, "cn.ralvitor.ecalendar.life_CC_ETOUCH_ECALENDAR_WIDGET_MONTH_UPDATE");
				sendBroadcast(new Intent("cn.ralvitor.ecalendar.life_CC_ETOUCH_ECALENDAR_viewHideWeeklyNotification").setPackage(getPackageName()));
				// Only marks the change; the server-side config is updated once, in
				// prepareDestroy.
				weekFirstChanged = true;
			}
		});

        landscapeWeekCheckBox.setChecked(calendarPrefs.getIsUseLandscapeWeek() == 1);
        landscapeWeekCheckBox.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    calendarPrefs.setIsUseLandscapeWeek(1);
                    // Also copied into the static ECalendarFragment field, so the calendar
                    // fragment sees it without rereading the preferences.
                    ECalendarFragment.isUseLandscapeWeek = 1;
                    FeedTracker.settings_start(CalendarSettingActivity.this, "calendar", "landscapeSettingOn");
                }else {
                    calendarPrefs.setIsUseLandscapeWeek(0);
                    ECalendarFragment.isUseLandscapeWeek = 0;
                    FeedTracker.settings_start(CalendarSettingActivity.this, "calendar", "landscapeSettingOff");
                }
            }
        });

        CommonUtils.setNavIconColor(backButton, this);
        CommonUtils.setNavTitleColor((TextView) findViewById(R.id.text_title), this);
    }

    private void updateFestivalText() {
    	// Linear scan in which the last match wins. An unknown or null stored code leaves index 0,
    	// the first name; equals is called on the array entry, so a null value cannot throw. For
    	// example, a stored "tw" gives index 2.
    	festivalIndex=0;
		String temp = myPreferencesSimple.getWhereFestival();
		for(int i=0;i<festivalCodes.length;i++){
			if(festivalCodes[i].equals(temp)){
				festivalIndex=i;
			}
		}
		festivalText.setText(festivalNames[festivalIndex]);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.line_papar:
		    Intent intent = new Intent(CalendarSettingActivity.this, DiySkinActivity.class);
		    startActivity(intent);
			break;
		case R.id.line_system_calendar:
			Intent intent2 = new Intent(CalendarSettingActivity.this, SelectSystemCalendarActivity.class);
			startActivity(intent2);
		break;
		case R.id.line_record:
			Intent intent3 = new Intent(CalendarSettingActivity.this, RecordInCalSettingActivity.class);
			startActivity(intent3);
		break;
		case R.id.line_festival:
		    // Built lazily and reused; setStrings is called on every open with the current
		    // festivalIndex as the preselected item.
		    if(festivalDialog == null)
		        festivalDialog = new ChoiceDialog(this);
		    festivalDialog.setStrings(festivalNames, new OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
					// Without cached festival data a region switch needs the network, so it stops
					// here with a toast. With cached data the switch works offline.
					final boolean noData = TextUtils.isEmpty(myPreferencesSimple.getFestivalsData());
					if(noData && !NetworkUtils.isNetworkAvailable(ApplicationManager.ctx)){
						CommonUtils.Toast(ApplicationManager.ctx, ApplicationManager.ctx.getString(R.string.net_error));
                        return;
                    }
                    festivalIndex = position;
                    festivalText.setText(festivalNames[festivalIndex]);
                    // The new code is saved on the main thread before the background task is
                    // queued.
                    myPreferencesSimple.setWhereFestival(festivalCodes[festivalIndex]);
                
                    
                    myApplicationManager.checkMyAppThreadPoolExecutor();
					myApplicationManager.executor.execute(new Runnable() {
						@Override
						public void run() {
							if(noData)
								HolidayManager.getHolidayDataFromNetMethod(ApplicationManager.ctx, false);
							else {
								HolidayManager.insertFestival2DB(CalendarSettingActivity.this.getApplicationContext());
								de.greenrobot.event.EventBus.getDefault().post(new SyncEvent());
                                
							}
						}
					});
                    
                    // The dialog closes as soon as the task is queued, without waiting for the
                    // download or database work.
                    festivalDialog.cancel();
                }
            }, festivalIndex);
		    festivalDialog.show();
		    break;
		case R.id.btn_back:
			close();
		  break;
		}
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_calendar_setting);
		// The order must match festivalCodes below: name i labels code i.
		festivalNames = new String[]{getString(R.string.zh), getString(R.string.hk), getString(R.string.tw), getString(R.string.ma)};
		festivalCodes = new String[]{"cn", "hk", "tw", "ma"};
		calendarPrefs = AppSettings.getInstance(this);
		init();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key calls close() and still passes the event to super.
		if ( event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			CalendarSettingActivity.this.close();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();
        // The theme is reapplied on every resume; the nav icon and title colors are reset only
        // when MainActivity.isNeedSetBg is set.
        setTheme(settingsLayout);
        if(MainActivity.isNeedSetBg) {
            CommonUtils.setNavIconColor(backButton, this);
            CommonUtils.setNavTitleColor((TextView) findViewById(R.id.text_title), this);
        }
		updateCalendarShowTypeInfo();

		TongjiHelper.eventTongji("page_view", -402L, 15, 0, "", "");
	}
	
	
	@Override
	protected void prepareDestroy() {
		super.prepareDestroy();
		// The week start, sent as "0" or "1", is pushed only if it was toggled while this screen
		// was open.
		if(weekFirstChanged) {
			ClientConfigManager.getInstance().clientConfigSet("calendar_week_first", "" + calendarPrefs.getWeekFirstDay());
		}
	}

	/**
	 * A show type of 1 means full view, and any other value means half view. A tracking event is
	 * logged on every call, so on every resume.
	 */
	public void updateCalendarShowTypeInfo() {
		int viewType = myPreferences.getCalendarShowType();
		if (viewType == 1) {
			showTypeText.setText(R.string.view_type_full);
			FeedTracker.settings_start(CalendarSettingActivity.this, "calendar", "styleFull");
		} else {
			showTypeText.setText(R.string.view_type_half);
			FeedTracker.settings_start(CalendarSettingActivity.this, "calendar", "styleHalf");
		}
	}
}
