/*
 * Displays one saved calendar record, loaded by the dataId in the launching intent, as a detail
 * screen. The screen shows a countdown to the record's next occurrence, its start date, an age or
 * year count, reminder lead times, a note and a cover image inside a pull-to-zoom header.
 * refreshViews drives the display: computeNextDate first works out the next occurrence in both the
 * solar and lunar calendars and stores it in festivalData, nextDateParts and targetCalendar, and
 * the bind and set methods that follow read those shared fields. Background threads fetch an ad or
 * process a picked image and hand their results to the main-thread handler by message code: 1
 * redraws, 1000 carries an ad, 2000 applies a cover change. Edits, deletions and pinning are saved
 * through CalendarDataManager or AppSettings, then reported to the caller with setResult and to
 * the rest of the app through RefreshManager.
 */
package cn.ralvitor.ecalendar.tools.notice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.ECalendar;
import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.WebViewActivity;
import cn.ralvitor.ecalendar.bean.AdDex24Bean;
import cn.ralvitor.ecalendar.bean.AdDex24ListBean;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.AppPreferences;
import cn.ralvitor.ecalendar.common.AppSettings;
import cn.ralvitor.ecalendar.common.EFragmentActivity;
import cn.ralvitor.ecalendar.common.ImageCompressor;
import cn.ralvitor.ecalendar.common.MessageDialog;
import cn.ralvitor.ecalendar.common.MyGestureView;
import cn.ralvitor.ecalendar.common.NoticeTimeCalculator;
import cn.ralvitor.ecalendar.common.StringListDialog;
import cn.ralvitor.ecalendar.common.TongjiHelper;
import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.common.libs.LoadingProgressDialog;
import cn.ralvitor.ecalendar.data.FestivalDataBean;
import cn.ralvitor.ecalendar.model.event.DataChangedEvent;
import cn.ralvitor.ecalendar.manager.CalendarDataManager;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.ecalendar.manager.RefreshManager;
import cn.ralvitor.ecalendar.nongliManager.CnNongLiManager;
import cn.ralvitor.ecalendar.settings.skin.SkinImageCache;
import cn.ralvitor.ecalendar.sync.RegistAndLoginActivity;
import cn.ralvitor.ecalendar.sync.SyncSettings;
import cn.ralvitor.ecalendar.tools.astro.AstroActivity;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;
import cn.ralvitor.ecalendar.tools.notebook.NotePictureUtil;
import cn.ralvitor.ecalendar.tools.notebook.NotebookUtils;
import cn.ralvitor.ecalendar.tools.notebook.imagelvjing.DealImageActivity;
import cn.ralvitor.ecalendar.tools.notice.bless.ShareUrlLoader;
import cn.ralvitor.ecalendar.tools.share.ShareDialog;
import cn.ralvitor.ecalendar.tools.share.ShareListeners;
import cn.ralvitor.ecalendar.tools.ugc.UGCDataAddActivity;
import cn.ralvitor.ecalendar.view.pulltozoomview.PullToZoomScrollViewEx;
import cn.ralvitor.eloader.image.ETNetImageView;
import cn.psea.sdk.PeacockManager;
import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click listener for every tappable view and as the scroll listener whose offset fades
 * the title bar in.
 */
