package cn.ralvitor.ecalendar.tools.task.calendar;

import android.content.AsyncQueryHandler;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.CalendarContract;
import android.provider.CalendarContract.Calendars;
import android.provider.CalendarContract.Events;
import android.provider.CalendarContract.Reminders;
import android.text.TextUtils;

import cn.ralvitor.ecalendar.tools.systemcalendar.SysCalendarEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.TimeZone;

/**
 * 系统日历日程的读取、修改和删除。查询经AsyncQueryHandler在后台执行，结果在主线程回调；
 * 写入在后台线程执行。
 */
public class CalendarTaskManager {
    static final String[] EVENT_PROJECTION = {
            Events._ID, Events.CALENDAR_ID, Events.TITLE, Events.DESCRIPTION, Events.EVENT_LOCATION,
            Events.DTSTART, Events.DTEND, Events.DURATION, Events.ALL_DAY, Events.HAS_ALARM,
            Events.RRULE, Events.DISPLAY_COLOR
    };
    static final String[] CALENDAR_PROJECTION = {
            Calendars._ID, Calendars.CALENDAR_DISPLAY_NAME, Calendars.CALENDAR_COLOR, Calendars.VISIBLE,
            Calendars.OWNER_ACCOUNT, Calendars.ACCOUNT_NAME, Calendars.CALENDAR_ACCESS_LEVEL
    };
    private static final int TOKEN_EVENT = 1;
    private static final int TOKEN_REMINDER = 2;
    private static final int TOKEN_CALENDAR = 3;
    private static final int TOKEN_CAN_EDIT = 4;
    private static final int TOKEN_DELETE = 5;
    private static final int TOKEN_SAVE_REMINDERS = 6;

    private final ContentResolver resolver;
    private final QueryHandler queryHandler;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public CalendarTaskManager(Context context) {
        resolver = context.getContentResolver();
        queryHandler = new QueryHandler(resolver);
    }

    /**
     * Reads the event, then its reminders. startMillis is the occurrence that was opened (-1 or 0
     * for the event's own start); the occurrence keeps the event's length.
     */
    public void queryData2System(CalendarQueryCallback callback, long eventId, long startMillis) {
        Uri uri = ContentUris.withAppendedId(Events.CONTENT_URI, eventId);
        queryHandler.startQuery(TOKEN_EVENT, new Request(callback, eventId, startMillis), uri, EVENT_PROJECTION,
                null, null, null);
    }

    /** Reports whether the calendar with this id may be written (contributor access or more). */
    public void checkSystemEventIsCanEdit(CalendarQueryCallback callback, long calendarId) {
        queryHandler.startQuery(TOKEN_CAN_EDIT, new Request(callback, calendarId, 0),
                ContentUris.withAppendedId(Calendars.CONTENT_URI, calendarId), CALENDAR_PROJECTION, null, null, null);
    }

    /** All calendars of the system, for picking the one an event belongs to. */
    public void getCalendarInfoByCalendarId(CalendarQueryCallback callback) {
        queryHandler.startQuery(TOKEN_CALENDAR, new Request(callback, -1, 0), Calendars.CONTENT_URI,
                CALENDAR_PROJECTION, null, null, null);
    }

    /** Deletes the whole event (every occurrence); done runs on the main thread afterwards. */
    public void deleteData2System(SysCalendarEvent event, Runnable done) {
        if (event == null) {
            return;
        }
        queryHandler.startDelete(TOKEN_DELETE, done, ContentUris.withAppendedId(Events.CONTENT_URI, event.id), null, null);
    }

    public void deleteReminders(long eventId, CalendarQueryCallback callback) {
        saveReminders(eventId, new ArrayList<TaskModel.Reminder>(), callback);
    }

