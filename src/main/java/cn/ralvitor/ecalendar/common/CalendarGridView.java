/*
 * Draws seven days as a custom view: cells 0 to 2 fill the top row, 3 and 4 the left two thirds of
 * the bottom row, and 5 and 6 split the bottom-right cell into upper and lower halves. setData
 * stores the day list and runs initEventBean, which filters, sorts and measures each day's events
 * into an EventRow of ready-to-draw text, colors and media flags. onDraw then sizes the grid from
 * the view's width and height and hands each cell to drawDayCell. Touches pass through a
 * GestureDetector whose callbacks map a point back to a cell index, move the highlight through
 * selectCell and notify the click or long-click listener. Scaled icons are decoded once per
 * resource id and shared through a cache that destroyBitmap empties.
 */
package cn.ralvitor.ecalendar.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.bean.CnDayBean;
import cn.ralvitor.ecalendar.bean.EcalendarTableDataBean;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.refactoring.bean.data.SysCalendarDataBean;
import cn.ralvitor.ecalendar.data.RecordDataBean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as its own gesture listener: onTouchEvent feeds the detector, which calls back into onDown,
 * onSingleTapUp and onLongPress below.
 */
public class CalendarGridView extends View implements GestureDetector.OnGestureListener {
    /**
     * A third of the view width and half its height; onDraw recomputes both on each frame, and
     * initEventBean also sets cellWidth from the measured width. Touch mapping and selectCell
     * divide or multiply by these values.
     */
    private int cellWidth;
    private int rowHeight;
    /**
     * Top-left corner and width of the selection tint, computed by selectCell and painted by
     * onDraw.
     */
    private int highlightX;
    private int highlightY;
    private int highlightWidth;
    /**
     * Set by selectCell and cleared by setData(list, int); onDraw paints the tint only while this
     * is true.
     */
    private boolean highlightVisible = false;
    /**
     * Year and month of the first and last of seven days, recorded by setData(list, int) so
     * notifyDataSetChanged(year, month) can tell whether a change touches this view.
     */
    private int firstYear;
    private int firstMonth;
    private int lastYear;
    private int lastMonth;
    private GestureDetector gestureDetector;

    private OnItemClickListener itemClickListener;
    private OnItemLongClickListener itemLongClickListener;
    /**
     * Days shown, by cell index; the list passed to setData is kept by reference, and only the
     * first seven are drawn.
     */
    private ArrayList<CnDayBean> dayList = new ArrayList<>();

    private Paint datePaint;
    private Vibrator vibrator = null;
    /**
     * When true, a long press on a cell vibrates for vibrateDuration milliseconds.
     */
    private boolean vibrateEnabled = true;
    private long vibrateDuration = 70;
    private int viewHeight;
    private int viewWidth;
    private static Typeface avenirTypeface;

    /**
     * Index of the highlighted cell, or -1 when none; selectCell ignores a repeat of the same
     * index.
     */
    private int selectedIndex = -1;

    // 每个格子最多显示的事件数
    private int maxEventsPerCell = 0;
    // 日期数字字体
    private int dateTextSize = 36;
    // 农历字符字体
    private int lunarTextSize = 15;
    // 事件字体
    private int eventTextSize = 20;
    // 天气文字字体
    private int weatherTextSize = 20;

    /**
     * Today's date with a 1-based month, filled by getTodayYMD and compared field by field to mark
     * today's cell.
     */
    private int todayYear, todayMonth, todayDay;
    private Calendar calendar;

    /**
     * ARGB colors whose alpha byte keeps text partly transparent: dates darkest, lunar text
     * lighter, event text lightest.
     */
    private int normalTextColor = 0xb2000000;
    private int lunarTextColor = 0x88000000;
    private int eventTextColor = 0x55000000;

    /**
     * Event bar colors read from resources in the constructor; initEventBean picks one per event
     * by its lineType.
     */
    private int defaultBorderColor;
    private int noteBorderColor;
    private int reminderBorderColor;
    private int taskBorderColor;

    /**
     * Spacings of 2 dp and 4 dp in pixels, used for every offset inside a cell.
     */
    private int smallPadding;
    private int padding;
    /**
     * Day of month to preselect, stored by setData(list, int); -1 until then.
     */
    private int selectedDate = -1;
    /**
     * Icon edge lengths in pixels; getBitmapById scales to one of them according to its type
     * argument.
     */
    private int weatherIconSize = 0;
    private int festivalIconSize = 0;
    private int eventIconSize = 0;

