/*
 * Draws a month grid of calendar days on a canvas and maps touches back to grid positions. setData
 * stores a list of CalendarDay entries, buildCells precomputes one DayCell per entry (header
 * title, measured widths, up to four event texts, colours and times), and onDraw lays them out row
 * by row through drawWeekRow, drawHolidayIcon and drawEventBars. Touches go through a
 * GestureDetector whose single-tap and long-press callbacks turn coordinates into 1-based
 * positions and notify the listeners. AppSettings values choose the wide or narrow mode and the
 * detailed or simple cell layout, and reloadData rebuilds cells and posts requestLayout when those
 * change. dataList and dayCells are read by the same index while drawing, so they must stay
 * aligned one cell per entry.
 */
package cn.ralvitor.ecalendar.common;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.bean.CalendarDay;
import cn.ralvitor.ecalendar.model.ScheduleItem;
import cn.ralvitor.ecalendar.refactoring.bean.ColoredScheduleItem;

/**
 * The view is its own gesture listener: onTouchEvent hands every event to mGestureDetector, which
 * calls back onSingleTapUp and onLongPress here.
 */
public class MyMonthView extends ImageView implements GestureDetector.OnGestureListener {

    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;

    /**
     * Positions passed to both callbacks are 1-based, computed as (row - 1) * 7 + column.
     * onEmptyCellClick also receives positions past the end of the list.
     */
    public static interface OnItemClickListener {
        void onItemClick(int position);
        void onEmptyCellClick(int position);
    }

    public static interface OnItemLongClickListener {
        void onItemLongClick(int position);
    }

    private GestureDetector mGestureDetector;
    private Context mContext;
    private Vibrator mVibrator;
    /**
     * 0 for the narrow layout and 1 for the wide one, set only by setDefaultValues from
     * getCalendarShowType.
     */
    private int viewMode = 0;
    /** true = detailed, false = simple. 由 AppSettings.getIsShowRecordCalendar() 初始化，checkDisplayChanged() 重设 */
    private boolean useDetailedLayout = false;
    private ArrayList<CalendarDay> dataList = new ArrayList<>();
    private int selectedDay;
    /**
     * anchorYear and selectedYear are copied from the anchor entry's year and month in setData.
     * selectedYear is compared against CalendarDay.month to tell days of the shown month from
     * neighbouring ones.
     */
    private int anchorYear;
    private int selectedYear;
    /**
     * Stay -1 until getToday runs. todayMonth is 1-based, matching CalendarDay.month.
     */
    private int todayYear = -1;
    private int todayMonth = -1;
    private int todayDay = -1;
    private int widgetCellColor = Color.argb(0x1a, 0x00, 0x00, 0x00);
    private int highlightColor = Color.argb(0xff, 0xff, 0xea, 0x80);
    private int iconSize = 0;
    private int smallIconSize = 0;
    /**
     * Scaled icons keyed only by resource id. A resource requested at both sizes therefore keeps
     * whichever size was decoded first until recycleBitmaps clears the map.
     */
    private HashMap<Integer, Bitmap> bitmapCache = new HashMap<>();
    private TimeComparator timeComparator = new TimeComparator();
    /**
     * 0x33 * 2 gives alpha 0x66, used as the event text colour on non-widget bars.
     */
    private int subtleColor = Color.argb(0x33 * 2, 0x00, 0x00, 0x00);

    // Resolved text colors (changed by setIsWidget)
    private int taskTextColor = Color.argb(176, 0, 0, 0);
    private int noteTextColor = Color.argb(136, 0, 0, 0);
    private int dimTextColor = Color.argb(51, 0, 0, 0);

    /**
     * Holds one DayCell per dataList entry, including empty cells for padding days, so both lists
     * can be indexed together.
     */
    private ArrayList<DayCell> dayCells = new ArrayList<>();

    private class DayCell {
        /**
         * count is the number of events left after filtering, while eventCount is the number of
         * slots actually filled, at most 4.
         */
        public int count = 0;
        public String[] texts;
        public int[] colors;
        public int[] widths;
        public String title = "";
        public String dayText = "";
        public int type = 0; // 0:阴历，1：事件
        public int titleWidth = 0;
        public int dayTextWidth = 0;
        public int[] times; // 每件事件的开始时间（时*100+分）
        public int eventCount = 0;

        /** Allocate all per-event arrays to the given size. */
        public void allocate(int n) {
            eventCount = n;
            texts = new String[n];
            widths = new int[n];
            colors = new int[n];
            times = new int[n];
        }
    }

    /**
     * Orders items by hour * 100 + minute. For example 9:05 gives 905, which sorts before 13:30 at
     * 1330. Equal times return 0, and Collections.sort is stable, so ties keep their list order.
     */
    class TimeComparator implements Comparator {// 比较事件（开始时间晚的在后）
        public int compare(Object ai, Object aj) {
            ScheduleItem a = (ScheduleItem) ai;
            ScheduleItem b = (ScheduleItem) aj;
            int aTime = a.hour * 100 + a.minute;
            int bTime = b.hour * 100 + b.minute;
            if (aTime > bTime) {
                return 1;
            } else if (aTime == bTime) {
                return 0;
            } else {
                return -1;
            }
        }

    }

