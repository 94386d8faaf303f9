/*
 * Builds a three-panel date calculator view. The panels compute the days between two dates, shift
 * a date by a number of days, and convert a date between gongli and nongli form. The constructor
 * inflates the layout, and initViews wires every date row and button to this object as the click
 * listener and seeds four CalendarDate fields with today. Date rows open a DatePickerDialog whose
 * OK callback writes back into the matching CalendarDate. The buttons run cal_Jiange, cal_tuisuan
 * or cal_yinyang, which convert nongli dates to gongli through a lazily created CnNongLiManager
 * before doing java.util.Calendar arithmetic, while swichToView picks the visible panel.
 */
package cn.ralvitor.ecalendar.tools.calculate;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.nongliManager.CnNongLiManager;
import cn.ralvitor.ecalendar.tools.wheel.DatePickerDialog;

import java.util.Calendar;
import java.util.Date;

public class DateCalcView implements View.OnClickListener {
	private Activity activity;
	private View rootView;

	private LinearLayout layoutMode1;// 两个日期之间间隔
	private TextView startDateText;
	private TextView endDateText;
	private TextView intervalText;
	private Button intervalButton;

	private LinearLayout layoutMode2;// 某个事件后推多少天
	private TextView baseDateText;
	private TextView deductResultText;
	private EditText daysInput;
	private RadioButton addRadio;
	private RadioButton subtractRadio;
	private Button deductButton;

	private LinearLayout layoutMode3;// 公历农历互转
	private TextView yinyangDateText;
	private TextView yinyangResultText;
	private RadioGroup yinyangRadioGroup;
	private RadioButton gongliRadio;
	private RadioButton nongliRadio;
	private Button yinyangButton;

	private LinearLayout startDateRow, endDateRow, baseDateRow, yinyangDateRow;

	private CalendarDate startDate;
	private CalendarDate endDate;
	private CalendarDate baseDate;
	private CalendarDate yinyangDate;

	/**
	 * One dialog field is shared by all four date rows; each OK callback reads the picked values
	 * back from this field, so a new dialog is only created when none is showing.
	 */
	private DatePickerDialog dateDialog;
	/**
	 * Created on first use; every method that needs it checks for null first, so the panels share
	 * one instance.
	 */
	private CnNongLiManager mCnNongLiManager;
	/**
	 * Stays false until the interval button is pressed once; after that, every start or end date
	 * pick recomputes the interval immediately.
	 */
	private boolean calcRequested = false;

	public DateCalcView(Activity context) {
		this.activity = context;
		// Inflated with no parent, so the caller must attach the view obtained from getRootView.
		rootView = LayoutInflater.from(context).inflate(R.layout.calc_view,  null);
		initViews();
	}