    /**
     * Scaled bitmaps keyed by resource id only, so the first size requested for an id is the one
     * returned afterwards.
     */
    private HashMap<Integer, Bitmap> bitmapCache = new HashMap<>();
    private Activity activity;

    /**
     * Read once from preferences in the constructor; when false, drawDayCell skips the weather
     * icon.
     */
    private boolean showWeather = true;

    /**
     * One EventRow per cell index, rebuilt by initEventBean; with seven slots, dayList must hold
     * at most seven days when events are built.
     */
    private EventRow[] eventRows = new EventRow[7];

    /**
     * Precomputed drawing data for one day's events, held in parallel arrays where position j in
     * all four arrays describes the same event.
     */
    private class EventRow {
        public int size = 0;
        public String[] eventText;
        public int[] borderColor;
        public boolean[] hasImage;
        public boolean[] hasVoice;

        /**
         * Allocates every array at the given length; flags start false and texts null until
         * initEventBean fills them.
         */
        public void initBean(int size) {
            this.size = size;
            eventText = new String[this.size];
            borderColor = new int[this.size];
            hasImage = new boolean[this.size];
            hasVoice = new boolean[this.size];
        }
    }

    /**
     * Sets up the paints, converts every size from dp to pixels for this screen, loads colors and
     * records today's date; event data stays empty until setData.
     */
    public CalendarGridView(Activity activity, AttributeSet attrs) {
        super(activity, attrs);
        this.activity = activity;
        gestureDetector = new GestureDetector(activity, this);

        vibrator = (Vibrator) activity.getSystemService(Activity.VIBRATOR_SERVICE);
        datePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        datePaint.setAntiAlias(true);
        datePaint.setStyle(Paint.Style.FILL);
        // The typeface is static, so the asset is loaded once and shared by every instance.
        if (avenirTypeface == null) {
            avenirTypeface = Typeface.createFromAsset(getResources().getAssets(), "avenir_medium.ttf");
        }
        datePaint.setTypeface(avenirTypeface);

        showWeather = AppPreferences.getInstance(activity).getIsShowAlmanacAndWeatheInMyday();

        eventPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        eventPaint.setAntiAlias(true);
        eventPaint.setStyle(Paint.Style.FILL);

        weatherPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        weatherPaint.setAntiAlias(true);
        weatherPaint.setFilterBitmap(true);
        weatherPaint.setColor(0xffffffff);
        weatherPaint.setTextAlign(Paint.Align.LEFT);

        dateTextSize = CommonUtils.dip2px(activity, 21.0f);
        lunarTextSize = CommonUtils.dip2px(activity, 12.0f);
        eventTextSize = CommonUtils.dip2px(activity, 12.0f);
        weatherTextSize = CommonUtils.dip2px(activity, 10.0f);

        smallPadding = CommonUtils.dip2px(getContext(), 2.0f);
        padding = CommonUtils.dip2px(getContext(), 4.0f);

        weatherIconSize = CommonUtils.dip2px(activity, 20.0f);
        festivalIconSize = CommonUtils.dip2px(activity, 12.0f);
        eventIconSize = CommonUtils.dip2px(activity, 12.0f);

        initTextWidths();

        defaultBorderColor = getResources().getColor(R.color.default_border_color);
        noteBorderColor = getResources().getColor(R.color.note_border_color);
        reminderBorderColor = getResources().getColor(R.color.reminder_border_color);
        taskBorderColor = getResources().getColor(R.color.task_border_color);
        // Needed before the first draw so drawDayCell can find today's cell.
        getTodayYMD();
    }