    /**
     * Field initialisers run after the ImageView super constructor, so getResources() is usable
     * here. They run before initView.
     */
    private final int myDayTaskColor = getResources().getColor(R.color.myday_task_text);

    private final int myDayTodoColor = getResources().getColor(R.color.myday_todo_text);

    private final int myDayNoteColor = getResources().getColor(R.color.myday_note_text);

    private final int myDayFestivalColor = getResources().getColor(R.color.myday_festival_text);

    private float viewWidth = 0;
    private float viewHeight = 0;
    private float sidePadding = 0f;
    private float topOffset = 0f; 
    /**
     * cellWidth and cellHeight stay 0 until the first onDraw. The touch handlers return early
     * while either is 0, and buildCells then falls back to screen width / 7.
     */
    private float cellWidth = 0;
    private float cellHeight = 0;
   
    /**
     * selectedRow and selectedColumn are 1-based. 0 means no selected cell.
     */
    private int selectedRow = 0;
    private int selectedColumn = 0;
    private Paint datePaint;
    private Paint eventDataPaint;
    private Paint todayPaint;
    private Paint headerPaint;
    private int dateSize;
    private int dateSizeLarge;
    private int dateSizeSmall;
    private int eventDataSize;
    private int headerSize;
    private int margin;
    private int eventDetailSize;

    private boolean layoutIsSuccess = true;
    /**
     * Static so the font asset is loaded once and shared by every instance.
     */
    private static Typeface typeFace;
    private boolean isWidget = false;
    private boolean showData = true;

    public MyMonthView(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    public MyMonthView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    /**
     * Sums per-glyph widths and truncates to int after each step. Glyphs of 10.6 and 10.6 give 10
     * and then 20, so the result can fall a few pixels below the true width.
     */
    private int measureTextWidth(Paint paint,String text){ 
        int iRet = 0; 
        float [] widths= new float[text.length()];
        paint.getTextWidths(text, widths);   
        for (int j = 0; j < widths.length; j++) { 
            iRet = (int) (iRet + widths[j]);    
        }
        return iRet; 
    }

    private void initView(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            setLayerType( View.LAYER_TYPE_SOFTWARE, null );
        }
        mGestureDetector = new GestureDetector(mContext, this);
        mVibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
        getResources().getDisplayMetrics();
        sidePadding = CommonUtils.dip2px(mContext, 2);
        datePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        datePaint.setAntiAlias(true);
        datePaint.setFilterBitmap(true);
        datePaint.setTextAlign(Paint.Align.LEFT);
        // Created only on first use; later instances reuse the shared typeface.
        if(typeFace == null)
            typeFace = Typeface.createFromAsset(getResources().getAssets(), "etouch_cg.ttf");
        datePaint.setTypeface(typeFace);

        eventDataPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        eventDataPaint.setAntiAlias(true);
        eventDataPaint.setFilterBitmap(true);
        eventDataPaint.setTextAlign(Paint.Align.LEFT);

        todayPaint = new Paint();
        todayPaint.setColor(Color.argb(0x0d, 0x00, 0x00, 0x00));
        todayPaint.setFilterBitmap(true);

        headerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        headerPaint.setAntiAlias(true);
        headerPaint.setFilterBitmap(true);
        headerPaint.setColor(Color.WHITE);
        headerPaint.setTextAlign(Paint.Align.LEFT);
        headerPaint.setTextSize(CommonUtils.dip2px(mContext, 10));

        margin = CommonUtils.dip2px(mContext, 2);

        getToday();

        // Sizes are converted from dp to pixels once. dateSize starts at the large size and
        // setDefaultValues or setData switches it.
        dateSizeLarge = CommonUtils.dip2px(mContext, 21.5f);
        dateSize = dateSizeLarge;
        dateSizeSmall = CommonUtils.dip2px(mContext, 19.5f);
        eventDataSize = CommonUtils.dip2px(mContext, 10);
        headerSize = CommonUtils.dip2px(mContext, 7);
        iconSize = CommonUtils.dip2px(mContext, 14);
        smallIconSize = CommonUtils.dip2px(mContext, 12);
        eventDetailSize = CommonUtils.dip2px(mContext, 10);

        AppSettings mSettingUtils = AppSettings.getInstance(mContext);
        int calendarView = mSettingUtils.getCalendarShowType();
        // dataList is still empty here, so the narrow mode starts with dateSizeLarge until setData
        // sees more than 35 entries.
        setDefaultValues(calendarView);

        useDetailedLayout = mSettingUtils.getIsShowRecordCalendar();

    }

