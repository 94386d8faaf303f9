/*
 * The activity opens with the birth fields set to the current date and time. It then overrides
 * them with any saved JSON and builds a two-piece sex toggle from four corner-rounded drawables.
 * Taps on the rows toggle sex or open the date and time pickers, which receive ok and cancel
 * listener objects built with this activity. Saving validates the name length and the date text,
 * writes the JSON to AppPreferences, copies it into the client config, and finishes.
 */
package cn.ralvitor.ecalendar.tools.almanac;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.common.TongjiHelper;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.EFragmentActivity;
import cn.ralvitor.ecalendar.common.AppPreferences;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.CalendarUtils;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.nongliManager.CnNongLiManager;
import cn.ralvitor.ecalendar.settings.ClientConfigManager;
import cn.ralvitor.ecalendar.tools.wheel.DatePickerDialog;

import java.util.Calendar;

import org.json.JSONObject;

/**
 * Edits the user's name, sex and birth date and time for the almanac reading. The values are kept
 * as one JSON string in AppPreferences.
 */
public class InputHuangLiFeedInfoActivity extends EFragmentActivity implements View.OnClickListener {
	private LinearLayout nameLayout, sexLayout, birthDateLayout, birthTimeLayout;
	private TextView seeYunshiButton;
	private EditText nameInput;
	private AppPreferences userInfoStore;
	TextView tvBirthDay, tvBirthTime;
	/**
	 * The month is 1-based (1 to 12), as in the saved JSON and the values given to the pickers.
	 */
	int birthYear, birthMonth, birthDay, birthHour, birthMinute;

	/**
	 * 1 selects the boy half of the toggle; 0 selects the girl half.
	 */
	private int sex = 1;
	/**
	 * 0 shows the date as yyyy-MM-dd; any other value shows it with lunar month and day names. It
	 * is saved under the key "normal".
	 */
	int isLunar = 0;

	private TextView tvSexBoy, tvSexGirl, tvNameBg, tvSex;
	private Button btnBack, btnSave;
	private LinearLayout rootLayout;
	private ImageView topImage;
	private String initialDate;

	private GradientDrawable boyUnselectedBg, girlUnselectedBg, boySelectedBg, girlSelectedBg;
	private boolean isEdit = false;