    /**
     * Paints one cell: the date number top-left, lunar text beside it, the weekday right-aligned
     * on the lunar baseline, optional weather and festival icons, then one line per prepared event
     * until the next line would cross the cell's bottom edge.
     */
    private void drawDayCell(CnDayBean day, Canvas canvas, int startX, int startY, int width, int height, int index) {
        datePaint.setTextSize(dateTextSize);
        // 画今天的框
        if (day.normalDate == todayDay && day.normalMonth == todayMonth && day.normalYear == todayYear) {
            // Today's cell gets a red outline drawn in stroke mode; the paint is set back to fill
            // mode afterwards so the date text is not drawn hollow.
            datePaint.setColor(0xffff6666);
            datePaint.setStrokeWidth(3);
            datePaint.setStyle(Paint.Style.STROKE);
            canvas.drawRect(startX + 2, startY + 1, startX + width - 1, startY + height - 1, datePaint);
            datePaint.setColor(normalTextColor);
            datePaint.setStrokeWidth(0);
            datePaint.setStyle(Paint.Style.FILL);
        } else {
            if (day.weekPosition == 0 || day.weekPosition == 6) {
                datePaint.setColor(normalTextColor);
            } else {
                datePaint.setColor(normalTextColor);
            }
        }

        String text = CommonUtils.intTo2String(day.normalDate);
        int[] size = measureText(datePaint, text);
        float x = startX + padding;
        // The baseline sits one text size below the top, since measureText reports the text size
        // as the height.
        float y = startY + (smallPadding + size[1]);
        canvas.drawText(text, x, y, datePaint);

        datePaint.setTextSize(lunarTextSize);
        datePaint.setColor(lunarTextColor);
        // Lunar text starts right after the date number, and its baseline is raised by 2.5 small
        // paddings so it sits higher than the date digits.
        x = startX + smallPadding + size[0] + padding;
        y = (int) (y - 2.5 * smallPadding);
        // The first cell and any lunar first day also show the lunar month name; other cells show
        // the lunar day only.
        if (index == 0 || day.chinaDate == 1) {
            text = day.chinaMonth_str + day.chinaDate_str;
            canvas.drawText(text, x, y, datePaint);
        } else {
            canvas.drawText(day.chinaDate_str, x, y, datePaint);
        }

        // 画星期
        if (day.weekPosition == 0 || day.weekPosition == 6) {
            // Weekend weekday labels use the theme text color; other labels keep the lunar color
            // set above.
            datePaint.setColor(AppConstants.theme_TextColor);
        }
        // In the same way, the first cell and the first day of a month put the month number before
        // the weekday.
        if (index == 0 || day.normalDate == 1) {
            text = day.normalMonth + "月" + day.week;
        } else {
            text = day.week;
        }
        int[] weekSize = measureText(datePaint, text);
        // Right-aligns the label; x stays at its left edge, and the weather icon below is placed
        // just left of it.
        x = startX + width - weekSize[0] - padding;
        canvas.drawText(text, x, y, datePaint);

        // 画天气图标
        if (day.weathIconId != -1 && showWeather) {
            Bitmap bitmap = getBitmapById(day.weathIconId, 0);
            if (bitmap != null) {
                // The icon ends where the label begins, and its top sits half an icon plus both
                // paddings above the label baseline. Example: a label starting at x = 250 with a
                // 60 px icon puts the icon from 190 to 250.
                int left = (int) (x - weatherIconSize);
                int top = (int) (y - weatherIconSize / 2 - smallPadding - padding);
                canvas.drawBitmap(bitmap, left, top, null);
            }
        }

        int festivalFlag = day.openFestivalFlag;
        // Only flags 0 and 1 have icons; any other value draws none.
        if (festivalFlag == 0 || festivalFlag == 1) {
            // Pinned to the right edge, with its top one date text size below the cell top.
            float left = startX + width - smallPadding - festivalIconSize;
            float top = startY + size[1];
            drawFestivalIcon(canvas, left, top, festivalFlag);
        }

        // Event lines begin below the date row: two small paddings plus the date text size down
        // from the cell top.
        y = startY + smallPadding + size[1] + smallPadding;

        // 画事件
        eventPaint.setTextSize(eventTextSize);
        x = startX + smallPadding;
        // Covers a cell drawn before initEventBean has built its row.
        if (eventRows[index] == null) {
            return;
        }
        for (int i = 0; i < eventRows[index].size; i++) {
            // 绘制文字
            int[] s = measureText(eventPaint, eventRows[index].eventText[i]);
            // Each line gets an extra small padding on top; the check below stops at the first
            // line whose bottom would pass the cell, so later events are dropped instead of
            // overlapping.
            float top = y + smallPadding;
            // 填充区域超出区域后，不再进行填充
            if (top + s[1] + smallPadding / 2 > startY + height) {
                break;
            }

            // A thin bar, one small padding wide, in the event's color, followed by the text two
            // paddings in.
            eventPaint.setColor(eventRows[index].borderColor[i]);
            eventPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            canvas.drawRect(x + padding, top + smallPadding, x + padding + smallPadding, top + s[1] + smallPadding,
                    eventPaint);

            eventPaint.setAntiAlias(true);
            eventPaint.setStyle(Paint.Style.FILL);
            eventPaint.setColor(eventTextColor);
            canvas.drawText(eventRows[index].eventText[i], x + padding + padding, top + s[1], eventPaint);
            // Icons follow the text, image first and then voice, each moving the next by an icon
            // width plus half a small padding; initEventBean reserves the same space when trimming
            // the text.
            float iconX = x + padding + padding + s[0] + smallPadding / 2;
            if (eventRows[index].hasImage[i]) {
                Bitmap b = getBitmapById(R.drawable.ic_event_img, 2);
                if (b != null) {
                    canvas.drawBitmap(b, iconX, top, null);
                    iconX += eventIconSize + smallPadding / 2;
                }
            }
            if (eventRows[index].hasVoice[i]) {
                Bitmap b = getBitmapById(R.drawable.ic_event_voice, 2);
                if (b != null) {
                    canvas.drawBitmap(b, iconX, top, null);
                }
            }
            // The next line starts one text size plus padding lower.
            y += s[1] + padding;
        }
    }

