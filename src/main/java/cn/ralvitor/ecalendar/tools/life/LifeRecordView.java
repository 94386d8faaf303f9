/*
 * Shows a life event as a card with title, time range, repeat cycle, address and link, and lets
 * the user save it as a local reminder record. The constructor asks the database whether a record
 * with the event's uuid exists, which decides whether the save or the already-added button is
 * shown, then fills the views from LifeEventData. On save, saveEvent builds a RecordDataBean with
 * a nested DataRecordBean and inserts it; a positive row id triggers an app refresh, a
 * confirmation dialog and the switch to the done button. Tapping the link opens WebViewActivity
 * unless checkIfSpecialUrl returns true.
 */
package cn.ralvitor.ecalendar.tools.life;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.WebViewActivity;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.MessageDialog;
import cn.ralvitor.ecalendar.common.NoticeTimeCalculator;
import cn.ralvitor.ecalendar.manager.CalendarDataManager;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.RefreshManager;
import cn.ralvitor.ecalendar.refactoring.bean.data.DataRecordBean;
import cn.ralvitor.ecalendar.refactoring.bean.data.PlaceItem;
import cn.ralvitor.ecalendar.refactoring.bean.data.ReferItem;
import cn.ralvitor.ecalendar.data.RecordDataBean;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class LifeRecordView extends LinearLayout implements View.OnClickListener {
    private Context context;
    private CalendarDataManager dbHelper;
    private LifeEventData eventData;
    private TextView titleView;
    private TextView timeView;
    private LinearLayout cycleLayout;
    private TextView cycleView;
    private LinearLayout addrLayout;
    private TextView addrView;
    private Button saveButton;
    private Button doneButton;
    private TextView urlView;
    private LayoutInflater inflater;
    private View rootView;
    private RecordDataBean recordData = new RecordDataBean();
    private DataRecordBean dataRecord = new DataRecordBean();
    /**
     * Set from the database in the constructor and to true after a successful save; updateButtons
     * reads it to choose which button shows.
     */
    private boolean saved = false;
    private String refer_url = "";

    public LifeRecordView(Context context, LifeEventData eventData, String refer_url) {
        super(context);
        dbHelper = CalendarDataManager.open(context);
        this.context = context;
        this.eventData = eventData;
        this.refer_url = refer_url;
        Cursor c_exist = dbHelper.remindMeUuidExist(eventData.uuid);
        // A null cursor leaves saved false; otherwise saved is true when at least one row matches,
        // and the cursor is closed right away.
        if (c_exist != null) {
            saved = c_exist.moveToFirst();
            c_exist.close();
        }
        inflater = LayoutInflater.from(context);
        rootView = inflater.inflate(R.layout.life_remind_me_view, null);
        titleView = (TextView) rootView.findViewById(R.id.title);
        timeView = (TextView) rootView.findViewById(R.id.time);
        cycleLayout = (LinearLayout) rootView.findViewById(R.id.cycle_layout);
        cycleView = (TextView) rootView.findViewById(R.id.cycle);
        addrLayout = (LinearLayout) rootView.findViewById(R.id.addr_layout);
        addrView = (TextView) rootView.findViewById(R.id.addr);
        saveButton = (Button) rootView.findViewById(R.id.save);
        doneButton = (Button) rootView.findViewById(R.id.done);
        urlView = (TextView) rootView.findViewById(R.id.url);
        updateTextSizes();
        updateButtons();
        saveButton.setOnClickListener(this);
        doneButton.setOnClickListener(this);

        // The link listener is still set, but a view set to GONE receives no taps.
        if (TextUtils.isEmpty(this.eventData.url)) {
            urlView.setVisibility(GONE);
        }
        urlView.setOnClickListener(this);

        titleView.setText(this.eventData.title);
        String timeStr = formatTime(this.eventData.startTime);
        // The end time is appended after a "~" only when it is positive, so a zero end time shows
        // just the start.
        if (this.eventData.endTime > 0)
            timeStr += "~" + formatTime(this.eventData.endTime);
        timeView.setText(timeStr);

        // The repeat row shows when either cycle or cycleWeek is nonzero.
        if (this.eventData.cycle == 0 && this.eventData.cycleWeek == 0) {
            cycleLayout.setVisibility(GONE);
        } else {
            cycleLayout.setVisibility(VISIBLE);
            cycleView.setText(CommonUtils.getCycleString(this.eventData.cycle, this.eventData.cycleWeek));
        }
        if (TextUtils.isEmpty(this.eventData.addr)) {
            addrLayout.setVisibility(GONE);
        } else {
            addrLayout.setVisibility(VISIBLE);
            addrView.setText(this.eventData.addr);
        }

        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        addView(rootView, params);
    }

    private String formatTime(long time) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(time);
        // Calendar months start at zero, hence the +1; the trailing space separates the date from
        // the hour text.
        String timeStr = cal.get(Calendar.YEAR) + "年" + (cal.get(Calendar.MONTH) + 1) + "月" + cal.get(Calendar.DATE) + "日 ";
        timeStr += CommonUtils.get24Or12HourTime(cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE));
        return timeStr;
    }

    private long saveEvent() {
        Calendar c = Calendar.getInstance();
        // These fixed codes are written as they stand; flag, lineType and sub_catid are later
        // passed to RefreshManager in onClick.
        recordData.lineType = 8;
        recordData.note = "";
        recordData.catId = -1;
        recordData.sub_catid = 8001;
        recordData.title = eventData.title;
        recordData.isRing = 2;
        recordData.advance = eventData.advance;
        JSONObject json = new JSONObject();
        try {
            // A failed put is ignored and leaves otherData as an empty JSON object.
            json.put("uuid", eventData.uuid);
        } catch (JSONException e) {

        }
        recordData.otherData = json.toString();
        c.setTimeInMillis(eventData.startTime);
        recordData.syear = c.get(Calendar.YEAR);
        recordData.smonth = c.get(Calendar.MONTH) + 1;
        recordData.sdate = c.get(Calendar.DATE);
        recordData.shour = c.get(Calendar.HOUR_OF_DAY);
        recordData.sminute = c.get(Calendar.MINUTE);
        c.setTimeInMillis(eventData.startTime);
        // notice time is the start time moved back by the advance in seconds
        c.setTimeInMillis(c.getTimeInMillis() - recordData.advance * 1000);
        // The notice fields read from the shifted calendar, so they can fall on an earlier day: an
        // advance of 600 with a start at 00:05 gives a notice at 23:55 of the previous date.
        recordData.nyear = c.get(Calendar.YEAR);
        recordData.nmonth = c.get(Calendar.MONTH) + 1;
        recordData.ndate = c.get(Calendar.DATE);
        recordData.nhour = c.get(Calendar.HOUR_OF_DAY);
        recordData.nminute = c.get(Calendar.MINUTE);
        recordData.cycle = eventData.cycle;
        recordData.cycleWeek = eventData.cycleWeek;
        // The end time is kept as raw milliseconds, unlike the start, which is split into fields.
        dataRecord.end_date = eventData.endTime;
        dataRecord.is_allday = 0;
        dataRecord.medias = null;
        dataRecord.peoples = null;

        PlaceItem placeItem = new PlaceItem();
        placeItem.x = "";
        placeItem.y = "";
        placeItem.name = eventData.addr;
        placeItem.address = "";
        dataRecord.place = placeItem;

        ReferItem referItem = new ReferItem();
        referItem.name = eventData.title;
        referItem.url = refer_url;
        referItem.postid = eventData.postid;
        referItem.picurl = eventData.picurl;
        dataRecord.refer = referItem;

        recordData.dataRecordBean = dataRecord;

        // last_happen_date is computed only when stop_date is nonzero.
        if (recordData.dataRecordBean.stop_date != 0)
            recordData.dataRecordBean.last_happen_date = NoticeTimeCalculator.getLastNoticeTimeMills(recordData);
        recordData.dataRecordBean.advances = null;

        // The data string is serialised only after place, refer and advances are set, so any later
        // change to dataRecord would not be stored.
        recordData.data = recordData.getDataStr();
        recordData.update_time = System.currentTimeMillis();
        // This set does not clear seconds and milliseconds, so they carry over from the calendar's
        // current time, the shifted notice time.
        c.set(recordData.syear, recordData.smonth - 1, recordData.sdate, recordData.shour, recordData.sminute);
        recordData.time = c.getTimeInMillis();
        recordData.isSyn = 0;
        recordData.flag = 5;

        // The returned row id is treated as success in onClick only when above zero.
        return dbHelper.insertOneDataToEcalendarTableData(recordData);
    }

    private void updateButtons() {
        // Exactly one of the two buttons is visible at a time.
        if (saved) {
            saveButton.setVisibility(GONE);
            doneButton.setVisibility(VISIBLE);
        } else {
            saveButton.setVisibility(VISIBLE);
            doneButton.setVisibility(GONE);
        }
    }

    private void updateTextSizes() {
        // extra text size grows in whole steps with the screen width
        float xFactor = (AppConstants.main_screenWidth - 600) / 480;
        // With a screen width of 1080, xFactor is 1, giving a title size of 15 and 13 for the
        // other texts.
        titleView.setTextSize(14 + xFactor);
        timeView.setTextSize(12 + xFactor);
        addrView.setTextSize(12 + xFactor);
        urlView.setTextSize(12 + xFactor);
    }

    @Override
    public void onClick(View v) {
        if (v == saveButton) {
            if (!saved) {
                // A result of zero or less shows a retry toast and leaves saved false, so the user
                // can tap save again.
                long re = saveEvent();
                if (re > 0) {
                    // The app is refreshed with the record's id, flag, lineType and sub_catid
                    // before the dialog is shown.
                    RefreshManager.getInstance(context).refreshAppBothForegroudBackground(recordData.id, recordData.flag, recordData.lineType, recordData.sub_catid);
                    MessageDialog lifeRemind = new MessageDialog(context);
                    lifeRemind.setMessage(context.getString(R.string.life_remind_saved));
                    lifeRemind.setPositiveButton(context.getString(R.string.life_remind_know), new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                    lifeRemind.show();
                    saved = true;
                    updateButtons();
                } else {
                    CommonUtils.Toast(context, "未保存成功，请重试");
                }
            }
        } else if (v == doneButton) {
            CommonUtils.Toast(context, getResources().getString(R.string.rcv_has_added));
        } else if (v == urlView && !CommonUtils.checkIfSpecialUrl(context, eventData.url)) {
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra("webTitle", eventData.title);
            intent.putExtra("webUrl", eventData.url);
            context.startActivity(intent);
        }
    }

}