	private void initViews() {
		layoutMode1 = (LinearLayout) rootView.findViewById(R.id.layout_mode1);
		startDateRow = (LinearLayout) rootView.findViewById(R.id.start_date_row);
		endDateRow = (LinearLayout) rootView.findViewById(R.id.end_date_row);
		startDateRow.setOnClickListener(this);
		endDateRow.setOnClickListener(this);

		startDateText = (TextView) rootView.findViewById(R.id.start_date_text);
		endDateText = (TextView) rootView.findViewById(R.id.end_date_text);

		intervalText = (TextView) rootView.findViewById(R.id.calc_interval_text);
		intervalButton = (Button) rootView.findViewById(R.id.calc_interval);
		intervalButton.setOnClickListener(this);

		// Every CalendarDate starts as today's gongli date, so each row shows today before the
		// user picks anything.
		startDate = new CalendarDate(activity);
		endDate = new CalendarDate(activity);
		startDate.InitWithToday();
		endDate.InitWithToday();

		startDateText.setText(startDate.toShowString());
		endDateText.setText(endDate.toShowString());
		intervalText.setText("");
		// The result views stay hidden until a calculation fills them in.
		intervalText.setVisibility(View.GONE);

		layoutMode2 = (LinearLayout) rootView.findViewById(R.id.layout_mode2);
		baseDateRow = (LinearLayout) rootView.findViewById(R.id.base_date_row);
		baseDateRow.setOnClickListener(this);
		baseDateText = (TextView) rootView.findViewById(R.id.base_date_text);
		deductResultText = (TextView) rootView.findViewById(R.id.deduct_result_text);
		daysInput = (EditText) rootView.findViewById(R.id.deduct_days);
		addRadio = (RadioButton) rootView.findViewById(R.id.deduct_add);
		subtractRadio = (RadioButton) rootView.findViewById(R.id.deduct_subtract);

		deductButton = (Button) rootView.findViewById(R.id.deduct_button);
		deductButton.setOnClickListener(this);

		baseDate = new CalendarDate(activity);
		baseDate.InitWithToday();
		baseDateText.setText(baseDate.toShowString());
		deductResultText.setText("");
		deductResultText.setVisibility(View.GONE);

		layoutMode3 = (LinearLayout) rootView.findViewById(R.id.layout_mode3);
		yinyangDateRow = (LinearLayout) rootView.findViewById(R.id.yinyang_date_row);
		yinyangDateRow.setOnClickListener(this);
		yinyangDateText = (TextView) rootView.findViewById(R.id.yinyang_date_text);
		yinyangResultText = (TextView) rootView.findViewById(R.id.yinyang_result_text);
		yinyangRadioGroup = (RadioGroup) rootView.findViewById(R.id.date_type_group);
		gongliRadio = (RadioButton) rootView.findViewById(R.id.gongli);
		nongliRadio = (RadioButton) rootView.findViewById(R.id.nongli);

		yinyangButton = (Button) rootView.findViewById(R.id.yinyang_cal_button);
		yinyangButton.setOnClickListener(this);

		yinyangDate = new CalendarDate(activity);
		yinyangDate.InitWithToday();
		yinyangDateText.setText(yinyangDate.toShowString());
		yinyangResultText.setText("");
		yinyangResultText.setVisibility(View.GONE);
		// Panel 1 is shown by default, matching swichToView(1).
		layoutMode1.setVisibility(View.VISIBLE);
		layoutMode2.setVisibility(View.GONE);
		layoutMode3.setVisibility(View.GONE);

		// Converts yinyangDate in place when the type radio changes, so the same day is
		// redisplayed in the other form; if the date is already in the chosen form, only the text
		// is refreshed.
		yinyangRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (checkedId == gongliRadio.getId()) {
					if (!yinyangDate.isGongli) {
						// 当前是阴历 转化为阳历
						if (null == mCnNongLiManager) {
							mCnNongLiManager = new CnNongLiManager();
						}
						long[] cal = mCnNongLiManager.nongliToGongli(yinyangDate.year, yinyangDate.month, yinyangDate.date,
								yinyangDate.whenNongliIsLeapMonth);
						// nongliToGongli returns year, month and day at indexes 0 to 2; gongli
						// dates never carry the leap flag.
						yinyangDate.setDate((int) cal[0], (int) cal[1], (int) cal[2], true, false);
					}
					yinyangDateText.setText(yinyangDate.toShowString());
				} else if (checkedId == nongliRadio.getId()) {
					if (yinyangDate.isGongli) {
						// 当前是阳历 转化为阴历
						if (null == mCnNongLiManager) {
							mCnNongLiManager = new CnNongLiManager();
						}
						long[] cal = mCnNongLiManager.calGongliToNongli(yinyangDate.year, yinyangDate.month, yinyangDate.date);
						// calGongliToNongli returns year, month and day at indexes 0 to 2, and
						// index 6 equal to 1 marks a leap month.
						yinyangDate.setDate((int) cal[0], (int) cal[1], (int) cal[2], false, (cal[6] == 1) ? true : false);
					}
					yinyangDateText.setText(yinyangDate.toShowString());
				}
			}
		});
	}

	/**
	 * Works on copies of both dates so that converting them to gongli does not change the caller's
	 * fields or the texts already on screen.
	 */
	public void cal_Jiange(CalendarDate date1, CalendarDate date2) {
		CalendarDate startDate = new CalendarDate(activity);
		startDate.setDate(date1.year, date1.month, date1.date, date1.isGongli, date1.whenNongliIsLeapMonth);
		CalendarDate endDate = new CalendarDate(activity);
		endDate.setDate(date2.year, date2.month, date2.date, date2.isGongli, date2.whenNongliIsLeapMonth);

		// Calendar.getInstance carries the current time of day and set(y, m, d) keeps it, so both
		// instants differ by whole days plus a few milliseconds; the half-day added before
		// dividing absorbs that drift and a daylight-saving hour.
		Calendar startCal = Calendar.getInstance();
		Calendar endCal = Calendar.getInstance();
		if (startDate.isGongli) {
			// Calendar months are zero-based, hence month - 1.
			startCal.set(startDate.year, startDate.month - 1, startDate.date);
		} else {
			if (null == mCnNongLiManager) {
				mCnNongLiManager = new CnNongLiManager();
			}
			long[] cal = mCnNongLiManager.nongliToGongli(startDate.year, startDate.month, startDate.date, startDate.whenNongliIsLeapMonth);
			startCal.set((int) cal[0], (int) cal[1] - 1, (int) cal[2]);
			// The copy's fields are overwritten with the gongli values so the year, month and day
			// comparisons below are all in gongli; setDate is not used, so its cached display text
			// is left stale.
			startDate.isGongli = true;
			startDate.year = (int) cal[0];
			startDate.month = (int) cal[1];
			startDate.date = (int) cal[2];
		}

		if (endDate.isGongli) {
			endCal.set(endDate.year, endDate.month - 1, endDate.date);
		} else {
			if (null == mCnNongLiManager) {
				mCnNongLiManager = new CnNongLiManager();
			}
			long[] cal = mCnNongLiManager.nongliToGongli(endDate.year, endDate.month, endDate.date, endDate.whenNongliIsLeapMonth);
			endCal.set((int) cal[0], (int) cal[1] - 1, (int) cal[2]);
			endDate.isGongli = true;
			endDate.year = (int) cal[0];
			endDate.month = (int) cal[1];
			endDate.date = (int) cal[2];
		}
		intervalText.setVisibility(View.VISIBLE);
		long mh = endCal.getTimeInMillis() - startCal.getTimeInMillis();
		if (mh >= 0) {
			// Rounds to whole days; e.g. 2020-01-01 to 2020-03-01 is 5,184,000,000 ms, and adding
			// 43,200,000 then dividing by 86,400,000 gives 60.
			int interval = (int) ((mh + 1000 * 60 * 60 * 12) / (1 * 1000 * 60 * 60 * 24));
			intervalText.setText("间隔 " + interval + " 天");
			if (startDate.year == endDate.year) {
				intervalText.setText("间隔 " + interval + " 天");
			} else if (endDate.year - startDate.year == 1) {
				if (endDate.month > startDate.month || (endDate.month == startDate.month && endDate.date > startDate.date)) {
					Calendar cal2 = Calendar.getInstance();
					// Anchor is the start's month and day in the end year; e.g. start 2019-03-10
					// and end 2020-03-15 give an anchor of 2020-03-10 and a remainder of 5.
					// Calendar is lenient by default, so Feb 29 in a non-leap year rolls to Mar 1.
					cal2.set(endDate.year, startDate.month - 1, startDate.date);
					int remainder = (int) ((endCal.getTimeInMillis() + 1000 * 60 * 60 * 12 - cal2.getTimeInMillis()) / (1 * 1000 * 60 * 60 * 24));
					intervalText.setText("间隔 " + interval + " 天" + "\n" + "(1年零" + remainder + "天)");
				} else {
					intervalText.setText("间隔 " + interval + " 天");
				}
			} else {
				// Two or more years apart and the end is before the anniversary: the last year is
				// not complete, so years = difference - 1 and the remainder counts from the
				// anniversary in the year before the end.
				if (endDate.month < startDate.month || (endDate.month == startDate.month && endDate.date < startDate.date)) {
					Calendar cal2 = Calendar.getInstance();
					// E.g. start 2018-06-01 and end 2021-03-01 give an anchor of 2020-06-01, 2
					// years, and 273 days.
					cal2.set(endDate.year - 1, startDate.month - 1, startDate.date);
					int remainder = (int) ((endCal.getTimeInMillis() + 1000 * 60 * 60 * 12 - cal2.getTimeInMillis()) / (1 * 1000 * 60 * 60 * 24));
					intervalText.setText("间隔 " + interval + " 天" + "\n" + "(" + (endDate.year - startDate.year - 1) + "年零" + remainder
							+ "天)");
				} else if (endDate.month == startDate.month && endDate.date == startDate.date) {
					intervalText.setText("间隔 " + interval + " 天" + "\n" + "(" + (endDate.year - startDate.year) + "年)");
				} else {
					Calendar cal2 = Calendar.getInstance();
					cal2.set(endDate.year, startDate.month - 1, startDate.date);
					int remainder = (int) ((endCal.getTimeInMillis() + 1000 * 60 * 60 * 12 - cal2.getTimeInMillis()) / (1 * 1000 * 60 * 60 * 24));
					intervalText.setText("间隔 " + interval + " 天" + "\n" + "(" + (endDate.year - startDate.year) + "年零" + remainder
							+ "天)");
				}
			}
		} else {
			// End is before start, so the difference is taken the other way round and the year
			// breakdown below mirrors the branch above with the two dates swapped.
			int interval = (int) ((startCal.getTimeInMillis() + 1000 * 60 * 60 * 12 - endCal.getTimeInMillis()) / (1 * 1000 * 60 * 60 * 24));
			if (startDate.year == endDate.year) {
				intervalText.setText("间隔 " + interval + " 天");
			} else if (startDate.year - endDate.year == 1) {
				if (startDate.month > endDate.month || (startDate.month == endDate.month && startDate.date > endDate.date)) {
					Calendar cal2 = Calendar.getInstance();
					cal2.set(startDate.year, endDate.month - 1, endDate.date);
					int remainder = (int) ((startCal.getTimeInMillis() + 1000 * 60 * 60 * 12 - cal2.getTimeInMillis()) / (1 * 1000 * 60 * 60 * 24));
					intervalText.setText("间隔 " + interval + " 天" + "\n" + "(1年零" + remainder + "天)");
				} else {
					intervalText.setText("间隔 " + interval + " 天");
				}
			} else {
				if (startDate.month < endDate.month || (startDate.month == endDate.month && startDate.date < endDate.date)) {
					Calendar cal2 = Calendar.getInstance();
					cal2.set(startDate.year - 1, endDate.month - 1, endDate.date);
					int remainder = (int) ((startCal.getTimeInMillis() + 1000 * 60 * 60 * 12 - cal2.getTimeInMillis()) / (1 * 1000 * 60 * 60 * 24));
					intervalText.setText("间隔 " + interval + " 天" + "\n" + "(" + (startDate.year - endDate.year - 1) + "年零" + remainder
							+ "天)");
				} else if (startDate.month == endDate.month && startDate.date == endDate.date) {
					intervalText.setText("间隔 " + interval + " 天" + "\n" + "(" + (startDate.year - endDate.year) + "年)");
				} else {
					Calendar cal2 = Calendar.getInstance();
					cal2.set(startDate.year, endDate.month - 1, endDate.date);
					int remainder = (int) ((startCal.getTimeInMillis() + 1000 * 60 * 60 * 12 - cal2.getTimeInMillis()) / (1 * 1000 * 60 * 60 * 24));
					intervalText.setText("间隔 " + interval + " 天" + "\n" + "(" + (startDate.year - endDate.year) + "年零" + remainder
							+ "天)");
				}
			}
		}
	}

	/**
	 * The base date is not modified; it is turned into a gongli Calendar, shifted, and the result
	 * is shown as the weekday plus gongli and nongli text.
	 */
	public void cal_tuisuan(CalendarDate date, int days) {
		// The keyboard is hidden first so the result text is not covered by the input method.
		CommonUtils.hideKeyBord(daysInput);
		Calendar cal = Calendar.getInstance();
		if (date.isGongli) {
			cal.set(date.year, date.month - 1, date.date);
		} else {
			if (null == mCnNongLiManager) {
				mCnNongLiManager = new CnNongLiManager();
			}
			long[] cald = mCnNongLiManager.nongliToGongli(date.year, date.month, date.date, date.whenNongliIsLeapMonth);
			cal.set((int) cald[0], (int) cald[1] - 1, (int) cald[2]);
		}
		// Calendar.add carries over month and year boundaries; e.g. 2020-01-30 plus 3 gives
		// 2020-02-02, and a negative count moves backwards.
		cal.add(Calendar.DAY_OF_MONTH, days);

		// When CommonUtils rejects the resulting year, no nongli conversion is attempted and only
		// the gongli date and weekday are shown.
		if (!CommonUtils.isYearAvailable(cal.get(Calendar.YEAR))) {
			CalendarDate date2 = new CalendarDate(activity);
			date2.setDate(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DAY_OF_MONTH), true, false);
			deductResultText.setVisibility(View.VISIBLE);
			if (null == mCnNongLiManager) {
				mCnNongLiManager = new CnNongLiManager();
			}
			// DAY_OF_WEEK runs from 1 (Sunday) to 7, so subtracting 1 indexes weekDays from 0 to
			// 6.
			deductResultText.setText(mCnNongLiManager.weekDays[cal.get(Calendar.DAY_OF_WEEK) - 1] + "\n公历:" + date2.toShowString()
					+ "\n农历:未知(支持1901-2100年农历查询)");
		} else {
			CalendarDate date2 = new CalendarDate(activity);
			date2.setDate(cal.get(Calendar.YEAR), (cal.get(Calendar.MONTH) + 1), cal.get(Calendar.DAY_OF_MONTH), true, false);
			// The gongli text is captured before date2 is reused for the nongli result, because
			// setDate rebuilds its display text.
			String gongliString = date2.toShowString();
			// 转换成农历
			if (null == mCnNongLiManager) {
				mCnNongLiManager = new CnNongLiManager();
			}
			long[] cald = mCnNongLiManager.calGongliToNongli(cal.get(Calendar.YEAR), (cal.get(Calendar.MONTH) + 1),
					cal.get(Calendar.DAY_OF_MONTH));
			date2.setDate((int) cald[0], (int) cald[1], (int) cald[2], false, (cald[6] == 1) ? true : false);

			deductResultText.setVisibility(View.VISIBLE);
			deductResultText.setText(mCnNongLiManager.weekDays[cal.get(Calendar.DAY_OF_WEEK) - 1] + "\n公历:" + gongliString + "\n农历:"
					+ date2.toShowString());
		}
	}

	/**
	 * Fills the result line according to the checked type radio; if neither radio is checked, the
	 * result view is left unchanged.
	 */
	public void cal_yinyang() {
		if (gongliRadio.isChecked()) {
			// A gongli date is converted to nongli, and the weekday is taken directly from the
			// gongli date.
			if (yinyangDate.isGongli) {
				if (null == mCnNongLiManager) {
					mCnNongLiManager = new CnNongLiManager();
				}
				long[] cald = mCnNongLiManager.calGongliToNongli(yinyangDate.year, yinyangDate.month, yinyangDate.date);
				CalendarDate date = new CalendarDate(activity);
				date.setDate((int) cald[0], (int) cald[1], (int) cald[2], false, (cald[6] == 1) ? true : false);
				yinyangResultText.setVisibility(View.VISIBLE);
				// 根据公历日期确定星期几
				Calendar cal = Calendar.getInstance();
				cal.set(yinyangDate.year, yinyangDate.month - 1, yinyangDate.date);
				yinyangResultText.setText(mCnNongLiManager.weekDays[cal.get(Calendar.DAY_OF_WEEK) - 1] + "\n" + date.toShowString());
			} else {
				yinyangResultText.setVisibility(View.VISIBLE);
				yinyangResultText.setText(yinyangDate.toShowString());
			}
		} else if (nongliRadio.isChecked()) {
			// A nongli date is converted to gongli, and the weekday comes from the converted
			// gongli date.
			if (!yinyangDate.isGongli) {
				if (null == mCnNongLiManager) {
					mCnNongLiManager = new CnNongLiManager();
				}
				long[] cald = mCnNongLiManager.nongliToGongli(yinyangDate.year, yinyangDate.month, yinyangDate.date,
						yinyangDate.whenNongliIsLeapMonth);
				CalendarDate date = new CalendarDate(activity);
				date.setDate((int) cald[0], (int) cald[1], (int) cald[2], true, false);
				yinyangResultText.setVisibility(View.VISIBLE);
				// 计算当前农历的公历日期 确定星期几
				Calendar cal = Calendar.getInstance();
				cal.set((int) cald[0], (int) cald[1] - 1, (int) cald[2]);
				yinyangResultText.setText(mCnNongLiManager.weekDays[cal.get(Calendar.DAY_OF_WEEK) - 1] + "\n" + date.toShowString());
			} else {
				yinyangResultText.setVisibility(View.VISIBLE);
				yinyangResultText.setText(yinyangDate.toShowString());
			}
		}

	}

	public View getRootView() {
		return rootView;
	}

	@Override
	public void onClick(View v) {
		// Each case dispatches on the id of the clicked row or button registered in initViews.
		switch (v.getId()) {
		case R.id.start_date_row:
			// Ignoring the click while a dialog is showing keeps dateDialog pointing at the
			// visible dialog whose values the OK callback reads.
			if (dateDialog != null && dateDialog.isShowing()) {
				return;
			}
			// The dialog opens at the row's current date, form and leap flag, with the leap flag
			// passed as 1 or 0.
			dateDialog = new DatePickerDialog(activity, startDate.isGongli, startDate.year, startDate.month, startDate.date,
					startDate.whenNongliIsLeapMonth ? 1 : 0);
			dateDialog.setOkButton(activity.getResources().getString(R.string.str_ok), new android.view.View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Copies the picked date, form and leap flag into startDate and refreshes its
					// text before closing the dialog.
					startDate.setDate(dateDialog.now_year, dateDialog.now_month, dateDialog.now_date, dateDialog.isGongli,
							dateDialog.isLeapMonth == 1 ? true : false);
					startDateText.setText(startDate.toShowString());
					dateDialog.cancel();
					if (calcRequested) {
						cal_Jiange(startDate, endDate);
					}
				}
			});
			dateDialog.setCancelButton(activity.getResources().getString(R.string.str_cancel), null);
			dateDialog.show();
			break;
		case R.id.end_date_row:
			if (dateDialog != null && dateDialog.isShowing()) {
				return;
			}
			dateDialog = new DatePickerDialog(activity, endDate.isGongli, endDate.year, endDate.month, endDate.date,
					endDate.whenNongliIsLeapMonth ? 1 : 0);
			dateDialog.setOkButton(activity.getResources().getString(R.string.str_ok), new android.view.View.OnClickListener() {

				@Override
				public void onClick(View v) {
					endDate.setDate(dateDialog.now_year, dateDialog.now_month, dateDialog.now_date, dateDialog.isGongli,
							dateDialog.isLeapMonth == 1 ? true : false);
					endDateText.setText(endDate.toShowString());
					dateDialog.cancel();
					if (calcRequested) {
						cal_Jiange(startDate, endDate);
					}
				}
			});
			dateDialog.setCancelButton(activity.getResources().getString(R.string.str_cancel), null);
			dateDialog.show();
			break;
		case R.id.calc_interval:
			calcRequested = true;
			cal_Jiange(startDate, endDate);
			break;
		// Picking a base date does not recompute the day shift; the deduct button must be pressed
		// again.
		case R.id.base_date_row:
			if (dateDialog != null && dateDialog.isShowing()) {
				return;
			}
			dateDialog = new DatePickerDialog(activity, baseDate.isGongli, baseDate.year, baseDate.month, baseDate.date,
					baseDate.whenNongliIsLeapMonth ? 1 : 0);
			dateDialog.setOkButton(activity.getResources().getString(R.string.str_ok), new android.view.View.OnClickListener() {

				@Override
				public void onClick(View v) {
					baseDate.setDate(dateDialog.now_year, dateDialog.now_month, dateDialog.now_date, dateDialog.isGongli,
							dateDialog.isLeapMonth == 1 ? true : false);
					baseDateText.setText(baseDate.toShowString());
					dateDialog.cancel();
				}
			});
			dateDialog.setCancelButton(activity.getResources().getString(R.string.str_cancel), null);
			dateDialog.show();
			break;
		case R.id.deduct_button:
			// A blank field shows an error on the input and stops before any calculation.
			if (daysInput.getText().toString().trim().equals("")) {
				daysInput.setError(Html.fromHtml("<font color=\"#000000\">请输入天数</font>"));
				return;
			}
			int days = 0;
			try {
				// Non-numeric or out-of-range input shows an error and calculates nothing.
				days = Integer.valueOf(daysInput.getText().toString().trim());
			} catch (Exception e) {
				daysInput.setError(Html.fromHtml("<font color=\"#000000\">请输入天数</font>"));
				return;
			}
			// The subtract radio negates the count; e.g. 10 with subtract becomes -10, and a typed
			// -5 with subtract shifts forward by 5.
			cal_tuisuan(baseDate, subtractRadio.isChecked() ? -days : days);
			break;
		case R.id.yinyang_date_row:
			if (dateDialog != null && dateDialog.isShowing()) {
				return;
			}
			dateDialog = new DatePickerDialog(activity, yinyangDate.isGongli, yinyangDate.year, yinyangDate.month, yinyangDate.date,
					yinyangDate.whenNongliIsLeapMonth ? 1 : 0);
			dateDialog.setRadioGone();
			dateDialog.setOkButton(activity.getResources().getString(R.string.str_ok), new android.view.View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The dialog's form flag is stored too, and cal_yinyang compares it against
					// the checked radio.
					yinyangDate.setDate(dateDialog.now_year, dateDialog.now_month, dateDialog.now_date, dateDialog.isGongli,
							dateDialog.isLeapMonth == 1 ? true : false);
					yinyangDateText.setText(yinyangDate.toShowString());
					dateDialog.cancel();
				}
			});
			dateDialog.setCancelButton(activity.getResources().getString(R.string.str_cancel), null);
			dateDialog.show();
			break;
		case R.id.yinyang_cal_button:
			cal_yinyang();
			break;
		}
	}

	/**
	 * Modes 1 to 3 each show exactly one panel; any other value leaves the visibility unchanged.
	 */
	public void swichToView(int layoutMode) {
		if (1 == layoutMode) {
			layoutMode1.setVisibility(View.VISIBLE);
			layoutMode2.setVisibility(View.GONE);
			layoutMode3.setVisibility(View.GONE);
		} else if (2 == layoutMode) {
			layoutMode1.setVisibility(View.GONE);
			layoutMode2.setVisibility(View.VISIBLE);
			layoutMode3.setVisibility(View.GONE);

		} else if (3 == layoutMode) {
			layoutMode1.setVisibility(View.GONE);
			layoutMode2.setVisibility(View.GONE);
			layoutMode3.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * A mutable date that holds year, month, day, the form flag and the leap flag, plus cached
	 * display pieces. Only InitWithToday and setDate rebuild those pieces, so writing the public
	 * fields directly leaves toShowString showing the old text.
	 */
	private class CalendarDate {
		public int year = 0;
		public int month = 0;
		public int date = 0;
		public boolean isGongli = true;
		public boolean whenNongliIsLeapMonth = false;

		private String yearText = "";
		private String monthText = "";
		private String dateText = "";

		private Context context;

		public CalendarDate(Context context) {
			this.context = context;
		}

		public void InitWithToday() {
			Date date = new Date();
			// java.util.Date counts years from 1900 and months from 0, hence the offsets.
			year = date.getYear() + 1900;
			month = date.getMonth() + 1;
			this.date = date.getDate();

			isGongli = true;

			// Builds today's gongli text from the year and the month and day passed through
			// CommonUtils.intTo2String, each followed by its resource suffix.
			yearText = year + context.getResources().getString(R.string.year);
			monthText = CommonUtils.intTo2String(month) + context.getResources().getString(R.string.month);
			dateText = CommonUtils.intTo2String(this.date) + context.getResources().getString(R.string.riLowercase);
		}

		/**
		 * For nongli dates, month and day index the CnNongLiManager.lunarMonth and lunarDate
		 * arrays as value - 1, so both must be 1-based and within those arrays; a leap month gets
		 * a 闰 prefix.
		 */
		public void setDate(int year, int month, int date, boolean isGongli, boolean whenNongliIsLeapMonth) {
			this.year = year;
			this.month = month;
			this.date = date;
			this.isGongli = isGongli;
			this.whenNongliIsLeapMonth = whenNongliIsLeapMonth;

			if (isGongli) {
				yearText = year + context.getResources().getString(R.string.year);
				monthText = CommonUtils.intTo2String(month) + context.getResources().getString(R.string.month);
				dateText = CommonUtils.intTo2String(this.date) + context.getResources().getString(R.string.riLowercase);
			} else {
				yearText = year + context.getResources().getString(R.string.year);
				monthText = (this.whenNongliIsLeapMonth ? "闰" : "") + CnNongLiManager.lunarMonth[this.month - 1];
				dateText = CnNongLiManager.lunarDate[this.date - 1];
			}
		}

		/**
		 * Joins the cached pieces, with no separators added.
		 */
		public String toShowString() {
			return yearText + monthText + dateText;
		}
	}
}
