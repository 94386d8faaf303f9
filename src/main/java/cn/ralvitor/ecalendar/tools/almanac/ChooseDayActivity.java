/*
 * Shows an AlmanacQueryView for a date and a selected almanac item, both read from the launching
 * intent, inside this screen's layout. The title bar's left button closes the screen and its right
 * button asks the view to share. Each time fragments resume, the view is told to close its share
 * progress.
 */
package cn.ralvitor.ecalendar.tools.almanac;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.common.EFragmentActivity;
import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.manager.CommonUtils;

import java.util.Calendar;

public class ChooseDayActivity extends EFragmentActivity implements View.OnClickListener {
	private AlmanacQueryView chooseDayView;

	@Override public void onClick(View v) {
		switch (v.getId()) {
			case R.id.head_add_event:
				close();
				break;
			case R.id.head_more:
				if (chooseDayView != null) { chooseDayView.share(); }
				break;
		}
	}

	@Override public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choose_day);
		RelativeLayout r = findViewById(R.id.relative_title);
		LinearLayout chooseDayLayout = findViewById(R.id.localDays_layout);
		setTheme(r);

		int year, month, day;
		// Year, month and date are read only when the intent carries year, and month and date then
		// default to 0 if absent. Without these extras today's date is used.
		if (getIntent().hasExtra("year")) {
			year = getIntent().getExtras().getInt("year");
			month = getIntent().getExtras().getInt("month");
			day = getIntent().getExtras().getInt("date");
		} else {
			Calendar c = Calendar.getInstance();
			year = c.get(Calendar.YEAR);
			// Calendar months start at 0, so 1 is added to give 1..12.
			month = c.get(Calendar.MONTH) + 1;
			day = c.get(Calendar.DAY_OF_MONTH);
		}

		String selectedYiji = getIntent().getStringExtra("selectedYiji");
		// Defaults to true when the extra is absent; it chooses the title prefix below, ji when
		// true and xiong when false.
		boolean isYi = getIntent().getBooleanExtra("isYi", true);
		chooseDayView = new AlmanacQueryView(this, year, month, day, selectedYiji, isYi);
		chooseDayLayout.addView(chooseDayView.getRootView());

		findViewById(R.id.head_add_event).setOnClickListener(this);
		findViewById(R.id.head_more).setOnClickListener(this);

		TextView titleText = findViewById(R.id.head_title);
		titleText.setText((isYi ? getString(R.string.ji) : getString(R.string.xiong)) + selectedYiji);
		CommonUtils.setNavIconColor((ETIconButtonTextView) findViewById(R.id.head_add_event), this);
		CommonUtils.setNavIconColor((ETIconButtonTextView) findViewById(R.id.head_more), this);
		CommonUtils.setNavTitleColor(titleText, this);
	}

	@Override protected void onResume() {
		super.onResume();
	}

	@Override protected void onResumeFragments() {
		super.onResumeFragments();
		// Runs on every return to the screen, so the query view's share progress is closed each
		// time.
		if (chooseDayView != null) {
			chooseDayView.closeShareProgress();
		}
	}
}
