/*
 * Draws a single week as seven day cells on an ImageView and turns taps and long presses into
 * 1-based cell positions for listeners. setData stores the day list and calls initShowData, which
 * builds one CellData per day (label text, color, measured widths, entry count) so that drawDays
 * can index both lists by the same position. onDraw recomputes cell sizes from the view size on
 * every pass, then draws the row with the selected column highlighted. Flag icons and the today
 * picture are scaled once and kept in bitmapCache until destroyBitmap empties it.
 */
package cn.ralvitor.ecalendar.common;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

import cn.ralvitor.ecalendar.bean.CnDayBean;
import cn.ralvitor.ecalendar.bean.EcalendarTableDataBean;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.tools.notice.FestivalTable;
import cn.ralvitor.ecalendar.TodayAdManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

/**
 * Acts as its own gesture listener: onTouchEvent feeds every event to its GestureDetector, and
 * only onSingleTapUp and onLongPress act on a gesture.
 */
public class MyMonthView4week extends ImageView implements GestureDetector.OnGestureListener {
    /**
     * Per-day display values computed by initShowData; cellDataList holds one per entry of days,
     * with blank ones for non-date cells, so both lists share indices.
     */
    private class CellData {
        /**
         * Number of the day's entries left after the filters in initShowData; above zero, a dot is
         * drawn.
         */
        public int totalDataNum = 0;
        /**
         * Label under the date, trimmed by initShowData to at most four characters; starts empty.
         */
        public String showNongliString = "";
        public int showNongliColor = defaultLunarColor;
        /**
         * Pixel widths of the label and of the day number from measureText, used to center each
         * horizontally in the cell.
         */
        public int nongliWidth = 0;
        public int gongliWidth = 0;

        CellData() {
        }
    }

    public interface OnItemClickListener {
        /**
         * Receives the 1-based position of the tapped cell in days and its rectangle in view
         * pixels, built from truncated cell sizes.
         */
        void onItemClickListener(int i, Rect rect);
    }

    public interface OnItemLongClickListener {
        /**
         * Receives the 1-based position of the long-pressed cell.
         */
        void onItemLongClickListener(int i);
    }

    /**
     * Loaded from assets by the first instance to run initTypefaceAndSizes, then reused by every
     * instance.
     */
    private static Typeface sharedTypeface;
    /**
     * Pixel sizes converted from 22dp, 11dp and 42dp in initTypefaceAndSizes.
     */
    private int dateTextSize;
    private int lunarTextSize;
    private int iconWidth;
    private int iconHeight;

    /**
     * Recycles and forgets every cached bitmap, including the scaled today picture, so the next
     * draw decodes and scales them again; onTodayAdChanged relies on this to pick up a new today
     * picture.
     */
    public void destroyBitmap() {
        for (Map.Entry<Integer, Bitmap> entry : this.bitmapCache.entrySet()) {
            Bitmap bmp = entry.getValue();
            if (bmp != null && !bmp.isRecycled()) {
                bmp.recycle();
            }
        }
        this.bitmapCache.clear();
    }

    /**
     * Draws a translucent black dot of radius gap, centered horizontally in the cell and dotY
     * pixels below the row top y; drawDays computes dotY as the date baseline minus the date text
     * size. The color is set on every call because shadowPaint starts with a darker alpha from
     * initView.
     */
    private void drawDataDot(Canvas canvas, float x, float y, int totalDataNum, int dotY) {
        if (totalDataNum > 0) {
            this.shadowPaint.setColor(Color.argb(68, 0, 0, 0));
            canvas.drawCircle((this.cellWidth / 2.0f) + x, ((float) dotY) + y, (float) this.gap, this.shadowPaint);
        }
    }

