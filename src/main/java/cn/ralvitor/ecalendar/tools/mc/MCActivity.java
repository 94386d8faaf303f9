/*
 * Edits and saves a cycle setup: a cycle-length choice, a duration choice, the last start date, a
 * show-in-month flag and a set of advance alarm offsets. onCreate must run initView, then
 * initData, then setListeners, because initData writes into the views and enables click handling
 * on the alarm chips. initData reads the stored JSON from AppSettings and the flags and offset
 * array from myPreferencesSimple. The save button writes everything back, posts McUpdateEvent,
 * pushes a "period" client config, broadcasts, and either returns a result or opens MCResult.
 */
package cn.ralvitor.ecalendar.tools.mc;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.greenrobot.event.EventBus;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.BroadcastUtils;
import cn.ralvitor.ecalendar.common.EFragmentActivity;
import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.common.AppSettings;
import cn.ralvitor.ecalendar.common.TongjiHelper;
import cn.ralvitor.ecalendar.model.event.McUpdateEvent;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.settings.ClientConfigManager;
import cn.ralvitor.ecalendar.tools.mc.ChoiceDialog.ItemClickListener;
import cn.ralvitor.ecalendar.tools.wheel.DatePickerDialog;

import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MCActivity extends EFragmentActivity implements OnClickListener
{

	private LinearLayout dateLayout, cycleLayout, periodLayout, showMonthLayout, alarmAdvanceLayout, alarmAdvanceOptionsLayout;
	private Button saveButton;
	private TextView dateText, cycleText, periodText;
	private String[] cycleItems, periodItems;
	private DatePickerDialog dateWheelDialog;
	private ChoiceDialog optionPickerDialog;
	private Activity activity;
	/**
	 * Month is 1-based here and is converted to Calendar's 0-based month wherever a Calendar is
	 * built.
	 */
	private int year, month, day;
	/**
	 * Positions in the cycle and duration string arrays, not day counts; adding MC_CYCLE_MIN or
	 * MC_CONTINUE_MIN gives the count sent in the client config.
	 */
	private int cycleIndex, periodIndex;
	private CheckBox showMonthCheck, alarmAdvanceCheck;
	/**
	 * True when the launching intent carries the fromResult extra; save then calls setResult
	 * instead of starting MCResult.
	 */
	private boolean fromResult = false;
	/**
	 * The three alarm arrays are index-aligned: view i shows offset i and selected i says whether
	 * it is chosen.
	 */
	private TextView[] alarmAdvanceViews = new TextView[4];
	private boolean[] alarmAdvanceSelected = {true, false, false, false};
	/**
	 * Offsets in seconds: 0, 86400, 172800 and 259200, i.e. same day through three days ahead.
	 */
	private long[] alarmAdvanceOffsets = {0, 24 * 3600, 24 * 2 * 3600, 24 * 3 * 3600};
	private AppSettings settings;

	/**
	 * 是否有除了idx位置外其他的项目被选中
	 */
	private boolean hasOtherAlarmSelected(int idx)
	{
		// Used to keep at least one alarm offset chosen; with only index 0 selected,
		// hasOtherAlarmSelected(0) returns false.
		for (int i = 0; i < alarmAdvanceSelected.length; i++)
		{
			if (idx != i)
			{
				if (alarmAdvanceSelected[i])
				{
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Sets the given date on a Calendar that still holds the current time of day, so today
	 * compares equal to now and is accepted; only later dates return false.
	 */
	private boolean isNotFutureDate(int year, int month, int day)
	{
		Calendar c = Calendar.getInstance();
		long now = c.getTimeInMillis();
		c.set(Calendar.YEAR, year);
		c.set(Calendar.MONTH, month - 1);
		c.set(Calendar.DAY_OF_MONTH, day);
		if (now >= c.getTimeInMillis())
		{
			return true;
		}
		return false;
	}

	/**
	 * Requires initView to have run, since it fills the text views, check boxes and alarm chips.
	 */
	private void initData()
	{
		// Defaults when nothing is stored. If the JSON cannot be parsed, these and today's date
		// remain.
		cycleIndex = McPeriodReminder.MC_CYCLE_DEFAULT - McPeriodReminder.MC_CYCLE_MIN;
		periodIndex = McPeriodReminder.MC_CONTINUE_DEFAULT - McPeriodReminder.MC_CONTINUE_MIN;
		Calendar c = Calendar.getInstance();
		String mcData = settings.getMcData();
		if (!TextUtils.isEmpty(mcData))
		{
			try
			{
				JSONObject mcObj = new JSONObject(mcData);
				// optInt gives 0 for a missing key, which selects the first array entry.
				cycleIndex = mcObj.optInt("cycle");
				periodIndex = mcObj.optInt("period");
				// optLong gives 0 for a missing lastDate, which puts the calendar at the epoch.
				c.setTimeInMillis(mcObj.optLong("lastDate"));
			} catch (JSONException e)
			{
				e.printStackTrace();
			}
		}
		year = c.get(Calendar.YEAR);
		month = c.get(Calendar.MONTH) + 1;
		day = c.get(Calendar.DAY_OF_MONTH);
		dateText.setText(year + "-" + CommonUtils.intTo2String(month) + "-" + CommonUtils.intTo2String(day));
		cycleItems = getResources().getStringArray(R.array.mc_cycle);
		periodItems = getResources().getStringArray(R.array.mc_continue);
		// The stored index is used directly, so it must lie within the string array's bounds.
		cycleText.setText(cycleItems[cycleIndex]);
		periodText.setText(periodItems[periodIndex]);
		showMonthCheck.setChecked(myPreferencesSimple.getIsMcShowMonth());
		alarmAdvanceCheck.setChecked(myPreferencesSimple.getIsMcAlarmAdvance());
		if (alarmAdvanceCheck.isChecked()) alarmAdvanceOptionsLayout.setVisibility(View.VISIBLE);
		else
			alarmAdvanceOptionsLayout.setVisibility(View.GONE);

		// 初始化选中日期
		String advanceData = myPreferencesSimple.getMcAlarmAdvanceData();
		// An empty or missing string leaves the default of only the same-day offset selected.
		if (!TextUtils.isEmpty(advanceData))
		{
			try
			{
				JSONArray advances = new JSONArray(advanceData);
				// Only a non-empty array replaces the defaults; stored values that match none of
				// the four offsets are skipped.
				if (advances.length() > 0)
				{
					alarmAdvanceSelected = new boolean[] {false, false, false, false};
					for (int j = 0; j < advances.length(); j++)
					{
						if (advances.optLong(j) == alarmAdvanceOffsets[0]) alarmAdvanceSelected[0] = true;
						else if (advances.optLong(j) == alarmAdvanceOffsets[1]) alarmAdvanceSelected[1] = true;
						else if (advances.optLong(j) == alarmAdvanceOffsets[2]) alarmAdvanceSelected[2] = true;
						else if (advances.optLong(j) == alarmAdvanceOffsets[3]) alarmAdvanceSelected[3] = true;
					}
				}
			} catch (JSONException e1)
			{
				e1.printStackTrace();
			}
		}
		// Selected chips get the edged selector style; unselected ones get day_text_color text and
		// a 1-pixel border with 2dp corners.
		for (int i = 0; i < alarmAdvanceViews.length; i++)
		{
			alarmAdvanceViews[i].setOnClickListener(this);
			if (alarmAdvanceSelected[i]) CommonUtils.setViewSelectorWithEdge(alarmAdvanceViews[i]);
			else
			{
				alarmAdvanceViews[i].setTextColor(getResources().getColor(R.color.day_text_color));
				CommonUtils.setViewSelectorBg(alarmAdvanceViews[i], 1, getResources().getColor(R.color.day_text_color), getResources().getColor(R.color.day_text_color), -1, -1, CommonUtils.dip2px(ApplicationManager.ctx, 2), CommonUtils.dip2px(ApplicationManager.ctx, 2), CommonUtils.dip2px(ApplicationManager.ctx, 2), CommonUtils.dip2px(ApplicationManager.ctx, 2));
			}
		}

	}

	/**
	 * Wires the date, save, option and checkbox rows; the alarm chips route to this activity's
	 * onClick instead.
	 */
	private void setListeners()
	{
		dateLayout.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// A new dialog is built only when none is showing, so repeated taps do not stack
				// dialogs.
				if (dateWheelDialog == null || !dateWheelDialog.isShowing())
				{
					dateWheelDialog = new DatePickerDialog(activity, true, year, month, day, 0);
					dateWheelDialog.setRadioGone();
					dateWheelDialog.setOkButton(activity.getString(R.string.button_ok), new View.OnClickListener()
					{
						@Override
						public void onClick(View v)
						{
							// A future date shows a toast and leaves the dialog open; only a valid
							// pick updates the fields and closes it.
							if (isNotFutureDate(dateWheelDialog.now_year, dateWheelDialog.now_month, dateWheelDialog.now_date))
							{
								year = dateWheelDialog.now_year;
								month = dateWheelDialog.now_month;
								day = dateWheelDialog.now_date;
								dateText.setText(year + "-" + CommonUtils.intTo2String(month) + "-" + CommonUtils.intTo2String(day));
								dateWheelDialog.cancel();
							} else
							{
								CommonUtils.Toast(activity, R.string.m_wheel_no_max_select);
							}
						}
					});
					dateWheelDialog.setCancelButton(activity.getString(R.string.button_cancel), null);
					dateWheelDialog.show();
				}
			}
		});
		saveButton.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				try
				{
					Calendar c = Calendar.getInstance();
					// Only the date is set, so the time of day comes from the current clock.
					c.set(year, month - 1, day);
					JSONObject mcObj = new JSONObject();
					mcObj.put("cycle", cycleIndex);
					mcObj.put("period", periodIndex);
					mcObj.put("lastDate", c.getTimeInMillis());
					// Event posting and the client config upload happen only when the new JSON
					// string differs from the stored one.
					if (!settings.getMcData().equals(mcObj.toString()))
					{
						settings.setMcData(mcObj.toString());
						EventBus.getDefault().post(new McUpdateEvent());
						JSONObject mcJson = new JSONObject();
						mcJson.put("circle", cycleIndex + McPeriodReminder.MC_CYCLE_MIN);
						mcJson.put("ldays", periodIndex + McPeriodReminder.MC_CONTINUE_MIN);
						// The date is joined without separators as year, then month and day as
						// formatted by intTo2String.
						mcJson.put("ldate", year + CommonUtils.intTo2String(month) + CommonUtils.intTo2String(day));
						ClientConfigManager.getInstance().clientConfigSet("period", mcJson.toString());
					}
				} catch (JSONException e)
				{
					e.printStackTrace();
				}
				// Flags and offsets are stored even if the JSON step threw, since the catch only
				// logs.
				myPreferencesSimple.setIsMcShowMonth(showMonthCheck.isChecked());
				myPreferencesSimple.setIsMcAlarmAdvance(alarmAdvanceCheck.isChecked());

				// Offsets are written in ascending order of index; with the alarm unchecked an
				// empty string is stored, which initData reads as the default selection.
				if (alarmAdvanceCheck.isChecked())
				{
					JSONArray jsonArray = new JSONArray();
					for (int i = 0; i < alarmAdvanceSelected.length; i++)
					{
						if (alarmAdvanceSelected[i]) jsonArray.put(alarmAdvanceOffsets[i]);
					}
					myPreferencesSimple.setMcAlarmAdvanceData(jsonArray + "");
				} else
				{
					myPreferencesSimple.setMcAlarmAdvanceData("");
				}

				// Opened from the result screen, the caller gets RESULT_OK; otherwise the result
				// screen is opened fresh.
				if (fromResult)
				{
					setResult(RESULT_OK);
				} else
				{
					startActivity(new Intent(getApplicationContext(), MCResult.class));
				}
				// The broadcast is sent and the screen closed on every save, changed or not.
				BroadcastUtils.sendBroadcastFor8(MCActivity.this, "cn.ralvitor.ecalendar.life_ACTION_SUISENT_ECALENDAR_PeriodCheck");
				close();
			}
		});
		cycleLayout.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// A new ChoiceDialog is made on each tap and given the list and its text view; the
				// callback updates both the shown text and the stored index.
				optionPickerDialog = new ChoiceDialog(activity, cycleItems, cycleText);
				optionPickerDialog.setListViewSelection();
				optionPickerDialog.setCallBack(new ItemClickListener()
				{
					public void onItemClick(int position)
					{
						cycleText.setText(cycleItems[position]);
						cycleIndex = position;
					}
				});
				optionPickerDialog.show();
			}
		});
		periodLayout.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				optionPickerDialog = new ChoiceDialog(activity, periodItems, periodText);
				optionPickerDialog.setListViewSelection();
				optionPickerDialog.setCallBack(new ItemClickListener()
				{
					public void onItemClick(int position)
					{
						periodText.setText(periodItems[position]);
						periodIndex = position;
					}
				});
				optionPickerDialog.show();
			}
		});
		showMonthLayout.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				showMonthCheck.setChecked(!showMonthCheck.isChecked());
			}
		});

		alarmAdvanceLayout.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				alarmAdvanceCheck.setChecked(!alarmAdvanceCheck.isChecked());
				// Hiding the options leaves alarmAdvanceSelected unchanged; only save decides
				// whether it is kept.
				if (alarmAdvanceCheck.isChecked()) alarmAdvanceOptionsLayout.setVisibility(View.VISIBLE);
				else
					alarmAdvanceOptionsLayout.setVisibility(View.GONE);
			}
		});
	}

	/**
	 * Looks up all views and styles the back button and title; must run before initData and
	 * setListeners.
	 */
	private void initView()
	{
		setTheme((LinearLayout) findViewById(R.id.ll_root));
		cycleLayout = (LinearLayout) findViewById(R.id.ll_period_cycle);
		periodLayout = (LinearLayout) findViewById(R.id.ll_period_continue);
		dateLayout = (LinearLayout) findViewById(R.id.ll_period_date);
		cycleText = (TextView) findViewById(R.id.tv_period_cycle);
		periodText = (TextView) findViewById(R.id.tv_period_continue);
		dateText = (TextView) findViewById(R.id.tv_period_date);
		saveButton = (Button) findViewById(R.id.bt_period_save);
		CommonUtils.setViewSelector(saveButton);
		ETIconButtonTextView btn = (ETIconButtonTextView) findViewById(R.id.iv_back);
		btn.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				close();
			}
		});
		CommonUtils.setNavIconColor(btn, this);
		CommonUtils.setNavTitleColor((TextView) findViewById(R.id.tv_title), this);
		showMonthLayout = (LinearLayout) findViewById(R.id.ll_period_show_month);
		alarmAdvanceLayout = (LinearLayout) findViewById(R.id.ll_alarm_advance);
		alarmAdvanceOptionsLayout = (LinearLayout) findViewById(R.id.ll_alarm_Advance_options);
		showMonthCheck = (CheckBox) findViewById(R.id.cb_period_show_month);
		alarmAdvanceCheck = (CheckBox) findViewById(R.id.cb_alarm_advance);
		alarmAdvanceViews[0] = (TextView) findViewById(R.id.tv_advance_now);
		alarmAdvanceViews[1] = (TextView) findViewById(R.id.tv_advance_one_day);
		alarmAdvanceViews[2] = (TextView) findViewById(R.id.tv_advance_two_days);
		alarmAdvanceViews[3] = (TextView) findViewById(R.id.tv_advance_three_days);
	}

	/**
	 * Handles the four alarm chips only; a click on any other view matches no entry and does
	 * nothing.
	 */
	@Override
	public void onClick(View v)
	{
		for (int i = 0; i < alarmAdvanceViews.length; i++)
		{
			if (v == alarmAdvanceViews[i])
			{
				// Refuses to clear the last selected offset and shows a toast instead, so at least
				// one offset stays chosen.
				if (alarmAdvanceSelected[i] && !hasOtherAlarmSelected(i))
				{
					CommonUtils.Toast(getApplicationContext(), R.string.m_alarm_advance_min);
				} else
				{
					// Toggles the choice and restyles the chip the same way initData does.
					alarmAdvanceSelected[i] = !alarmAdvanceSelected[i];
					if (alarmAdvanceSelected[i]) CommonUtils.setViewSelectorWithEdge(alarmAdvanceViews[i]);
					else
					{
						alarmAdvanceViews[i].setTextColor(getResources().getColor(R.color.day_text_color));
						CommonUtils.setViewSelectorBg(alarmAdvanceViews[i], 1, getResources().getColor(R.color.day_text_color), getResources().getColor(R.color.day_text_color), -1, -1, CommonUtils.dip2px(ApplicationManager.ctx, 2), CommonUtils.dip2px(ApplicationManager.ctx, 2), CommonUtils.dip2px(ApplicationManager.ctx, 2), CommonUtils.dip2px(ApplicationManager.ctx, 2));
					}
				}
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_period);
		// Read before the views are built so the save handler knows how to finish.
		fromResult = getIntent().getBooleanExtra("fromResult", false);
		activity = this;
		settings = AppSettings.getInstance(this);
		initView();
		initData();
		setListeners();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// Reports a page_view event through TongjiHelper each time the screen comes to the front.
		TongjiHelper.eventTongji("page_view", -1522L, 2, 0, "", "");
	}
	
}
