/*
 * A minimal entry screen showing one month calendar under a year-and-month heading. onCreate binds
 * views with ButterKnife, then initView makes the status bar transparent, pads the header when
 * needed, starts the selection at today's date and adds a CalendarPageView to the page container.
 * Selecting a day only updates the heading. The go-main button opens a permission dialog; its
 * close button shows a progress dialog, records that the privacy policy was accepted, asks
 * ApplicationManager for the delayed app init, starts ECalendar and finishes this screen a second
 * later.
 */
package cn.ralvitor.ecalendar;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.ralvitor.ecalendar.bean.CnDayBean;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.UserPermissionDialog;
import cn.ralvitor.ecalendar.common.image.StatusBarUtils;
import cn.ralvitor.ecalendar.common.util.ScreenUtils;

import java.util.Calendar;

public class SimpleMainActivity extends AppCompatActivity {

    @BindView(R.id.pages) LinearLayout mPagerView;
    @BindView(R.id.simple_main_layout) RelativeLayout mMainTopLayout;
    @BindView(R.id.simple_date_txt) TextView mMainDateTxt;
    private CalendarPageView monthView;

    private int currentYear, currentMonth, currentDay;
    int selectedYear, selectedMonth,
        selectedDay;
    /**
     * Only day selection has an effect here; every other callback does nothing.
     */
    private CalendarEventListener calendarListener = new CalendarEventListener() {

        @Override public void OnOneDaySelect(int hasEvent, int needLunar, int year, int month,
            int day, String lunar, String term, String event) {
            selectedYear = year;
            selectedMonth = month;
            selectedDay = day;
            // The heading shows year and month; the selected day is stored but not displayed.
            mMainDateTxt.setText(
                getString(R.string.simple_calendar_top, String.valueOf(selectedYear),
                    String.valueOf(selectedMonth)));
        }

        @Override public void hideTab() {

        }

        @Override public void showTab() {

        }

        @Override public void scrollType(int type) {

        }

        @Override public void showMainTab() {

        }

        @Override public void hideMainTab() {

        }

        @Override public void bottomTabChange(int index) {

        }

        @Override public void OnOneDayLongClick(CnDayBean day) {

        }

        @Override public void downMonth() {

        }

        @Override public void showHomeBoxGuide() {

        }
    };

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_main);
        // Binding has to come before initView, which reads the bound fields.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        ScreenUtils.setTransparentStatusBar(this);
        if (StatusBarUtils.isNeedAddStatusBarHeight()) {
            // Top padding equal to the status bar height keeps the header below the transparent
            // status bar.
            mMainTopLayout.setPadding(0, ScreenUtils.getStatusBarHeight(this), 0, 0);
        }

        Calendar now = Calendar.getInstance();
        currentYear = now.get(Calendar.YEAR);
        // Calendar.MONTH counts from zero, so adding 1 gives 1 to 12; e.g. March reads 2 and is
        // stored as 3.
        currentMonth = now.get(Calendar.MONTH) + 1;
        currentDay = now.get(Calendar.DAY_OF_MONTH);

        selectedYear = currentYear;
        selectedMonth = currentMonth;
        selectedDay = currentDay;

        monthView =
            new CalendarPageView(SimpleMainActivity.this, true, calendarListener, selectedYear,
                selectedMonth, selectedDay);
        monthView.getRootView().setTag("month");
        mPagerView.addView(monthView.getRootView());
        mMainDateTxt.setText(
            getString(R.string.simple_calendar_top, String.valueOf(selectedYear),
                String.valueOf(selectedMonth)));
    }

    private void showLoadingAndEnter(View view) {
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        progressDialog.show();
        // Posting to the date view's queue lets the progress dialog be drawn before enterApp runs
        // on the main thread, after which the dialog is dismissed.
        mMainDateTxt.post(() -> {
            enterApp();
            progressDialog.dismiss();
        });
    }

    private void enterApp() {
        ApplicationManager.hasAcceptPolicy = true;//同意了用户隐私政策
        // The accepted flag is set before the delayed init is requested.
        ApplicationManager.getInstance().checkNeedDelayInitApp(true);
        startActivity(new Intent(this,ECalendar.class));
        // finish runs a second after ECalendar is started, queued on the date view.
        mMainDateTxt.postDelayed(this::finish, 1000);
    }

    @OnClick({ R.id.go_main_btn }) public void onViewClick() {
        UserPermissionDialog dialog = new UserPermissionDialog();
        dialog.setNeedFinish(false);
        // Only the dialog's close button continues into the app; the view it passes along is not
        // used by showLoadingAndEnter.
        dialog.setCloseButton(view1 -> {
            showLoadingAndEnter(view1);
        });
        dialog.show(getSupportFragmentManager(), UserPermissionDialog.class.getName());
    }
}
