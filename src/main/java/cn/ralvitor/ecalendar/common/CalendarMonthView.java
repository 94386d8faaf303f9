/*
 * Draws a month grid of day cells as a RelativeLayout and turns taps on that grid into cell
 * positions for listeners. setData stores the day list, takes the displayed year and month from
 * it, and calls initShowData, which builds one DayCell per day with its lunar or festival label,
 * measured text widths and up to four event lines. dispatchDraw derives cell width and height from
 * the view size and row count, then calls drawWeekRow for each row. drawWeekRow reads the days and
 * dayCells lists side by side and paints highlights, dates, labels, badges, markers and event
 * bars. Scaled icons live in bitmapCache keyed by drawable id, so anything that changes icon sizes
 * or the today image must clear it with destroyBitmap. The selection is kept as a 1-based row and
 * column, with 0 meaning nothing is selected.
 */
package cn.ralvitor.ecalendar.common;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.TodayAdManager;
import cn.ralvitor.ecalendar.bean.CnDayBean;
import cn.ralvitor.ecalendar.bean.EcalendarTableDataBean;
import cn.ralvitor.ecalendar.nongliManager.CnNongLiManager;
import cn.ralvitor.ecalendar.data.RecordDataBean;
import cn.ralvitor.ecalendar.tools.notice.FestivalTable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements OnGestureListener itself; the GestureDetector made in initView calls back here, and
 * onTouchEvent feeds it every event.
 */