    /** Replaces the event's reminders by the given ones; the callback hears addReminder. */
    public void saveReminders(final long eventId, final ArrayList<TaskModel.Reminder> reminders,
                              final CalendarQueryCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();
                addReminderOps(ops, eventId, reminders);
                ops.add(ContentProviderOperation.newUpdate(ContentUris.withAppendedId(Events.CONTENT_URI, eventId))
                        .withValue(Events.HAS_ALARM, reminders.isEmpty() ? 0 : 1).build());
                final ContentProviderResult[] results = applyBatch(ops);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.addReminder(TOKEN_SAVE_REMINDERS, eventId, results);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Writes the model: an event with mUri is updated, one without is inserted with its
     * reminders. A repeating event is changed as a whole series; its start moves by as much as
     * this occurrence moved (mStart - original.mOriginalStart), so a series is not cut at the
     * opened occurrence. modifyWhich is the edit scope the callers pass (0: the series).
     */
    public void insertData2System(final TaskModel model, final TaskModel original, int modifyWhich) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                ContentValues values = eventValues(model);
                if (!TextUtils.isEmpty(model.mUri)) {
                    Uri uri = Uri.parse(model.mUri);
                    if (!TextUtils.isEmpty(model.mRrule)) {
                        long shift = original == null || original.mOriginalStart < 0 ? 0 : model.mStart - original.mOriginalStart;
                        long seriesStart = readStart(uri);
                        if (seriesStart > 0) {
                            values.put(Events.DTSTART, seriesStart + shift);
                        }
                    }
                    try {
                        resolver.update(uri, values, null, null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();
                    ops.add(ContentProviderOperation.newInsert(Events.CONTENT_URI).withValues(values).build());
                    if (model.mHasAlarm) {
                        for (TaskModel.Reminder r : model.mReminders) {
                            ops.add(ContentProviderOperation.newInsert(Reminders.CONTENT_URI)
                                    .withValueBackReference(Reminders.EVENT_ID, 0)
                                    .withValue(Reminders.MINUTES, r.getMinutes())
                                    .withValue(Reminders.METHOD, r.getMethod()).build());
                        }
                    }
                    applyBatch(ops);
                }
            }
        }).start();
    }

    /** Events columns of the model; all-day times go to UTC midnight as the provider expects. */
    static ContentValues eventValues(TaskModel model) {
        ContentValues values = new ContentValues();
        long start = model.mStart;
        long end = model.mEnd;
        if (model.mAllDay) {
            start = CalendarCursorParser.localDateToUtc(start);
            end = CalendarCursorParser.localDateToUtc(end);
            values.put(Events.EVENT_TIMEZONE, "UTC");
        } else {
            values.put(Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
        }
        if (model.mCalendarId >= 0) {
            values.put(Events.CALENDAR_ID, model.mCalendarId);
        }
        values.put(Events.TITLE, model.mTitle);
        values.put(Events.DESCRIPTION, model.mDescription);
        values.put(Events.EVENT_LOCATION, model.mLocation);
        values.put(Events.DTSTART, start);
        values.put(Events.ALL_DAY, model.mAllDay ? 1 : 0);
        values.put(Events.HAS_ALARM, model.mHasAlarm ? 1 : 0);
        values.put(Events.AVAILABILITY, model.mAvailability);
        values.put(Events.ACCESS_LEVEL, model.mAccessLevel);
        values.put(Events.STATUS, model.mEventStatus);
        if (!TextUtils.isEmpty(model.mOwnerAccount)) {
            values.put(Events.ORGANIZER, model.mOwnerAccount);
        }
        if (TextUtils.isEmpty(model.mRrule)) {
            values.put(Events.DTEND, Math.max(end, start));
            values.putNull(Events.DURATION);
            values.putNull(Events.RRULE);
        } else {
            long length = Math.max(end - start, 0);
            values.put(Events.DURATION, model.mAllDay ? "P" + Math.max(length / 86400000L, 1) + "D" : "P" + length / 1000 + "S");
            values.putNull(Events.DTEND);
            values.put(Events.RRULE, model.mRrule);
        }
        return values;
    }

    private void addReminderOps(ArrayList<ContentProviderOperation> ops, long eventId,
                                ArrayList<TaskModel.Reminder> reminders) {
        ops.add(ContentProviderOperation.newDelete(Reminders.CONTENT_URI)
                .withSelection(Reminders.EVENT_ID + "=?", new String[]{String.valueOf(eventId)}).build());
        for (TaskModel.Reminder r : reminders) {
            ops.add(ContentProviderOperation.newInsert(Reminders.CONTENT_URI)
                    .withValue(Reminders.EVENT_ID, eventId)
                    .withValue(Reminders.MINUTES, r.getMinutes())
                    .withValue(Reminders.METHOD, r.getMethod()).build());
        }
    }

    private ContentProviderResult[] applyBatch(ArrayList<ContentProviderOperation> ops) {
        try {
            return resolver.applyBatch(CalendarContract.AUTHORITY, ops);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private long readStart(Uri uri) {
        Cursor cursor = null;
        try {
            cursor = resolver.query(uri, new String[]{Events.DTSTART}, null, null, null);
            return cursor != null && cursor.moveToFirst() ? cursor.getLong(0) : -1;
        } catch (Exception e) {
            return -1;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Length of an RFC 5545 duration such as "P1D", "PT1H30M" or "P3600S", in millis.
     */
    static long parseDuration(String duration) {
        if (TextUtils.isEmpty(duration)) {
            return 0;
        }
        long total = 0;
        long number = 0;
        int sign = 1;
        for (char c : duration.toCharArray()) {
            if (c == '-') {
                sign = -1;
            } else if (c >= '0' && c <= '9') {
                number = number * 10 + (c - '0');
            } else {
                switch (c) {
                    case 'W':
                        total += number * 7 * 86400000L;
                        break;
                    case 'D':
                        total += number * 86400000L;
                        break;
                    case 'H':
                        total += number * 3600000L;
                        break;
                    case 'M':
                        total += number * 60000L;
                        break;
                    case 'S':
                        total += number * 1000L;
                        break;
                    default:
                        break;
                }
                number = 0;
            }
        }
        return sign * total;
    }

    private static class Request {
        final CalendarQueryCallback callback;
        final long id;
        final long startMillis;

        Request(CalendarQueryCallback callback, long id, long startMillis) {
            this.callback = callback;
            this.id = id;
            this.startMillis = startMillis;
        }
    }

    private class QueryHandler extends AsyncQueryHandler {
        QueryHandler(ContentResolver cr) {
            super(cr);
        }

        @Override
        protected void onQueryComplete(int token, Object cookie, Cursor cursor) {
            Request request = (Request) cookie;
            try {
                switch (token) {
                    case TOKEN_EVENT:
                        onEvent(request, cursor);
                        break;
                    case TOKEN_REMINDER:
                        ArrayList<TaskModel.Reminder> reminders = new ArrayList<TaskModel.Reminder>();
                        while (cursor != null && cursor.moveToNext()) {
                            reminders.add(TaskModel.Reminder.valueOf(cursor.getInt(0), cursor.getInt(1)));
                        }
                        Collections.sort(reminders);
                        request.callback.queryReminder(reminders);
                        break;
                    case TOKEN_CALENDAR:
                        request.callback.queryCalendar(cursor);
                        break;
                    case TOKEN_CAN_EDIT:
                        boolean canEdit = false;
                        if (cursor != null && cursor.moveToFirst()) {
                            int level = cursor.getInt(cursor.getColumnIndexOrThrow(Calendars.CALENDAR_ACCESS_LEVEL));
                            canEdit = level >= Calendars.CAL_ACCESS_CONTRIBUTOR;
                        }
                        request.callback.checkEventIsCanEdit(cursor, canEdit);
                        break;
                    default:
                        break;
                }
            } finally {
                if (cursor != null && !cursor.isClosed()) {
                    cursor.close();
                }
            }
        }

        private void onEvent(Request request, Cursor cursor) {
            boolean found = cursor != null && cursor.moveToFirst();
            long begin = 0;
            long end = 0;
            if (found) {
                long dtStart = cursor.getLong(cursor.getColumnIndexOrThrow(Events.DTSTART));
                int endIndex = cursor.getColumnIndexOrThrow(Events.DTEND);
                long length = cursor.isNull(endIndex)
                        ? parseDuration(cursor.getString(cursor.getColumnIndexOrThrow(Events.DURATION)))
                        : cursor.getLong(endIndex) - dtStart;
                begin = request.startMillis > 0 ? request.startMillis : dtStart;
                end = begin + Math.max(length, 0);
            }
            Uri uri = ContentUris.withAppendedId(Events.CONTENT_URI, request.id);
            request.callback.queryEvent(cursor, uri, begin, end, found);
            if (found) {
                startQuery(TOKEN_REMINDER, request, Reminders.CONTENT_URI,
                        new String[]{Reminders.MINUTES, Reminders.METHOD}, Reminders.EVENT_ID + "=?",
                        new String[]{String.valueOf(request.id)}, Reminders.MINUTES + " ASC");
            }
        }

        @Override
        protected void onDeleteComplete(int token, Object cookie, int result) {
            if (cookie instanceof Runnable) {
                ((Runnable) cookie).run();
            }
        }
    }
}
