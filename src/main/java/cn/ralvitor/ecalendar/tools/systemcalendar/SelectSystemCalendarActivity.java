package cn.ralvitor.ecalendar.tools.systemcalendar;

import android.content.ContentProviderResult;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.CalendarContract.Calendars;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import cn.ralvitor.ecalendar.ECalendarFragment;
import cn.ralvitor.ecalendar.common.AppPreferences;
import cn.ralvitor.ecalendar.common.BroadcastUtils;
import cn.ralvitor.ecalendar.common.EFragmentActivity;
import cn.ralvitor.ecalendar.common.SysCalendarRepository;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.life.databinding.SelectSystemCalendarActivityBinding;
import cn.ralvitor.ecalendar.life.databinding.SelectSystemCalendarActivityItemBinding;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.tools.task.calendar.CalendarInfo;
import cn.ralvitor.ecalendar.tools.task.calendar.CalendarQueryCallback;
import cn.ralvitor.ecalendar.tools.task.calendar.CalendarTaskManager;
import cn.ralvitor.ecalendar.tools.task.calendar.TaskModel;

import java.util.ArrayList;

/**
 * 系统日历设置：是否在日历中显示系统日历的日程，以及显示哪些日历账户（系统的Calendars.VISIBLE）
 */
public class SelectSystemCalendarActivity extends EFragmentActivity implements View.OnClickListener {
    private SelectSystemCalendarActivityBinding binding;
    private AppPreferences preferences;
    private final ArrayList<CalendarInfo> calendars = new ArrayList<CalendarInfo>();
    private final CalendarAdapter adapter = new CalendarAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SelectSystemCalendarActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        preferences = AppPreferences.getInstance(getApplicationContext());
        binding.btnBack.setOnClickListener(this);
        binding.linearLayoutSettingsSyscalendarbutton.setOnClickListener(this);
        binding.listView1.setAdapter(adapter);
        binding.listView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CalendarInfo info = calendars.get(position);
                info.selected = !info.selected;
                adapter.notifyDataSetChanged();
                saveVisible(info);
            }
        });
        showSwitch();
        CommonUtils.setNavIconColor(binding.btnBack, this);
        new CalendarTaskManager(this).getCalendarInfoByCalendarId(new CalendarQueryCallback() {
            @Override
            public void queryCalendar(Cursor cursor) {
                calendars.clear();
                while (cursor != null && cursor.moveToNext()) {
                    CalendarInfo info = new CalendarInfo();
                    info._id = cursor.getLong(cursor.getColumnIndexOrThrow(Calendars._ID));
                    info.displayName = nonNull(cursor.getString(cursor.getColumnIndexOrThrow(Calendars.CALENDAR_DISPLAY_NAME)));
                    info.color = cursor.getInt(cursor.getColumnIndexOrThrow(Calendars.CALENDAR_COLOR));
                    info.selected = cursor.getInt(cursor.getColumnIndexOrThrow(Calendars.VISIBLE)) != 0;
                    info.ownerAccount = nonNull(cursor.getString(cursor.getColumnIndexOrThrow(Calendars.OWNER_ACCOUNT)));
                    info.accountName = nonNull(cursor.getString(cursor.getColumnIndexOrThrow(Calendars.ACCOUNT_NAME)));
                    calendars.add(info);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void queryEvent(Cursor cursor, Uri uri, long begin, long end, boolean found) {
            }

            @Override
            public void queryReminder(ArrayList<TaskModel.Reminder> reminders) {
            }

            @Override
            public void addReminder(int token, Object cookie, ContentProviderResult[] results) {
            }

            @Override
            public void queryAttendee(Cursor cursor) {
            }

            @Override
            public void checkEventIsCanEdit(Cursor cursor, boolean canEdit) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v == binding.btnBack) {
            close();
        } else if (v == binding.linearLayoutSettingsSyscalendarbutton) {
            preferences.setIsNeedShowSystemCalendar(!preferences.getIsNeedShowSystemCalendar());
            showSwitch();
            calendarsChanged();
        }
    }

    private void showSwitch() {
        boolean show = preferences.getIsNeedShowSystemCalendar();
        binding.checkBoxSyscalendarbuttonAutoLocation.setImageResource(show ? R.drawable.icon_toggle_on : R.drawable.icon_toggle_off);
        binding.sysCalendarListViewLlayout.setVisibility(show ? View.VISIBLE : View.GONE);
        binding.listView1.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /** Writes the calendar's visibility to the system calendar in the background. */
    private void saveVisible(final CalendarInfo info) {
        final boolean visible = info.selected;
        new Thread(new Runnable() {
            @Override
            public void run() {
                ContentValues values = new ContentValues();
                values.put(Calendars.VISIBLE, visible ? 1 : 0);
                try {
                    getContentResolver().update(ContentUris.withAppendedId(Calendars.CONTENT_URI, info._id), values, null, null);
                } catch (Exception e) {
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (info.selected == visible) {
                                info.selected = !visible;
                                adapter.notifyDataSetChanged();
                            }
                        }
                    });
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        calendarsChanged();
                    }
                });
            }
        }).start();
    }

    /** The month view and the month widget read the system events again. */
    private void calendarsChanged() {
        SysCalendarRepository.clearCache();
        ECalendarFragment.isDrawDataOnMonthViewSettingChanged = true;
        BroadcastUtils.sendBroadcastFor8(this, "cn.ralvitor.ecalendar.life_CC_ETOUCH_ECALENDAR_WIDGET_MONTH_UPDATE");
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }

    private class CalendarAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return calendars.size();
        }

        @Override
        public Object getItem(int position) {
            return calendars.get(position);
        }

        @Override
        public long getItemId(int position) {
            return calendars.get(position)._id;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SelectSystemCalendarActivityItemBinding item;
            if (convertView == null) {
                item = SelectSystemCalendarActivityItemBinding.inflate(getLayoutInflater(), parent, false);
                item.getRoot().setTag(item);
            } else {
                item = (SelectSystemCalendarActivityItemBinding) convertView.getTag();
            }
            CalendarInfo info = calendars.get(position);
            item.imageView1.setBackgroundColor(info.color | 0xFF000000);
            item.textView1.setImageResource(info.selected ? R.drawable.icon_check_on : R.drawable.icon_check_off);
            item.textView3.setText(info.displayName);
            item.textViewDate.setText(info.accountName);
            return item.getRoot();
        }
    }
}