    /**
     * Paints one row. For each of up to seven days it draws the highlight shape, the day number,
     * either the lunar label or the today picture, the entry dot and the festival flag. It stops
     * at the end of days or of cellDataList, whichever comes first. It skips cells whose
     * normalDate is not positive or whose year is one past CommonUtils.maxYear or one before
     * minYear. selectedIndex is the 0-based column to mark, or -1 for none.
     */
    private void drawDays(int row, Canvas canvas, int selectedIndex) {
        int day;
        Bitmap icon;
        CellData cellData;
        float x;
        // Rows are stacked at cellHeight; with the single row drawn, y is 0.
        float y = this.cellHeight * ((float) row);
        int total = this.days != null ? this.days.size() : 0;
        for (int column = 0; column < 7; column++) {
            // Index into both days and cellDataList; row 0, column 3 gives 3.
            int i = (7 * row) + column;
            if (i >= total) {
                break;
            }
            // Columns start after the left padding; for example, padding 4 and cellWidth 100 put
            // column 2 at x 204.
            x = this.horizontalPadding + (((float) column) * this.cellWidth);
            CnDayBean cndayBean = this.days.get(i);
            if (i >= this.cellDataList.size()) {
                break;
            }
            cellData = this.cellDataList.get(i);
            if (cndayBean.normalDate > 0 && cndayBean.normalYear != CommonUtils.maxYear + 1 && cndayBean.normalYear != CommonUtils.minYear - 1) {
                boolean isToday;
                day = cndayBean.normalDate;
                // Both paints default to the theme color; the today branch below may override
                // them.
                this.fillPaint.setColor(AppConstants.theme_IconColor);
                this.borderPaint.setColor(AppConstants.theme_IconColor);
                boolean isShowTodayBitmap = false;
                // The highlight is the icon width plus 2.5 gaps, centered in the cell: with
                // iconWidth 84, gap 4 and cellWidth 100, iconSize is 94 and gapXY is 3.
                float iconSize = ((float) this.iconWidth) + (((float) this.gap) * 2.5f);
                float gapXY = (this.cellWidth - iconSize) / 2.0f;
                // Today is matched on day, month and year against the fields set by getTodayYMD.
                if (this.todayDay == cndayBean.normalDate && this.todayMonth == cndayBean.normalMonth && this.todayYear == cndayBean.normalYear) {
                    isToday = true;
                    // When a today picture exists, today gets an outline so the picture shows
                    // through; otherwise it gets a filled shape. Selected today uses the theme
                    // color, and unselected today uses month_today_border.
                    if (TodayAdManager.getInstance(this.context).getTodayBitmap() != null) {
                        isShowTodayBitmap = true;
                    }
                    if (i == selectedIndex) {
                        if (isShowTodayBitmap) {
                            this.borderPaint.setColor(AppConstants.theme_IconColor);
                        } else {
                            this.fillPaint.setColor(AppConstants.theme_IconColor);
                        }
                    } else if (isShowTodayBitmap) {
                        this.borderPaint.setColor(getResources().getColor(R.color.month_today_border));
                    } else {
                        this.fillPaint.setColor(getResources().getColor(R.color.month_today_border));
                    }
                    if (isShowTodayBitmap) {
                        // The shape spans from one gap below the row top to two gaps above its
                        // bottom, with a corner radius of four gaps.
                        canvas.drawRoundRect(new RectF(gapXY + x, y + ((float) this.gap), (gapXY + x) + iconSize, (y + this.cellHeight) - ((float) (this.gap * 2))), (float) (this.gap * 4), (float) (this.gap * 4), this.borderPaint);
                    } else {
                        canvas.drawRoundRect(new RectF(gapXY + x, y + ((float) this.gap), (gapXY + x) + iconSize, (y + this.cellHeight) - ((float) (this.gap * 2))), (float) (this.gap * 4), (float) (this.gap * 4), this.fillPaint);
                    }
                } else {
                    isToday = false;
                    // Other days get only an outline, and only when selected.
                    if (i == selectedIndex) {
                        this.borderPaint.setColor(AppConstants.theme_IconColor);
                        canvas.drawRoundRect(new RectF(gapXY + x, y + ((float) this.gap), (gapXY + x) + iconSize, (y + this.cellHeight) - ((float) (this.gap * 2))), (float) (this.gap * 4), (float) (this.gap * 4), this.borderPaint);
                    }
                }
                // Normal text colors apply unless today is drawn filled, in which case white text
                // sits on the fill; weekPosition 0 and 6 take the theme text color.
                if (!isToday || isShowTodayBitmap) {
                    if (cndayBean.weekPosition == 0 || cndayBean.weekPosition == 6) {
                        this.dateTextPaint.setColor(AppConstants.theme_TextColor);
                    } else {
                        this.dateTextPaint.setColor(this.normalTextColor);
                    }
                    this.lunarTextPaint.setColor(cellData.showNongliColor);
                } else {
                    this.dateTextPaint.setColor(getResources().getColor(com.kwad.sdk.R.color.white));
                    this.lunarTextPaint.setColor(getResources().getColor(com.kwad.sdk.R.color.white));
                }
                String nongliString = cellData.showNongliString;
                // Second cap on the label length; initShowData already trims to four characters.
                if (nongliString.length() > 4) {
                    nongliString = nongliString.substring(0, 4);
                }
                this.lunarTextPaint.setTextAlign(Paint.Align.LEFT);
                this.lunarTextPaint.setTextSize((float) this.lunarTextSize);
                // left centers the day number using its measured width. top is the date baseline:
                // the cell middle less half the lunar text size, plus three gaps. For example,
                // cellHeight 120, lunarTextSize 22 and gap 4 give 49 + 12 = 61.
                float left = ((this.cellWidth - ((float) cellData.gongliWidth)) / 2.0f) + x;
                float top = ((this.cellHeight - ((float) this.lunarTextSize)) / 2.0f) + y + ((float) (this.gap * 3));
                canvas.drawText(String.valueOf(day), left, top, this.dateTextPaint);
                // Dot offset from the row top, equal to the baseline minus the date size; for
                // example, 61 - 44 = 17 with a 44-pixel date size.
                int dataDotY = (int) ((top - ((float) this.dateTextSize)) - y);
                // The lunar label sits its text size plus 1.5 gaps below the date baseline. Today
                // with a picture shows the scaled picture instead, three gaps below the row top
                // and centered in the cell, since the gap added on the left cancels the two gaps
                // removed from the width.
                if (!isToday || TodayAdManager.getInstance(this.context).getTodayBitmap() == null) {
                    canvas.drawText(nongliString, ((this.cellWidth - ((float) cellData.nongliWidth)) / 2.0f) + x, (float) (top + (this.lunarTextSize + (this.gap * 1.5d))), this.lunarTextPaint);
                } else {
                    icon = getTodayBitmapScaled(this.iconWidth, this.iconHeight);
                    if (icon != null) {
                        canvas.drawBitmap(icon, (x + ((float) this.gap)) + (((this.cellWidth - ((float) (this.gap * 2))) - ((float) this.iconWidth)) / 2.0f), ((float) (this.gap * 3)) + y, null);
                    }
                }
                if (cellData.totalDataNum > 0) {
                    drawDataDot(canvas, x, y, cellData.totalDataNum, dataDotY);
                }
                // Flag values 0 and 1 choose the off and on images, and other values draw no flag;
                // passing x + gap and y - gap shifts the icon one gap right and up.
                if (cndayBean.openFestivalFlag == 0 || cndayBean.openFestivalFlag == 1) {
                    drawFestivalIcon(canvas, x + ((float) this.gap), y - ((float) this.gap), cndayBean.openFestivalFlag, dataDotY, iconSize);
                }
            }
        }
    }