    /**
     * Draws the box icon for festival flag 0 or 1 at the given top-left corner; any other flag
     * draws nothing.
     */
    private void drawFestivalIcon(Canvas canvas, float startX, float startY, int lunarday) {
        weatherPaint.setTextSize(weatherTextSize);
        if (lunarday == 0) {
            Bitmap bitmap = getBitmapById(R.drawable.today_common_box_m_spr, 1);
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, startX, startY, null);
            }
        } else if (lunarday == 1) {
            Bitmap bitmap = getBitmapById(R.drawable.today_common_box_m_hol, 1);
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, startX, startY, null);
            }
        }
    }

    /**
     * Returns {width, height}: the width adds up each character measured alone and rounded up, and
     * the height is just the paint's text size. Example: two characters of 10.3 px each give 11 +
     * 11 = 22. An empty string gives width 0.
     */
    private int[] measureText(Paint p, String s) {
        int[] size = new int[2];
        size[1] = (int) p.getTextSize();
        int i;
        int textWidth = 0;
        for (i = 0; i < s.length(); i++) {
            final char c = s.charAt(i);
            float[] charWidth = {0};
            p.getTextWidths(String.valueOf(c), charWidth);
            textWidth += (int) Math.ceil(charWidth[0]);
        }
        size[0] = textWidth;
        return size;
    }

    /**
     * Turns an event into {text, color, image count, voice count}, with the counts as decimal
     * strings. The JSON in bean.data supplies the color, one image for a non-empty image field,
     * and one image or voice for each medias entry by its type.
     */
    private String[] parseEventInfo(Context context, EcalendarTableDataBean bean) {
        String eventText = "";
        String color = "";
        int image = 0;
        int voice = 0;
        if (!TextUtils.isEmpty(bean.data)) {
            try {
                JSONObject jsonObject = new JSONObject(bean.data);
                color = jsonObject.optString("color", "");
                if (!TextUtils.isEmpty(jsonObject.optString("image", ""))) {
                    image++;
                }
                JSONArray medias = jsonObject.optJSONArray("medias");
                if (medias == null) {
                    medias = new JSONArray();
                }
                for (int i = 0; i < medias.length(); i++) {
                    JSONObject json = medias.getJSONObject(i);
                    // A media entry without a type counts as an image; types other than 1 and 2
                    // are ignored.
                    switch (json.optInt("type", 1)) {
                        case 1:
                            image++;
                            break;
                        case 2:
                            voice++;
                            break;
                    }
                }
            } catch (Exception e) {
                // A parse error is printed and the values read before it are kept, so a bad
                // payload still yields text.
                e.printStackTrace();
            }
        }
        switch (bean.lineType) {
            // The note is preferred over the title here. With both empty, a fallback label is
            // chosen by media: image only, voice only, or else the generic text label, which also
            // covers having both or neither.
            case 1:
                eventText = bean.note.trim();
                String title = bean.title.trim();
                if (TextUtils.isEmpty(eventText)) {
                    eventText = title;
                }
                if (TextUtils.isEmpty(eventText)) {
                    if (voice <= 0 && image > 0) {
                        eventText = context.getString(R.string.gridView_image);
                    } else if (voice > 0 && image <= 0) {
                        eventText = context.getString(R.string.audio);
                    } else {
                        eventText = context.getString(R.string.gridView_text);
                    }
                }
                break;
            case 8:
            // Every other type, 8 included, prefers the title and falls back to the note, which
            // may be null here.
            default:
                eventText = bean.title.trim();
                String note = bean.note != null ? bean.note.trim() : "";
                if (TextUtils.isEmpty(eventText)) {
                    eventText = note;
                }
                break;
        }

        return new String[] { eventText, color, image + "", voice + "" };
    }

    private Paint eventPaint;
    private Paint weatherPaint;

    private void initTextWidths() {
        datePaint.setTextSize(eventTextSize);
        float[] size = new float[3];
        datePaint.getTextWidths("...", size);
    }

    /**
     * Walks backwards so that removing an element never shifts one still to be visited; drops
     * events whose sub_catid is 5001 or 5017.
     */
    private void removeHiddenEvents(ArrayList<EcalendarTableDataBean> data) {
        for (int i = data.size() - 1; i >= 0; i--) {
            EcalendarTableDataBean datum = data.get(i);
            if (datum.sub_catid == 5001) {
                data.remove(i);
            } else if (datum.sub_catid == 5017) {
                data.remove(i);
            }
        }
    }

    /**
     * Computes the tint rectangle for a cell index with the same layout as onDraw, then redraws.
     * It uses cellWidth and rowHeight as they stand at the call, so it depends on an earlier
     * measure or draw.
     */
    private void selectCell(int pos) {
        if (selectedIndex == pos) {
            return;
        } else {
            selectedIndex = pos;
        }
        switch (pos) {
            case 0:
            case 1:
            case 2:
                highlightX = pos * cellWidth;
                highlightY = 0;
                highlightWidth = cellWidth;
                break;
            case 3:
            case 4:
                // Cells 3 and 4 sit in columns 0 and 1 of the lower row.
                pos = pos % 3;
                highlightX = pos * cellWidth;
                highlightY = rowHeight;
                highlightWidth = cellWidth;
                break;
            case 5:
                // Cells 5 and 6 share the right column of the lower row, with 6 starting halfway
                // down it.
                highlightX = cellWidth * 2;
                highlightY = rowHeight;
                highlightWidth = cellWidth;
                break;
            case 6:
                highlightX = cellWidth * 2;
                highlightY = (int) (rowHeight * 1.5f);
                highlightWidth = cellWidth;
                break;
        }
        highlightVisible = true;
        invalidate();
    }

    /**
     * Recycles every cached bitmap and empties the cache; later draws decode the icons again
     * through getBitmapById.
     */
    public void destroyBitmap() {
        for (Map.Entry<Integer, Bitmap> entry : bitmapCache.entrySet()) {
            Bitmap value = entry.getValue();
            if (value != null && !value.isRecycled()) {
                value.recycle();
            }
        }
        bitmapCache.clear();
    }

    /**
     * Returns the cached bitmap for a resource id. Otherwise it decodes the resource, scales it to
     * the weather (type 0), festival (1) or event (2) icon size and caches the result. Any other
     * type returns the full-size bitmap without caching it, so it is decoded on every call.
     */
    public Bitmap getBitmapById(int id, int type) {
        Bitmap img = bitmapCache.get(Integer.valueOf(id));
        if (img == null) {
            img = BitmapFactory.decodeResource(getResources(), id);
            Bitmap appBagIconScale = null;
            if (type == 0) {
                appBagIconScale = Bitmap.createScaledBitmap(img, weatherIconSize, weatherIconSize, true);
            } else if (type == 1) {
                appBagIconScale = Bitmap.createScaledBitmap(img, festivalIconSize, festivalIconSize, true);
            } else if (type == 2) {
                appBagIconScale = Bitmap.createScaledBitmap(img, eventIconSize, eventIconSize, true);
            }
            if (appBagIconScale != null) {
                bitmapCache.put(Integer.valueOf(id), appBagIconScale);
                // createScaledBitmap can return the source itself when the size already matches,
                // so the source is recycled only when a new bitmap was made.
                if (img != appBagIconScale) {
                    img.recycle();
                }
                img = appBagIconScale;
            }
        }
        return img;
    }

    public ArrayList<CnDayBean> getData() {
        return dayList;
    }

    /**
     * Calendar.MONTH counts from 0, so one is added to match the 1-based normalMonth of the day
     * beans. Today is read only here, so a view kept past midnight keeps the old day until this is
     * called again.
     */
    public void getTodayYMD() {
        calendar = Calendar.getInstance();
        todayYear = calendar.get(Calendar.YEAR);
        todayMonth = calendar.get(Calendar.MONTH) + 1;
        todayDay = calendar.get(Calendar.DATE);
    }

    /**
     * Rebuilds eventRows from dayList and returns false only when dayList is null. For each day it
     * drops lineType 4 and hidden events, lets the day bean sort the rest and keeps at most eight.
     * For each kept event it builds the label with its time prefix, bar color and media flags,
     * then cuts the label to what fits in one cell line.
     */
    public boolean initEventBean() {
        // Zero before the view is measured; the width fallback below then uses a third of the
        // screen.
        cellWidth = getMeasuredWidth() / 3;
        maxEventsPerCell = 8;
        if (dayList == null) {
            return false;
        }
        datePaint.setTextSize(eventTextSize);
        StringBuilder eventTextBuilder = new StringBuilder();
        // A fresh array each time, so rows from earlier data never carry over into days that now
        // have no events.
        eventRows = new EventRow[7];
        ArrayList<EcalendarTableDataBean> tmpBean = new ArrayList<>();
        for (int i = 0; i < dayList.size(); i++) {
            tmpBean.clear();
            for (EcalendarTableDataBean datum : dayList.get(i).oneDayAllData) {
                // lineType 4 entries are left out of cell lines altogether.
                if (datum.lineType != 4) {
                    tmpBean.add(datum);
                }
            }
            removeHiddenEvents(tmpBean);
            dayList.get(i).sort(tmpBean);

            eventRows[i] = new EventRow();
            // A day with no events keeps an EventRow of size 0, which drawDayCell draws as no
            // lines.
            if (tmpBean.size() <= 0) {
                continue;
            }
            eventRows[i].initBean(Math.min(tmpBean.size(), maxEventsPerCell));

            int width = cellWidth > 0 ? cellWidth : getResources().getDisplayMetrics().widthPixels / 3;
            // Five small paddings are held back for the color bar and margins. Example: a 300 px
            // cell with a 6 px small padding leaves 270 px for text.
            int maxLength = width - 5 * smallPadding;
            for (int j = 0; j < eventRows[i].size; j++) {
                eventTextBuilder.setLength(0);
                EcalendarTableDataBean bean = tmpBean.get(j);
                // System-calendar entries must be RecordDataBean instances; their color comes from
                // the system calendar record.
                if (bean.lineType == 8 && bean.isSysCalendar) {
                    RecordDataBean record;
                    try {
                        record = (RecordDataBean) bean;
                    } catch (Exception e) {
                        e.printStackTrace();
                        throw new NullPointerException();
                    }
                    SysCalendarDataBean sysBean = record.sysCalendarDataBean;
                    // A negative int is an ARGB color whose top alpha bit is set; zero or positive
                    // values fall back to the default color.
                    if (sysBean != null && sysBean.colorIntValue < 0) {
                        eventRows[i].borderColor[j] = sysBean.colorIntValue & 0xffffffff;
                    } else {
                        eventRows[i].borderColor[j] = defaultBorderColor;
                    }
                    // All-day entries carry no time prefix; timed ones start with the start hour
                    // and minute.
                    if (!bean.isAllDayTask) {
                        eventTextBuilder.append(CommonUtils.get24Or12HourTime(bean.shour, bean.sminute)).append(
                                ' ');
                    }
                    eventTextBuilder.append(bean.title);
                } else if (bean.lineType == 4) {
                    eventRows[i].borderColor[j] = noteBorderColor;
                    eventTextBuilder.append(bean.title);
                } else {
                    String[] info = parseEventInfo(activity, bean);
                    // Tasks show their text without a time.
                    if (2 == bean.lineType) {
                        eventRows[i].borderColor[j] = taskBorderColor;
                        eventTextBuilder.append(info[0]);
                    } else if (1 == bean.lineType
                            || (8 == bean.lineType && 8002 == bean.sub_catid)) {
                        // Reminders, and type-8 entries with sub_catid 8002, use the reminder
                        // color, show media icons and get a time prefix.
                        eventRows[i].borderColor[j] = reminderBorderColor;
                        eventRows[i].hasImage[j] = !info[2].equals("0");
                        eventRows[i].hasVoice[j] = !info[3].equals("0");
                        eventTextBuilder.append(CommonUtils.get24Or12HourTime(bean.shour, bean.sminute)).append(' ');
                        eventTextBuilder.append(info[0]);
                    } else {
                        // Other events use the JSON color when present, else the default color.
                        if (TextUtils.isEmpty(info[1])) {
                            eventRows[i].borderColor[j] = defaultBorderColor;
                        } else {
                            eventRows[i].borderColor[j] = CommonUtils.getColorByString(info[1], "FF");
                        }
                        eventRows[i].hasImage[j] = !info[2].equals("0");
                        eventRows[i].hasVoice[j] = !info[3].equals("0");
                        eventTextBuilder.append(CommonUtils.get24Or12HourTime(bean.shour, bean.sminute)).append(' ');
                        eventTextBuilder.append(info[0]);
                    }
                }
                String text = eventTextBuilder.toString();
                // Text is first capped at 40 characters so the width pass below stays short.
                if (text.length() > 40) {
                    eventTextBuilder.delete(40, text.length());
                    text = eventTextBuilder.toString();
                }
                eventRows[i].eventText[j] = text;
                // 文字超出最大长度后截取合理的字符段作为现实文本
                float[] size = new float[text.length()];
                eventPaint.setTextSize(eventTextSize);
                eventPaint.getTextWidths(text, size);
                int realWidth = 0;
                // Space left after the icons drawn behind the text. Example: 270 px with a 36 px
                // image icon and a 6 px small padding leaves 270 - 39 = 231 px.
                float lineMaxWidth = maxLength
                        - (eventRows[i].hasImage[j] ? eventIconSize + smallPadding / 2 : 0)
                        - (eventRows[i].hasVoice[j] ? eventIconSize + smallPadding / 2 : 0);
                // Adds character widths in order and keeps the characters before the first one
                // that pushes the sum past the limit; text that fits is kept whole. The running
                // sum is an int, so each step drops its fraction.
                for (int k = 0; k < size.length; k++) {
                    realWidth += size[k];
                    if (realWidth > lineMaxWidth) {
                        eventRows[i].eventText[j] = text.substring(0, k);
                        break;
                    }
                }
            }
        }
        tmpBean.clear();
        return true;
    }

    /**
     * Rebuilds the rows at once and posts the redraw through the view's handler; a detached view
     * has no handler, so no redraw is queued.
     */
    public void notifyDataSetChanged() {
        initEventBean();
        Handler handler = getHandler();
        if (handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    invalidate();
                }
            });
        }
    }

    /**
     * Sizes the grid from the current view size, then paints the selection tint, the grid lines
     * and each of the first seven cells. Example: a 900 by 600 view gives 300 px cells and 300 px
     * rows, so cell 5 is 300 by 150 at (600, 300), and cell 6 is the same size at (600, 450).
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        viewWidth = getWidth();
        viewHeight = getHeight();

        cellWidth = viewWidth / 3;
        rowHeight = viewHeight / 2;

        // The tint is a 30 dp strip along the top of the selected cell, skipped for today because
        // today's cell already has its red outline.
        if (highlightVisible && selectedIndex >= 0 && selectedIndex < dayList.size()) {
            CnDayBean bean = dayList.get(selectedIndex);
            if (bean.normalDate != todayDay || bean.normalMonth != todayMonth || bean.normalYear != todayYear) {
                datePaint.setColor(Color.argb(21, 0, 175, 242));
                canvas.drawRect(highlightX, highlightY, highlightX + highlightWidth, highlightY
                        + CommonUtils.dip2px(activity, 30.0f), datePaint);
            }
        }
        // 画边框
        datePaint.setAntiAlias(false);
        // Faint black hairlines with anti-aliasing off: horizontals at the top edge and at half
        // height, verticals at one and two thirds of the width; no line is drawn between cells 5
        // and 6.
        datePaint.setColor(0x19000000);
        datePaint.setStrokeWidth(0);
        for (int i = 0; i < 2; i++) {
            canvas.drawLine(1, i * rowHeight, viewWidth - 1, rowHeight * i, datePaint);
        }
        canvas.drawLine(cellWidth, 0, cellWidth, viewHeight, datePaint);
        canvas.drawLine(cellWidth * 2, 0, cellWidth * 2, viewHeight, datePaint);

        datePaint.setAntiAlias(true);
        if (dayList != null) {
            float startX = 0;
            float startY = 0;
            float width = 0;
            float height = 0;
            for (int i = 0; i < dayList.size(); i++) {
                // Days past the seventh are not drawn, matching the seven touch targets.
                if (i >= 7) {
                    break;
                }
                CnDayBean day = dayList.get(i);
                switch (i) {
                    case 0:
                    case 1:
                    case 2:
                        startX = i * cellWidth;
                        startY = 0;
                        height = rowHeight;
                        width = cellWidth;
                        break;
                    case 3:
                    case 4:
                        startX = cellWidth * (i % 3);
                        height = rowHeight;
                        startY = rowHeight;
                        width = cellWidth;
                        break;
                    case 5:
                        startX = cellWidth * 2;
                        // Cells 5 and 6 are half a row tall.
                        height = rowHeight / 2;
                        startY = rowHeight;
                        width = cellWidth;
                        break;
                    case 6:
                        startX = cellWidth * 2;
                        startY = (int) (rowHeight * 1.5f);
                        height = rowHeight / 2;
                        width = cellWidth;
                        break;
                }
                drawDayCell(day, canvas, (int) startX, (int) startY, (int) width, (int) height, i);
            }
        }
    }

    /**
     * Maps the press to a cell index as onSingleTapUp does, notifies the long-click listener, then
     * vibrates if enabled; the vibration happens even without a listener.
     */
    @Override
    public void onLongPress(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        // Row and column come from dividing by the row height and cell width, and the index is row
        // times three plus column. In the right column of the lower row that gives 5, raised to 6
        // below the halfway line. Example: in a 900 by 600 view, a press at (650, 500) gives row
        // 1, column 2, index 5, then 6 because 500 > 450.
        int selectY = (int) (y / rowHeight);
        int selectX = (int) (x / cellWidth);
        int index = selectY * 3 + selectX;
        if (selectX == 2 && selectY == 1 && y > rowHeight * 1.5f) {
            index += 1;
        }
        if (index < 7 && index >= 0) {
            if (itemLongClickListener != null) {
                itemLongClickListener.onItemLongClick(index);
            }
            if (vibrateEnabled) {
                vibrator.vibrate(vibrateDuration);
            }
        }
    }

    /**
     * Scrolls and flings are consumed with no effect.
     */
    @Override
    public boolean onScroll(MotionEvent arg0, MotionEvent arg1, float arg2, float arg3) {
        return true;
    }

    @Override
    public void onShowPress(MotionEvent arg0) {
    }

    /**
     * Moves the highlight to the tapped cell, then reports the index to the click listener;
     * indexes outside 0 to 6 are ignored for both.
     */
    @Override
    public boolean onSingleTapUp(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        int selectY = (int) (y / rowHeight);
        int selectX = (int) (x / cellWidth);
        int index = selectY * 3 + selectX;
        if (selectX == 2 && selectY == 1 && y > rowHeight * 1.5f) {
            index += 1;
        }
        if (dayList != null && index < 7 && index >= 0) {
            selectCell(index);
        }
        if (itemClickListener != null && index < 7 && index >= 0) {
            itemClickListener.onItemClick(index);
        }
        return true;
    }

    /**
     * Every event goes to the gesture detector and is consumed, so this view keeps receiving the
     * rest of each gesture.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        return true;
    }

    /**
     * Keeps the list by reference, rebuilds the event rows at once and schedules a redraw; a null
     * list leaves eventRows as they were.
     */
    public void setData(ArrayList<CnDayBean> dayList) {
        this.dayList = dayList;
        initEventBean();
        invalidate();
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        itemClickListener = l;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener l) {
        itemLongClickListener = l;
    }

    /**
     * Highlights the first day whose day of month equals date and returns its index, or -1 when
     * none matches. Only the day number is compared, so in a span that crosses months the earlier
     * match wins.
     */
    public int setSelectDate(int date) {
        int pos = -1;
        if (dayList != null && dayList.size() > 0) {
            for (int i = 0; i < dayList.size(); i++) {
                if (dayList.get(i).normalDate == date) {
                    pos = i;
                    selectCell(pos);
                    break;
                }
            }
        }
        return pos;
    }

    /**
     * Positions passed to these callbacks are cell indexes 0 to 6.
     */
    public interface OnItemClickListener {
        void onItemClick(int pos);

        void onBlankAreaClick(int pos);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(int pos);
    }

    /**
     * Returning true from onDown is what lets the detector go on to report taps and long presses.
     */
    @Override
    public boolean onDown(MotionEvent event) {
        return true;
    }

    @Override
    public boolean onFling(MotionEvent event1, MotionEvent event2, float velocityX, float velocityY) {
        return true;
    }

    /**
     * Rebuilds only when the changed month is the month of the first or last day shown; both are
     * recorded only by setData(list, int) with at least seven days.
     */
    public void notifyDataSetChanged(int year, int month) {
        if ((firstYear == year && firstMonth == month) || (lastYear == year && lastMonth == month)) {
            notifyDataSetChanged();
        }
    }

    /**
     * Clears the current selection. For a full week it then records the first and last months and
     * highlights the day whose day of month is SelectDate, before storing the list.
     */
    public void setData(ArrayList<CnDayBean> dayList, int SelectDate) {
        selectedDate = SelectDate;
        highlightVisible = false;
        selectedIndex = -1;
        // Null or shorter lists skip the month bookkeeping and the preselection.
        if (dayList == null || dayList.size() < 7) {
            setData(dayList);
            return;
        }
        firstYear = dayList.get(0).normalYear;
        firstMonth = dayList.get(0).normalMonth;
        lastYear = dayList.get(6).normalYear;
        lastMonth = dayList.get(6).normalMonth;
        // When the requested day equals today's day number nothing is highlighted, since today's
        // cell is marked by its outline; only the day number is compared, not the month or year.
        if (selectedDate != todayDay) {
            for (int i = 0; i < dayList.size(); i++) {
                if (dayList.get(i).normalDate == selectedDate) {
                    selectCell(i);
                    break;
                }
            }
        }
        setData(dayList);
    }
}