    /** refreshIfSelected() / checkDisplayChanged() 共用的重建流程 */
    private void reloadData() {
        // The selection is reset so buildCells recomputes it. If the selected day is not found in
        // the shown month, it stays 0 and nothing is highlighted.
        selectedRow = 0;
        selectedColumn = 0;
        buildCells(dataList, selectedDay);
        // getHandler() is null while the view is detached. The cells are still rebuilt but no
        // layout pass is posted.
        Handler handler = getHandler();
        if (null != handler) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    requestLayout();
                }
            });
        }
    }

    private Bitmap getTodayBg() {
        return BitmapFactory.decodeResource(getResources(), R.drawable.icon_today_bg);
    }

    /**
     * The wide mode always uses the large date size. The narrow mode switches to the small size
     * when the list has more than 35 entries, meaning six rows.
     */
    private void setDefaultValues(int calendarView) {
        if(calendarView == 1){//宽屏(横)
            viewMode = 1;
            dateSize = dateSizeLarge;
        }else{//窄屏(竖)
            viewMode = 0;
            if(dataList.size() > 35){
                dateSize = dateSizeSmall;
            }else{
                dateSize = dateSizeLarge;
            }
        }
    }

    /**
     * Recycled icons are decoded again on the next draw. Cells are not rebuilt here, so
     * dayTextWidth keeps the width measured with the previous dateSize until the next buildCells.
     */
    public void refreshSettings() {
        int calendarView = AppSettings.getInstance(mContext).getCalendarShowType();
        setDefaultValues(calendarView);
        recycleBitmaps();
        postInvalidate();
    }

    /**
     * Rebuilds when (year, month) matches the anchor month, or, for lists longer than one row, the
     * month of the first or last entry. getToday runs first so the today check in the rebuild and
     * the next draw uses the current date.
     */
    public void refreshIfSelected(int year, int month) {
        getToday();
        int size = dataList.size();
        if (size > 7) {
            CalendarDay startDay = dataList.get(0);
            CalendarDay endDay = dataList.get(size - 1);
            int startYear = startDay.year;
            int startMonth = startDay.month;
            int endYear = endDay.year;
            int endMonth = endDay.month;
            if ((selectedYear == month && anchorYear == year)
                    || (startMonth == month && startYear == year)
                    || (endMonth == month && endYear == year)) {
                reloadData();
            }
        } else {
            if (selectedYear == month && anchorYear == year)
                reloadData();
        }
    }

    /**
     * The list reference is kept, not copied. The anchor comes from entry 10 (second row), or
     * from the last entry when the list is shorter.
     */
    public void setData(ArrayList<CalendarDay> data,int selectDay){
        selectedRow = 0;
        selectedColumn = 0;
        selectedDay = selectDay;
        dataList = data;
        if (data.size() > 0){
            CalendarDay uDate = data.get(Math.min(10, data.size() - 1));
            anchorYear = uDate.year;
            selectedYear = uDate.month;
        }
        // Only the narrow mode adapts the date size. This must happen before buildCells, which
        // measures dayTextWidth with dateSize.
        if(viewMode == 0){
            if(data.size() > 35){
                dateSize = dateSizeSmall;
            }else{
                dateSize = dateSizeLarge;
            }
        }
        buildCells(data,selectDay);
        invalidate();
    }
    
    /**
     * 获取图标
     */
    public Bitmap getScaledBitmap(int resId, int type){
        Bitmap value = bitmapCache.get(resId);
        if(value == null){
            Resources res = getResources();
            Bitmap image = null;
            try {
                image = BitmapFactory.decodeResource(res,resId);
                if(type == 0){
                    value = Bitmap.createScaledBitmap(image, iconSize, iconSize, true);
                }else if(type == 1){
                    value = Bitmap.createScaledBitmap(image, smallIconSize, smallIconSize, true);
                }

                // createScaledBitmap was not called for this type, so the full-size decode is
                // returned as is.
                if(value == null){
                    return image;
                }
                bitmapCache.put(resId, value);
                // createScaledBitmap can return the source itself when the size already matches.
                // The original is recycled only when a separate copy was made.
                if(image != value){
                    image.recycle();
                }

                return value;
            } catch (java.lang.OutOfMemoryError e) {
                e.printStackTrace();
                value = image;
            }
        }
        return value;
    }

    /** 读取详情显示设置，需要时重建格子数据 */
    public void checkDisplayChanged() {
        boolean newDetailed = AppSettings.getInstance(mContext).getIsShowRecordCalendar();
        // The rebuild runs whenever the old or the new value is detailed, so only staying in the
        // simple layout skips it.
        boolean changed = useDetailedLayout | (newDetailed);
        if (changed) {
            useDetailedLayout = newDetailed;
            reloadData();
        }
    }

    /**
     * Also recomputes selectedRow and selectedColumn for the entry whose day equals selectDay
     * within the shown month. Cell contents depend on useDetailedLayout, showData, dateSize and,
     * when known, cellWidth.
     */
    public void buildCells(ArrayList<CalendarDay> data, int selectDay){
        dayCells.clear();
        // A null or empty list leaves dayCells empty.
        if (data == null || data.size() <= 0)
            return;
        ArrayList<ScheduleItem> curData = new ArrayList<>();
        for(int i = 0; i < data.size(); i++) {
            DayCell cell = new DayCell();
            CalendarDay cd = data.get(i);
            int day = cd.day;
            // Padding entries (day <= 0) still get an empty cell so indices line up with dataList.
            if (day <= 0) {
                dayCells.add(cell);
                continue;
            }

            // 记录选中行（selectedRow/Column）
            if (day == selectDay && cd.month == selectedYear) {
                selectedRow = i / 7 + 1;
                selectedColumn = i - (selectedRow - 1) * 7 + 1;
            }

            // 判断显示的 title / type
            JSONObject jsonObj = cd.getNoticeJson(false);
            // 998 doubles as the default when no notice is read. If getString fails after getInt
            // succeeds, subCatid keeps the read value with a null title.
            int subCatid = 998;
            String jsonTitle = null;
            if (jsonObj != null) {
                try {
                    subCatid = jsonObj.getInt("sub_catid");
                    jsonTitle = jsonObj.getString("title");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (subCatid == 999 && !TextUtils.isEmpty(jsonTitle)) {
                cell.title = jsonTitle; cell.type = 1;
            } else if (!useDetailedLayout && jsonTitle != null && !jsonTitle.equals("") && subCatid != 998 && subCatid != 999) {
                cell.title = jsonTitle; cell.type = 1;
            } else if (!TextUtils.isEmpty(cd.jieQi)) {
                cell.title = cd.jieQi; cell.type = 1;
            } else if (!TextUtils.isEmpty(cd.jiuFuText)) {
                cell.title = cd.jiuFuText; cell.type = 1;
            } else if (subCatid == 998 && jsonTitle != null && !jsonTitle.equals("")) {
                cell.title = jsonTitle; cell.type = 1;
            } else if (cd.lunarDay == 1) {
                cell.title = cd.lunarMonthText; cell.type = 0;
            } else {
                cell.title = cd.lunarDayText; cell.type = 0;
            }

            // 测量宽度
            if (cell.title.length() > 4)
                cell.title = cell.title.substring(0, 4);
            // headerPaint's size is switched only to measure. Drawing uses eventDataPaint at
            // eventDataSize for the title and datePaint at dateSize for the day.
            headerPaint.setTextSize(eventDataSize);
            cell.titleWidth = measureTextWidth(headerPaint, cell.title);
            cell.dayText = cd.day + "";
            headerPaint.setTextSize(dateSize);
            cell.dayTextWidth = measureTextWidth(headerPaint, cell.dayText);

            // 填充事件条目
            curData.clear();
            curData.addAll(cd.events);
            // With showData false, count and eventCount stay 0 and the day is drawn without
            // events.
            if(curData != null && curData.size() > 0 && showData) {
                StringBuilder sb = new StringBuilder();
                int count = curData.size();
                for(int j = 0; j < count; j++) {
                    ScheduleItem data1 = curData.get(j);
                    // Items with categoryId 5001, 998 or 999 are dropped. Stepping j and count
                    // back keeps the loop on the element that shifted into slot j.
                    if (data1.categoryId == 5001
                            || data1.categoryId == 998
                            || data1.categoryId == 999) {
                        curData.remove(j);
                        j--;
                        count--;
                    }
                }
                // Sorting by start time matters only in the detailed layout; the simple one shows
                // just the count.
                if (count > 1 && useDetailedLayout)
                    Collections.sort(curData, timeComparator);
                // At most four slots are allocated, while cell.count keeps the total. In the
                // simple layout the slots are allocated but left unfilled.
                int displayCount = Math.min(count, 4);
                cell.allocate(displayCount);
                cell.count = curData.size();
                if (useDetailedLayout) {
                    // Text may use the cell width minus four margins. Before the first draw this
                    // is screen width / 7, using integer division.
                    float maxTextDraw = (cellWidth > 0 ? cellWidth : getResources().getDisplayMetrics().widthPixels / 7) - margin * 4;

                    int startPos = 0, endPos = cell.eventCount;
                    // 当天事件较多时，从第一个未结束的事件开始显示
                    if (cell.count > 4 && cd.day == todayDay && cd.month == todayMonth && cd.year == todayYear) {
                        int startIndex = 0;
                        int visibleCount = cell.count - 3;
                        boolean hasFuture = false;
                        Calendar currTime = Calendar.getInstance();
                        int current = currTime.get(Calendar.HOUR_OF_DAY)*100+currTime.get(Calendar.MINUTE);
                        for (; startIndex < visibleCount; startIndex++) {
                            ScheduleItem item = curData.get(startIndex);
                            int start = item.hour * 100;
                            int end = start + item.minute;
                            if (end > current) {
                                hasFuture = true;
                                break;
                            }
                        }
                        if (!hasFuture)
                            startIndex--;
                        endPos = cell.eventCount + startIndex;
                        startPos = startIndex;
                    }

                    // j indexes the sorted curData, and k is the slot in the cell arrays, from 0
                    // to eventCount - 1.
                    for (int j = startPos, k = 0; j < endPos; j++, k++) {
                        sb.setLength(0);
                        ScheduleItem data1 = curData.get(j);

                        // 设置color
                        if (data1.lineType == 8
                                && data1.hasColor) {
                            ColoredScheduleItem colorItem = null;
                            try {
                                colorItem = (ColoredScheduleItem) data1;
                            } catch (Exception e) {
                                e.printStackTrace();
                            } finally {
                                if(colorItem != null && colorItem.colorInfo != null
                                        && colorItem.colorInfo.colorIntValue < 0){
                                    if(isWidget){
                                        cell.colors[k] = colorItem.colorInfo.colorIntValue;
                                    } else {
                                        cell.colors[k] = colorItem.colorInfo.colorIntValue & 0x22FFFFFF;
                                    }
                                }else{
                                    cell.colors[k] = myDayTaskColor;
                                }
                            }
                            sb.append(data1.content);
                        }else if(data1.lineType == 4){
                            cell.colors[k] = myDayTodoColor;
                            sb.append(data1.content);
                        }else{
                            // Returns {display text, colour string from dataJson}. The colour is
                            // used only when non-empty.
                            String[] eventDetail = getEventTexts(mContext, data1);
                            if(2 == data1.lineType){
                                cell.colors[k] = myDayFestivalColor;
                            }else if(1 == data1.lineType ||
                                    (8 == data1.lineType &&
                                            8002 == data1.categoryId)){
                                cell.colors[k] = myDayNoteColor;
                            }else{
                                if (TextUtils.isEmpty(eventDetail[1])) {
                                    cell.colors[k] = myDayTaskColor;
                                } else {
                                    cell.colors[k] = CommonUtils.getColorByString(eventDetail[1], "66");
                                }
                            }
                            sb.append(eventDetail[0]);
                        }
                        String tmpTitle = sb.toString();
                        // Text is capped at 15 characters first, then cut further by measured
                        // width below.
                        if (tmpTitle.length() > 15) {
                            sb.delete(15, tmpTitle.length());
                            tmpTitle = sb.toString();
                        }
                        cell.texts[k] = tmpTitle;
                        float[] widths=new float[tmpTitle.length()];
                        headerPaint.setTextSize(eventDetailSize);
                        headerPaint.getTextWidths(tmpTitle, widths);
                        int width = 0;
                        // Glyph widths are accumulated until they pass maxTextDraw, and the text
                        // is cut before that glyph. With a limit of 40 and four glyphs of 12, the
                        // fourth brings the total to 48, so three characters stay and width is 36.
                        for(int glyphIndex=0,widthsLength = widths.length;glyphIndex<widthsLength; glyphIndex++) {
                            width = (int) (width + widths[glyphIndex]);
                            if (width > maxTextDraw) {
                                cell.texts[k] = tmpTitle.substring(0, glyphIndex);
                                width -= widths[glyphIndex];
                                break;
                            }
                        }
                        // The stored width is used to centre the text in drawEventBars.
                        cell.widths[k] = width;
                        cell.times[k] = data1.hour * 100 + data1.minute;
                    }
                }
            }

            dayCells.add(cell);
        }
        curData.clear();
    }

    /**
     * Recycles every cached icon and empties the cache. getScaledBitmap decodes again on the next
     * request.
     */
    public void recycleBitmaps(){
        for(Map.Entry<Integer, Bitmap> entry : bitmapCache.entrySet()){
            Bitmap value = entry.getValue();

            if(value != null && !value.isRecycled())
                value.recycle();
        }
        bitmapCache.clear();
    }
    
    /**
     * dataJson supplies a colour string and media counts. A non-empty image field counts one
     * image, and each medias entry counts as an image for type 1 (the default) or a video for type
     * 2. Parse errors leave the colour empty and the counts at their current values.
     */
    private String[] getEventTexts(Context mContext,ScheduleItem data1) {
        int imageNum = 0;
        int videoNum = 0;
        String color = "";
        if(!TextUtils.isEmpty(data1.dataJson)){
            try{
                JSONObject object = new JSONObject(data1.dataJson);
                color = object.optString("color", "");
                String image = object.optString("image", "");
                if(!TextUtils.isEmpty(image)){
                    imageNum ++;
                }
                JSONArray jsonArray = object.optJSONArray("medias");
                final int itemCount = jsonArray != null ? jsonArray.length() : 0;
                for(int i = 0; i < itemCount; i++){
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    int type = jsonObject.optInt("type", 1);
                    switch (type) {
                    case 1:
                        imageNum++;
                        break;
                    case 2:
                        videoNum++;
                        break;
                    default:
                        break;
                    }
                }
            }catch (Exception e) {
                e.printStackTrace();
            }
        }

        String content = "";
        // For lineType 1 and 8, content wins over title. When both are empty, R.string.picNote is
        // used for images only, R.string.voiceNote for videos only, and R.string.notitleNote
        // otherwise. Here content and title are trimmed without a null check.
        if(1 == data1.lineType || 8 == data1.lineType) {
            content = data1.content.trim();

            String title = data1.title.trim();
            if(!TextUtils.isEmpty(content)){
                title = content;
            }
            if (TextUtils.isEmpty(title)) {
                if (videoNum <= 0 && imageNum > 0) {
                    content = mContext.getString(R.string.picNote);
                } else if (videoNum > 0 && imageNum <= 0) {
                    content = mContext.getString(R.string.voiceNote);
                } else {
                    content = mContext.getString(R.string.notitleNote);
                }
            } else {
                content = title;
            }

        } else {
            // For other line types, title wins over content, and only content is null-guarded.
            String text = data1.title.trim();
            String note = data1.content != null?data1.content.trim():"";
            if(!TextUtils.isEmpty(text)){
                note = text;
            }
            content = note;
        }

        return new String[] {content,color};
    }


    // 记录今天的年月日
    public void getToday(){
        Calendar current = Calendar.getInstance();
        todayYear = current.get(Calendar.YEAR);
        todayMonth = current.get(Calendar.MONTH) + 1;
        todayDay = current.get(Calendar.DAY_OF_MONTH);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Returning true from onDown lets the detector go on to report the tap or long press.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(!layoutIsSuccess){
            return;
        }
        // Geometry is recomputed on every draw from the current size. Both viewMode branches use
        // the same formula.
        viewWidth = getWidth();
        viewHeight = getHeight();
        // rowNum is the ceiling of size / 7. For example, 35 entries give 5 rows and 36 give 6.
        int rowNum = dataList.size() / 7 + (dataList.size() % 7==0 ? 0 : 1);
        if(viewMode == 0){
            topOffset = margin;
            cellHeight = (viewHeight - topOffset * 2)/ rowNum;
        }else{
            topOffset = margin;
            cellHeight = (viewHeight - topOffset * 2)/ rowNum;
        }
        cellWidth = (viewWidth -sidePadding*2)/ 7;

        // Converts the 1-based row and column to a 0-based list index, or -1 when nothing is
        // selected.
        int selectedIndex = -1;
        if (selectedRow > 0 && selectedColumn > 0) {
            selectedIndex = (selectedRow - 1) * 7 + (selectedColumn - 1);
        }
        for(int i = 0; i < rowNum; i++){
            drawWeekRow(i, canvas, selectedIndex);
        }
    }
    // 绘制周
    private void drawWeekRow(int rowPos,Canvas canvas,int selectedIndex){
        float yPos = topOffset + cellHeight * rowPos;

        int dataSize = dataList.size();

        datePaint.setTextSize(dateSize);
        eventDataPaint.setTextSize(eventDataSize);

        int heightGap;
        // Every mode uses a gap of margin * 2 except the wide simple layout, which uses margin *
        // 6.
        if(useDetailedLayout || viewMode != 1){
            heightGap = margin * 2;
        }else{
            heightGap = margin * 6;
        }

        for(int i = 0; i < 7; i++){
            int index = rowPos * 7 + i;
            if (index >= dataSize) {
                break;
            }
            // Any exception, for example dayCells shorter than dataList, stops the rest of this
            // row; later rows are still attempted.
            try {
                float xPos = sidePadding + i * cellWidth;
		        CalendarDay calendarDay =  dataList.get(index);
                DayCell cell = dayCells.get(index);

                if(calendarDay.day > 0){
                    String title = cell.title;
                    int type = cell.type;
                    boolean isToday = false;
                    if(todayYear == calendarDay.year && todayMonth == calendarDay.month && todayDay == calendarDay.day) {
                        // The today background is decoded from resources on every draw of today's
                        // cell. It is centred on the block formed by the date and title.
                        Bitmap todayBg = getTodayBg();
                        canvas.drawBitmap(todayBg, xPos + (cellWidth - todayBg.getWidth()) / 2 , yPos + (margin*3 + heightGap * 2 + dateSize + eventDataSize - todayBg.getHeight())/2, null);
                        isToday = true;
                    }else if(index == selectedIndex){
                        // The selection circle is skipped for today, which already has its own
                        // background.
                        canvas.drawCircle(xPos + cellWidth / 2, yPos + (margin*3 + heightGap * 2 + dateSize + eventDataSize)/2, (cellWidth - margin*4)/2, todayPaint);
                    }

                    // Days outside the shown month are dimmed. Weekend days (weekDay 0 or 6) and
                    // type 1 titles are highlighted.
                    if (calendarDay.month != selectedYear) {
                        datePaint.setColor(dimTextColor);
                        eventDataPaint.setColor(dimTextColor);
                    } else {
                        if (calendarDay.weekDay == 0 || calendarDay.weekDay == 6) {
                            if (isWidget) {
                                datePaint.setColor(highlightColor);
                            } else {
                                datePaint.setColor(AppConstants.theme_IconColor);
                            }
                        } else {
                            datePaint.setColor(taskTextColor);
                        }
                        if (type == 1) {
                            if (isWidget) {
                                eventDataPaint.setColor(highlightColor);
                            } else {
                                eventDataPaint.setColor(AppConstants.theme_IconColor);
                            }
                        } else {
                            eventDataPaint.setColor(noteTextColor);
                        }
                    }

                    float textXPos = xPos + (cellWidth - cell.dayTextWidth) / 2f;
                    float textYPos = yPos + heightGap + dateSize;

                    canvas.drawText(cell.dayText, textXPos , textYPos, datePaint);
                    // X offset of the holiday badge, just right of the centred date. For example,
                    // cellWidth 100, dayTextWidth 20 and margin 4 give 60 - 4 = 56.
                    int yd = (int) ((cellWidth + cell.dayTextWidth) / 2f) - margin;

                    float titleX = xPos + (cellWidth - cell.titleWidth) / 2f;
                    float titleY = textYPos + eventDataSize + margin * 2;
                    canvas.drawText(title, titleX, titleY, eventDataPaint);
                    if (calendarDay.dateType == 0 || calendarDay.dateType == 1)
                        drawHolidayIcon(canvas, xPos, yPos, calendarDay.dateType, heightGap, yd);

                    // In the wide mode an icon goes below the title, and titleY moves down so the
                    // event bars start after it.
                    if (viewMode == 1 && calendarDay.iconResId != -1){
                        titleY = titleY + margin;
                        Bitmap bitmap = getScaledBitmap(calendarDay.iconResId, 0);

                        if (null != bitmap) {
                            canvas.drawBitmap(bitmap, xPos + (cellWidth - iconSize) / 2, titleY, null);
                            titleY += (iconSize - margin * 2);
                        }
                    }

                    // 绘制事件
                    if (cell.count > 0)
                        drawEventBars(canvas, xPos, yPos, cell, (int)(titleY + margin * 2), heightGap - margin, isToday);
                }
            } catch (Exception e) {
                e.printStackTrace();
                break;
            }
        }
    }

    /** 绘制休/班图标 */
    private void drawHolidayIcon(Canvas canvas, float xPos, float yPos,
            int w, int heightGap, int startXPos) {
        Bitmap bitmap;
        if (w == 0) {
            bitmap = getScaledBitmap(R.drawable.date_holiday, 1);
            if (null != bitmap)
                canvas.drawBitmap(bitmap, startXPos + xPos, heightGap + yPos, null);
        } else if (w == 1) {
            bitmap = getScaledBitmap(R.drawable.date_work, 1);
            if (null != bitmap)
                canvas.drawBitmap(bitmap, startXPos + xPos, heightGap + yPos, null);
        }
    }

    /** 绘制日期格子内的事件条目或数量圆点 */
    private void drawEventBars(Canvas canvas, float xPos, float yPos,
            DayCell cell, int yPosition1, int heightGap, boolean isToday) {
        if (cell.eventCount <= 0)
            return;
        if (useDetailedLayout) {
            int height = eventDetailSize + margin;
            // maxCount is the number of bars that fit between the start y and the cell bottom. The
            // narrow mode adds margin * 2 of slack and caps the result at 2, and every mode draws
            // at least 1. For example, a bottom of 200, start 150, height 14 and margin 4 give (50
            // + 8) / 14 = 4, capped to 2.
            int maxCount = ((int) (yPos + cellHeight) - yPosition1
                    + (viewMode == 0 ? margin * 2 : 0)) / (height);
            if (maxCount < 1) {
                maxCount = 1;
            } else {
                if(viewMode == 0)
                    maxCount = Math.min(maxCount, 2);
            }
            int for1 = Math.min(cell.eventCount, maxCount);
            int for0 = 0;
            // For today in the narrow mode, the window moves to the first of the first eventCount
            // - for1 + 1 events whose time is after now. With times 800, 900, 1000 and 1100, for1
            // = 2 and the time 930, for0 becomes 2 and events 2 and 3 are drawn. If none is later,
            // for0 ends at eventCount - for1, so for1 stays within eventCount.
            if (isToday && viewMode == 0 && cell.eventCount > for1) {
                int curShowEventCount = cell.eventCount - for1 + 1;
                int curTime = 0;
                boolean hideCurTime = false;
                Calendar currTime = Calendar.getInstance();
                curTime = currTime.get(Calendar.HOUR_OF_DAY)*100+currTime.get(Calendar.MINUTE);
                for (; for0 < curShowEventCount; for0++) {
                    if (cell.times[for0] > curTime) {
                        hideCurTime = true;
                        break;
                    }
                }
                if(!hideCurTime){
                    for0--;
                }
                for1 = for1 + for0;
            }
            int temp = yPosition1;
            // Each bar is a rounded rectangle with centred text; bars step down by height +
            // margin. In a widget the fill and text colours swap, so the rectangle is translucent
            // and the text takes the event colour.
            for (int k = for0; k < for1; k++) {
                int tmpYPos = (int) xPos;
                RectF rect = new RectF();
                rect.left = tmpYPos + margin;
                rect.top = temp;
                rect.right = tmpYPos +cellWidth - margin;
                rect.bottom = rect.top + height;
                if(isWidget){
                    eventDataPaint.setColor(widgetCellColor);
                }else{
                    eventDataPaint.setColor(cell.colors[k]);
                }
                eventDataPaint.setStyle(Paint.Style.FILL);
                canvas.drawRoundRect(rect, margin/2, margin/2, eventDataPaint);
                if(isWidget){
                    eventDataPaint.setColor(cell.colors[k]);
                }else{
                    eventDataPaint.setColor(subtleColor);
                }
                eventDataPaint.setTextSize(eventDetailSize);
                float xPosition = tmpYPos
                        + (cellWidth - cell.widths[k]) / 2f;
                canvas.drawText(cell.texts[k], xPosition,
                        temp+eventDetailSize, eventDataPaint);
                temp += height + margin;
            }
        } else {
            // The simple layout shows a grey dot in the narrow mode, or the event count inside an
            // outlined circle in the wide mode.
            if(viewMode == 0){
                headerPaint.setColor(Color.rgb(0xd3, 0xd3, 0xd3));
                canvas.drawCircle(xPos + cellWidth / 2, yPos + heightGap, margin, headerPaint);
            }else{
                String countText = String.valueOf(cell.count);
                headerPaint.setTextSize(headerSize);
                int len = measureTextWidth(headerPaint, countText);
                float textX = xPos + (cellWidth - len) / 2f;
                float textY = yPos + heightGap;
                headerPaint.setColor(Color.argb(0x32, 0x00, 0x00, 0x00));
                headerPaint.setAntiAlias(true);
                headerPaint.setStrokeWidth(1);
                headerPaint.setStyle(Paint.Style.STROKE);
                canvas.drawCircle((int)(xPos + cellWidth / 2), (int)(textY-headerSize/2)+CommonUtils.dip2px(mContext, 1.4f), headerSize/2 + CommonUtils.dip2px(mContext, 2), headerPaint);

                headerPaint.setAntiAlias(true);
                headerPaint.setStyle(Paint.Style.FILL);
                headerPaint.setColor(Color.argb(0x49, 0x00, 0x00, 0x00));
                canvas.drawText(countText, textX, textY, headerPaint);
            }
        }
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
            float velocityY) {
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        // Column is the ceiling of x / (int) cellWidth, capped at 7, and row is the ceiling of y /
        // (int) cellHeight. For example, with cellWidth 50.7 used as 50, x = 120 gives column 3; x
        // = 0 gives column 0 and is ignored.
        int x = (int) e.getX();
        int y = (int) e.getY();
        if (cellWidth == 0 || cellHeight == 0)
            return;
        int column = Math.min(x / (int)cellWidth + (x % (int)cellWidth > 0 ? 1 : 0), 7);
        int row = y / (int)cellHeight + (y % (int)cellHeight > 0 ? 1 : 0);
        if (column <= 0 || row <= 0)
            return;
        int position = (row - 1) * 7 + column;
        // Long presses past the end of the list or on padding cells are ignored. A valid one
        // updates selectedDay but not the highlighted row and column.
        if (position > dataList.size() || dataList.get(position-1).day <= 0)
            return;
        mVibrator.vibrate(100);
        selectedDay = dataList.get(position-1).day;
        if (onItemLongClickListener != null) {
            onItemLongClickListener.onItemLongClick(position);
        }
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
            float distanceY) {
        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // Uses the same coordinate-to-position mapping as onLongPress, but stores the result in
        // selectedRow and selectedColumn so the next draw highlights that cell.
        int x = (int) e.getX();
        int y = (int) e.getY();

        if (cellWidth == 0 || cellHeight == 0)
            return true;

        selectedColumn = Math.min(x/ (int)cellWidth + (x % (int)cellWidth > 0 ? 1 : 0), 7);

        selectedRow = y / (int)cellHeight + (y % (int)cellHeight > 0 ? 1 : 0);

        if (selectedColumn <= 0 || selectedRow <= 0)
            return true;

        int position = (selectedRow - 1) * 7 + selectedColumn;
        if (position <= dataList.size() && dataList.get(position-1).day > 0) {
            invalidate();
            selectedDay = dataList.get(position-1).day;
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(position);
            }
        }else{
            // Padding cells and taps past the end clear the selection. selectedDay is updated only
            // when the position lies inside the list.
            selectedRow = 0;
            selectedColumn = 0;
            if (position <= dataList.size()) {
                selectedDay = dataList.get(position-1).day;
            }
            if (onItemClickListener != null) {
                onItemClickListener.onEmptyCellClick(position);
            }
        }
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event is consumed so the detector receives the whole gesture.
        mGestureDetector.onTouchEvent(event);
        return true;
    }

    /**
     * Selects the cell whose day equals date within the shown month; if several match, the last
     * one wins. No match clears the selection, and the view redraws only when the row or column
     * changes.
     */
    public void setDate(int date){
        int newSelectedRow = 0;
        int newSelectedColumn = 0;

        if (dataList != null && dataList.size() > 0) {
            for (int i = 0; i < dataList.size(); i++) {
                CalendarDay item = dataList.get(i);
                if (item.day > 0 && item.day == date && item.month == selectedYear){
                    newSelectedRow = i / 7 + 1;
                    newSelectedColumn = i - (newSelectedRow - 1) * 7 + 1;
                }
            }
        }

        if (newSelectedRow != selectedRow ||
                newSelectedColumn != selectedColumn) {
            selectedRow = newSelectedRow;
            selectedColumn = newSelectedColumn;
            invalidate();
        }
    }

    /**
     * Switches the text colours to white variants for a dark widget background, or back to the
     * dark defaults otherwise, and clears viewHeight.
     */
    public void setIsWidget(boolean isWidget) {
        this.isWidget = isWidget;
        if (isWidget) {
            taskTextColor = android.graphics.Color.WHITE;
            noteTextColor = Color.argb(0xE0, 0xFF, 0xFF, 0xFF);
            dimTextColor = Color.argb(0x6D, 0xFF, 0xFF, 0xFF);
        } else {
            taskTextColor = Color.argb(176, 0, 0, 0);
            noteTextColor = Color.argb(136, 0, 0, 0);
            dimTextColor = Color.argb(51, 0, 0, 0);
        }
        viewHeight = 0f;
    }

    /**
     * showData is read only by buildCells, so the change takes effect at the next rebuild.
     */
    public void setIsWidgetShowData(boolean showData) {
        this.showData = showData;
    }

    public void setOnItemClickListemer(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setOnItemLongClickListemer(OnItemLongClickListener listener) {
        this.onItemLongClickListener = listener;
    }
    
    /**
     * Returns the stored list itself, which setData received without copying.
     */
    public ArrayList<CalendarDay> getData(){
        return dataList;
    }

}