    /**
     * Draws the flag bitmap, scaled to todayIconSize and cached, so that its right edge sits two
     * gaps inside the right edge of an iconSize-wide box centered in a cell starting at x. Its top
     * is three gaps below y.
     */
    private void drawFestivalIcon(Canvas canvas, float x, float y, int openFestivalFlag, int dataDotY, float iconSize) {
        if (openFestivalFlag == 0) {
            Bitmap bitmap = getBitmapById(R.drawable.month_festival_flag_off, 1);
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, (((x + ((this.cellWidth - iconSize) / 2.0f)) + iconSize) - ((float) bitmap.getWidth())) - ((float) (this.gap * 2)), y + (this.gap * 3), null);
            }
        } else if (openFestivalFlag == 1) {
            Bitmap bitmap = getBitmapById(R.drawable.month_festival_flag_on, 1);
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, (((x + ((this.cellWidth - iconSize) / 2.0f)) + iconSize) - ((float) bitmap.getWidth())) - ((float) (this.gap * 2)), y + (this.gap * 3), null);
            }
        }
    }

    /**
     * Filled style for today's highlight when no today picture is shown.
     */
    private Paint fillPaint;

    /**
     * Returns {width, height} in whole pixels. The width adds each character's advance, measured
     * one character at a time and rounded up, so "12" with advances 12.3 and 12.6 gives 13 + 13 =
     * 26. The height is the paint's text size truncated. An empty string gives width 0.
     */
    private int[] measureText(Paint paint, String text) {
        int[] sw_h = new int[2];
        int height = (int) paint.getTextSize();
        int strLength = text.length();
        int width = 0;
        for (int i = 0; i < strLength; i++) {
            float[] widths = new float[1];
            paint.getTextWidths(String.valueOf(text.charAt(i)), widths);
            width += (int) Math.ceil((double) widths[0]);
        }
        sw_h[0] = width;
        sw_h[1] = height;
        return sw_h;
    }

    /**
     * MONTH is 0-based, hence the + 1.
     */
    public void getTodayYMD() {
        // Called from initView and notifyDataSetChanged(int, int); drawDays reads these fields to
        // find today.
        Calendar cal = Calendar.getInstance();
        this.todayYear = cal.get(Calendar.YEAR);
        this.todayMonth = cal.get(Calendar.MONTH) + 1;
        this.todayDay = cal.get(Calendar.DAY_OF_MONTH);
        cal.add(Calendar.DAY_OF_MONTH, 1);
    }

    /**
     * Rebuilds cellDataList from data, one CellData per day in the same order, and sets
     * selectedRow and selectedColumn to the cell whose normalDate equals selectedDateTmp. For a
     * null or empty list, cellDataList is left empty. Widths are measured with the text paints, so
     * initView must have run first.
     */
    public void initShowData(ArrayList<CnDayBean> data, int selectedDateTmp) {
        int festivalCatId;
        CellData cellData;
        CnDayBean cnDay;
        // The keyword list is filled from resources on first use only.
        if (this.festivalKeywords.size() == 0) {
            for (Object add : this.context.getResources().getStringArray(R.array.month_festival_keywords)) {
                this.festivalKeywords.add((String) add);
            }
        }
        this.cellDataList.clear();
        // Setting read with type 96; it decides whether record-type festival titles may replace
        // the lunar date in the final else branch below.
        boolean showRecordCanlendar = this.settings.getIsShowRecordCalendarWithType(96) ? true : false;
        if (data != null && data.size() > 0) {
            // Scratch list reused for every day and cleared before each use.
            ArrayList<EcalendarTableDataBean> oneDayAllData = new ArrayList();
            int j = 0;
            while (j < data.size()) {
                int seven_i;
                int count;
                EcalendarTableDataBean ecadb;
                cellData = new CellData();
                cnDay = data.get(j);
                // Cells without a date still get an empty CellData so that indices match days.
                if (cnDay.normalDate <= 0) {
                    this.cellDataList.add(cellData);
                } else {
                    if (cnDay.normalDate == selectedDateTmp) {
                        // 1-based row and column; j = 10 gives row 2, column 4.
                        this.selectedRow = (j / 7) + 1;
                        this.selectedColumn = (j - ((this.selectedRow - 1) * 7)) + 1;
                    }
                    String showFestivalString = null;
                    // 999 is the default when there is no festival JSON; the title then stays
                    // null, so no branch that shows a title is taken.
                    festivalCatId = 999;
                    JSONObject festivalJson = cnDay.getFestivalShortStringAndType(false);
                    if (festivalJson != null) {
                        try {
                            // If getInt throws, the catch leaves festivalCatId at 999 with no
                            // title; sub_catid 998 keeps the title null, so it is never shown.
                            festivalCatId = festivalJson.getInt("sub_catid");
                            if (festivalCatId != 998) {
                                String festivalStr = festivalJson.optString("title");
                                showFestivalString = festivalStr;
                                // long festival titles are replaced by their short form when one is known
                                if (festivalStr.length() > 4 && FestivalTable.fesDatas.containsKey(festivalStr)) {
                                    showFestivalString = FestivalTable.fesDatas.get(festivalStr);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // priority: listed festival, solar term, festival, jiu/fu period, record, lunar month/day
                    if (this.festivalKeywords.contains(showFestivalString)) {
                        cellData.showNongliString = showFestivalString;
                        cellData.showNongliColor = this.eventColor;
                    } else if (!TextUtils.isEmpty(cnDay.jieQi)) {
                        cellData.showNongliString = cnDay.jieQi;
                        cellData.showNongliColor = this.festivalColor;
                    } else if (festivalCatId == 999 && !TextUtils.isEmpty(showFestivalString)) {
                        cellData.showNongliString = showFestivalString;
                        cellData.showNongliColor = this.eventColor;
                    } else if (!TextUtils.isEmpty(cnDay.jiuOrFu)) {
                        cellData.showNongliString = cnDay.jiuOrFu;
                        cellData.showNongliColor = this.festivalColor;
                    } else if (TextUtils.isEmpty(showFestivalString) || festivalCatId == 999 || !showRecordCanlendar) {
                        if (cnDay.chinaDate == 1) {
                            cellData.showNongliString = cnDay.chinaMonth_str;
                            cellData.showNongliColor = this.festivalColor;
                        } else {
                            cellData.showNongliString = cnDay.chinaDate_str;
                            cellData.showNongliColor = this.defaultLunarColor;
                        }
                    } else {
                        // A titled entry with another sub_catid, shown only when the record
                        // setting is on.
                        cellData.showNongliString = showFestivalString;
                        cellData.showNongliColor = this.eventColor;
                    }
                    // Trim to four characters before measuring, so the widths match the text that
                    // is drawn.
                    if (!(TextUtils.isEmpty(cellData.showNongliString) || cellData.showNongliString.length() <= 4)) {
                        cellData.showNongliString = cellData.showNongliString.substring(0, 4);
                    }
                    cellData.gongliWidth = measureText(this.dateTextPaint, String.valueOf(cnDay.normalDate))[0];
                    cellData.nongliWidth = measureText(this.lunarTextPaint, cellData.showNongliString)[0];
                    oneDayAllData.clear();
                    try {
                        // Copies the day's entries except lineType 4 and sub_catid 998. If the
                        // iteration throws, for instance on a null list, the error is printed and
                        // whatever was copied so far is kept.
                        Iterator it = cnDay.oneDayAllData.iterator();
                        while (it.hasNext()) {
                            ecadb = (EcalendarTableDataBean) it.next();
                            if (!(ecadb.lineType == 4 || ecadb.sub_catid == 998)) {
                                oneDayAllData.add(ecadb);
                            }
                        }
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                    if (oneDayAllData.size() > 0) {
                        seven_i = 0;
                        count = oneDayAllData.size();
                        // Removing an item shifts later items left, so the index steps back and
                        // count shrinks to recheck the same slot; with [keep, drop, drop], both
                        // drops are removed and one entry remains.
                        while (seven_i < count) {
                            if (oneDayAllData.get(seven_i).cycle == 6 || oneDayAllData.get(seven_i).sub_catid == 5001 || oneDayAllData.get(seven_i).sub_catid == 998 || oneDayAllData.get(seven_i).sub_catid == 999) {
                                oneDayAllData.remove(seven_i);
                                seven_i--;
                                count--;
                            }
                            seven_i++;
                        }
                        // Zero when every entry was filtered out, in which case no dot is drawn.
                        cellData.totalDataNum = oneDayAllData.size();
                    }
                    this.cellDataList.add(cellData);
                }
                j++;
            }
        }
    }

    /**
     * Creates the paints, gesture detector and vibrator, and converts dip sizes to pixels. The
     * paints must exist before initTypefaceAndSizes sets their sizes. settings must be assigned
     * before onThemeColorChanged reads the background path; passing false there sets isDefaultBg
     * without a redraw.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void initView() {
        // The software layer is set only on API 11 through 16.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }
        // 2dp margin on each side of the row, subtracted in onDraw before dividing the width into
        // columns.
        this.horizontalPadding = (float) CommonUtils.dip2px(this.context, 2.0f);
        // Square size for the flag bitmaps in getBitmapById.
        this.todayIconSize = CommonUtils.dip2px(this.context, 11.0f);
        this.gestureDetector = new GestureDetector(this.context, this);
        this.vibrator = (Vibrator) this.context.getSystemService(Context.VIBRATOR_SERVICE);
        this.dateTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.dateTextPaint.setAntiAlias(true);
        this.dateTextPaint.setFilterBitmap(true);
        this.dateTextPaint.setColor(Color.BLACK);
        this.dateTextPaint.setTextAlign(Paint.Align.LEFT);
        // initTypefaceAndSizes replaces this typeface with sharedTypeface.
        this.dateTextPaint.setTypeface(Typeface.createFromAsset(getResources().getAssets(), "avenir_medium.ttf"));
        this.lunarTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.lunarTextPaint.setAntiAlias(true);
        this.lunarTextPaint.setFilterBitmap(true);
        this.lunarTextPaint.setColor(Color.BLUE);
        this.lunarTextPaint.setTextAlign(Paint.Align.LEFT);
        this.borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.borderPaint.setAntiAlias(true);
        this.borderPaint.setFilterBitmap(true);
        // Outline style for selected cells, and for today when the today picture shows.
        this.borderPaint.setStyle(Paint.Style.STROKE);
        this.borderPaint.setStrokeWidth((float) CommonUtils.dip2px(this.context, 1.5f));
        this.fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.fillPaint.setAntiAlias(true);
        this.fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        this.fillPaint.setStrokeWidth((float) CommonUtils.dip2px(this.context, 1.5f));
        // The later setStyle wins, so fillPaint fills without a stroke.
        this.fillPaint.setStyle(Paint.Style.FILL);
        this.shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.shadowPaint.setAntiAlias(true);
        this.shadowPaint.setFilterBitmap(true);
        // drawDataDot overwrites this color before each dot.
        this.shadowPaint.setColor(Color.argb(153, 0, 0, 0));
        this.shadowPaint.setTextAlign(Paint.Align.LEFT);
        this.settings = AppSettings.getInstance(this.context);
        initTypefaceAndSizes();
        getTodayYMD();
        // gap, 2dp in pixels, is the unit for most offsets in drawDays.
        this.gap = CommonUtils.dip2px(this.context, 2.0f);
        onThemeColorChanged(false);
    }

    /**
     * Paint for the day number; initShowData measures with it, so its size must match the size
     * used when drawing.
     */
    private Paint dateTextPaint;

    /**
     * Tracks whether the background path names the default picture; onThemeColorChanged rebuilds
     * data when it flips.
     */
    private boolean isDefaultBg = false;
    private OnItemLongClickListener itemLongClickListener;

    /**
     * Converts the fixed dip sizes to pixels and applies them and the shared typeface to the text
     * paints; measureText in initShowData depends on these sizes.
     */
    private void initTypefaceAndSizes() {
        this.dateTextSize = CommonUtils.dip2px(this.context, 22.0f);
        this.lunarTextSize = CommonUtils.dip2px(this.context, 11.0f);
        this.iconWidth = CommonUtils.dip2px(this.context, 42.0f);
        this.iconHeight = CommonUtils.dip2px(this.context, 42.0f);
        if (sharedTypeface == null) {
            sharedTypeface = Typeface.createFromAsset(getResources().getAssets(), "avenir_medium.ttf");
        }
        this.dateTextPaint.setTypeface(sharedTypeface);
        this.dateTextPaint.setTextSize((float) this.dateTextSize);
        this.lunarTextPaint.setTextSize((float) this.lunarTextSize);
    }

    /**
     * Filled from the month_festival_keywords array; titles found here win over every other label.
     */
    private ArrayList<String> festivalKeywords = new ArrayList();
    /**
     * Parallel to days and rebuilt by initShowData.
     */
    private ArrayList<CellData> cellDataList = new ArrayList();

    /**
     * Both constructors keep the context and run initView, whose paints and settings every other
     * method uses.
     */
    public MyMonthView4week(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public MyMonthView4week(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    private Context context;
    /**
     * Columns per row, used in onDraw and the touch handlers; drawDays and the selection math use
     * the literal 7.
     */
    private final int columns = 7;
    /**
     * Weekday date color; weekends use the theme text color.
     */
    private int normalTextColor = Color.argb(255, 34, 34, 34);
    /**
     * defaultLunarColor is for plain lunar days. festivalColor is for solar terms, jiu/fu periods
     * and lunar month starts. eventColor is for festival titles.
     */
    private int defaultLunarColor = Color.argb(255, 34, 34, 34);
    private int festivalColor = Color.argb(255, 235, 60, 60);
    private int eventColor = Color.argb(255, 36, 164, 79);
    private GestureDetector gestureDetector;
    /**
     * Refreshed from the view size on each onDraw; cellWidth and cellHeight stay 0 until the first
     * draw, and the touch handlers ignore events until then.
     */
    private float viewWidth = 0.0f;
    private float viewHeight = 0.0f;
    private float cellWidth = 0.0f;
    private float cellHeight = 0.0f;
    private float horizontalPadding = 0.0f;
    /**
     * Holds the caller's list itself, as passed to setData.
     */
    private ArrayList<CnDayBean> days = new ArrayList();
    private OnItemClickListener itemClickListener;
    /**
     * 1-based selection; 0 in either field means nothing is selected.
     */
    private int selectedColumn = 0;
    private int selectedRow = 0;
    private int gap;

    public ArrayList<CnDayBean> getData() {
        // Returns the same list object that setData stored.
        return this.days;
    }

    /**
     * Year and month of the first day passed to setData, compared in notifyDataSetChanged(int,
     * int).
     */
    private int dataYear;
    private Vibrator vibrator;
    /**
     * -1 until getTodayYMD runs from initView.
     */
    private int todayYear = -1;
    private int todayMonth = -1;
    private int todayDay = -1;
    /**
     * Day number of the selection, reused when notifyDataSetChanged rebuilds cell data.
     */
    private int selectedDate = 0;
    /**
     * Returns the today picture scaled to width by height and caches it under a negative key that
     * cannot clash with the positive resource IDs used by getBitmapById. The cached copy is
     * returned for any size asked later, until destroyBitmap clears it. On OutOfMemoryError it
     * returns null, and drawDays then skips the picture.
     */
    private Bitmap getTodayBitmapScaled(int width, int height) {
        // cache key reserved for the scaled today bitmap
        Integer useCacheBitmapIndex = Integer.valueOf(-1000);
        Bitmap bitmap = this.bitmapCache.get(useCacheBitmapIndex);
        if (bitmap == null) {
            try {
                Bitmap TodayBitmap = Bitmap.createScaledBitmap(TodayAdManager.getInstance(this.context).getTodayBitmap(), width, height, true);
                if (TodayBitmap != null) {
                    this.bitmapCache.put(useCacheBitmapIndex, TodayBitmap);
                    return TodayBitmap;
                }
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }

    public static int getColor(String c) {
        // Parses a "#RRGGBB" string into an opaque color from characters 1-2, 3-4 and 5-6 read as
        // hex; "#EB3C3C" gives red 235, green 60, blue 60. Characters after the seventh are
        // ignored, and a shorter or non-hex string throws.
        return Color.rgb(Integer.parseInt(c.substring(1, 3), 16), Integer.parseInt(c.substring(3, 5), 16), Integer.parseInt(c.substring(5, 7), 16));
    }

    private Paint shadowPaint;
    private int todayIconSize = 0;
    /**
     * Keyed by drawable resource ID for flag icons and by -1000 for the scaled today picture.
     */
    private HashMap<Integer, Bitmap> bitmapCache = new HashMap();
    private int dataMonth;
    private Paint lunarTextPaint;
    private AppSettings settings;
    private Paint borderPaint;

    /**
     * With scaleWidth 1, the resource is decoded, scaled to a todayIconSize square and cached by
     * id, and the unscaled decode is recycled unless scaling returned the same object. Any other
     * scaleWidth returns a fresh unscaled decode on each call without caching it. A cached bitmap
     * is returned whatever scaleWidth is passed.
     */
    public Bitmap getBitmapById(int id, int scaleWidth) {
        Bitmap bitmap = this.bitmapCache.get(Integer.valueOf(id));
        if (bitmap == null) {
            Bitmap useCacheBitmap;
            Bitmap tmp = BitmapFactory.decodeResource(getResources(), id);
            if (scaleWidth == 1) {
                useCacheBitmap = Bitmap.createScaledBitmap(tmp, this.todayIconSize, this.todayIconSize, true);
            } else {
                useCacheBitmap = null;
            }
            if (useCacheBitmap != null) {
                this.bitmapCache.put(Integer.valueOf(id), useCacheBitmap);
                if (tmp != useCacheBitmap) {
                    tmp.recycle();
                }
                return useCacheBitmap;
            }
            return tmp;
        }
        return bitmap;
    }

    /**
     * The return values of these gesture callbacks have no effect, since onTouchEvent ignores what
     * the detector returns.
     */
    public boolean onDown(MotionEvent arg0) {
        return true;
    }

    public boolean onFling(MotionEvent arg0, MotionEvent arg1, float arg2, float arg3) {
        return true;
    }

    /**
     * Sizes cells from the current view size on each draw: one row of full height, and seven
     * columns sharing the width less the side padding. For example, width 708 with padding 4 gives
     * a cellWidth of 100. Only selectedColumn becomes the index passed to drawDays, since a single
     * row is drawn.
     */
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.viewWidth = (float) getWidth();
        this.viewHeight = (float) getHeight();
        this.cellHeight = this.viewHeight / ((float) 1);
        this.cellWidth = (this.viewWidth - (2.0f * this.horizontalPadding)) / ((float) this.columns);
        int selectedIndex = -1;
        if (this.selectedRow > 0 && this.selectedColumn > 0) {
            selectedIndex = this.selectedColumn - 1;
        }
        for (int row = 0; row < 1; row++) {
            drawDays(row, canvas, selectedIndex);
        }
    }

    /**
     * Maps the press to a 1-based column and row by rounding up the division by the truncated cell
     * size. With cellWidth 100.5, x = 250 gives column 3 and x = 200 gives column 2; x or y of 0
     * gives 0 and is ignored. For a dated cell within days, it vibrates for 100 ms, records
     * selectedDate and reports the position, leaving the drawn selection unchanged.
     */
    public void onLongPress(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        if (this.cellWidth != 0.0f && this.cellHeight != 0.0f) {
            int k = (x / ((int) this.cellWidth)) + (x % ((int) this.cellWidth) > 0 ? 1 : 0);
            int j = (y / ((int) this.cellHeight)) + (y % ((int) this.cellHeight) > 0 ? 1 : 0);
            if (k > 0 && j > 0) {
                int i = ((j - 1) * this.columns) + k;
                // The position must not pass days.size(), which keeps get(i - 1) in range.
                if (this.days != null && i <= this.days.size() && this.days.get(i - 1).normalDate > 0) {
                    this.vibrator.vibrate(100);
                    this.selectedDate = this.days.get(i - 1).normalDate;
                    if (this.itemLongClickListener != null) {
                        this.itemLongClickListener.onItemLongClickListener(i);
                    }
                }
            }
        }
    }

    public boolean onScroll(MotionEvent arg0, MotionEvent arg1, float arg2, float arg3) {
        return true;
    }

    /**
     * Uses the same rounding as onLongPress but stores the result in selectedColumn and
     * selectedRow. A tap on a dated cell sets selectedDate, redraws and reports the position with
     * a rect built from truncated sizes; column 3 with cellWidth 100.5 spans x 200 to 300. Days
     * whose year lies just outside CommonUtils' range keep the selection but neither redraw nor
     * notify. A tap past the list or on a blank cell clears the selection without redrawing.
     */
    public boolean onSingleTapUp(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        if (this.cellWidth != 0.0f && this.cellHeight != 0.0f) {
            this.selectedColumn = (x / ((int) this.cellWidth)) + (x % ((int) this.cellWidth) > 0 ? 1 : 0);
            this.selectedRow = (y / ((int) this.cellHeight)) + (y % ((int) this.cellHeight) > 0 ? 1 : 0);
            if (this.selectedColumn > 0 && this.selectedRow > 0) {
                int pressPosition = ((this.selectedRow - 1) * this.columns) + this.selectedColumn;
                Rect tempRect = new Rect((this.selectedColumn - 1) * ((int) this.cellWidth), (this.selectedRow - 1) * ((int) this.cellHeight), this.selectedColumn * ((int) this.cellWidth), this.selectedRow * ((int) this.cellHeight));
                if (this.days != null && pressPosition <= this.days.size() && this.days.get(pressPosition - 1).normalDate > 0) {
                    CnDayBean tmpCnDay = this.days.get(pressPosition - 1);
                    this.selectedDate = tmpCnDay.normalDate;
                    if (tmpCnDay.normalYear == CommonUtils.minYear - 1 || tmpCnDay.normalYear == CommonUtils.maxYear + 1) {
                        return true;
                    }
                    invalidate();
                    if (this.itemClickListener != null) {
                        this.itemClickListener.onItemClickListener(pressPosition, tempRect);
                    }
                    return true;
                }
                this.selectedColumn = 0;
                this.selectedRow = 0;
            }
        }
        return true;
    }

    public void onShowPress(MotionEvent arg0) {
    }

    /**
     * Compares the lowercased background path with the default name. If the flag flips and
     * needPostInvalidate is true, cell data is rebuilt through notifyDataSetChanged. If it does
     * not flip, true only posts a redraw. With false, the flag is updated silently, as initView
     * does.
     */
    public void onThemeColorChanged(boolean needPostInvalidate) {
        boolean tmpDefault;
        if (this.settings.getBgPicPath().toLowerCase().equals("bg_yanzhi_default")) {
            tmpDefault = true;
        } else {
            tmpDefault = false;
        }
        if (tmpDefault != this.isDefaultBg) {
            this.isDefaultBg = tmpDefault;
            if (needPostInvalidate) {
                notifyDataSetChanged();
            }
        } else if (needPostInvalidate) {
            postInvalidate();
        }
    }

    public void onTodayAdChanged() {
        // Dropping the cache forces the next draw to rescale the new today picture; postInvalidate
        // lets this be called from outside the UI thread.
        destroyBitmap();
        postInvalidate();
    }

    public boolean onTouchEvent(MotionEvent event) {
        // Every event goes to the gesture detector and is consumed, so the view keeps receiving
        // the rest of each gesture.
        this.gestureDetector.onTouchEvent(event);
        return true;
    }

    /**
     * Clears the selection, keeps the list and rebuilds cell data, which reselects the cell whose
     * normalDate equals selectedDate. dataYear and dataMonth are taken from the first entry. A
     * null list leaves cellDataList empty, so nothing is drawn.
     */
    public void setData(ArrayList<CnDayBean> data, int selectedDate) {
        this.selectedRow = 0;
        this.selectedColumn = 0;
        this.selectedDate = selectedDate;
        this.days = data;
        initShowData(this.days, selectedDate);
        if (this.days != null && this.days.size() > 0) {
            CnDayBean tmp = this.days.get(0);
            this.dataYear = tmp.normalYear;
            this.dataMonth = tmp.normalMonth;
        }
        invalidate();
    }

    /**
     * Moves the selection to the cell whose normalDate equals date without rebuilding cell data;
     * if several cells match, the last one wins, and if none match, nothing stays selected.
     */
    public void setDate(int date) {
        this.selectedRow = 0;
        this.selectedColumn = 0;
        this.selectedDate = date;
        if (this.days != null && this.days.size() > 0) {
            for (int i = 0; i < this.days.size(); i++) {
                CnDayBean tmp = this.days.get(i);
                if (tmp.normalDate > 0 && tmp.normalDate == date) {
                    this.selectedRow = (i / 7) + 1;
                    this.selectedColumn = (i - ((this.selectedRow - 1) * 7)) + 1;
                }
            }
        }
        invalidate();
    }

    public void setOnItemClickListemer(OnItemClickListener itemClickListener) {
        // Replaces any earlier listener; with null, taps are no longer reported.
        this.itemClickListener = itemClickListener;
    }

    public void setOnItemLongClickListemer(OnItemLongClickListener itemLongClickListener) {
        this.itemLongClickListener = itemLongClickListener;
    }

    /**
     * Rebuilds cell data from the current list and selectedDate, then posts the redraw through the
     * view's handler. getHandler returns null while the view is detached, and in that case no
     * redraw is scheduled.
     */
    public void notifyDataSetChanged() {
        this.selectedRow = 0;
        this.selectedColumn = 0;
        initShowData(this.days, this.selectedDate);
        Handler handler = getHandler();
        if (handler != null) {
            handler.post(new Runnable() {
                public void run() {
                    MyMonthView4week.this.invalidate();
                }
            });
        }
    }

    public void notifyDataSetChanged(int year, int month) {
        // Refreshes today's date, then rebuilds only when year and month match the first day given
        // to setData.
        getTodayYMD();
        if (this.dataYear == year && this.dataMonth == month) {
            notifyDataSetChanged();
        }
    }
}