public class FestivalDetailActivity extends EFragmentActivity
		implements View.OnClickListener, PullToZoomScrollViewEx.ScrollViewListener {
	private RelativeLayout rootLayout;
	private TextView titleView;
	private TextView countdownUnitView;
	private TextView countdownNumberView;
	private TextView countdownLabel;
	private TextView calendarTypeLabel;
	private TextView dateInfoView;
	private ViewGroup constellationLayout;
	private TextView constellationView;
	private TextView reminderView;
	private ViewGroup yearLayout;
	private TextView typeLabelView;
	private TextView yearInfoView;
	private ViewGroup countdownLayout;
	private TextView countdownHintView;
	private TextView daysRemainView;
	private ViewGroup relationLayout;
	private TextView relationView;
	private ViewGroup noteLayout;
	private TextView noteView;
	private RelativeLayout titleBar;
	private ETNetworkImageView coverImage;
	private TextView dayOfMonthView;
	private ETIconButtonTextView backButton;
	private ETIconButtonTextView shareButton;
	private ETIconButtonTextView editButton;
	private ImageView calendarTypeIcon;
	private View detailButton;
	private View blessButton;
	private ImageView coverPlaceholder;
	private TextView ageView;
	private LinearLayout adLayout;
	private ImageView genderIcon;
	private View blessNewBadge;
	private View coverContainer;
	private ShareDialog shareDialog;
	private LoadingProgressDialog loadingDialog;
	private MessageDialog deleteConfirmDialog;
	private StringListDialog choiceDialog;
	private AppPreferences appPreferences;
	/**
	 * Label shown before a countdown to a future date; setRemainTime also copies it into
	 * countdownText for sharing.
	 */
	private String upcomingLabel;
	/**
	 * Label shown when a 1004 or 1005 record's target date has already passed; the count then runs
	 * forward from that date.
	 */
	private String passedLabel;
	private CnNongLiManager nongliManager;
	private PeacockManager peacockManager;
	private String dayUnit;
	private Activity activity;
	/**
	 * Both come from the intent in readIntent; subCatId is also copied into festivalData before
	 * the record is read, and several bind methods key off subCatId rather than the loaded
	 * record's sub_catid.
	 */
	private int subCatId, dataId;

	/**
	 * Single mutable record for the whole screen: readData2FestivalBean fills it,
	 * computeJianGeDays overwrites its next-occurrence fields on each refresh, and the handler
	 * writes its data JSON back to the database.
	 */
	private FestivalDataBean festivalData = new FestivalDataBean();
	private boolean pinned;
	/**
	 * List position passed in by the caller; only added to the result when the record is deleted.
	 */
	private int position = -1;
	/**
	 * Next occurrence as a solar date-time, set by computeNextDate and compared with the current
	 * time in setRemainTime.
	 */
	private Calendar targetCalendar = Calendar.getInstance();
	/**
	 * Empty means no cover; otherwise an http URL or a local file path. Written by loadCover, the
	 * picker thread and the delete-cover choice.
	 */
	private String coverUrl = "";
	/**
	 * True when the screen was opened from a reminder; it decides whether the back button shows
	 * today's day number and whether back leads to the main screen.
	 */
	private boolean fromRemind = false;
	/**
	 * True only while a non-empty ad banner is in the cover slot; a tap on the ad area then opens
	 * the ad instead of the cover picker.
	 */
	private boolean hasBanner = false;
	private AdDex24Bean adBean;
	/**
	 * Calendar the dates are currently displayed in; it starts out matching the record's own
	 * calendar (isNormal == 1 means solar) and calendarTypeIcon flips it.
	 */
	private boolean isSolar = true;
	/**
	 * Formatted next-occurrence date from bindDateLine, reused in share text.
	 */
	private String dateString = "";
	/**
	 * Countdown phrase built by setRemainTime, e.g. the upcoming label followed by "12天"; share
	 * text depends on it being filled first.
	 */
	private String countdownText = "";
	/**
	 * Next occurrence in the calendar opposite the stored one: [0] day gap, [1] year, [2] month,
	 * [3] day. Filled only when the record has a start year (syear > 0); otherwise it keeps its
	 * earlier contents, all zeros at first.
	 */
	private int[] nextDateParts = new int[4];
	/**
	 * Runs on the main thread, so the worker threads post their results here before any view is
	 * touched.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				// Full redraw that leaves the cover alone; sent after the record is reloaded from
				// the edit or bless screens.
				case 1:
					refreshViews(true);
					break;
				// Cover changed, either picked or cleared. The view is updated first, then the
				// cover is saved into the record's data JSON.
				case 2000:
					if (!TextUtils.isEmpty(coverUrl)) {
						coverPlaceholder.setVisibility(View.GONE);
						coverImage.setImageUrl(coverUrl, R.drawable.cover_none);
						coverContainer.setVisibility(View.VISIBLE);
					} else {
						// An empty coverUrl means the cover was removed, so the category's default
						// background is restored and the image container is hidden.
						applyCoverPlaceholder(false);
						coverContainer.setVisibility(View.GONE);
						coverPlaceholder.setVisibility(View.VISIBLE);
					}
					// Other keys already in the data JSON are kept; only "cover" is replaced, and
					// an empty or missing data string starts a fresh object.
					JSONObject json = null;
					try {
						if (TextUtils.isEmpty(festivalData.data)) {
							json = new JSONObject();
						} else {
							json = new JSONObject(festivalData.data);
						}
						json.put("cover", coverUrl);
						CalendarDataManager dataManager = CalendarDataManager.open(activity);
						// Flag 6 is the same value setResultAndRefresh passes to RefreshManager
						// for a non-delete change; isSyn is cleared along with it before the row
						// is updated.
						festivalData.flag = 6;
						festivalData.isSyn = 0;
						festivalData.data = json.toString();
						dataManager.updateOneDataToEcalendarTableData(festivalData);
						// Sends RESULT_OK and an app-wide refresh so that list screens pick up the
						// new cover.
						setResultAndRefresh(false, false);

					} catch (JSONException e) {
						e.printStackTrace();
					}
					break;
				// Ad result from loadAdFromNet. The placeholder stays visible if no ad arrived or
				// it has no banner, and a banner that fails to load hides its container again.
				case 1000:
					AdDex24Bean tmp = (AdDex24Bean) msg.obj;
					if (tmp != null) {
						adBean = tmp;
						if (TextUtils.isEmpty(adBean.banner)) {
							hasBanner = false;
							coverContainer.setVisibility(View.GONE);
							coverPlaceholder.setVisibility(View.VISIBLE);
						} else {
							hasBanner = true;
							coverImage.setImageUrl(adBean.banner, R.drawable.cover_none,
									new ETNetImageView.ImageLoadListener() {
										@Override
										public void error(ETNetImageView iv, String msg) {
											coverContainer.setVisibility(View.GONE);
										}

										@Override
										public void success(ETNetImageView iv) {
											coverContainer.setVisibility(View.VISIBLE);
										}
									});
							coverPlaceholder.setVisibility(View.GONE);
						}
					} else {
						hasBanner = false;
						coverPlaceholder.setVisibility(View.VISIBLE);
						coverContainer.setVisibility(View.GONE);
					}
					break;
			}
		}
	};

	/**
	 * Works out the record's next occurrence relative to today and stores it as the solar
	 * date-time targetCalendar. It converts today to lunar because computeJianGeDays needs today
	 * in both calendars, then picks whichever stored date matches the display calendar and
	 * converts it to solar where needed.
	 */
	private void computeNextDate() {
		Calendar c = Calendar.getInstance();
		int year = c.get(Calendar.YEAR);
		int monthOfYear = c.get(Calendar.MONTH) + 1;
		int dayOfMonth = c.get(Calendar.DATE);
		// Elements 0 to 2 are the lunar year, month and day; element 6 equal to 1 is passed on as
		// is_lunar_month.
		long[] lunar1 = nongliManager.calGongliToNongli(year, monthOfYear, dayOfMonth);
		computeJianGeDays(year, monthOfYear, dayOfMonth, (int) lunar1[0],
				(int) lunar1[1], (int) lunar1[2], lunar1[6] == 1);
		// Solar record shown as solar uses festivalData's next fields directly; shown as lunar,
		// the lunar next date in nextDateParts is converted back to solar. Calendar months are
		// 0-based, hence the -1.
		if (festivalData.isNormal == 1) {
			if (isSolar) {
				targetCalendar.set(festivalData.nextYear, festivalData.nextMonth - 1,
						festivalData.nextDate, festivalData.nextHour, festivalData.nextMinute, 0);
			} else {
				long[] l = nongliManager.nongliToGongli(nextDateParts[1], nextDateParts[2],
						nextDateParts[3], festivalData.isLeapMonth == 1);
				targetCalendar.set((int) l[0], (int) l[1] - 1, (int) l[2],
						festivalData.nextHour, festivalData.nextMinute, 0);
			}
		} else {
			// Lunar record: the solar view reads the solar next date from nextDateParts, the lunar
			// view converts festivalData's lunar next date, keeping its leap-month flag.
			if (isSolar) {
				targetCalendar.set(nextDateParts[1], nextDateParts[2] - 1, nextDateParts[3],
						festivalData.nextHour, festivalData.nextMinute, 0);
			} else {
				long[] l = nongliManager.nongliToGongli(festivalData.nextYear,
						festivalData.nextMonth, festivalData.nextDate, festivalData.isLeapMonth == 1);
				targetCalendar.set((int) l[0], (int) l[1] - 1, (int) l[2],
						festivalData.nextHour, festivalData.nextMinute, 0);
			}
		}
	}

	/**
	 * Fills festivalData.jiangeDays and the next year, month, day and time in the record's own
	 * calendar, then, when a start year exists, fills nextDateParts with the same start date
	 * recomputed in the other calendar. jianGeDays returns [gap, year, month, day] and, for lunar
	 * input, [4] is the leap-month flag. The first triple of arguments is today in solar and the
	 * second today in lunar.
	 */
	private void computeJianGeDays(int year, int monthOfYear, int dayOfMonth, int year2, int monthOfYear2,
	                               int dayOfMonth2, boolean is_lunar_month) {
		int l[];
		if (festivalData.isNormal == 1) {
			l = NoticeTimeCalculator.jianGeDays(true, year, monthOfYear, dayOfMonth,
						false, festivalData.syear, festivalData.smonth, festivalData.sdate,
						festivalData.cycle, festivalData.cycleWeek);
			festivalData.jiangeDays = l[0];
			festivalData.nextYear = l[1];
			festivalData.nextMonth = l[2];
			festivalData.nextDate = l[3];
			// The time of day is always the record's start time; only the date repeats.
			festivalData.nextHour = festivalData.shour;
			festivalData.nextMinute = festivalData.sminute;

			// With no start year the start date cannot be converted between calendars, so
			// nextDateParts is left as it was.
			if (festivalData.syear > 0) {
				long[] lunar_result = nongliManager.calGongliToNongli(festivalData.syear, festivalData.smonth, festivalData.sdate);
				l = NoticeTimeCalculator.jianGeDays(false, year2, monthOfYear2, dayOfMonth2, is_lunar_month,
						(int) (lunar_result[0]), (int) (lunar_result[1]), (int) (lunar_result[2]),
						festivalData.cycle, festivalData.cycleWeek);
				nextDateParts[0] = l[0];
				nextDateParts[1] = l[1];
				nextDateParts[2] = l[2];
				nextDateParts[3] = l[3];
			}
		} else {
			l = NoticeTimeCalculator.jianGeDays(false, year2, monthOfYear2, dayOfMonth2,
						is_lunar_month, festivalData.syear, festivalData.smonth, festivalData.sdate,
						festivalData.cycle, festivalData.cycleWeek);
			festivalData.jiangeDays = l[0];
			festivalData.nextYear = l[1];
			festivalData.nextMonth = l[2];
			festivalData.nextDate = l[3];
			festivalData.isLeapMonth = l[4];
			festivalData.nextHour = festivalData.shour;
			festivalData.nextMinute = festivalData.sminute;
			// A zero year from the calculator is replaced with the current lunar year.
			if (festivalData.nextYear == 0) {
				festivalData.nextYear = year2;
			}
			if (festivalData.syear > 0) {
				// Converts the stored lunar start date to solar with the leap flag false, then
				// finds its next solar occurrence.
				long[] solar_result = nongliManager.nongliToGongli(festivalData.syear, festivalData.smonth, festivalData.sdate, false);
				l = NoticeTimeCalculator.jianGeDays(true, year, monthOfYear, dayOfMonth, false,
						(int) (solar_result[0]), (int) (solar_result[1]), (int) (solar_result[2]),
						festivalData.cycle, festivalData.cycleWeek);
				nextDateParts[0] = l[0];
				nextDateParts[1] = l[1];
				nextDateParts[2] = l[2];
				nextDateParts[3] = l[3];
			}
		}
	}

	/**
	 * Processes a picture returned by the picker on a worker thread, since compression and file
	 * lookup do disk work. Only the first path and first orientation are used. When a cover path
	 * results, message 2000 makes the handler show and save it.
	 */
	private void handlePickedImages(final ArrayList<String> paths, final ArrayList<Integer> orientations) {
		if (paths != null && paths.size() > 0) {
			new Thread() {
				@Override
				public void run() {
					ImageCompressor compressor = new ImageCompressor();
					int degree = 0;
					if (orientations != null && orientations.size() > 0) {
						degree = orientations.get(0);
					}
					String path = paths.get(0);
					if (path != null && !TextUtils.isEmpty(path)) {
						// A remote picture is mapped to a local file in the notebook picture
						// folder (size argument 320); the remote URL is kept as the cover when no
						// local path comes back.
						if (path.startsWith("http")) {
							NotePictureUtil notePictureUtil = NotePictureUtil.getInstance();
							String[] pathArray = notePictureUtil.getTheLocalFilePath(path,
									AppConstants.notebookPicturePath, 320);
							handler.sendEmptyMessage(2001);
							coverUrl = path;

							if (!TextUtils.isEmpty(pathArray[0])) {
								coverUrl = pathArray[0];
							}
						} else {
							// Local files are compressed with the picture's rotation in degrees,
							// and the result becomes the cover only if compression returned a
							// path.
							String filePath = compressor.compressImage(path, degree, false);
							if (!TextUtils.isEmpty(filePath)) {
								coverUrl = compressor.compressImage(path, degree, false);
							}
						}
					}
					if (!TextUtils.isEmpty(coverUrl)) {
						handler.sendEmptyMessage(2000);
					}
				}
			} .start();
		}
	}

	/**
	 * Lazily builds one confirmation dialog and reuses it. On confirm, a record without sid is
	 * deleted from the table; one with sid is kept and updated with flag 7, the value
	 * setResultAndRefresh reports for deletions. The screen then reports the deletion and closes.
	 */
	private void showDeleteDialog() {
		if (deleteConfirmDialog == null) {
			deleteConfirmDialog = new MessageDialog(activity);
			deleteConfirmDialog.setTitle(R.string.warm_prompt);
			deleteConfirmDialog.setPositiveButton(R.string.str_ok, new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					CalendarDataManager dataManager = CalendarDataManager.open(activity);
					if (TextUtils.isEmpty(festivalData.sid)) {
						dataManager.deleteOneDataFromEcalendarTableData(festivalData.id);
					} else {
						dataManager.updateOneDataToEcalendarTableDataLight(festivalData.id, 7, 0);
					}
					setResultAndRefresh(true, false);
					close();
				}
			});
			deleteConfirmDialog.setNegativeButton(R.string.action_cancel, null);
		}
		deleteConfirmDialog.setMessage(R.string.isDeleteTask);
		// Not shown twice, and not shown once the activity is no longer running.
		if (!(deleteConfirmDialog.isShowing()) && isActivityRun) {
			deleteConfirmDialog.show();
		}
	}

	/**
	 * Treats any failure while building or checking the path as "missing".
	 */
	private boolean fileExists(String filePath) {
		try {
			File f = new File(filePath);
			if (f.exists()) {
				return true;
			}
		} catch (Exception e) {
			return false;
		}
		return false;
	}

	/**
	 * Fetches ads for the record's sub-category on a worker thread and posts the first parsed
	 * entry as message 1000. An empty reply or empty list posts nothing, so the placeholder cover
	 * stays as it is.
	 */
	private void loadAdFromNet() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				String adString = peacockManager.getUgcADFromNet(activity, 5, "",
						festivalData.sub_catid);
				AdDex24ListBean adDex24ListBean = null;
				if (!TextUtils.isEmpty(adString)) {
					adDex24ListBean = AdDex24ListBean.parseData(adString, appPreferences);
				}
				if (adDex24ListBean != null && adDex24ListBean.adDex24Beans.size() > 0) {
					AdDex24Bean tmp = adDex24ListBean.adDex24Beans.get(0);
					handler.obtainMessage(1000, tmp).sendToTarget();
				}
			}
		} ).start();
	}

	/**
	 * Defaults: subCatId -1, dataId -10 (below the > 0 check in initData, so nothing is read),
	 * position -1, fromRemind false.
	 */
	private void readIntent() {
		Intent intent = getIntent();
		subCatId = intent.getIntExtra("sub_catid", -1);
		dataId = intent.getIntExtra("dataId", -10);
		position = intent.getIntExtra("position", -1);
		fromRemind = getIntent().getBooleanExtra("isComeRemind", false);
	}

	/**
	 * Builds the share headline [0] and body [1]. The headline is 距离 plus the title, with a suffix
	 * added only when the title doesn't already end with it (for 1003, doesn't already contain
	 * 生日). Body text uses countdownText and, outside 1003, dateString, so it reflects the last
	 * refresh.
	 */
	private String[] buildShareText() {
		String[] shareText = new String[2];
		if (festivalData.sub_catid == 1003) {
			if (festivalData.title.contains("生日")) {
				shareText[0] = "距离" + festivalData.title;
			} else {
				shareText[0] = "距离" + festivalData.title + "的生日";
			}
			shareText[1] = countdownText;
		} else if (festivalData.sub_catid == 1004) {
			if (festivalData.title.endsWith("日")) {
				shareText[0] = "距离" + festivalData.title;
			} else {
				shareText[0] = "距离" + festivalData.title + activity.getString(R.string.first_meet);
			}
			shareText[1] = countdownText + "\n" + activity.getString(R.string.from_ecalendar)
					+ shareText[0];
		} else {
			if (festivalData.title.endsWith("日")) {
				shareText[0] = "距离" + festivalData.title;
			} else {
				shareText[0] = "距离" + festivalData.title + activity.getString(R.string.str_anvin);
			}
			shareText[1] = dateString + "，" + countdownText + "\n"
					+ activity.getString(R.string.from_ecalendar) + shareText[0];
		}
		return shareText;
	}

	private ShareUrlLoader shareUrlLoader;
	private String shareUrl;

	/**
	 * When the loader returns a URL, it replaces the sid-based path in the share dialog and the
	 * detail button. Failure leaves shareUrl null, and both places then fall back.
	 */
	private void initShareUrlLoader() {
		shareUrlLoader = new ShareUrlLoader(activity);
		shareUrlLoader.setCb(new ShareUrlLoader.ShareUrlCallback() {

			@Override
			public void onSuccess(String shareurlJson) {
				shareUrl = shareurlJson;
			}

			@Override
			public void onFail() {
			}
		});
	}

	/**
	 * Must run after readIntent: it copies subCatId into the record as its default sub-category
	 * before initData reads the stored row.
	 */
	private void initHelpers() {
		dayUnit = getResources().getString(R.string.day);
		passedLabel = getResources().getString(R.string.str_guoqu);
		upcomingLabel = getResources().getString(R.string.str_jiang);
		festivalData.getInitTime(0, 6);
		festivalData.sub_catid = subCatId;
		appPreferences = AppPreferences.getInstance(this);
		nongliManager = new CnNongLiManager();
		peacockManager = PeacockManager.getInstance(getApplicationContext(),
				AppConstants.exitPageDir);
	}

	/**
	 * For 1003 and 1004 it shows the start date in the record's calendar and its solar or lunar
	 * label; 1003 with a start year also appends the zodiac animal name, computed from the solar
	 * date. Other categories hide the year row.
	 */
	private void bindYearInfo() {
		if (subCatId == 1003
				|| subCatId == 1004) {
			if (subCatId == 1003) {
				typeLabelView.setText(R.string.str_birtime);
			} else {
				typeLabelView.setText(R.string.first_meet);
			}
			calendarTypeLabel.setVisibility(View.VISIBLE);
			if (festivalData.isNormal == 1) {
				calendarTypeLabel.setText(R.string.str_solar);
			} else {
				calendarTypeLabel.setText(R.string.str_lunar);
			}
			yearInfoView.setVisibility(View.VISIBLE);
			StringBuilder yearAndMonth = new StringBuilder();
			int isLeapMonth = 0;
			if (festivalData.dataFestival4BirBean != null) {
				isLeapMonth = festivalData.dataFestival4BirBean.isLeapMonth;
			}
			yearAndMonth.append(NotebookUtils.getYearAndMonth(festivalData.syear,
					festivalData.smonth, festivalData.sdate, festivalData.isNormal == 1,
					true, isLeapMonth));
			if (subCatId == 1003 && festivalData.syear > 0) {
				if (festivalData.isNormal == 1) {
					yearAndMonth.append("<font color=\"#bbbbbb\">  | </font>属"
							+ CommonUtils.getAnimalYearName(festivalData.syear,
							festivalData.smonth, festivalData.sdate, 1));
				} else {
					// The animal name is computed from the solar date, so a lunar start date is
					// converted first, honouring its leap month.
					long[] gongRiData = nongliManager.nongliToGongli(
								festivalData.syear, festivalData.smonth,
								festivalData.sdate, isLeapMonth == 1);
					yearAndMonth.append("<font color=\"#bbbbbb\"> | </font>属"
							+ CommonUtils.getAnimalYearName((int) gongRiData[0],
							(int) gongRiData[1], (int) gongRiData[2], 1));
				}
			}
			yearInfoView.setText(Html.fromHtml(yearAndMonth.toString()));
		} else {
			yearLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Shows how many whole days have passed since the start date for 1003 and 1004 (1004 only when
	 * cycle is not 0). It hides the row if there is no start year, the start lies in the future,
	 * or less than one full day has elapsed. Example: a start 400.5 days ago gives diff /
	 * 86,400,000 = 400, so 400 plus the day unit is shown. 1005 always hides it.
	 */
	private void bindCountdown() {
		if (subCatId == 1005) {
			countdownLayout.setVisibility(View.GONE);
		} else {
			if (subCatId == 1004 && festivalData.cycle == 0) {
				countdownLayout.setVisibility(View.GONE);
				return;
			}
			if (subCatId == 1003
					|| subCatId == 1004) {
				if (subCatId == 1003) {
					countdownHintView.setText(R.string.notebook_birthday);
				} else {
					countdownHintView.setText(R.string.together);
				}
				boolean needHide = false;
				if (festivalData.syear > 0) {
					Calendar dtMy = Calendar.getInstance();
					Calendar dtTar = Calendar.getInstance();
					if (festivalData.isNormal == 1) {
						dtTar.set(festivalData.syear, festivalData.smonth - 1, festivalData.sdate);
					} else {
						int isLeapMonth = 0;
						if (festivalData.dataFestival4BirBean != null) {
							isLeapMonth = festivalData.dataFestival4BirBean.isLeapMonth;
						}
						long[] gongRiData = nongliManager.nongliToGongli(festivalData.syear,
									festivalData.smonth, festivalData.sdate, isLeapMonth == 1);
						dtTar.set((int) gongRiData[0], (int) (gongRiData[1] - 1), (int) gongRiData[2]);
					}
					long diff = dtMy.getTimeInMillis() - dtTar.getTimeInMillis();
					if (diff < 0) {
						needHide = true;
					} else {
						// Integer division truncates; a start earlier today gives 0 days and hides
						// the row.
						int days = (int) (diff / (1000 * 60 * 60 * 24));
						if (days <= 0) {
							needHide = true;
						} else {
							daysRemainView.setText(days + dayUnit);
						}
					}
				} else {
					needHide = true;
				}
				if (needHide) {
					countdownLayout.setVisibility(View.GONE);
				} else {
					countdownLayout.setVisibility(View.VISIBLE);
				}
			}
		}
	}

	/**
	 * Builds the header line under the title. 1003 shows an age such as 35周岁 plus the calendar and
	 * birth-time labels; 1004 with cycle 1 shows a year count such as 5周年. The count is the next
	 * occurrence year minus the start year in the displayed calendar: e.g. solar start 1990 with
	 * next solar year 2025 gives 35.
	 */
	private void bindAgeText() {
		String ageText = "";
		if (subCatId == 1003) {
			if (festivalData.syear > 0) {
				int age = 0;
				// Display calendar matches the stored one, so both years are already in the same
				// calendar.
				if ((isSolar && festivalData.isNormal == 1) || (!isSolar && festivalData.isNormal != 1)) {
					age = festivalData.nextYear - festivalData.syear;
				} else {
					if (isSolar) {
						// Display calendar differs: the start year is converted into the display
						// calendar and compared with nextDateParts[1], which already holds the
						// next year in that calendar.
						long[] l = nongliManager.nongliToGongli(festivalData.syear, festivalData.smonth, festivalData.sdate, festivalData.isLeapMonth == 1);
						age = (int) (nextDateParts[1] - l[0]);
					} else {
						long[] l = nongliManager.calGongliToNongli(festivalData.syear, festivalData.smonth, festivalData.sdate);
						age = (int) (nextDateParts[1] - l[0]);
					}
				}
				// A count of 0 or less (first occurrence still ahead) drops the number and keeps
				// only the labels.
				if (age > 0) {
					ageText = age + "周岁"
							+ (isSolar ? activity.getString(R.string.str_solar) : activity.getString(R.string.str_lunar))
							+ activity.getString(R.string.str_birtime);
				} else {
					ageText = (isSolar ? activity.getString(R.string.str_solar) : activity.getString(R.string.str_lunar))
							+ activity.getString(R.string.str_birtime);
				}
			} else {
				ageText = (isSolar ? activity.getString(R.string.str_solar) : activity.getString(R.string.str_lunar))
						+ activity.getString(R.string.str_birtime);
			}
		} else if (subCatId == 1004) {
			if (festivalData.syear > 0) {
				if (festivalData.cycle == 1) {
					int countYear = 0;
					if ((isSolar && festivalData.isNormal == 1) || (!isSolar && festivalData.isNormal != 1)) {
						countYear = festivalData.nextYear - festivalData.syear;
					} else {
						if (isSolar) {
							long[] l = nongliManager.nongliToGongli(festivalData.syear, festivalData.smonth, festivalData.sdate, festivalData.isLeapMonth == 1);
							countYear = (int) (nextDateParts[1] - l[0]);
						} else {
							long[] l = nongliManager.calGongliToNongli(festivalData.syear, festivalData.smonth, festivalData.sdate);
							countYear = (int) (nextDateParts[1] - l[0]);
						}
					}
					if (countYear > 0) {
						ageText = countYear + "周年";
					}
					ageText += activity.getString(R.string.first_meet);
				} else {
					ageText = activity.getString(R.string.first_meet);
				}
			} else {
				ageText = activity.getString(R.string.first_meet);
			}
		}
		if (TextUtils.isEmpty(ageText)) {
			ageView.setVisibility(View.GONE);
		} else {
			ageView.setVisibility(View.VISIBLE);
			ageView.setText(ageText);
		}
	}

	/**
	 * Builds the date row as HTML: next-occurrence date, any converted solar date, weekday and
	 * time, joined by light grey bars. It also sets dateString for sharing. Lunar month and day
	 * names come from the arrays indexed month-1 and day-1, so those values must be 1-based.
	 */
	private void bindDateLine() {
		StringBuilder sb = new StringBuilder();
		ArrayList<String> tmpList = new ArrayList<>();
		if (festivalData.isNormal == 1) {
			if (isSolar) {
				sb.append(festivalData.nextYear + getString(R.string.str_year));
				sb.append(CommonUtils.intTo2String(festivalData.nextMonth)
						+ getString(R.string.str_month));
				sb.append(CommonUtils.intTo2String(festivalData.nextDate)
						+ getString(R.string.str_date));

				dateString = sb.toString();

				tmpList.add(sb.toString());
				tmpList.add(CommonUtils.getWeek(festivalData.nextYear, festivalData.nextMonth,
						festivalData.nextDate, 0));
			} else {
				// Without a start year the lunar and solar parts are skipped, leaving only the
				// time in the row.
				if (festivalData.syear > 0) {
					sb.append(CnNongLiManager.lunarMonth[nextDateParts[2] - 1]);
					sb.append(CnNongLiManager.lunarDate[nextDateParts[3] - 1]);

					dateString = sb.toString();
					tmpList.add(sb.toString());
					long[] l = nongliManager.nongliToGongli(nextDateParts[1], nextDateParts[2], nextDateParts[3], festivalData.isLeapMonth == 1);
					tmpList.add((int) (l[0]) + getString(R.string.str_year)
							+ CommonUtils.intTo2String((int) (l[1])) + getString(R.string.str_month)
							+ CommonUtils.intTo2String((int) (l[2])) + getString(R.string.str_date));
					tmpList.add(CommonUtils.getWeek((int) l[0], (int) l[1], (int) l[2], 0));
				}
			}
		} else {
			// A lunar record shown in solar needs nextDateParts, which exist only when a start
			// year is set.
			if (isSolar) {
				if (festivalData.syear > 0) {
					sb.append(nextDateParts[1] + getString(R.string.str_year));
					sb.append(CommonUtils.intTo2String(nextDateParts[2]) + getString(R.string.str_month));
					sb.append(CommonUtils.intTo2String(nextDateParts[3]) + getString(R.string.str_date));

					dateString = sb.toString();
					tmpList.add(sb.toString());
					tmpList.add(CommonUtils.getWeek(nextDateParts[1], nextDateParts[2],
								nextDateParts[3], 0));
				}
			} else {
				sb.append(CnNongLiManager.lunarMonth[festivalData.nextMonth - 1]);
				sb.append(CnNongLiManager.lunarDate[festivalData.nextDate - 1]);
				dateString = sb.toString();
				tmpList.add(sb.toString());
				long[] l = nongliManager.nongliToGongli(festivalData.nextYear,
							festivalData.nextMonth, festivalData.nextDate,
							festivalData.isLeapMonth == 1);
				tmpList.add((int) (l[0]) + getString(R.string.str_year)
						+ CommonUtils.intTo2String((int) (l[1])) + getString(R.string.str_month)
						+ CommonUtils.intTo2String((int) (l[2])) + getString(R.string.str_date));
				tmpList.add(CommonUtils.getWeek((int) l[0], (int) l[1], (int) l[2], 0));
			}
		}
		tmpList.add(CommonUtils.get24Or12HourTime(festivalData.shour, festivalData.sminute));
		StringBuilder tmpSb = new StringBuilder();
		// A separator goes between items only; e.g. three items give "a | b | c".
		for (int i = 0, n = tmpList.size(); i < n; i++) {
			tmpSb.append(tmpList.get(i));
			if (i < tmpList.size() - 1) {
				tmpSb.append("<font color=\"#e7e7e7\"> | </font>");
			}
		}
		dateInfoView.setText(Html.fromHtml(tmpSb.toString()));
	}

	/**
	 * Reads "cover" from the record's data JSON. It shows the cover only for http URLs or local
	 * files that still exist; otherwise the placeholder stays while coverUrl keeps the stored
	 * value. Bad JSON is logged and ignored.
	 */
	private void loadCover() {
		if (!TextUtils.isEmpty(festivalData.data)) {
			try {
				JSONObject jsonObject = new JSONObject(festivalData.data);
				if (jsonObject.has("cover") && !TextUtils.isEmpty(jsonObject.optString("cover"))) {
					coverUrl = jsonObject.optString("cover");
					if (coverUrl.startsWith("http")
							|| (!coverUrl.startsWith("http") && fileExists(coverUrl))) {
						coverPlaceholder.setVisibility(View.GONE);
						coverImage.setImageUrl(coverUrl, R.color.transparent);
						coverContainer.setVisibility(View.VISIBLE);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	private void bindNote() {
		if (!TextUtils.isEmpty(festivalData.note)) {
			noteLayout.setVisibility(View.VISIBLE);
			noteView.setText(festivalData.note);
		} else {
			noteLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Always sets RESULT_OK with the record id and delete flag. Unless onlyResult is true, it also
	 * notifies the app with flag 7 for deletes and 6 otherwise.
	 */
	private void setResultAndRefresh(boolean isDelete, boolean onlyResult)
	{
		Intent result = new Intent();
		result.putExtra("alarmId", festivalData.id);
		result.putExtra("isDelete", isDelete);
		setResult(Activity.RESULT_OK, result);
		if (isDelete) {
			result.putExtra("position", position);
		}
		if (!onlyResult)
			RefreshManager.getInstance(this).refreshAppBothForegroudBackground(festivalData.id, isDelete ? 7 : 6,
					festivalData.lineType, festivalData.sub_catid);
	}

	/**
	 * Chooses the category's default header image (1005, 1004, or any other value). When the app
	 * background is a skin ("bg_skin_" prefix), the skin's cached avatar background is used if it
	 * can be found. With isInitLoading it also sets the initial day-of-month and countdown text
	 * colours.
	 */
	private void applyCoverPlaceholder(boolean isInitLoading) {
		String bg_pic_path = AppSettings.getInstance(activity).getBgPicPath().toLowerCase();
		int defImgResId = 0;
		if (subCatId == 1005) {
			defImgResId = R.drawable.festival_detail_bg_other;
		} else if (subCatId == 1004) {
			defImgResId = R.drawable.festival_detail_bg_lover;
		} else {
			defImgResId = R.drawable.festival_detail_bg_birth;
		}
		if (bg_pic_path.startsWith("bg_skin_")) {
			String img_path = SkinImageCache.getImageAbsPath(activity,
					"skin_img_avatar_bg.jpg");
			if(!TextUtils.isEmpty(img_path)) {
				coverImage.setImageUrlSynLoadFromCache(img_path, defImgResId);
			}
			else {
				coverImage.setImageResource(defImgResId);
			}
		} else {
			coverImage.setImageResource(defImgResId);
		}
		if (isInitLoading) {
			dayOfMonthView.setTextColor(getResources().getColor(
					com.kwad.sdk.R.color.white));
			countdownNumberView.setTextColor(AppConstants.theme_TextColor);
		}
	}

	/**
	 * Falls back to the category name when the title is empty. Only 1003 records show the gender
	 * icon: sex 0 picks one avatar, any other value except -1 picks the other, and -1 or a missing
	 * role hides it.
	 */
	private void bindTitleAndGender()
	{
		if (!TextUtils.isEmpty(festivalData.title)) {
			titleView.setText(festivalData.title);
		} else {
			titleView.setText(CommonUtils.getNoticeCatName(activity, subCatId));
		}
		if (festivalData.sub_catid == 1003) {
			rootLayout.setVisibility(View.VISIBLE);
			if (festivalData.dataFestival4BirBean != null
					&& festivalData.dataFestival4BirBean.role != null
					&& (festivalData.dataFestival4BirBean.role.sex != -1)) {
				genderIcon.setVisibility(View.VISIBLE);
				if (festivalData.dataFestival4BirBean.role.sex == 0) {
					genderIcon.setImageResource(R.drawable.info_colorful_avatar_girl);
				} else {
					genderIcon.setImageResource(R.drawable.info_colorful_avatar_boy);
				}
			} else {
				genderIcon.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * AppSettings stores only one pinned id. Toggling the pinned record clears it to 0; toggling
	 * any other record makes it the pinned one and replaces the previous one. Either way the
	 * change is reported like an edit.
	 */
	private void togglePinned()
	{
		pinned = !pinned;
		if (festivalData.id == AppSettings.getInstance(activity).getNeedzhidingFestivalId()) {
			AppSettings.getInstance(activity).setNeedzhidingFestivalId(0);
			CommonUtils.Toast(activity, R.string.str_quzhiding_task_ok);
		} else {
			AppSettings.getInstance(activity).setNeedzhidingFestivalId(festivalData.id);
			CommonUtils.Toast(activity, R.string.str_zhiding_task_ok);
		}
		setResultAndRefresh(false, false);
	}

	/**
	 * Shown only for 1003. The zodiac sign index comes from a solar month and day, so a lunar
	 * start date is converted first and needs a start year; a solar date works even without a
	 * year.
	 */
	private void bindConstellation() {
		if (subCatId == 1003) {
			String[] Astro = getResources().getStringArray(R.array.astro);
			if (festivalData.isNormal == 1) {
				constellationView
						.setText(Astro[CommonUtils.getAstroPosition(festivalData.smonth, festivalData.sdate)]);
				constellationLayout.setVisibility(View.VISIBLE);
			} else {
				if (festivalData.syear > 0) {
					constellationLayout.setVisibility(View.VISIBLE);
					int isLeapMonth = 0;
					if (festivalData.dataFestival4BirBean != null) {
						isLeapMonth = festivalData.dataFestival4BirBean.isLeapMonth;
					}
					long[] gongRiData = nongliManager.nongliToGongli(festivalData.syear,
								festivalData.smonth, festivalData.sdate, isLeapMonth == 1);
					constellationView
							.setText(Astro[CommonUtils.getAstroPosition((int) gongRiData[1], (int) gongRiData[2])]);
					constellationLayout.setVisibility(View.VISIBLE);
				} else {
					constellationLayout.setVisibility(View.GONE);
				}
			}
		} else {
			constellationLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Builds a fresh dialog on every tap so that the text reflects the current countdown. Without
	 * a loaded shareUrl, an empty URL is passed and the record's sid is given as the content id
	 * instead. The extra menu items have to be set up before show.
	 */
	private void showShareDialog() {
		shareDialog = new ShareDialog(this);

		String[] type = buildShareText();
		int sharePicResdId = R.drawable.share_birthday_icon;
		if (festivalData.sub_catid == 1003) {
			sharePicResdId = R.drawable.share_birthday_icon;
		} else if (festivalData.sub_catid == 1004) {
			sharePicResdId = R.drawable.share_birthday_icon;
		} else if (festivalData.sub_catid == 1005) {
			sharePicResdId = R.drawable.share_countdown_icon;
		}
		String content = getString(R.string.share_defaulttext) + type[0] + type[1];

		if (TextUtils.isEmpty(shareUrl)) {
			shareDialog.setShareContentWithCode(content, getString(R.string.checkfestival),
					sharePicResdId, "");
			shareDialog.setContentId(festivalData.sid);
		} else {
			shareDialog.setShareContentWithCode(content, getString(R.string.checkfestival),
					sharePicResdId, shareUrl);
		}
		shareDialog.setCustomText(content);
		shareDialog.setStatParams("share", -1, 22);
		initShareMore();
		shareDialog.show();
	}

	/**
	 * With no cover, it opens the picker directly with request code 2000. Otherwise it offers to
	 * pick a new cover or remove it; removal clears coverUrl and posts 2000, which restores the
	 * placeholder and saves an empty cover.
	 */
	private void pickCover() {
		if (TextUtils.isEmpty(coverUrl)) {
			Intent intent = new Intent(activity, DealImageActivity.class);
			intent.putExtra("actionType", 2);
			intent.putExtra("only", true);
			startActivityForResult(intent, 2000);
		} else {
			if (choiceDialog == null)
			{
				String[] array = {getResources().getString(R.string.str_choice_cover),
						getResources().getString(R.string.str_delete_cover)};
				choiceDialog = new StringListDialog(activity, array,
						new AdapterView.OnItemClickListener() {
							@Override
							public void onItemClick(AdapterView<?> parent,
							                        View view,
							                        int which,
							                        long id) {
								choiceDialog.dismiss();
								if (which == 0) {
									Intent intent = new Intent(FestivalDetailActivity.this,
											DealImageActivity.class);
									intent.putExtra("actionType", 2);
									intent.putExtra("only", true);
									startActivityForResult(intent, 2000);
								} else if (which == 1) {
									coverUrl = "";
									handler.sendEmptyMessage(2000);

								}

							}
						});
			}
			choiceDialog.show();
		}
	}

	/**
	 * Order matters: computeNextDate must run first because every later step reads the
	 * next-occurrence fields, nextDateParts or targetCalendar it writes, and setRemainTime and
	 * bindDateLine produce the text later used for sharing. ignoreCover true skips reloading the
	 * cover and the ad, which only the first call in onCreate requests.
	 */
	private void refreshViews(boolean ignoreCover) {
		computeNextDate();
		bindAgeText();
		bindDateLine();
		bindCountdown();
		bindConstellation();
		setReminder();
		setRemainTime();
		bindNote();
		bindYearInfo();
		setRelation();
		bindTitleAndGender();

		rootLayout.setVisibility(festivalData.sub_catid == 1003 ? View.VISIBLE
				: View.GONE);
		// The "new" badge on the bless entry appears only for 1003 and until the detail button
		// clears the preference.
		if (festivalData.sub_catid == 1003
				&& myPreferencesSimple.getIsNeedShwoBlessNew()) {
			blessNewBadge.setVisibility(View.VISIBLE);
		} else {
			blessNewBadge.setVisibility(View.GONE);
		}
		if (festivalData.sub_catid == 1003) {
			// The calendar toggle icon appears only when a start year exists, because converting
			// between calendars needs the year.
			if (festivalData.syear > 0) {
				calendarTypeIcon.setImageBitmap(CommonUtils.getColorBitmap(
						CommonUtils.drawableToBitmap(activity.getResources().getDrawable(
								isSolar ? R.drawable.info_icon_solar : R.drawable.info_icon_lunar)),
						AppConstants.theme_IconColor));
				calendarTypeIcon.setVisibility(View.VISIBLE);
			} else {
				calendarTypeIcon.setVisibility(View.GONE);
			}
		} else {
			calendarTypeIcon.setVisibility(View.GONE);
		}
		if (!ignoreCover) {
			loadCover();
			// An ad is requested only when the record has no stored cover.
			if (TextUtils.isEmpty(coverUrl)) {
				loadAdFromNet();
			}
		}
	}

	/**
	 * Loads the record when dataId is positive. A record updated less than 3 seconds ago triggers
	 * an app-wide refresh with its current flag. The display calendar is then reset to the
	 * record's own. The gesture listener removes or posts message 0 as a swipe starts or is
	 * cancelled.
	 */
	private void initData() {
		if (dataId > 0) {
			NoticeUtils.readData2FestivalBean(activity, festivalData, dataId);
			if (System.currentTimeMillis() - festivalData.update_time < 3000) {
				RefreshManager.getInstance(activity).refreshAppBothForegroudBackground(festivalData.id, festivalData.flag,
						festivalData.lineType, festivalData.sub_catid);
			}
		}
		isSolar = (festivalData.isNormal == 1);

		setMyGestureViewChanged(new MyGestureView.GestureListener() {
			@Override
			public void onMyGestureViewChanged(MyGestureView.GestureState gestureState) {
				if (gestureState == MyGestureView.GestureState.VIEWSTARTSCROLL) {
					handler.removeMessages(0);
				} else if (gestureState == MyGestureView.GestureState.VIEWSCROLLCANCEL) {
					handler.sendEmptyMessage(0);
				}
			}
		});

	}

	/**
	 * Adds delete (2) plus either 7 or 6, depending on whether this record is the pinned one. Both
	 * 6 and 7 lead to togglePinned, which works out the direction itself.
	 */
	private void initShareMore() {
		int[] shareMoreItems;
		if (festivalData.id == AppSettings.getInstance(this).getNeedzhidingFestivalId()) {
			shareMoreItems = new int[]{2, 7};
		} else {
			shareMoreItems = new int[]{2, 6};
		}
		shareDialog.initShareMore(shareMoreItems, new ShareListeners.ItemClickListener() {
			@Override
			public void onItemClick(View v, int action) {
				if (action == 2) {
					showDeleteDialog();
				} else if (action == 6
						|| action == 7) {
					togglePinned();
				}
			}
		});
	}

	/**
	 * Inflates the scrolling content and the zoom header separately and hands both to the
	 * pull-to-zoom view; the header is 2/3 of the screen width tall (1080 px wide gives 720). The
	 * title bar starts fully transparent and onScrollChanged fades it in. When the root view is
	 * laid out under the status bar, the bar's height becomes the status-bar height plus 46 dp.
	 */
	private void initView() {
		boolean isSlide = isNeedSetRootViewProperty;
		ViewGroup container = (ViewGroup) findViewById(R.id.rl_root);
		setThemeOnly(container);
		rootLayout = (RelativeLayout) findViewById(R.id.rootLayout_v);
		setThemeAttr(rootLayout);
		// The listener returns false, so touches still pass through to the views underneath.
		rootLayout.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return false;
			}
		});

		loadingDialog = new LoadingProgressDialog(activity);
		loadingDialog.setCancelable(true);

		findViewById(R.id.title).setVisibility(View.GONE);
		View contentView = LayoutInflater.from(this).inflate(
				R.layout.view_festival_detail_content, null);
		countdownNumberView = (TextView) contentView.findViewById(R.id.tv_countdown_number);
		countdownLabel = (TextView) contentView.findViewById(R.id.tv_countdown_label);
		countdownUnitView = (TextView) contentView.findViewById(R.id.tv_countdown_unit);
		dateInfoView = (TextView) contentView.findViewById(R.id.tv_date_info);
		constellationLayout = (ViewGroup) contentView.findViewById(R.id.layout_constellation);
		constellationLayout.setOnClickListener(this);
		constellationView = (TextView) contentView.findViewById(R.id.tv_constellation);
		reminderView = (TextView) contentView.findViewById(R.id.tv_reminder);
		yearLayout = (ViewGroup) contentView.findViewById(R.id.layout_year_info);
		typeLabelView = (TextView) contentView.findViewById(R.id.tv_type_label);
		yearInfoView = (TextView) contentView.findViewById(R.id.tv_year_info);
		countdownLayout = (ViewGroup) contentView.findViewById(R.id.layout_countdown);
		countdownHintView = (TextView) contentView.findViewById(R.id.tv_countdown_hint);
		daysRemainView = (TextView) contentView.findViewById(R.id.tv_days_remaining);
		relationLayout = (ViewGroup) contentView.findViewById(R.id.layout_relation);
		relationView = (TextView) contentView.findViewById(R.id.tv_relation);
		noteLayout = (ViewGroup) contentView.findViewById(R.id.layout_note);
		noteView = (TextView) contentView.findViewById(R.id.tv_note);
		calendarTypeLabel = (TextView) contentView.findViewById(R.id.tv_calendar_type);
		PullToZoomScrollViewEx scrollView = (PullToZoomScrollViewEx) findViewById(R.id.detail_scroll_view);
		scrollView.setScrollViewListener(this);

		blessButton = findViewById(R.id.btn_bless);
		blessButton.setOnClickListener(this);
		detailButton = findViewById(R.id.btn_detail);
		detailButton.setOnClickListener(this);
		blessNewBadge = findViewById(R.id.tv_badge_new);
		backButton = (ETIconButtonTextView) findViewById(R.id.btn_back);
		dayOfMonthView = (TextView) findViewById(R.id.tv_day_of_month);
		// Opened from a reminder while the main app isn't running: the back button takes type 13
		// and today's day number is shown; otherwise type 2. onCreate checks this again after one
		// second.
		if (fromRemind && !myApplicationManager.getEcalendarIsRun()) {
			Calendar calendar = Calendar.getInstance();
			int date = calendar.get(Calendar.DATE);
			dayOfMonthView.setVisibility(View.VISIBLE);
			dayOfMonthView.setText(CommonUtils.intTo2String(date));
			backButton.setButtonType(13);
		} else {
			dayOfMonthView.setVisibility(View.GONE);
			backButton.setButtonType(2);
		}
		editButton = (ETIconButtonTextView) findViewById(R.id.btn_edit);
		shareButton = (ETIconButtonTextView) findViewById(R.id.btn_share);
		backButton.setOnClickListener(this);
		editButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		calendarTypeIcon = (ImageView) contentView.findViewById(R.id.iv_calendar_type);
		calendarTypeIcon.setOnClickListener(this);
		calendarTypeIcon.setImageBitmap(CommonUtils.getColorBitmap(
				CommonUtils.drawableToBitmap(activity.getResources().getDrawable(R.drawable.info_icon_solar)),
				AppConstants.theme_IconColor));
		titleBar = (RelativeLayout) findViewById(R.id.title_bar);
		if (isSlide) {
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
					AppConstants.main_screenWidth, CommonUtils.getStatusBarHeight(activity)+CommonUtils.dip2px(activity, 46));
			titleBar.setLayoutParams(layoutParams);
		}
		titleBar.setBackgroundColor(AppConstants.theme_IconColor);
		titleBar.getBackground().setAlpha(0);
		View zoomView = LayoutInflater.from(this).inflate(
				R.layout.view_festival_detail_zoom, null);
		titleView = (TextView) zoomView.findViewById(R.id.tv_title);
		ageView = (TextView) zoomView.findViewById(R.id.tv_desc);
		genderIcon = (ImageView) zoomView.findViewById(R.id.iv_gender);
		coverImage = (ETNetworkImageView) zoomView.findViewById(R.id.img_cover);
		adLayout = (LinearLayout) zoomView.findViewById(R.id.ad_view);
		adLayout.setOnClickListener(this);
		coverContainer = zoomView.findViewById(R.id.layout_cover);
		coverPlaceholder = (ImageView) zoomView.findViewById(R.id.img_cover_placeholder);
		scrollView.setZoomView(zoomView);
		scrollView.setParallax(false);
		scrollView.setScrollContentView(contentView);
		scrollView.setHeaderLayoutParams(new LinearLayout.LayoutParams(
				AppConstants.main_screenWidth,
				(int) (AppConstants.main_screenWidth / 3.0f * 2)));

		applyCoverPlaceholder(true);
	}


	/**
	 * Only for 1003 with a role. A custom relation description wins; otherwise relation is a
	 * 1-based index into the relation array (relation 1 gives element 0), and values outside the
	 * array hide the row.
	 */
	private void setRelation()
	{
		if (subCatId == 1003
				&& festivalData.dataFestival4BirBean != null
				&& festivalData.dataFestival4BirBean.role != null) {
			relationLayout.setVisibility(View.VISIBLE);
			if (!TextUtils.isEmpty(festivalData.dataFestival4BirBean.role.relation_desc)) {
				relationView.setText(festivalData.dataFestival4BirBean.role.relation_desc);
				relationLayout.setVisibility(View.VISIBLE);
			} else {
				String[] birthRoleList = activity.getResources().getStringArray(
						R.array.create_role_relation_content0);
				int relation = festivalData.dataFestival4BirBean.role.relation;
				if (relation - 1 >= 0 && relation - 1 < birthRoleList.length) {
					relationView.setText(birthRoleList[relation - 1]);
					relationLayout.setVisibility(View.VISIBLE);
				} else {
					relationLayout.setVisibility(View.GONE);
					relationView.setText("");
				}
			}
		} else {
			relationLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * true sizes the countdown for the "today" text (40 sp, extra bottom margin, img1 shown);
	 * false sizes it for a day number (65 sp, img1 hidden).
	 */
	private void adjustCountdownSize(boolean adjustHideDay) {
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) countdownNumberView.getLayoutParams();
		if (adjustHideDay) {
			findViewById(R.id.img1).setVisibility(View.VISIBLE);
			countdownNumberView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 40);
			params.setMargins(CommonUtils.dip2px(activity, 3), 0, 0, CommonUtils.dip2px(activity, 3));
		} else {
			findViewById(R.id.img1).setVisibility(View.GONE);
			countdownNumberView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 65);
			params.setMargins(CommonUtils.dip2px(activity, 3), 0, 0, 0);
		}
		countdownNumberView.setLayoutParams(params);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request 1 is the edit screen, 2000 the cover picker and 3000 the bless screen. Cancelled
		// results are ignored.
		if (resultCode == RESULT_OK) {
			if (requestCode == 1) {
				// dataId values -1 to -4 skip the reload, but the caller still gets RESULT_OK
				// without an app-wide refresh.
				if (dataId != -1 && dataId != -2 && dataId != -3 && dataId != -4) {
					NoticeUtils.readData2FestivalBean(this, festivalData, festivalData.id);
					isSolar = (festivalData.isNormal == 1);
					handler.sendEmptyMessage(1);
				}
				setResultAndRefresh(false, true);
			} else if (requestCode == 2000) {
				if (data != null) {
					ArrayList<String> paths = data.getStringArrayListExtra("pictures");
					ArrayList<Integer> orientations = data.getIntegerArrayListExtra("orientation");
					handlePickedImages(paths, orientations);
				}
			} else if (requestCode == 3000) {
				NoticeUtils.readData2FestivalBean(activity, festivalData, dataId);
				handler.sendEmptyMessage(1);
			}
		}
	}

	@Override
	public void onClick(View v) {
		// The ad area does double duty: it opens the ad while a banner is shown and opens the
		// cover picker otherwise.
		if (v == adLayout) {
			if (hasBanner && adBean != null) {
				ETADLayout ll = new ETADLayout(activity);
				ll.onClickInner(adBean);
			} else {
				pickCover();
			}
		} else if (v == backButton) {
			// When this is the bottom activity, the main screen is started first so that closing
			// doesn't leave the app.
			if (myApplicationManager.getTopActivityPosition() == 0) {
				Intent intent = new Intent(this, ECalendar.class);
				intent.putExtra(ECalendar.from_class_name, getIntent().getStringExtra(ECalendar.from_class_name));
				startActivity(intent);
			}
			close();
		} else if (v == shareButton) {
			showShareDialog();
		} else if (v == editButton) {
			Intent intent = new Intent(this, UGCDataAddActivity.class);
			intent.putExtra("selectType", 3);
			intent.putExtra("data_id", festivalData.id);
			intent.putExtra("data_sub_catid", festivalData.sub_catid);
			startActivityForResult(intent, 1);
		} else if (v == calendarTypeIcon) {
			// Switches the display calendar and redraws without reloading the cover.
			isSolar = !isSolar;
			refreshViews(true);
		} else if (v == detailButton) {
			blessNewBadge.setVisibility(View.INVISIBLE);
			myPreferencesSimple.setIsNeedShwoBlessNew(false);
			// Requires a signed-in user. With a share URL the web page opens at once; with a valid
			// sid it opens by sid. Otherwise it asks for a refresh and waits behind a loading
			// dialog for the DataChangedEvent handled in onEvent.
			if (!TextUtils.isEmpty(SyncSettings.getInstance(activity).getUID())) {
				if (TextUtils.isEmpty(shareUrl)) {
					if (NoticeUtils.reCheckSidValid(activity, festivalData)) {
						Intent intent = new Intent(activity, WebViewActivity.class);
						intent.putExtra("sid", festivalData.sid);
						activity.startActivity(intent);
					} else {
						RefreshManager.getInstance(this).refreshAppBothForegroudBackground(festivalData.id, festivalData.flag,
								festivalData.lineType, festivalData.sub_catid);
						if (!EventBus.getDefault().isRegistered(this)) {
							EventBus.getDefault().register(this);
						}
						loadingDialog.setTipText(activity.getString(R.string.say_bless_load));
						loadingDialog.show();
					}
				} else {
					Intent intent = new Intent(activity, WebViewActivity.class);
					intent.putExtra("webUrl", shareUrl);
					activity.startActivity(intent);
				}
			} else {
				RegistAndLoginActivity.openLoginActivity(activity,
						activity.getString(R.string.festival_detail_need_login));
			}
			TongjiHelper.eventTongji("click", -412L, 22, 0, "", "");
		} else if (v == blessButton) {
			BirthdaySmsActivity.openSmsBlessActivityForResult(activity, 3000, festivalData.id);
			TongjiHelper.eventTongji("click", -411L, 22, 0, "", "");
		} else if (v == constellationLayout) {
			Intent appIntent = new Intent(activity, AstroActivity.class);
			if (festivalData.isNormal == 1) {
				appIntent.putExtra("month", festivalData.smonth);
				appIntent.putExtra("date", festivalData.sdate);
			} else {
				// A lunar start without a year can't be converted, so no month or date extras are
				// sent in that case.
				if (festivalData.syear > 0) {
					int isLeapMonth = 0;
					if (festivalData.dataFestival4BirBean != null) {
						isLeapMonth = festivalData.dataFestival4BirBean.isLeapMonth;
					}
					long[] gongRiData = nongliManager.nongliToGongli(festivalData.syear,
								festivalData.smonth, festivalData.sdate, isLeapMonth == 1);
					appIntent.putExtra("month", (int) gongRiData[1]);
					appIntent.putExtra("date", (int) gongRiData[2]);
				}
			}
			appIntent.putExtra("currentPerson", festivalData.title);
			startActivity(appIntent);
			TongjiHelper.eventTongji("click", -413L, 22, 0, "", "");
		}
	}

	/**
	 * readIntent must come before initHelpers and initData, and initView before refreshViews,
	 * because each step reads fields set by the one before. The one-second delayed check
	 * re-evaluates the back button using the activity stack position. The share URL is requested
	 * only for records that have a sid.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = this;
		setContentView(R.layout.activity_festival_detail);
		readIntent();
		initHelpers();
		initView();
		initData();
		// init share url loader
		initShareUrlLoader();
		refreshViews(false);
		setIsNeedGestureView4SpecialActivity();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (fromRemind && myApplicationManager.getTopActivityPosition() == 0) {
					Calendar calendar = Calendar.getInstance();
					int date = calendar.get(Calendar.DATE);
					dayOfMonthView.setVisibility(View.VISIBLE);
					dayOfMonthView.setText(CommonUtils.intTo2String(date));
					backButton.setButtonType(13);
				} else {
					dayOfMonthView.setVisibility(View.GONE);
					backButton.setButtonType(2);
				}
			}
		}, 1000);
		if (!TextUtils.isEmpty(festivalData.sid)) {
			shareUrlLoader.getShareUrlFromNet(festivalData.sid);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Covers the case where onEvent never saw a successful result and so never unregistered.
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
	}

	/**
	 * Completes the wait started by the detail button. Only causeBy 11 is handled: a valid sid
	 * opens the web page and stops listening, otherwise an error toast is shown; the loading
	 * dialog is dismissed either way.
	 */
	public void onEvent(DataChangedEvent event) {
		if (event.causeBy == 11) {
			if (NoticeUtils.reCheckSidValid(activity, festivalData)) {
				Intent intent = new Intent(activity, WebViewActivity.class);
				intent.putExtra("sid", festivalData.sid);
				activity.startActivity(intent);
				EventBus.getDefault().unregister(this);
			} else {
				CommonUtils.Toast(activity, R.string.bless_error);
			}
			loadingDialog.dismiss();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (event.getAction() == KeyEvent.ACTION_DOWN) {
				// Unlike the back button, the key skips reopening the main screen when the page
				// came from a reminder.
				if (!fromRemind && myApplicationManager.getTopActivityPosition() == 0) {
					Intent intent = new Intent(this, ECalendar.class);
					startActivity(intent);
				}
				close();
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (shareDialog != null) {
			shareDialog.closeProgressBar();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onScrollChanged(int l, int t, int oldl, int oldt) {
		// Fades the title bar in as the header scrolls away. Example: ad area 720 px, bar 150 px,
		// 40 dp = 120 px gives a range of 450; oldt 225 gives 0.5 and alpha 127. Values up to 0.15
		// stay fully transparent and values over 1 are capped at opaque.
		float scale = oldt / (float) (adLayout.getHeight() - titleBar.getHeight() - CommonUtils.dip2px(activity, 40));
		if (scale > 1) {
			scale = 1;
		} else if (scale <= 0.15f) {
			scale = 0;
		}
		titleBar.getBackground().setAlpha((int) (scale * 255));
	}

	@Override
	public void onScrollStop(boolean isTop, int disY) {
	}

	/**
	 * When targetCalendar falls on today, it shows the "today" text with no unit. Otherwise it
	 * counts days to the target, adding 12 hours before the whole-day division: target at 08:00
	 * tomorrow seen at 20:00 today is a 12 h gap, plus 12 h = 24 h, so 1 day rather than 0.
	 */
	public void setRemainTime() {
		Calendar cal = Calendar.getInstance();
		if (cal.get(Calendar.DAY_OF_MONTH) == targetCalendar.get(Calendar.DAY_OF_MONTH)
				&& cal.get(Calendar.MONTH) == targetCalendar.get(Calendar.MONTH)
				&& cal.get(Calendar.YEAR) == targetCalendar.get(Calendar.YEAR)) {
			countdownLabel.setText(R.string.rightnow);
			countdownNumberView.setText(activity.getString(R.string.today) + (subCatId == 1003 ? activity.getString(R.string.birthday_str)
					: subCatId == 1004 ? activity.getString(R.string.str_anvin) : ""));
			countdownUnitView.setVisibility(View.GONE);
			adjustCountdownSize(true);
		} else {
			countdownUnitView.setVisibility(View.VISIBLE);
			long delta = targetCalendar.getTimeInMillis() - cal.getTimeInMillis();
			int remain = 0;
			// Categories other than 1004 and 1005 only count down, clamped at 0; 1004 and 1005
			// count the days since a past target with the passed label.
			if (festivalData.sub_catid != 1005 && festivalData.sub_catid != 1004) {
				countdownLabel.setText(upcomingLabel);
				countdownText = "";
				remain = (int) ((targetCalendar.getTimeInMillis() + 3600 * 1000 * 12 - cal.getTimeInMillis()) / (1000 * 60 * 60 * 24));
				if (remain < 0) {
					remain = 0;
				}
			} else {
				if (delta < 0) {
					remain = (int) ((cal.getTimeInMillis() + 3600 * 1000 * 12 - targetCalendar.getTimeInMillis()) / (1000 * 60 * 60 * 24));
					countdownText = passedLabel;
					countdownLabel.setText(countdownText);
				} else {
					remain = (int) ((targetCalendar.getTimeInMillis() + 3600 * 1000 * 12 - cal.getTimeInMillis()) / (1000 * 60 * 60 * 24));
					countdownText = upcomingLabel;
					countdownLabel.setText(countdownText);
				}
			}
			countdownNumberView.setText(CommonUtils.intTo2String(remain));
			adjustCountdownSize(false);

			countdownText += remain + "天";
		}
	}

	/**
	 * isRing 0 shows the "no reminder" text. Otherwise the lead times come from the bean's
	 * advances array when present and non-empty (the birthday bean for 1003, the festival bean for
	 * others), falling back to the single advance field.
	 */
	public void setReminder() {
		String reminderLabel = "";
		if (festivalData.isRing == 0) {
			reminderLabel = getString(R.string.notice_none_time_str);
		} else {
			if (subCatId == 1003) {
				if (festivalData.dataFestival4BirBean != null && festivalData.dataFestival4BirBean.advances != null
						&& festivalData.dataFestival4BirBean.advances.length > 0) {
					reminderLabel = NotebookUtils.getAdvanceStr(festivalData.dataFestival4BirBean.advances);
				} else {
					reminderLabel = NotebookUtils.getAdvanceStr(festivalData.advance);
				}
			} else {
				if (festivalData.dataFestivalBean != null && festivalData.dataFestivalBean.advances.length > 0) {
					reminderLabel = NotebookUtils.getAdvanceStr(festivalData.dataFestivalBean.advances);
				} else {
					reminderLabel = NotebookUtils.getAdvanceStr(festivalData.advance);
				}
			}
		}
		reminderView.setText(reminderLabel);
	}
}