public class CalendarMonthView extends RelativeLayout implements
		GestureDetector.OnGestureListener {
	/**
	 * Shared by all instances and loaded from the asset only once, on the first construction.
	 */
	private static Typeface typeface;
	private Context context;
	/**
	 * Days in row-major order, seven per week row; dayCells holds the derived drawing data at the
	 * same indices.
	 */
	private ArrayList<CnDayBean> days = new ArrayList<>();
	private ItemClickListener onItemClickListener;
	private ItemLongClickListener onItemLongClickListener;

	/**
	 * 1 selects the larger layout that fills the view height; any other value from the settings is
	 * stored as 0.
	 */
	private int showType = 0;
	private int smallSpacing;
	private int smallIconSize;
	private boolean showRecordCalendar = false;
	/**
	 * The muted and background variants use alpha 38 of 255, about 15 percent opacity, so
	 * out-of-month text and labels fade against the background.
	 */
	private int primaryTextColor = Color.argb(255, 0, 0, 0), secondaryTextColor = Color.argb(255, 0, 0, 0),
			mutedTextColor = Color.argb(38, 0, 0, 0),
			holidayTextColor = Color.argb(255, 235, 60, 60),
			holidayBgColor = Color.argb(38, 235, 60, 60),
			workdayTextColor = Color.argb(255, 36, 164, 79),
			workdayBgColor = Color.argb(38, 36, 164, 79),
			weekendTextColor = Color.argb(38, 59, 158, 208);
	/**
	 * Event bar colors; onThemeColorChanged swaps them for fixed pastel values when the default
	 * background is active, and they are copied into DayCell.textColor during initShowData.
	 */
	private int themeEventColorA = getResources().getColor(R.color.cala_event_tip_color_used),
            themeEventColorB = getResources().getColor(R.color.cala_event_tip_color_work),
            themeEventColorC = getResources().getColor(R.color.cala_event_tip_color_sys),
            themeEventColorD = getResources().getColor(R.color.cala_event_tip_color_festival),
            eventTextShadeColor = Color.argb(102, 0, 0, 0);
	private float viewWidth = 0, viewHeight = 0;
	private float horizontalPadding = 0;
	/**
	 * Both cell sizes stay 0 until the first dispatchDraw, and the tap and long-press handlers
	 * ignore touches until then.
	 */
	private float cellWidth = 0;
	private float cellHeight = 0;
	/**
	 * 1-based column and row of the selected cell; 0 in either means nothing is selected, which
	 * dispatchDraw turns into selectedCell -1.
	 */
	private int selectedColumn = 0;
	private int selectedRow = 0;
    /**
     * The current date, compared against each CnDayBean to find today; getToday stores the month
     * 1-based.
     */
    private int todayYear = -1, todayMonth = -1, todayDay = -1;
    private int iconSizeTiny = 0, iconSizeSmall = 0, iconSizeMedium = 0,
            iconSizeLarge = 0;
	private Vibrator vibrator;
    /**
     * Day of month of the selection within displayMonth, not a cell index.
     */
    private int selectedDay;
	private GestureDetector gestureDetector;
    private Paint datePaint, nongliPaint, iconStrokePaint,
            eventTextPaint, fillPaint, dotPaint;
	/**
	 * Keyed by drawable id only, so one id requested at two size classes shares a single entry;
	 * key -1000 holds the scaled today bitmap.
	 */
	private HashMap<Integer, Bitmap> bitmapCache = new HashMap<>();
    private AppSettings calendarSettings;
	private EventTimeComparator eventTimeComparator = new EventTimeComparator();
	/**
	 * Filled from R.array.holiday_name on the first initShowData call only.
	 */
	private ArrayList<String> festivalNames = new ArrayList<>();
	private boolean isDefaultTheme = false;
    private AppPreferences settings;
	/**
	 * Replaced as a whole by initShowData; drawWeekRow stops at any index past its size, so a
	 * short list is never read out of range.
	 */
	private ArrayList<DayCell> dayCells = new ArrayList<>();
    private int eventTextSize;
	private int dateTextSize;
    private int nongliTextSize;
    private int dateTextSizeSmall, dateTextSizeLarge, nongliTextSizeSmall, nongliTextSizeLarge;
    private int bigIconSize;
    private int bigIconHeight;
	/**
	 * Year and month of the page being shown, taken from index 10 of the day list in setData.
	 */
	private int displayYear;
    private int displayMonth;

	public CalendarMonthView(Context context) {
		super(context);
		this.context = context;
		initView();
	}

    /**
     * Sets up the paints, pixel sizes and settings; getToday, setDefaultValues and
     * onThemeColorChanged run last because they rely on the sizes and paints made above.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void initView() {
		// Forces software rendering only on API levels 11 through 16; from 17 on the default layer
		// type is kept.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1)
			setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		settings = AppPreferences.getInstance(context);
		gestureDetector = new GestureDetector(context, this);
		vibrator = (Vibrator) context
				.getSystemService(Context.VIBRATOR_SERVICE);
		horizontalPadding = cn.ralvitor.ecalendar.manager.CommonUtils.dip2px(context, 2);

        datePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        datePaint.setAntiAlias(true);
        datePaint.setFilterBitmap(true);
        datePaint.setTextAlign(Align.LEFT);
        // The static typeface is created once and reused by every later instance.
        if (typeface == null)
            typeface = Typeface.createFromAsset(getResources().getAssets(),
                    "avenir_medium.ttf");
        datePaint.setTypeface(typeface);

        nongliPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        nongliPaint.setAntiAlias(true);
        nongliPaint.setFilterBitmap(true);
        nongliPaint.setTextAlign(Align.LEFT);

        iconStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        iconStrokePaint.setAntiAlias(true);
        iconStrokePaint.setColor(AppConstants.theme_IconColor);
        iconStrokePaint.setFilterBitmap(true);
        iconStrokePaint.setStyle(Style.STROKE);
        // This stroke paint draws the outlines around today and around the selected day.
        iconStrokePaint.setStrokeWidth(cn.ralvitor.ecalendar.manager.CommonUtils.dip2px(context, 1.5f));

        eventTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        eventTextPaint.setAntiAlias(true);
        eventTextPaint.setFilterBitmap(true);
        eventTextPaint.setColor(Color.WHITE);
        eventTextPaint.setTextAlign(Align.LEFT);
        // eventTextPaint is also the measuring paint in initShowData for lunar, date and event
        // widths, and its text size is changed there on each use.
        eventTextPaint.setTextSize(cn.ralvitor.ecalendar.manager.CommonUtils.dip2px(context, 10));

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Style.FILL_AND_STROKE);
        fillPaint.setStrokeWidth(cn.ralvitor.ecalendar.manager.CommonUtils.dip2px(context, 1.5f));
        fillPaint.setColor(AppConstants.theme_IconColor);

        dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dotPaint.setAntiAlias(true);
        dotPaint.setColor(Color.rgb(243, 207, 240));
		smallSpacing = cn.ralvitor.ecalendar.manager.CommonUtils.dip2px(context, 2f);
		getToday();
		dateTextSizeLarge = cn.ralvitor.ecalendar.manager.CommonUtils.dip2px(context, 24);
		dateTextSizeSmall = cn.ralvitor.ecalendar.manager.CommonUtils.dip2px(context, 22);
		nongliTextSizeSmall = cn.ralvitor.ecalendar.manager.CommonUtils.dip2px(context, 11);
		nongliTextSizeLarge = cn.ralvitor.ecalendar.manager.CommonUtils.dip2px(context, 11);
		// Start with the small sizes; setDefaultValues below replaces them with the sizes for the
		// stored show type.
		dateTextSize = dateTextSizeSmall;
		nongliTextSize = nongliTextSizeSmall;
		smallIconSize = cn.ralvitor.ecalendar.manager.CommonUtils.dip2px(context, 7);
		iconSizeTiny = cn.ralvitor.ecalendar.manager.CommonUtils.dip2px(context, 9);
		iconSizeSmall = cn.ralvitor.ecalendar.manager.CommonUtils.dip2px(context, 11);
		iconSizeMedium = cn.ralvitor.ecalendar.manager.CommonUtils.dip2px(context, 11);
		iconSizeLarge = cn.ralvitor.ecalendar.manager.CommonUtils.dip2px(context, 10);
		eventTextSize = cn.ralvitor.ecalendar.manager.CommonUtils.dip2px(context, 9);
		// Width and height of the today image; the highlight rectangle is bigIconSize plus 2.5
		// smallSpacing wide.
		bigIconSize = cn.ralvitor.ecalendar.manager.CommonUtils.dip2px(context, 42);
		bigIconHeight = cn.ralvitor.ecalendar.manager.CommonUtils.dip2px(context, 42);

		calendarSettings = AppSettings.getInstance(context);
		setDefaultValues(calendarSettings.getCalendarShowType());
		showRecordCalendar = calendarSettings.getIsShowRecordCalendar();
		// Passing false applies the event colors for the current background without rebuilding
		// cells, since no days are set yet.
		onThemeColorChanged(false);
	}

	/**
	 * Only text sizes change here; the widths cached in dayCells and the scaled bitmaps depend on
	 * them, so callers must rebuild the cells and clear the cache afterwards, as
	 * calendarShowTypeChanged does.
	 */
	private void setDefaultValues(int showType) {
		if (showType == 1) {
			this.showType = 1;
			dateTextSize = dateTextSizeLarge;
			nongliTextSize = nongliTextSizeLarge;
		} else {
			this.showType = 0;
			dateTextSize = dateTextSizeSmall;
			nongliTextSize = nongliTextSizeSmall;
		}
	}

	/**
	 * Text sizes have just changed, so labels must be measured again by initShowData before the
	 * next draw; the bitmap cache is dropped because icons were scaled for the old layout, and
	 * postInvalidate lets this be called from any thread.
	 */
	public void calendarShowTypeChanged() {
		setDefaultValues(calendarSettings.getCalendarShowType());
		try {
			initShowData(days, selectedDay);
		} catch (Exception e) {
			e.printStackTrace();
		}
		destroyBitmap();
		postInvalidate();
	}

	/**
	 * Recycles every cached bitmap, including the -1000 today copy, and empties the map, so later
	 * lookups decode and scale again at the current sizes. A cached bitmap still used elsewhere
	 * would become unusable, which is why getScaledTodayBitmap caches a copy rather than the
	 * source.
	 */
	public void destroyBitmap() {
		for (Map.Entry<Integer, Bitmap> entry : bitmapCache.entrySet()) {
			Bitmap bitmap = entry.getValue();
			if (bitmap != null && !bitmap.isRecycled()) {
				bitmap.recycle();
			}
		}
		bitmapCache.clear();
	}

	/**
	 * Grid height in dp for show type 0; it is split evenly between the rows whatever the view
	 * height is.
	 */
	public static final int MONTH_HEIGHT = 310;
	/**
	 * Vertical gap under the lunar label and offset of the date baseline, recomputed in every
	 * dispatchDraw before any row is drawn.
	 */
	int rowGap, dateTextOffset;

	/**
	 * Drawing happens here rather than in onDraw because a ViewGroup skips onDraw by default
	 * unless it has a background or clears willNotDraw; the grid is painted before
	 * super.dispatchDraw so child views sit on top of it.
	 */
	@Override
	protected void dispatchDraw(Canvas canvas) {
		viewWidth = getWidth();
		viewHeight = getHeight();
		// Recomputed on every frame from the theme text color, so out-of-month weekend dates
		// follow theme changes.
		weekendTextColor = toTranslucent(AppConstants.theme_TextColor);
		// Rounds up to whole weeks: 35 days give 5 rows and 36 give 6; an empty list gives 0 and
		// nothing is drawn.
		int rows = (days.size() / 7) + (days.size() % 7 == 0 ? 0 : 1);
		if (rows <= 0)
			return;

		if (showType == 1) {
            // Show type 1 fills the view height minus three spacings; type 0 uses the fixed
            // MONTH_HEIGHT, e.g. 310 dp at density 2 is 620 px, or 124 px per row for 5 rows.
            cellHeight = (viewHeight - (smallSpacing * 3)) / rows;
		} else {
			cellHeight = cn.ralvitor.ecalendar.manager.CommonUtils.dip2px(context, MONTH_HEIGHT) / rows;
		}
		// Seven equal columns inside a two-dp padding on each side.
		cellWidth = (viewWidth - horizontalPadding * 2) / 7;
        int selectedCell = -1;
        // Converts the 1-based selection to a 0-based list index, e.g. row 2 column 3 gives 7 + 2
        // = 9.
        if (selectedRow > 0 && selectedColumn > 0)
			selectedCell = (selectedRow - 1) * 7 + (selectedColumn - 1);
		dateTextOffset = cn.ralvitor.ecalendar.manager.CommonUtils.dip2px(context, 6);
		if (showType == 1) {
			rowGap = smallSpacing * 2;
		} else {
			// Six-row months get half the gap so the taller stack still fits in the fixed height.
			if (rows >= 6)
				rowGap = smallSpacing / 2;
			else
				rowGap = smallSpacing;
		}

		for (int row = 0; row < rows; row++) {
			drawWeekRow(row, canvas, selectedCell);
		}
		super.dispatchDraw(canvas);
	}

	/**
	 * Draws the marker for day.mcType to the right of the centered date: types 2 and 3 use bitmaps
	 * from size classes 3 and 2, type 1 a filled dot, and any other value draws nothing.
	 * dateLength is the x offset of the date's right edge inside the cell; with cellWidth 60 and a
	 * 20 px date it is 40, so the marker starts at xLeft + 40 + smallSpacing. The grey or faded
	 * form is used only for days outside the shown month that are not today.
	 */
	private void drawMarker(Canvas canvas, float xLeft, float yTop, int type,
			int dateTextOffset,
                            int dateLength, boolean isCurrentMonth, boolean isToday) {
        Bitmap bmp;
		if (type == 2) {
			int res = R.drawable.data_setting_calendar_plane_s;
			if (!isCurrentMonth && !isToday) {
				res = R.drawable.data_setting_calendar_plane_s_grey;
			}
			bmp = getBitmapById(res, 3);
			if (bmp != null)
				canvas.drawBitmap(bmp, xLeft + dateLength + smallSpacing, yTop
						+ dateTextOffset + iconSizeSmall + smallSpacing / 2,
						null);
		} else if (type == 3) {
			int res = R.drawable.data_setting_calendar_train_highlight_s;
			if (!isCurrentMonth && !isToday) {
				res = R.drawable.data_setting_calendar_train_s_grey;
			}
            bmp = getBitmapById(res, 2);
			if (bmp != null)
				canvas.drawBitmap(bmp, xLeft + dateLength + smallSpacing, yTop
						+ dateTextOffset + iconSizeSmall + smallSpacing / 4,
						null);
		} else if (type == 1) {
			if (!isCurrentMonth && !isToday) {
				// dotPaint is shared, so its color is set on every call in both cases.
				dotPaint.setColor(Color.argb(80, 243, 207, 240));
			} else {
				dotPaint.setColor(Color.rgb(243, 207, 240));
			}
			canvas.drawCircle(xLeft + dateLength + smallSpacing * 3.5f, yTop
					+ dateTextOffset + iconSizeSmall + smallSpacing * 3.5f,
					smallSpacing * 1.5f, dotPaint);
		}
	}

    /**
     * Paints the seven cells of one week row from days and dayCells; the loop stops at the first
     * index past either list. For each cell it draws the today or selection highlight first, then
     * the date, the today image or lunar label, the festival badge, the marker, a weather icon in
     * show type 1 and finally the event bars, carrying dateY down so each item sits below the
     * last. An exception ends the rest of the row, not the whole draw.
     */
    private void drawWeekRow(int row, Canvas canvas, int selectedCell) {
        // Top of the row, e.g. with smallSpacing 4 and cellHeight 124, row 2 starts at 6 + 248 =
        // 254.
        float y = smallSpacing * 1.5f + (row * cellHeight);
        int totalSize = days.size();
        RectF rFselect;

        datePaint.setTextSize(dateTextSize);
        for (int column = 0; column < 7; column++) {
            int pos = row * 7 + column;
            if (pos >= totalSize)
                break;

            try {
                if (pos < dayCells.size()) {
                    float x = horizontalPadding + (column * cellWidth);
                    CnDayBean day = days.get(pos);
                    DayCell dayCell = dayCells.get(pos);
                    // Cells with normalDate 0 or less are blank padding and draw nothing.
                    if (day.normalDate > 0) {
                        boolean isTodayColor = false, isShowTodayBitmap = false;
                        // Paint colors are reset to the theme for every cell because the today
                        // branch below may have left them grey.
                        fillPaint.setColor(AppConstants.theme_IconColor);
                        iconStrokePaint.setColor(AppConstants.theme_IconColor);
						// Left edge that centers a highlight of width bigIconSize + 2.5
						// smallSpacing in the cell, e.g. cellWidth 60 and a width of 52 give x +
						// 4.
						float rect_L = x + ((cellWidth - (bigIconSize + smallSpacing * 2.5f)) / 2);
                        if (todayYear == day.normalYear && todayMonth == day.normalMonth
                                && todayDay == day.normalDate) {
                            // The today image replaces the date only when today belongs to the
                            // displayed month; a today cell among a neighbouring month's days
                            // keeps the plain highlight.
                            if (day.normalMonth == displayMonth
                                    && TodayAdManager.getInstance(context)
                                    .getTodayBitmap() != null) {
                                isShowTodayBitmap = true;
                            }
                            // Today gets the theme color only while it is also the selected day of
                            // the displayed month; otherwise the grey color_bbbbbb marks it as
                            // today without showing it as selected.
                            if (todayYear == displayYear && todayMonth == displayMonth
                                    && todayDay == selectedDay) {
                                if (isShowTodayBitmap) {
                                    iconStrokePaint
                                            .setColor(AppConstants.theme_IconColor);
                                } else {
                                    fillPaint.setColor(AppConstants.theme_IconColor);
                                }
                            } else {
                                if (isShowTodayBitmap) {
                                    iconStrokePaint
                                            .setColor(getResources().getColor(R.color.color_bbbbbb));
                                } else {
                                    fillPaint
                                            .setColor(getResources().getColor(R.color.color_bbbbbb));
                                }
                            }
                            isTodayColor = true;
                            // With the today image the highlight is an outline around the image,
                            // otherwise a filled block under white text; both rectangles run from
                            // the date top down past the lunar label.
                            if (isShowTodayBitmap) {
                                rFselect = new RectF(rect_L, y + smallSpacing, rect_L
                                        + bigIconSize + smallSpacing * 2.5f, y + dateTextSize
                                        + dateTextOffset + nongliTextSize + rowGap
                                        + dateTextOffset + smallSpacing * 2);
                                canvas.drawRoundRect(rFselect, smallSpacing * 4,
                                        smallSpacing * 4, iconStrokePaint);
                            } else {
                                rFselect = new RectF(rect_L, y + smallSpacing, rect_L
                                        + bigIconSize + smallSpacing * 2.5f, y + dateTextSize
                                        + dateTextOffset + nongliTextSize + rowGap
                                        + dateTextOffset + smallSpacing * 2);
                                canvas.drawRoundRect(rFselect, smallSpacing * 4,
                                        smallSpacing * 4, fillPaint);
                            }
                        } else if (pos == selectedCell) {
                            rFselect = new RectF(rect_L, y + smallSpacing, rect_L
                                    + bigIconSize + smallSpacing * 2.5f, y + dateTextSize
                                    + dateTextOffset + nongliTextSize + rowGap
                                    + dateTextOffset + smallSpacing * 2);
                            canvas.drawRoundRect(rFselect, smallSpacing * 4,
                                    smallSpacing * 4, iconStrokePaint);
                        }

                        nongliPaint.setTextSize(nongliTextSize);
                        // Days from neighbouring months use the faded colors; the lunar label
                        // color follows showNongliColor, with 1 taking the workday color and 2 the
                        // holiday color, each in its faded background form here.
                        if (day.normalMonth != displayMonth) {
                            // White text is used only on a filled today block, that is, when no
                            // today image is shown.
                            if (isTodayColor && !isShowTodayBitmap) {
                                datePaint.setColor(getResources().getColor(com.kwad.sdk.R.color.white));
                                nongliPaint.setColor(getResources().getColor(com.kwad.sdk.R.color.white));
                            } else {
                                // weekPosition 0 and 6 get the weekend color.
                                if (day.weekPosition == 0
                                        || day.weekPosition == 6) {
                                    datePaint.setColor(weekendTextColor);
                                } else {
                                    datePaint.setColor(mutedTextColor);
                                }
                                if (dayCell.showNongliColor == 0) {
                                    nongliPaint.setColor(mutedTextColor);
                                } else if (dayCell.showNongliColor == 1) {
                                    nongliPaint.setColor(workdayBgColor);
                                } else if (dayCell.showNongliColor == 2) {
                                    nongliPaint.setColor(holidayBgColor);
                                }
                            }
                        } else {
                            if (isTodayColor && !isShowTodayBitmap) {
                                datePaint.setColor(getResources().getColor(com.kwad.sdk.R.color.white));
                                nongliPaint.setColor(getResources().getColor(com.kwad.sdk.R.color.white));
                            } else {
                                if (day.weekPosition == 0
                                        || day.weekPosition == 6) {
                                    datePaint.setColor(AppConstants.theme_TextColor);
                                } else {
                                    datePaint.setColor(primaryTextColor);
                                }
                                if (dayCell.showNongliColor == 0) {
                                    nongliPaint.setColor(secondaryTextColor);
                                } else if (dayCell.showNongliColor == 1) {
                                    nongliPaint.setColor(workdayTextColor);
                                } else if (dayCell.showNongliColor == 2) {
                                    nongliPaint.setColor(holidayTextColor);
                                }
                            }
                        }
                        // Centers the date with the width measured in initShowData, so gongliWidth
                        // must have been measured at dateTextSize or the text drifts off center.
                        float dateX = x + (cellWidth - dayCell.gongliWidth) / 2;
                        float dateY = y + dateTextSize + dateTextOffset;
                        // The date is skipped exactly when the today image is drawn in its place.
                        if (!isTodayColor || day.normalMonth != displayMonth
                                || TodayAdManager.getInstance(context).getTodayBitmap() == null) {
                            canvas.drawText(String.valueOf(day.normalDate), dateX,
                                    dateY, datePaint);
                        }

						// Right edge of the centered date relative to the cell's left side, passed
						// to drawMarker as dateLength.
						int markerX = (int) ((cellWidth + dayCell.gongliWidth) / 2);

                        if (isTodayColor && day.normalMonth == displayMonth
                                && TodayAdManager.getInstance(context).getTodayBitmap() != null) {
                            Bitmap bmp = getScaledTodayBitmap(bigIconSize, bigIconHeight);
                            if (bmp != null) {
                                canvas.drawBitmap(bmp, x + smallSpacing
                                        + ((cellWidth - smallSpacing * 2 - bigIconSize) / 2),
                                        y + dateTextOffset, null);
                                // The line advance happens only when the image was obtained, so if
                                // scaling fails the icons and bars move up by one label line.
                                dateY += nongliTextSize + rowGap;
                            }
                        } else {
                            String nongliStr = dayCell.showNongliString;
                            // The label is centered with its own measured width, one label line
                            // below the date baseline.
                            dateX = x + (cellWidth - dayCell.nongliWidth) / 2;
                            dateY += nongliTextSize + rowGap;
                            canvas.drawText(nongliStr, dateX, dateY, nongliPaint);
                        }

                        // Only flags 0 and 1 have badges; other openFestivalFlag values draw none.
                        if (day.openFestivalFlag == 0
                                || day.openFestivalFlag == 1) {
                            drawFestivalIcon(
                                    canvas,
                                    x,
                                    y,
                                    day.openFestivalFlag,
                                    dateTextOffset,
                                    bigIconSize + smallSpacing * 2.5f,
                                    day.normalMonth == displayMonth,
                                    isTodayColor);
                        }
                        // Markers appear only when the matching preference is on and mcType is
                        // non-zero.
                        if (settings.getIsMcShowMonth() && day.mcType != 0) {
                            drawMarker(canvas, x, y, day.mcType, dateTextOffset,
                                    markerX, day.normalMonth == displayMonth,
                                    isTodayColor);
                        }
                        // Weather icons use size class 0 and push the event bars down by the icon
                        // height less two spacings.
                        if (showType == 1 && day.weathIconId != -1) {
                            dateY += smallSpacing / 2;
                            Bitmap bmp_weather = getBitmapById(day.weathIconId, 0);
                            if (bmp_weather != null) {
                                canvas.drawBitmap(bmp_weather, x
                                        + (cellWidth - iconSizeTiny) / 2, dateY, null);
                                dateY += iconSizeTiny - smallSpacing * 2;
                            }
                        }
                        // totalDataNum counts the entries left after filtering, so a day whose
                        // events were all hidden by the type switches still reaches drawEventBars,
                        // which then skips the empty texts.
                        if (dayCell.totalDataNum > 0) {
                            drawEventBars(canvas, x, y, dayCell,
                                    (int) (dateY + smallSpacing * 2), dateTextOffset,
                                    isTodayColor, day.normalMonth == displayMonth);
                        }
                    }
                } else {
                    break;
                }
            } catch (Exception e) {
                e.printStackTrace();
                break;
            }
        }
    }

    /**
     * With showRecordCalendar on, stacks rounded colored bars with event text from startY
     * downwards, as many as fit in the cell and at most two in show type 0; with it off, one grey
     * dot at the top of the cell shows that the day has events. Text and colors come from the
     * DayCell arrays filled in initShowData, and out-of-month days use the translucent forms.
     */
    private void drawEventBars(Canvas canvas, float xLeft, float yTop,
                               DayCell dayCell, int startY, int dateTextOffset,
                               boolean isToday, boolean isCurrentMonth) {
        if (dayCell.size > 0) {
            if (showRecordCalendar) {
                // Lines that fit below startY, e.g. yTop 0, cellHeight 124, smallSpacing 4, startY
                // 60 and eventTextSize 18 give (124 + 8 - 60) / 22 = 3, which is then capped at 2
                // for show type 0.
                int maxLineCount = ((int) (yTop + cellHeight) + (showType == 0 ? smallSpacing * 2
                        : 0) - startY) / (eventTextSize + smallSpacing);
                if (maxLineCount < 1) {
                    maxLineCount = 1;
                } else if (showType == 0) {
                    maxLineCount = Math.min(maxLineCount, 2);
                }
                int showSize = Math.min(dayCell.size, maxLineCount);
                int first = 0;
                // For today, when not all events fit, the visible window slides to start at the
                // first all-day or not-yet-started event; overSize is the number of start indices
                // that keep the window inside the arrays.
                if (isToday && showType == 0 && dayCell.size > showSize) {
                    int overSize = (dayCell.size - showSize) + 1;
                    boolean isFirst = false;
                    Calendar cal = Calendar.getInstance();
                    // Current time as hour*100+minute, e.g. 14:05 is 1405, the same form as
                    // DayCell.time.
                    int time = cal.get(Calendar.HOUR_OF_DAY) * 100 + cal.get(Calendar.MINUTE);
                    int k;
                    for (k = 0; k < overSize; k++) {
                        if (dayCell.isAllDayTask[k] || dayCell.time[k] > time) {
                            isFirst = true;
                            break;
                        }
                    }
                    // Start at the first all-day or upcoming event, else at the last candidate
                    first = isFirst ? k : k - 1;
                    // Turns showSize into the end index of the window, e.g. four events at 900,
                    // 1000, 1400 and 1600 with the time at 1130 and two lines: overSize is 3, k
                    // stops at 2, so events 2 and 3 are drawn.
                    showSize += first;
                }

                RectF rF;
                for (int j = first; j < showSize; j++) {
                    // Slots left null because initShowData hid their entry by type produce no bar.
                    if (TextUtils.isEmpty(dayCell.eventText[j])) {
                        continue;
                    }
                    int cellLeft = (int) xLeft;
                    rF = new RectF();
                    // Bars are inset three spacings from both cell sides, matching the
                    // maxEventTextWidth limit used when the text was cut in initShowData.
                    rF.left = cellLeft + smallSpacing * 3;
                    rF.top = startY;
                    rF.right = cellLeft + cellWidth - smallSpacing * 3;
                    rF.bottom = startY + eventTextSize + smallSpacing;
                    if (isCurrentMonth) {
                        nongliPaint.setColor(dayCell.textColor[j]);
                    } else {
                        nongliPaint.setColor(toTranslucent(dayCell.textColor[j]));
                    }
                    // nongliPaint is switched to FILL and its size and color are changed here;
                    // drawWeekRow sets its size and color again for each cell before reusing it.
                    nongliPaint.setStyle(Paint.Style.FILL);
                    canvas.drawRoundRect(rF, smallSpacing, smallSpacing, nongliPaint);
                    if (isCurrentMonth) {
                        nongliPaint.setColor(eventTextShadeColor);
                    } else {
                        nongliPaint.setColor(toTranslucent(eventTextShadeColor));
                    }
                    nongliPaint.setTextSize(eventTextSize);
                    try {
                        // The text is centered with textLength, the width left after cutting, and
                        // drawn slightly above the bar bottom.
                        canvas.drawText(dayCell.eventText[j], cellLeft
                                        + (cellWidth - dayCell.textLength[j]) / 2,
                                startY + eventTextSize - smallSpacing / 5, nongliPaint);
                    } catch (Exception e) {
                    }
                    // The extra pixel leaves a one-pixel gap between stacked bars.
                    startY += eventTextSize + smallSpacing + 1;
                }
            } else {
                eventTextPaint.setColor(Color.rgb(211, 211, 211));
                canvas.drawCircle(xLeft + cellWidth / 2, yTop + dateTextOffset,
                        smallSpacing, eventTextPaint);
            }

        }
    }

    /**
     * Draws the holiday badge for flag 0 or the work badge for flag 1 from size class 1,
     * right-aligned inside the highlight area and two spacings below the row top. With cellWidth
     * 60 and highlightWidth 52 the area ends at xLeft + 56, so an 11 px badge with spacing 2
     * starts at xLeft + 43. Grey variants are used outside the displayed month.
     */
    private void drawFestivalIcon(Canvas canvas, float xLeft, float yTop,
                                  int flag, int dateTextOffset, float highlightWidth, boolean isCurrentMonth,
                                  boolean isToday) {
        if (flag == 0) {
            Bitmap bmp = getBitmapById(isCurrentMonth ?
					R.drawable.data_setting_holiday_highlight_normal : R.drawable.data_setting_holiday_highlight_normal_grey, 1);
            if (bmp != null)
                canvas.drawBitmap(bmp, (xLeft + (cellWidth - highlightWidth) / 2 + highlightWidth)
                        - bmp.getWidth() - smallSpacing, yTop + smallSpacing * 2,
                        null);
        } else if (flag == 1) {
            Bitmap bmp = getBitmapById(isCurrentMonth ?
					R.drawable.data_setting_work_highlight_normal : R.drawable.data_setting_work_highlight_normal_grey, 1);
            if (bmp != null)
                canvas.drawBitmap(bmp, (xLeft + (cellWidth - highlightWidth) / 2 + highlightWidth)
                        - bmp.getWidth() - smallSpacing, yTop + smallSpacing * 2,
                        null);
        }
    }

	/**
	 * Keeps the RGB channels and forces alpha to 38, so an opaque 255,235,60,60 becomes
	 * 38,235,60,60.
	 */
	private int toTranslucent(int color) {
		return Color.argb(38, Color.red(color), Color.green(color), Color
				.blue(color));
	}

    /**
     * Sums per-character widths after truncating each to int, so two glyphs of 6.7 px measure 12,
     * not 13; an empty string gives 0.
     */
    private int measureTextWidth(Paint paint, String text) {
        int iRet = 0;
        int len = text.length();
        float[] widths = new float[len];
        paint.getTextWidths(text, widths);
        for (int j = 0; j < len; j++) {
            iRet += (int) widths[j];
        }

        return iRet;
    }

    /**
     * Returns the today bitmap at w by h, scaling it once and reusing the cached result until
     * destroyBitmap clears it. When the source already has that size it is copied, because
     * createScaledBitmap may hand back the source itself and destroyBitmap would then recycle the
     * bitmap returned by getTodayBitmap. An OutOfMemoryError leaves the cache empty and returns
     * null.
     */
    private Bitmap getScaledTodayBitmap(int w, int h) {
        Bitmap tempBitmap;
        // The scaled today bitmap is cached under a key no drawable id uses
        tempBitmap = bitmapCache.get(-1000);
        if (tempBitmap == null) {
            try {
                Bitmap b = TodayAdManager.getInstance(context).getTodayBitmap();
                if (b != null && b.getWidth() == w && b.getHeight() == h) {
                    tempBitmap = b.copy(b.getConfig(), true);
                } else {
                    tempBitmap = Bitmap.createScaledBitmap(TodayAdManager.getInstance(context).getTodayBitmap(), w, h, true);
                }
                if (tempBitmap != null) {
                    bitmapCache.put(-1000, tempBitmap);
                }
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }
        }
        return tempBitmap;
    }

	/**
	 * Decodes a drawable and scales it to a square of the pixel size for size class 0 to 3 (tiny,
	 * small, medium, large), caching the scaled copy under the drawable id. The key ignores the
	 * size class, so an id keeps the size of its first request until destroyBitmap runs. A class
	 * outside 0 to 3 returns the unscaled decode without caching it, and an OutOfMemoryError
	 * returns whatever was decoded so far, possibly null.
	 */
	public Bitmap getBitmapById(int drawableId, int size) {
		Bitmap tempBitmap;
		int length;
		tempBitmap = bitmapCache.get(drawableId);
		if (tempBitmap == null) {
			try {
				tempBitmap = BitmapFactory.decodeResource(getResources(),
						drawableId);
				Bitmap scaledBitmap = null;
				if (size == 0) {
					length = iconSizeTiny;
					scaledBitmap = Bitmap.createScaledBitmap(tempBitmap, length,
							length, true);
				} else if (size == 1) {
					length = iconSizeSmall;
					scaledBitmap = Bitmap.createScaledBitmap(tempBitmap, length,
							length, true);
				} else if (size == 2) {
					length = iconSizeMedium;
					scaledBitmap = Bitmap.createScaledBitmap(tempBitmap, length,
							length, true);
				} else if (size == 3) {
					length = iconSizeLarge;
					scaledBitmap = Bitmap.createScaledBitmap(tempBitmap, length,
							length, true);
				}
				if (scaledBitmap != null) {
					bitmapCache.put(drawableId, scaledBitmap);
					// createScaledBitmap can return the same instance when the size already
					// matches, so the original is recycled only when a new bitmap was made.
					if (tempBitmap != scaledBitmap) {
						tempBitmap.recycle();
					}
					tempBitmap = scaledBitmap;
				}
			} catch (OutOfMemoryError e) {
				e.printStackTrace();
			}
		}

		return tempBitmap;
	}

	public ArrayList<CnDayBean> getData() {
		return days;
	}

	/**
	 * Refreshes the today fields from the device clock, storing the month 1-based to match
	 * normalMonth, so January is 1. It runs at construction and on each notifyDataSetChanged, so
	 * the today highlight moves when the date changes between refreshes.
	 */
	public void getToday() {
		Calendar calendar = Calendar.getInstance();
		todayYear = calendar.get(Calendar.YEAR);
		todayMonth = calendar.get(Calendar.MONTH) + 1;
		todayDay = calendar.get(Calendar.DAY_OF_MONTH);
	}

    /**
     * Value put in eventType before sub_catid is read; the label chain compares eventType with it,
     * so a festival whose sub_catid is 999 takes the third branch.
     */
    private static final int TOTAL_EVENT_BEYOND_QUANTITY_TEXT_COLOR_TYPE = 999;
    /**
     * Cap on the event lines kept per cell; 4 * 5 - 5 = 15 is also the character limit for each
     * event text.
     */
    private static final int TOTAL_EVENT_BEYOND_QUANTITY = 4;

	/**
	 * Builds one DayCell for each entry of tmpDays, in the same order, and swaps them into
	 * dayCells in one step, so a null or empty list keeps the previous cells. For each real day it
	 * picks a single label through a fixed priority chain, measures the label and date widths at
	 * the current text sizes, filters and sorts that day's events and, when showRecordCalendar is
	 * on, fills up to four event lines cut to the cell width. It sets selectedRow and
	 * selectedColumn when it meets selectedDay in displayMonth but never clears them; refreshData
	 * and setData clear them first.
	 */
	public void initShowData(ArrayList<CnDayBean> tmpDays, int selectedDay) {
        if (festivalNames.size() == 0) {
            String holidayNames[] = this.context.getResources().getStringArray(
                    R.array.holiday_name);
            for (String name : holidayNames) {
                festivalNames.add(name);
            }
        }

		// Display switches for settings types 94, 95 and 96, applied when the event lines are
		// filled below.
		boolean schedule = calendarSettings.getIsShowRecordCalendarWithType(94);
		boolean reminder = calendarSettings.getIsShowRecordCalendarWithType(95);
		boolean memorial = calendarSettings.getIsShowRecordCalendarWithType(96);

		int pos = 0;
        ArrayList<DayCell> newDayCells = new ArrayList<>();
		if (tmpDays != null && tmpDays.size() > 0) {
			CnDayBean currentDate = null;
			String noliStr = null;
			int eventType = 0;
			JSONObject festivalJSonObject = null;
            ArrayList<EcalendarTableDataBean> tempList = new ArrayList<>();
			while (pos < tmpDays.size()) {
                DayCell dayCell = new DayCell();
				currentDate = tmpDays.get(pos);
				// normalDate 0 or below marks a blank cell; it still gets an empty DayCell so
				// indices stay aligned with tmpDays.
				if (currentDate.normalDate > 0) {
					// Converts the list index to a 1-based row and column, e.g. index 9 gives row
					// 2 and column 3.
					if (currentDate.normalDate == selectedDay && currentDate.normalMonth == displayMonth) {
						selectedRow = (pos / 7) + 1;
						selectedColumn = pos - ((selectedRow - 1) * 7) + 1;
					}

					int festivalId = -1;
					// Labeled block so that a sub_catid of 998 leaves early with noliStr null and
					// eventType 998, which keeps the festival title out of every branch below.
					foundjieri: {
						noliStr = null;
						eventType = 0;
						festivalJSonObject = currentDate
								.getFestivalShortStringAndType(false);
						if (festivalJSonObject != null) {
							eventType = TOTAL_EVENT_BEYOND_QUANTITY_TEXT_COLOR_TYPE;
							try {
								eventType = festivalJSonObject
										.optInt("sub_catid");
								if (eventType == 998) {
									break foundjieri;
								}
                                noliStr = festivalJSonObject.optString("title");
								festivalId = festivalJSonObject
										.optInt("id");
								// Titles longer than four characters are swapped for their
								// FestivalTable.fesDatas entry when one exists, since the label is
								// later cut to four characters.
								if (noliStr != null && noliStr.length() > 4) {
									if (FestivalTable.fesDatas.containsKey(noliStr)) {
										noliStr = FestivalTable.fesDatas.get(noliStr);
									}
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}

                    // Label priority: a title in the holiday name list, then jieQi, then a
                    // festival with sub_catid 999, then jiuOrFu, then any other festival title,
                    // and finally the lunar date or, on lunar day 1, the lunar month string. Color
                    // 1 draws in the workday color and 2 in the holiday color.
                    if (festivalNames.contains(noliStr)) {
                        dayCell.fes_id = festivalId;
                        dayCell.showNongliString = noliStr;
                        dayCell.showNongliColor = 1;
					} else if (!TextUtils.isEmpty(currentDate.jieQi)) {
						// getJieqi returns a day for index (month - 1) * 2; if this date is that
						// day the id uses that index, otherwise the next one, e.g. March gives
						// jieQiBaseId - 4 on that day and jieQiBaseId - 5 on other days.
						int jieqiDay = new CnNongLiManager().getJieqi(currentDate.normalYear, (currentDate.normalMonth - 1) * 2);
						if (currentDate.normalDate == jieqiDay) {
							dayCell.fes_id = JieQiNoticeUtil.jieQiBaseId - (currentDate.normalMonth - 1) * 2;
						} else {
							dayCell.fes_id = JieQiNoticeUtil.jieQiBaseId - ((currentDate.normalMonth - 1) * 2 + 1);
						}

                        dayCell.showNongliString = currentDate.jieQi;
                        dayCell.showNongliColor = 2;
					} else if (eventType == TOTAL_EVENT_BEYOND_QUANTITY_TEXT_COLOR_TYPE && !TextUtils.isEmpty(noliStr)) {
                        dayCell.fes_id = festivalId;
                        dayCell.showNongliString = noliStr;
                        dayCell.showNongliColor = 1;
					} else if (!TextUtils.isEmpty(currentDate.jiuOrFu)) {
                        dayCell.showNongliString = currentDate.jiuOrFu;
                        dayCell.showNongliColor = 2;
					} else if (!TextUtils.isEmpty(noliStr) && eventType != 998 && eventType != 999) {
                        dayCell.fes_id = festivalId;
                        dayCell.showNongliString = noliStr;
                        dayCell.showNongliColor = 1;
					} else {
						if (currentDate.chinaDate == 1) {
                            dayCell.showNongliString = currentDate.chinaMonth_str;
                            dayCell.showNongliColor = 2;
						} else {
                            dayCell.showNongliString = currentDate.chinaDate_str;
                            dayCell.showNongliColor = 0;
						}
					}

                    // Cuts the label to four characters before measuring, so the measured width
                    // matches the drawn text.
                    if (dayCell.showNongliString.length() > 4)
                        dayCell.showNongliString = dayCell.showNongliString
                                .substring(0, 4);

					// Widths are measured with eventTextPaint set to the lunar and date sizes in
					// turn; drawWeekRow centers the text with these values.
					eventTextPaint.setTextSize(nongliTextSize);
					dayCell.nongliWidth = measureTextWidth(eventTextPaint, dayCell.showNongliString);

                    dayCell.showGongliString = String
                            .valueOf(currentDate.normalDate);
					eventTextPaint.setTextSize(dateTextSize);
					dayCell.gongliWidth = measureTextWidth(eventTextPaint, dayCell.showGongliString);

					// tempList is reused across days, so it is cleared before collecting this
					// day's entries whose lineType is not 4 and whose sub_catid is not 998.
					tempList.clear();
					for (EcalendarTableDataBean bean : currentDate.oneDayAllData) {
							if (bean.lineType != 4 && bean.sub_catid != 998) {
								tempList.add(bean);
							}
					}

					boolean isToday = false;
					if ((todayYear == currentDate.normalYear)
							&& (todayMonth == currentDate.normalMonth)
							&& (todayDay == currentDate.normalDate)) {
						isToday = true;
					}

                    if (tempList.size() > 0) {
						StringBuilder singleDateSb = new StringBuilder();
                        int tmpLen = tempList.size();
						for (int j = 0; j < tmpLen; j++) {
                            // Entries with sub_catid 5001, or whose id equals the festival already
                            // shown as the label, are removed so they do not repeat; on today with
                            // a today image they are kept. j and tmpLen step back on each removal
                            // so the next element is not skipped.
                            if(tempList.get(j)!=null){
                                if (tempList.get(j).sub_catid == 5001
										|| tempList.get(j).id == dayCell.fes_id) {
									if (isToday
											&& TodayAdManager.getInstance(
													context).getTodayBitmap() != null) {
									} else {
                                        tempList.remove(j);
                                        j--;
										tmpLen--;
									}
								}
							}
						}

						// Sorting by start time happens only when event lines are shown; the grey
						// dot mode needs no order.
						if (tmpLen > 1 && showRecordCalendar) {
                            Collections.sort(tempList, eventTimeComparator);
						}
                        // At most four lines are allocated, while totalDataNum keeps the full
                        // filtered count.
                        dayCell.initBean(Math.min(tmpLen, TOTAL_EVENT_BEYOND_QUANTITY));
                        dayCell.totalDataNum = tempList.size();
                        int firstPos = 0;
                        // Before the first draw cellWidth is still 0, so a seventh of the screen
                        // width is used for the cut width.
                        float baseWidth = cellWidth > 0 ? cellWidth : (AppConstants.main_screenWidth / 7);
                        // Matches the three-spacing inset on each side of a bar in drawEventBars.
                        float maxEventTextWidth = baseWidth - smallSpacing * 6;
                        if (showRecordCalendar) {
                            int size = tmpLen;
                            // For today with more than four entries, the window of four starts at
                            // the first all-day or upcoming entry; size becomes the number of
                            // start positions that keep all four inside the list, e.g. six entries
                            // allow starts 0 to 2, and if none qualifies the last four are used.
                            if (size > 4) {
                                if (currentDate.normalDate == todayDay
                                        && currentDate.normalMonth == todayMonth
                                        && currentDate.normalYear == todayYear) {
									size -= 3;
									boolean isFirst = false;
									Calendar cal = Calendar.getInstance();
									int time = cal.get(Calendar.HOUR_OF_DAY) * 100 + cal.get(Calendar.MINUTE);
                                    int k;
                                    for (k = 0; k < size; k++) {
										if (tempList.get(k).isAllDayTask || (!tempList.get(k).isAllDayTask
                                                && (tempList.get(k).shour * 100 + tempList.get(k).sminute) > time)) {
											isFirst = true;
											break;
										}
									}
                                    firstPos = isFirst ? k : k - 1;
                                }
                            }
                            // firstPos advances for every line, even one hidden by the type
                            // switches, so a hidden entry leaves its slot's eventText null instead
                            // of pulling in a later entry.
                            for (int j = 0; j < dayCell.size; j++) {
                                singleDateSb.setLength(0);
								int textLen;
                                EcalendarTableDataBean bean = tempList.get(firstPos);
                                if (bean != null) {
                                    int subCatId = bean.sub_catid;
                                    // The three empty branches hide, in order: entries with
                                    // sub_catid 1000 or 8001 while switch 94 is off, lineType 2
                                    // entries other than sub_catid 998 or 999 while switch 96 is
                                    // off, and lineType 1 or sub_catid 8002 entries while switch
                                    // 95 is off.
                                    if ((subCatId == 1000 || subCatId == 8001)
                                            && !schedule) {
                                    } else {
                                        int lineType = bean.lineType;
                                        if ((lineType == 2 && subCatId != 998 && subCatId != 999)
                                                && !memorial) {
                                        } else if ((lineType == 1 || subCatId == 8002) && !reminder) {
                                        } else {
                                            // lineType 8 entries with isSysCalendar set always get
                                            // color A; the finally block sets it even if the cast
                                            // fails.
                                            if (lineType == 8
                                                    && bean.isSysCalendar) {
                                                try {
                                                    RecordDataBean recordBean = (RecordDataBean) bean;
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                } finally {
                                                    dayCell.textColor[j] = themeEventColorA;
                                                }
                                                singleDateSb.append(bean.title);
                                            } else if (lineType == 4) {
                                                dayCell.textColor[j] = themeEventColorB;
												singleDateSb.append(bean.title);
                                            } else {
                                                // Only the label element of the result is used here.
                                                String[] showText = parseEventDisplay(context, bean);
                                                if (2 == lineType) {
                                                    dayCell.textColor[j] = themeEventColorD;
                                                } else if (1 == lineType
                                                        || (8 == lineType && 8002 == bean.sub_catid)) {
                                                    dayCell.textColor[j] = themeEventColorC;
                                                } else {
                                                    dayCell.textColor[j] = themeEventColorA;
                                                }
												singleDateSb.append(showText[0]);
                                            }

											String text = singleDateSb.toString();
											int totalLen = text.length();
                                            // First cut by length to 15 characters, then by pixel
                                            // width below.
                                            if (totalLen > TOTAL_EVENT_BEYOND_QUANTITY * 5 - 5) {
                                                singleDateSb.delete(TOTAL_EVENT_BEYOND_QUANTITY * 5 - 5, totalLen);
												text = singleDateSb.toString();
                                            }
                                            dayCell.eventText[j] = text;
                                            totalLen = text.length();
											float[] widths = new float[totalLen];
                                            eventTextPaint.setTextSize(eventTextSize);
                                            eventTextPaint.getTextWidths(text, widths);
											textLen = 0;
                                            // Adds widths until the text passes maxEventTextWidth,
                                            // then keeps the characters before that one, e.g. a 40
                                            // px limit with 9 px glyphs stops at the fifth and
                                            // keeps four characters and 36 px. Each addition into
                                            // the int truncates the running sum.
                                            for (int l = 0; l < totalLen; l++) {
												textLen += widths[l];
												if (textLen > maxEventTextWidth) {
                                                    dayCell.eventText[j] = text.substring(0, l);
													textLen -= widths[l];
                                                    break;
												}
											}
                                            dayCell.textLength[j] = textLen;
                                            // Start time and all-day flag are kept so
                                            // drawEventBars can pick today's window.
                                            dayCell.isAllDayTask[j] = bean.isAllDayTask;
                                            dayCell.time[j] = bean.shour * 100
                                                    + bean.sminute;
                                        }
                                    }
                                }
								firstPos++;
							}
                        }
					}
                    newDayCells.add(dayCell);
				} else {
                    newDayCells.add(dayCell);
				}
				pos++;
			}
            // dayCells is replaced only after the whole list is built, so if an exception escapes
            // midway the previous cells stay in place.
            tempList.clear();
            dayCells.clear();
            dayCells.addAll(newDayCells);
		}
	}

	/**
	 * Returns a two-element array of the display label and the color string from the entry's JSON
	 * data. The JSON is also read to count images, from a non-empty image field plus medias items
	 * of type 1 (the default), and videos, from type 2; malformed JSON leaves the counts as far as
	 * they got. lineType 1 and 8 prefer title, then note, then a photo, video or works string;
	 * lineType 2 prefers title, mapped through FestivalTable.fesDatas for sub_catid 999, then
	 * note; others prefer note, then title.
	 */
	private String[] parseEventDisplay(Context context,
                                       EcalendarTableDataBean bean) {
		String dataColor = "";
		int image = 0;
		int video = 0;
		if (!TextUtils.isEmpty(bean.data)) {
            JSONObject jsonObject = null;
			try {
				jsonObject = new JSONObject(bean.data);
                dataColor = jsonObject.optString("color", "");
				String localImage = jsonObject.optString("image", "");
                if (!TextUtils.isEmpty(localImage))
                    image += 1;
				JSONArray medias = jsonObject
						.optJSONArray("medias");
                int tmpLen = medias == null ? 0 : medias.length();
				for (int i = 0; i < tmpLen; i++) {
                    JSONObject object = medias.getJSONObject(i);
					int type = object.optInt("type", 1);
					if (type == 1) {
						image += 1;
					} else if (type == 2) {
						video += 1;
					}
				}
            } catch (Exception e) {
				e.printStackTrace();
            }
		}

        String dataLabel = "";
        if (bean.lineType == 1 || bean.lineType == 8) {
			String title = bean.title.trim();
			String detail = bean.note.trim();
            dataLabel = TextUtils.isEmpty(title) ? detail : title;
			if (TextUtils.isEmpty(dataLabel)) {
                // The fallback is photo when there are only images, video when there are only
                // videos, and works for both or neither.
                if (video <= 0 && image > 0)
					dataLabel = context.getString(R.string.photo);
				else if (video > 0 && image <= 0)
					dataLabel = context.getString(R.string.video);
				else
					dataLabel = context.getString(R.string.works);
			}
        } else if (bean.lineType == 2) {
			dataLabel = bean.title.trim();
			if (bean.sub_catid == 999 && dataLabel.length() > 4
					&& FestivalTable.fesDatas.containsKey(dataLabel)) {
				dataLabel = FestivalTable.fesDatas.get(dataLabel);
			}
			if (TextUtils.isEmpty(dataLabel)) {
                dataLabel = TextUtils.isEmpty(bean.note) ? "" : bean.note.trim();
            }
        } else {
            dataLabel = bean.note.trim();
            if (TextUtils.isEmpty(dataLabel)) {
                dataLabel = bean.title == null ? "" : bean.title.trim();
            }
        }
		return new String[]{dataLabel, dataColor};
	}

	/**
	 * Rebuilds and redraws only when the changed year and month is the displayed one or, for lists
	 * longer than a week, the month of the first or last cell, since days from the neighbouring
	 * months are shown too. getToday runs first so the today highlight follows the clock.
	 */
	public void notifyDataSetChanged(int year, int month) {
		getToday();
		int size = days.size();
		CnDayBean firstDay = null;
		CnDayBean lastDay = null;
		if (size > 7) {
			firstDay = days.get(0);
			lastDay = days.get(size - 1);
			int firstYear = firstDay.normalYear;
			int firstMonth = firstDay.normalMonth;
			int lastYear = lastDay.normalYear;
			int lastMonth = lastDay.normalMonth;
			if (((displayMonth == month && displayYear == year)
					|| (firstMonth == month && firstYear == year) || (lastMonth == month && lastYear == year))) {
				refreshData();
			}
		} else {
			if (((displayMonth == month && displayYear == year)))
				refreshData();
		}
	}

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

	/**
	 * Reads the record display switch and forces it off when all three type switches are off. It
	 * refreshes whenever the old or the new value is true, so nothing happens when both are false,
	 * while a change of the type switches under an unchanged true still rebuilds the event lines.
	 */
	public void onDrawDataSettingChanged() {
        boolean showRecord = calendarSettings.getIsShowRecordCalendar();

		boolean schedule = calendarSettings.getIsShowRecordCalendarWithType(94);
		boolean reminder = calendarSettings.getIsShowRecordCalendarWithType(95);
		boolean memorial = calendarSettings.getIsShowRecordCalendarWithType(96);

		if (!schedule && !reminder && !memorial) {
            showRecord = false;
		}
		boolean changed = showRecordCalendar | showRecord;
		if (changed) {
            showRecordCalendar = showRecord;
			refreshData();
		}
	}

	/**
	 * Clears the selection so initShowData can set it again from selectedDay, rebuilds the cells
	 * and posts an invalidate through the view's handler; getHandler returns null while the view
	 * is detached, and then no redraw is queued.
	 */
	private void refreshData() {
        selectedRow = 0;
        selectedColumn = 0;
		try {
			initShowData(days, selectedDay);
		} catch (Exception e) {
			e.printStackTrace();
		}
		Handler handler = getHandler();
		if (handler != null) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					CalendarMonthView.this.invalidate();
				}
			});
		}
	}

	/**
	 * Maps the press to a cell the same way as onSingleTapUp, vibrates for 100 ms on a real day
	 * and reports the 1-based position without changing the selection.
	 */
	@Override
	public void onLongPress(MotionEvent e) {
		int mx = (int) e.getX();
		int my = (int) e.getY();
		if (cellWidth != 0 && cellHeight != 0) {
			// Rounds up to a 1-based column against the integer cell width, capped at 7: with
			// cellWidth 50, x 100 gives column 2 and x 101 gives 3, while x 0 gives 0 and is
			// ignored.
			int column = Math.min(7, mx / (int) cellWidth + (mx % (int) cellWidth > 0 ? 1 : 0));
			int row = my / (int) cellHeight + (my % (int) cellHeight > 0 ? 1 : 0);

			if (column > 0 && row > 0) {
				int selectedCell = (row - 1) * 7 + column;
				// selectedCell is 1-based, so it may equal days.size(), and it reads index
				// selectedCell - 1.
				if (selectedCell <= days.size()) {
					CnDayBean selectedDay = days.get(selectedCell - 1);
					if (selectedDay.normalDate > 0) {
						vibrator.vibrate(100);
						if (onItemLongClickListener != null) {
							onItemLongClickListener
									.onItemLongClickListener(selectedCell);
						}
					}
				}
			}
		}
	}

	/**
	 * Marker bitmaps may differ after the marker setting changes, so the cache is cleared before
	 * the redraw.
	 */
	public void onMcShowChanged() {
		destroyBitmap();
		postInvalidate();
	}

	/**
	 * Stores the tapped 1-based row and column as the selection. A tap on a real day also records
	 * its date in selectedDay, redraws and calls onItemClickListener with the 1-based position; a
	 * tap past the list or on a blank cell clears the selection and calls onBlankAreaClick. It
	 * always returns true.
	 */
	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		int mx = (int) e.getX();
		int my = (int) e.getY();
		if (cellWidth != 0 && cellHeight != 0) {
			int column = Math.min(7, mx / (int) cellWidth
					+ (mx % (int) cellWidth > 0 ? 1 : 0));
			selectedColumn = column;
			int row = my / (int) cellHeight
					+ (my % (int) cellHeight > 0 ? 1 : 0);
			selectedRow = row;
			if (column > 0 && row > 0) {
				int selectedCell = (row - 1) * 7 + column;
				if (selectedCell <= days.size()
						&& days.get(selectedCell - 1).normalDate > 0) {
					selectedDay = days.get(selectedCell - 1).normalDate;
					invalidate();
					if (onItemClickListener != null) {
						onItemClickListener.onItemClickListener(selectedCell);
					}
				} else {
                    selectedColumn = 0;
                    selectedRow = 0;
					if (onItemClickListener != null) {
						onItemClickListener.onBlankAreaClick(selectedCell);
					}
				}
			}
		}

		return true;
	}

	/**
	 * Reapplies the icon stroke color and switches the four event colors when the lower-cased
	 * background path starts or stops being equal to bg_yanzhi_default. The colors are copied into
	 * each DayCell in initShowData, so only a rebuild makes them visible, and refreshData runs
	 * when asked; if the default-theme state did not change, a plain redraw is enough.
	 */
	public void onThemeColorChanged(boolean refreshData) {
		iconStrokePaint.setColor(AppConstants.theme_IconColor);
		boolean changed = calendarSettings.getBgPicPath().toLowerCase().equals("bg_yanzhi_default");
		if (changed != isDefaultTheme) {
            isDefaultTheme = changed;
			if (isDefaultTheme) {
				themeEventColorA = Color.rgb(249, 219, 213);
				themeEventColorB = Color.rgb(249, 219, 213);
				themeEventColorC = Color.rgb(249, 219, 213);
				themeEventColorD = Color.rgb(255, 246, 204);
			} else {
                themeEventColorA = getResources().getColor(R.color.cala_event_tip_color_used);
                themeEventColorB = getResources().getColor(R.color.cala_event_tip_color_work);
                themeEventColorC = getResources().getColor(R.color.cala_event_tip_color_sys);
                themeEventColorD = getResources().getColor(R.color.cala_event_tip_color_festival);
			}
			if (refreshData) {
				refreshData();
			}
		} else {
			if (refreshData)
				postInvalidate();
		}
	}

	/**
	 * Drops the cached today copy under -1000 together with the other icons, so the next draw
	 * scales the current today bitmap.
	 */
	public void onTodayAdChanged() {
		destroyBitmap();
		postInvalidate();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Every event goes to the detector, and true is returned so the view keeps receiving the
		// rest of the gesture.
		gestureDetector.onTouchEvent(event);
		return true;
	}

	/**
	 * Replaces the day list by reference, clears the selection, rebuilds the cells and redraws.
	 * The display year and month come from index 10, in the second week row, so a non-empty list
	 * needs at least eleven entries.
	 */
	public void setData(ArrayList<CnDayBean> data, int selectedDay) {
		this.selectedRow = 0;
		this.selectedColumn = 0;
		this.selectedDay = selectedDay;
		days = data;
		if (data.size() > 0) {
			CnDayBean t = data.get(10);
			displayYear = t.normalYear;
			displayMonth = t.normalMonth;
        }
		try {
			initShowData(days, selectedDay);
		} catch (Exception e) {
			e.printStackTrace();
		}
		invalidate();
	}

	/**
	 * Finds the cell whose date is selectedDay within displayMonth and selects it, or clears the
	 * selection if none matches; it redraws only when the row or column actually changed.
	 */
	public void setDate(int selectedDay) {
		this.selectedDay = selectedDay;
		int row = 0, column = 0;
		if (days != null && days.size() > 0) {
			for (int i = 0; i < days.size(); i++) {
				CnDayBean temp = days.get(i);
				if (temp.normalDate > 0 && temp.normalDate == selectedDay && temp.normalMonth == displayMonth) {
					row = (i / 7) + 1;
					column = i - ((row - 1) * 7) + 1;
					break;
				} else {
					row = 0;
                    column = 0;
				}
			}
		} else {
			row = 0;
            column = 0;
		}

		if ((row != selectedRow) || (column != selectedColumn)) {
            selectedRow = row;
            selectedColumn = column;
			invalidate();
		}
	}

	public void setOnItemClickListener(ItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}

	public void setOnItemLongClickListener(
			ItemLongClickListener onItemLongClickListener) {
		this.onItemLongClickListener = onItemLongClickListener;
	}

	/**
	 * Returning true from onDown lets GestureDetector go on to report taps and long presses for
	 * the gesture.
	 */
	@Override
	public boolean onDown(MotionEvent evt) {
		return true;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return true;
	}

	@Override
	public boolean onScroll(MotionEvent evt, MotionEvent evt1, float x, float y) {
		return true;
	}

	@Override
	public void onShowPress(MotionEvent e) {
	}

	/**
	 * Positions are 1-based cell numbers, (row - 1) * 7 + column, matching index position - 1 in
	 * the day list.
	 */
	public interface ItemClickListener {
		void onItemClickListener(int position);

		void onBlankAreaClick(int position);
	}

	public interface ItemLongClickListener {
		void onItemLongClickListener(int position);
	}

	/**
	 * Orders entries by start time in hour*100+minute form, e.g. 9:30 as 930 sorts before 10:05 as
	 * 1005; equal times compare as 0, and Collections.sort is stable, so such entries keep their
	 * order.
	 */
	class EventTimeComparator implements Comparator {
		@Override
		public int compare(Object object1, Object object2) {
			EcalendarTableDataBean bean1 = (EcalendarTableDataBean) object1;
			EcalendarTableDataBean bean2 = (EcalendarTableDataBean) object2;

			int time1 = bean1.shour * 100 + bean1.sminute;
			int time2 = bean2.shour * 100 + bean2.sminute;
			if (time1 > time2) {
				return 1;
			} else if (time1 < time2) {
				return -1;
			} else {
				return 0;
			}
		}
	}

	/**
	 * Drawing data derived for one day; the five arrays are parallel, each of length size, and
	 * index j describes the j-th event line.
	 */
	private class DayCell {
        public int totalDataNum = 0;
		public String showNongliString = "";
		public String showGongliString = "";
        /**
         * 0 for a plain lunar date, 1 for labels drawn in the workday color and 2 for those drawn
         * in the holiday color.
         */
        public int showNongliColor = 0;
        /**
         * Pixel widths at the text sizes in effect when measured; fes_id stays -1 when the label
         * carries no id.
         */
        public int nongliWidth = 0, gongliWidth = 0, fes_id = -1;
        public String eventText[];
        public int size = 0;
        public int textColor[];
        public int time[];
        public int textLength[];
        public boolean isAllDayTask[];

        /**
         * Allocates fresh arrays on each call, so earlier event data is dropped and unfilled slots
         * stay null, 0 or false.
         */
        public void initBean(int size) {
            this.size = size;
            eventText = new String[size];
            textLength = new int[size];
            textColor = new int[size];
            time = new int[size];
            isAllDayTask = new boolean[size];
        }
    }
}