	DatePickerDialog birthDatePicker, birthTimePicker;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_input_huangli_feed_info);
		isEdit = getIntent().getBooleanExtra("isEdit", isEdit);
		initialDate = getIntent().getStringExtra("date");
		initViews();
		// rootLayout is assigned only inside initViews, so this call must follow it.
		setTheme(rootLayout);
	}

	private void initViews() {
		Calendar day = Calendar.getInstance();
		birthYear = day.get(Calendar.YEAR);
		// Calendar.MONTH counts from 0, so June (5) is stored as 6.
		birthMonth = day.get(Calendar.MONTH) + 1;
		birthDay = day.get(Calendar.DAY_OF_MONTH);
		birthHour = day.get(Calendar.HOUR_OF_DAY);
		birthMinute = day.get(Calendar.MINUTE);

		userInfoStore = AppPreferences.getInstance(this);

		topImage = (ImageView) findViewById(R.id.iv_top_pic);
		android.view.ViewGroup.LayoutParams lp = topImage.getLayoutParams();
		lp.width = AppConstants.main_screenWidth;
		// The banner is twice as wide as it is tall: a 1080-pixel screen width gives a 540-pixel
		// height.
		lp.height = AppConstants.main_screenWidth * 8 / 16;
		topImage.setLayoutParams(lp);
		rootLayout = (LinearLayout) findViewById(R.id.linearLayout1);
		tvSexBoy = (TextView) findViewById(R.id.tv_sex_boy);
		tvSexGirl = (TextView) findViewById(R.id.tv_sex_girl);
		tvNameBg = (TextView) findViewById(R.id.tv_name_bg);
		nameInput = (EditText) findViewById(R.id.edt_name);
		btnBack = (Button) findViewById(R.id.btn_back);
		btnSave = (Button) findViewById(R.id.btn_save);
		tvSex = (TextView) findViewById(R.id.tv_sex);
		seeYunshiButton = (TextView) findViewById(R.id.tv_see_my_yunshi);
		tvBirthDay = (TextView) findViewById(R.id.tv_birthday_day);
		tvBirthTime = (TextView) findViewById(R.id.tv_birthday_time);

		nameLayout = (LinearLayout) findViewById(R.id.layout1);
		sexLayout = (LinearLayout) findViewById(R.id.layout2);
		birthDateLayout = (LinearLayout) findViewById(R.id.layout3);
		birthTimeLayout = (LinearLayout) findViewById(R.id.layout4);
		btnSave.setOnClickListener(this);
		btnBack.setOnClickListener(this);
		nameLayout.setOnClickListener(this);
		sexLayout.setOnClickListener(this);
		birthDateLayout.setOnClickListener(this);
		birthTimeLayout.setOnClickListener(this);
		seeYunshiButton.setOnClickListener(this);
		// This needs the views bound above, since it writes into them. It only sets sex, and that
		// value is applied to the toggle at the end of this method, after the drawables exist.
		loadSavedInfo();

		int corner = CommonUtils.dip2px(ApplicationManager.ctx, 2);
		GradientDrawable gdTvName = new GradientDrawable();
		gdTvName.setColor(Color.WHITE);
		gdTvName.setCornerRadius(corner);
		gdTvName.setStroke(1, AppConstants.theme_IconColor);
		// setBackground exists from API 16; this check sends API 16 itself to the older
		// setBackgroundDrawable as well.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
			tvNameBg.setBackground(gdTvName);
		} else {
			tvNameBg.setBackgroundDrawable(gdTvName);
		}

		if (boyUnselectedBg == null) {
			boyUnselectedBg = new GradientDrawable();
			boyUnselectedBg.setColor(Color.WHITE);
			float rid1 = corner;
			float rid2 = corner;
			// The radii are x,y pairs for the top-left, top-right, bottom-right and bottom-left
			// corners. The boy pieces round only their left side and the girl pieces only their
			// right, so the two halves join into one pill.
			boyUnselectedBg.setCornerRadii(new float[] { rid1, rid1, 0, 0, 0, 0, rid2, rid2 });
			boyUnselectedBg.setStroke(1, AppConstants.theme_IconColor);
		}

		if (girlUnselectedBg == null) {
			girlUnselectedBg = new GradientDrawable();
			girlUnselectedBg.setColor(Color.WHITE);
			float rid1 = 0;
			float rid2 = 0;
			girlUnselectedBg.setCornerRadii(new float[] { rid1, rid1, corner, corner, corner, corner, rid2, rid2 });
			girlUnselectedBg.setStroke(1, AppConstants.theme_IconColor);
		}

		if (boySelectedBg == null) {
			boySelectedBg = new GradientDrawable();
			boySelectedBg.setColor(AppConstants.theme_IconColor);
			float rid1 = corner;
			float rid2 = corner;
			boySelectedBg.setCornerRadii(new float[] { rid1, rid1, 0, 0, 0, 0, rid2, rid2 });
		}

		if (girlSelectedBg == null) {
			girlSelectedBg = new GradientDrawable();
			girlSelectedBg.setColor(AppConstants.theme_IconColor);
			float rid1 = 0;
			float rid2 = 0;
			girlSelectedBg.setCornerRadii(new float[] { rid1, rid1, corner, corner, corner, corner, rid2, rid2 });
		}

		if (sex == 1) {
			updateSexSelection(true);
		} else {
			updateSexSelection(false);
		}

	}

	private void updateSexSelection(boolean isMan) {
		// The selected half gets white text on the filled theme colour; the other half gets gray
		// text on white.
		tvSexBoy.setTextColor(ApplicationManager.ctx.getResources().getColor(isMan ? R.color.white : R.color.gray2));
		tvSexGirl.setTextColor(ApplicationManager.ctx.getResources().getColor(!isMan ? R.color.white : R.color.gray2));
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
			tvSexBoy.setBackground(isMan ? boySelectedBg : boyUnselectedBg);
			tvSexGirl.setBackground(isMan ? girlUnselectedBg : girlSelectedBg);
		} else {
			tvSexBoy.setBackgroundDrawable(isMan ? boySelectedBg : boyUnselectedBg);
			tvSexGirl.setBackgroundDrawable(isMan ? girlUnselectedBg : girlSelectedBg);
		}
	}

	private void loadSavedInfo() {
		try {
			String userInfoJson = userInfoStore.getHuangLiFeedInfo();
			// With nothing saved the labels are cleared, but the birth fields keep the current
			// date and time from initViews.
			if (TextUtils.isEmpty(userInfoJson)) {
				nameInput.setText("");
				tvSex.setText("");
				tvBirthDay.setText("");
				tvBirthTime.setText("");
				sex = 1;
				isLunar = 0;
			} else {
				JSONObject json = new JSONObject(userInfoJson);
				String name = json.optString("name", "");
				// Saving writes sex and normal as strings such as "1"; optInt converts numeric
				// strings back to ints.
				sex = json.optInt("sex", 1);
				isLunar = json.optInt("normal", 0);
				String birthday = json.optString("birthDate", "");
				String birthtime = json.optString("birthTime", "");
				// A null parse result leaves the current-date defaults in place.
				int yearMonDay[] = CalendarUtils.parseBirthDate(birthday);
				if (yearMonDay != null) {
					birthYear = yearMonDay[0];
					birthMonth = yearMonDay[1];
					birthDay = yearMonDay[2];
				}
				int hhMM[] = CalendarUtils.parseBirthTime(birthtime);
				if (hhMM != null) {
					birthHour = hhMM[0];
					birthMinute = hhMM[1];
				}

				nameInput.setText(name);
				nameInput.setSelection(name.length());
				// The lunar branch indexes the name arrays with month−1 and day−1, so month 3 and
				// day 15 read lunarMonth[2] and lunarDate[14]. Month 0 or day 0 throws and lands
				// in the catch below.
				if (isLunar == 0)
					tvBirthDay.setText(birthYear + "-" + CommonUtils.intTo2String(birthMonth) + "-" + CommonUtils.intTo2String(birthDay));
				else
					tvBirthDay.setText(birthYear + getString(R.string.str_year) + CnNongLiManager.lunarMonth[birthMonth - 1] + CnNongLiManager.lunarDate[birthDay - 1]);
				tvBirthTime.setText(CommonUtils.intTo2String(birthHour) + ":" + CommonUtils.intTo2String(birthMinute));
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		// The name row needs no handling here because the EditText takes input directly.
		if (v.getId() == R.id.layout1) {

		} else if (v.getId() == R.id.layout2) {
			// Toggles between 1 and 0; any other stored value, such as 2, becomes 1.
			if (sex == 1) {
				sex = 0;
			} else {
				sex = 1;
			}
			updateSexSelection(sex == 1);

		} else if (v.getId() == R.id.layout3) {
			showBirthDatePicker();
		} else if (v.getId() == R.id.layout4) {
			showBirthTimePicker();
		} else if (v.getId() == R.id.tv_see_my_yunshi) {
			String name = nameInput.getText().toString().trim();
			String date = tvBirthDay.getText().toString().trim();
			// Only the name and the date label are required; the time label is not checked.
			if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(date)) {
				try {
					// The limit is in UTF-8 bytes, not characters: five CJK characters at 3 bytes
					// each (15) pass, while six (18) are rejected, as is a 16-letter ASCII name.
					byte[] bs = name.getBytes("UTF-8");
					if (bs.length > 15) {
						nameInput.setError(Html.fromHtml("<font color=\"#000000\">" + getResources().getString(R.string.wrongName2) + "</font>"));
						nameInput.requestFocus();
						return;
					}
				} catch (Exception e) {
				}
				try {
					JSONObject json = new JSONObject();
					json.put("name", name);
					// Sex and isLunar are written as strings, which loadSavedInfo reads back with
					// optInt.
					json.put("sex", "" + sex);
					json.put("normal", "" + isLunar);
					// Year, month and day are joined with no separators, and likewise hour and
					// minute, each part after the year coming from intTo2String.
					json.put("birthDate", "" + birthYear + CommonUtils.intTo2String(birthMonth) + CommonUtils.intTo2String(birthDay));
					json.put("birthTime", "" + CommonUtils.intTo2String(birthHour) + CommonUtils.intTo2String(birthMinute));
					userInfoStore.setHuangLiFeedInfo(json.toString());
					// The saved JSON is also copied into the client config under "huangli", read back
					// from the store.
					ClientConfigManager.getInstance().clientConfigSet("huangli", userInfoStore.getHuangLiFeedInfo());
					// The screen closes only if both writes succeed; an exception is printed and
					// the screen stays open.
					finish();
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				CommonUtils.Toast(InputHuangLiFeedInfoActivity.this, "请填写完相应的个人信息");
			}
		} else if (v.getId() == R.id.btn_back) {
			finish();
		}

	}

	private void showBirthDatePicker() {
		// A new dialog is built from the current birth values only when none is showing, so a
		// second tap while it is open is ignored. isLunar == 0 is passed as the dialog's solar
		// flag.
		if (birthDatePicker == null || !birthDatePicker.isShowing()) {
			birthDatePicker = new DatePickerDialog(this, isLunar == 0, birthYear, birthMonth, birthDay, 0);
			birthDatePicker.setOkButton(getResources().getString(R.string.btn_ok), new DatePickOkListener(this));
			birthDatePicker.setCancelButton(getResources().getString(R.string.btn_cancel), new DatePickCancelListener(this));
			birthDatePicker.show();
		}
	}

	private void showBirthTimePicker() {

		if (birthTimePicker == null || !birthTimePicker.isShowing()) {
			// The two-int constructor builds the time picker from the current hour and minute.
			birthTimePicker = new DatePickerDialog(this, birthHour, birthMinute);
			birthTimePicker.setOkButton(getResources().getString(R.string.btn_ok), new TimePickOkListener(this));
			birthTimePicker.setCancelButton(getResources().getString(R.string.btn_cancel), new TimePickCancelListener(this));
			birthTimePicker.show();
		}
	};

	@Override
	protected void onResume() {
		super.onResume();
		TongjiHelper.eventTongji("page_view", -2, 4, 0, "", "");

	}
}
