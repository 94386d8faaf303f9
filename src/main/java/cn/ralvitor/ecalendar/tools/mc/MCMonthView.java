/*
 * Draws one month as a grid of square day cells, seven per row, on top of an ImageView. setData
 * keeps the day list and reads the shown year and month from one of its entries. initShowData then
 * builds a DayLabel for each entry at the same index, holding the day number's measured width.
 * onDraw works out the cell size and calls drawWeek for each row; drawWeek draws the number,
 * today's border, festival icons and corner markers, which rely on that width. Bitmaps are decoded
 * on demand and cached by resource id until destroyBitmap recycles them. notifyDataSetChanged
 * rebuilds the labels only when the given month is shown in the grid.
 */
package cn.ralvitor.ecalendar.tools.mc;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.RectF;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.bean.CnDayBean;
import cn.ralvitor.ecalendar.manager.CommonUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class MCMonthView extends ImageView {

    /**
     * Flat grid in row order: cell (row r, column c) is entry r*7 + c. Entries with normalDate <=
     * 0 are blank cells. setData stores the caller's list reference, so getData returns that same
     * list.
     */
    private ArrayList<CnDayBean> dayList = new ArrayList<>();
    private Paint textPaint;
    private Paint dotPaint;
    private Paint borderPaint;

    private int darkTextColor = Color.rgb(34, 34, 34);
    private int lightTextColor = Color.rgb(188, 188, 188);
    private Context context;

    private float viewWidth = 0;
    private float viewHeight = 0;

    private float cellWidth = 0F;
    private float cellHeight = 0F;

    /**
     * 1-based row and column of the selected day; 0 means no cell matched.
     */
    private int selectedDay;
    private int selectedColumn = 0;
    private int selectedRow = 0;

    private float textPadding = 0;

    /**
     * Month is 1..12, because getToday adds one to Calendar.MONTH, so it compares directly with
     * normalMonth.
     */
    private int todayYear = -1;
    private int todayMonth = -1;
    private int todayDay = -1;

    private int iconSize = 0;
    private int dotSize = 0;

    private int gap;
    /**
     * The month the grid stands for; cells whose normalMonth differs are drawn in the light colour
     * and with gray icons.
     */
    private int dataYear;
    private int dataMonth;
    private int dayTextSize;

    /**
     * Keyed by resource id alone, so each drawable is kept at one size only, whichever size it was
     * first scaled to.
     */
    private HashMap<Integer, Bitmap> bitmapCache = new HashMap<>();

    /**
     * Kept index-aligned with dayList by initShowData; drawWeek reads both lists with the same
     * index.
     */
    private ArrayList<DayLabel> dayLabels = new ArrayList<DayLabel>();

    public MCMonthView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public MCMonthView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    private void initView() {
        // Software layer rendering is used only from Honeycomb up to, but not including, Jelly
        // Bean MR1.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        textPadding = CommonUtils.dip2px(context, 7);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setAntiAlias(true);
        textPaint.setFilterBitmap(true);
        textPaint.setTextAlign(Align.LEFT);
        dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dotPaint.setAntiAlias(true);
        dotPaint.setColor(Color.rgb(0xf3, 0xcf, 0xf0));
        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setColor(Color.rgb(0xe0, 0x4d, 0x31));
        borderPaint.setFilterBitmap(true);
        borderPaint.setStyle(Style.STROKE);
        borderPaint.setStrokeWidth(CommonUtils.dip2px(context, 1));
        gap = CommonUtils.dip2px(context, 2);
        // Today's date is also re-read on every notifyDataSetChanged, so a refresh picks up a
        // change of day.
        getToday();
        dayTextSize = CommonUtils.dip2px(context, 18);
        iconSize = CommonUtils.dip2px(context, 14);
        dotSize = CommonUtils.dip2px(context, 10);
    }

    /**
     * cellX and cellY are the cell's bottom-right corner, as drawWeek passes them. Types 2 and 3
     * draw a bitmap above and left of it. Type 1 draws a circle: with gap 2dp, dotSize 10dp and
     * 7dp insets, its centre is about 11dp left of and above the corner, with radius 4dp.
     */
    private void drawMarker(Canvas canvas, float cellX, float cellY, int type, int showTop, int showRight,
            boolean isCurrentMonth) {
        if (type == 2) {
            // Icon type 2 is neither scaled nor cached by getBitmapById, so these bitmaps are
            // drawn at their decoded size.
            Bitmap bitmap = getBitmapById(isCurrentMonth ? R.drawable.mc_left_bottom : R.drawable.mc_left_bottom_gray,
                    2);
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, cellX - bitmap.getWidth() - showRight + gap,
                        cellY - showTop - bitmap.getHeight(), null);
            }
        } else if (type == 3) {
            Bitmap bitmap = getBitmapById(isCurrentMonth ? R.drawable.mc_right_bottom : R.drawable.mc_right_bottom_gray,
                    2);
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, cellX - bitmap.getWidth() - showRight + CommonUtils.dip2px(context, 3),
                        cellY - showTop - bitmap.getHeight() + CommonUtils.dip2px(context, 3), null);
            }
        } else if (type == 1) {
            // dotPaint is shared, so its colour is set on every call; other-month dots get alpha
            // 80 of 255.
            if (isCurrentMonth) {
                dotPaint.setColor(Color.rgb(0xf3, 0xcf, 0xf0));
            } else {
                dotPaint.setColor(Color.argb(80, 0xf3, 0xcf, 0xf0));
            }
            canvas.drawCircle(cellX - dotSize - showRight + gap * 3, cellY - showTop - dotSize + gap * 3, gap * 2,
                    dotPaint);
        }
    }

    /**
     * Draws row weekTag. Every row except the first gets a faint separator line along its top
     * edge.
     */
    private void drawWeek(int weekTag, Canvas canvas) {
        float cellY = cellHeight * weekTag;
        if (weekTag != 0) {
            textPaint.setColor(Color.argb(26, 0, 0, 0));
            canvas.drawLine(0, cellY, viewWidth, cellY, textPaint);
        }
        int dataSize = dayList.size();
        textPaint.setTextSize(dayTextSize);
        for (int i = 0; i < 7; i++) {
            // Example: row 2, column 3 reads entry 17. The method returns early once the list runs
            // out, so a short last row stays partly empty.
            int index = weekTag * 7 + i;
            if (index >= dataSize) {
                return;
            }
            float cellX = i * cellWidth;
            // Any exception in a cell is printed and the rest of this row is skipped; onDraw still
            // draws the following rows.
            try {
                CnDayBean bean = dayList.get(index);
                DayLabel dayLabel = dayLabels.get(index);
                // Entries with a non-positive normalDate are left as empty cells.
                if (bean.normalDate > 0) {
                    if (bean.normalMonth != dataMonth) {
                        textPaint.setColor(lightTextColor);
                    } else {
                        textPaint.setColor(darkTextColor);
                    }
                    // 画出当天的边框
                    boolean isToday = todayYear == bean.normalYear && todayMonth == bean.normalMonth
                            && todayDay == bean.normalDate;
                    // Today gets a 1dp stroked rounded rectangle the size of the cell, with corner
                    // radius gap.
                    if (isToday) {
                        RectF rectF = new RectF();
                        rectF.left = cellX;
                        rectF.top = cellY;
                        rectF.right = cellX + cellWidth;
                        rectF.bottom = cellY + cellHeight;
                        canvas.drawRoundRect(rectF, gap, gap, borderPaint);
                    }
                    // Baseline is cellY + 7dp - 4dp + 18dp, i.e. 21dp below the top of the cell.
                    canvas.drawText(String.valueOf(bean.normalDate), cellX + textPadding, cellY + textPadding - gap * 2
                            + dayTextSize, textPaint);
                    // Offset that puts the festival icon right after the number: the measured text
                    // width plus the 7dp left inset. For example, a 20px-wide "12" gives 20 + 7dp.
                    int showRight = (int) (dayLabel.gongliWidth + textPadding);
                    // Only flags 0 and 1 have an icon; any other value draws nothing.
                    if (bean.openFestivalFlag == 0 || bean.openFestivalFlag == 1) {
                        drawFestivalIcon(canvas, cellX, cellY, bean.openFestivalFlag, gap * 3, showRight,
                                bean.normalMonth == dataMonth);
                    }
                    if (bean.mcType != 0) {
                        drawMarker(canvas, cellX + cellWidth, cellY + cellHeight, bean.mcType, (int) (textPadding),
                                (int) (textPadding), bean.normalMonth == dataMonth);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }
    }

    /**
     * Draws the icon with its top-left at (cellX + showRight, cellY + showTop). Icon type 1 scales
     * it to a dotSize square.
     */
    private void drawFestivalIcon(Canvas canvas, float cellX, float cellY, int type, int showTop, int showRight,
            boolean isCurrentMonth) {
        if (type == 0) {
            Bitmap bitmap = getBitmapById(isCurrentMonth ? R.drawable.ic_calendar_festival_red
                    : R.drawable.ic_calendar_festival_gray_light, 1);
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, cellX + showRight, cellY + showTop, null);
            }
        } else if (type == 1) {
            Bitmap bitmap = getBitmapById(
                    isCurrentMonth ? R.drawable.ic_calendar_festival_green : R.drawable.ic_calendar_festival_gray_day,
                    1);
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, cellX + showRight, cellY + showTop, null);
            }
        }
    }

    /**
     * Adds per-character widths, truncating the running total to int after each one. The result
     * can therefore be a few pixels under the true float width.
     */
    private int measureTextWidth(Paint paint, String text) {
        int len = text.length();
        int width = 0;
        float[] widths = new float[len];
        paint.getTextWidths(text, widths);
        for (int j = 0; j < len; j++) {
            width = (int) (width + widths[j]);
        }
        return width;
    }

    /**
     * Clears the selection and rebuilds the labels for the current dayList. The redraw is posted
     * through the view's Handler, so nothing is redrawn while getHandler returns null (view not
     * attached).
     */
    private void refreshData() {
        selectedRow = 0;
        selectedColumn = 0;
        initShowData(dayList, selectedDay);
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
     * Recycles every cached bitmap and empties the cache; later draws decode the drawables again.
     */
    public void destroyBitmap() {
        Set<Map.Entry<Integer, Bitmap>> entrySet = bitmapCache.entrySet();

        for (Map.Entry<Integer, Bitmap> entry : entrySet) {
            Bitmap bitmap = entry.getValue();
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
        bitmapCache.clear();
    }

    /**
     * On a cache miss the resource is decoded. Icon type 0 is scaled to iconSize and type 1 to
     * dotSize, both square, and cached. Any other type returns the decoded bitmap unscaled and
     * uncached. On OutOfMemoryError the error is printed and whatever was decoded so far, possibly
     * null, is returned uncached.
     */
    public Bitmap getBitmapById(int resourceId, int iconType) {
        Bitmap bitmap = bitmapCache.get(resourceId);
        if (bitmap == null) {
            try {
                bitmap = BitmapFactory.decodeResource(getResources(), resourceId);
                Bitmap scaleBitmap = null;
                if (iconType == 0) {
                    scaleBitmap = Bitmap.createScaledBitmap(bitmap, iconSize, iconSize, true);
                } else if (iconType == 1) {
                    scaleBitmap = Bitmap.createScaledBitmap(bitmap, dotSize, dotSize, true);
                }
                if (scaleBitmap != null) {
                    bitmapCache.put(resourceId, scaleBitmap);
                    // createScaledBitmap can return the same instance when the size already
                    // matches; recycling it then would destroy the cached bitmap.
                    if (bitmap != scaleBitmap) {
                        bitmap.recycle();
                    }
                    bitmap = scaleBitmap;
                }
            } catch (OutOfMemoryError oe) {
                oe.printStackTrace();
            }
        }
        return bitmap;
    }

    public ArrayList<CnDayBean> getData() {
        return dayList;
    }

    public void getToday() {
        Calendar calendar = Calendar.getInstance();
        todayYear = calendar.get(Calendar.YEAR);
        todayMonth = calendar.get(Calendar.MONTH) + 1;
        todayDay = calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Rebuilds dayLabels with one entry per data item, using an empty label for blank cells. When
     * data is null or empty, dayLabels is left empty.
     */
    public void initShowData(ArrayList<CnDayBean> data, int selectedDay) {
        DayLabel dayLabel;
        dayLabels.clear();
        if (data != null && data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                dayLabel = new DayLabel();
                CnDayBean bean = data.get(i);
                int day = bean.normalDate;
                if (day <= 0) {
                    dayLabels.add(dayLabel);
                    continue;
                }

                // The selection is recorded only for a date in dataMonth, and a later match
                // overwrites an earlier one. Example: index 17 gives row 17/7+1 = 3 and column
                // 17-14+1 = 4.
                if (day == selectedDay && bean.normalMonth == dataMonth) {
                    selectedRow = i / 7 + 1;
                    selectedColumn = i - (selectedRow - 1) * 7 + 1;
                }

                String showDateString = String.valueOf(day);
                dayLabel.showGongliString = showDateString;
                // textPaint is shared with drawing, so the size is set again before measuring.
                textPaint.setTextSize(dayTextSize);
                dayLabel.gongliWidth = measureTextWidth(textPaint, showDateString);
                dayLabels.add(dayLabel);
            }
        }
    }

    /**
     * With more than one row, the first and last cells can belong to neighbouring months. A change
     * to either of those months also triggers a refresh. Example: a March grid whose first cell is
     * in February refreshes for (year, 2).
     */
    public void notifyDataSetChanged(int year, int month) {
        getToday();
        int dataSize = dayList.size();
        if (dataSize > 7) {
            CnDayBean startDay = dayList.get(0);
            CnDayBean endDay = dayList.get(dataSize - 1);
            int startYear = startDay.normalYear;
            int startMonth = startDay.normalMonth;
            int endYear = endDay.normalYear;
            int endMonth = endDay.normalMonth;
            if (dataMonth == month && dataYear == year || startMonth == month && startYear == year || endMonth == month
                    && endYear == year) {
                refreshData();
            }
        } else {
            if (dataMonth == month && dataYear == year) {
                refreshData();
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        viewWidth = getWidth();
        viewHeight = getHeight();

        // Ceiling division: 35 entries give 5 rows, 36 give 6.
        int rowCount = dayList.size() / 7 + (dayList.size() % 7 == 0 ? 0 : 1);
        cellWidth = viewWidth / 7F;
        // Cells are square and sized from the width alone; the view height only sets the length of
        // the vertical lines.
        cellHeight = cellWidth;
        for (int i = 0; i < rowCount; i++) {
            drawWeek(i, canvas);
        }
        textPaint.setColor(Color.argb(26, 0, 0, 0));
        // Vertical grid lines at x = 0 and at the six inner column edges. They are drawn after the
        // cells, so they sit on top.
        canvas.drawLine(0, 0f, 0, viewHeight, textPaint);
        for (int i = 1; i < 7; i++) {
            canvas.drawLine(cellWidth * i, 0f, cellWidth * i, viewHeight, textPaint);
        }
    }

    /**
     * The second argument is stored as selectedDay and matched against normalDate. dataYear and
     * dataMonth are read from the entry at index 10.
     */
    public void setData(ArrayList<CnDayBean> data, int currentMonth) {
        selectedRow = 0;
        selectedColumn = 0;
        selectedDay = currentMonth;
        dayList = data;
        if (data.size() > 0) {
            CnDayBean bean = data.get(10);
            dataYear = bean.normalYear;
            dataMonth = bean.normalMonth;
        }
        initShowData(data, currentMonth);
        invalidate();
    }

    /**
     * Finds the first cell of dataMonth with this date and redraws only when the row or column
     * changes. When no cell matches, the selection becomes 0, 0.
     */
    public void setDate(int day) {
        selectedDay = day;
        int row = 0;
        int column = 0;
        if (dayList != null && dayList.size() > 0) {
            for (int i = 0; i < dayList.size(); i++) {
                CnDayBean bean = dayList.get(i);
                if (bean.normalDate > 0 && bean.normalDate == day && bean.normalMonth == dataMonth) {
                    row = i / 7 + 1;
                    column = i - (row - 1) * 7 + 1;
                    break;
                }
            }
        }
        if (row != selectedRow || column != selectedColumn) {
            selectedRow = row;
            selectedColumn = column;
            invalidate();
        }
    }

    /**
     * Every touch event is consumed here without calling super, so the view's click and long-click
     * handling never runs.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }

    /**
     * The day number as text and its measured pixel width, which drawWeek uses to place the
     * festival icon.
     */
    private class DayLabel {
        public String showGongliString = "";
        public int gongliWidth = 0;
    }
}
