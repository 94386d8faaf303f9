/*
 * Shows one divination slip result. onCreate reads the slip id, the flagged topics, the date and
 * the mode from the Intent, then builds the views and the date text. A single-thread executor then
 * loads the slip row from the almanac database into resultBean and posts MSG_SHOW_RESULT, so
 * showResult fills the views on the main thread. The same resultBean feeds the share text, and an
 * extra share item saves the slip as a note. An ad card is filled from cached ad data, and its
 * exposure is reported on resume and each time scrolling settles, tracked through scrollState and
 * MSG_CHECK_SCROLL.
 */
package cn.ralvitor.ecalendar.tools.wongtaisin;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.WebViewActivity;
import cn.ralvitor.ecalendar.bean.AdDex24Bean;
import cn.ralvitor.ecalendar.bean.AdDex24ListBean;
import cn.ralvitor.ecalendar.bean.EcalendarTableDataBean;
import cn.ralvitor.ecalendar.bean.EcalendarTableNoteBook;
import cn.ralvitor.ecalendar.bean.WongTaiSinBean;
import cn.ralvitor.ecalendar.common.EFragmentActivity;
import cn.ralvitor.ecalendar.common.ScreenShotUtil;
import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.TongjiHelper;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.ecalendar.manager.AlmanacDatabase;
import cn.ralvitor.ecalendar.manager.RefreshManager;
import cn.ralvitor.ecalendar.manager.CalendarDataManager;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.WeakMessageHandler;
import cn.ralvitor.ecalendar.manager.MessageListener;
import cn.ralvitor.ecalendar.tools.dream.DreamMenuOneView;
import cn.ralvitor.ecalendar.tools.dream.DreamMenuTwoView;
import cn.ralvitor.ecalendar.tools.share.ShareDialog;
import cn.ralvitor.ecalendar.tools.share.ShareListeners;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;
import cn.ralvitor.ecalendar.view.ETScrollView;
import cn.ralvitor.eloader.image.ETImageView;
import cn.psea.sdk.PeacockManager;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ResultActivity extends EFragmentActivity implements MessageListener, OnClickListener {
	public final static int REQUEST_CODE = 2000;
	private TextView titleView, dateView, contentView, divinationButton, bottomActionButton, adTitleView, adDescView,
			adDetailButton, qianNumView;
	private ETIconButtonTextView shareIconView;
	private String titleExtra;
	private String dateText;

	/**
	 * Written by the database worker thread and read on the main thread only after
	 * MSG_SHOW_RESULT. It is also the source for the share text and for saved notes.
	 */
	WongTaiSinBean resultBean = new WongTaiSinBean();
	/**
	 * Comes from the Intent extra qianId, or -1 when that extra is absent. It is the database
	 * lookup key and the id in the share link.
	 */
	int qianId;
	/**
	 * Replaced in onCreate by the Intent's boolean array, which may be null. showResult reads
	 * indices 0 to 3, so a non-null array needs at least four entries.
	 */
	private boolean[] selectStatus = new boolean[4];

	Context context;
	/**
	 * A value of 1 makes the bottom button a share action and shows its row. Any other value makes
	 * it open WongTaiSinActivity and hides the row.
	 */
	private int needShare;

	ETADLayout adLayout;
	private ETNetworkImageView adImageView;
	private PeacockManager peacockManager;

	private Executor executor;

	private ETScrollView scrollView;
	private RelativeLayout topDreamLayout;
	private RelativeLayout bottomDreamLayout;
	/**
	 * A value of 0 or less makes buildDateText use the current time instead.
	 */
	private long time;// 占的日期

	/**
	 * Adds the extra share-menu entries. Only position 3 is handled: it saves the slip as a note
	 * with category -1. share() calls this on every share, after setShareContent.
	 */
	private void initShareMore() {
		int[] isDivide = { 3 };
		shareDialog.initShareMore(isDivide, new ShareListeners.ItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				if (3 == position) {
					saveAsNote(-1);
				}
			}
		}); // 分享到笔记
	}

	/**
	 * Binds views and listeners. needShare and context must be set first: the bottom button's text
	 * depends on needShare, and loadAd may call reportAdExposure, which reads context.
	 */
	private void initView() {
		RelativeLayout rootView = (RelativeLayout) findViewById(R.id.rl_root);
		setTheme(rootView);

		ETIconButtonTextView navBackIcon = (ETIconButtonTextView) findViewById(R.id.iv_back);
		navBackIcon.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		shareIconView = (ETIconButtonTextView) findViewById(R.id.tv_share);
		shareIconView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				share();
			}
		});

		scrollView = (ETScrollView) findViewById(R.id.content);
		scrollView.setScrollViewListener(new ETScrollView.ScrollViewListener() {
			@Override
			public void onScrollChanged(int l, int t, int oldl, int oldt) {
				// A poll starts only when none is pending (scrollState is 0) and the offset really
				// moved, so at most one MSG_CHECK_SCROLL chain runs at a time.
				if (scrollState == 0 && t != oldt) {
					handler.sendEmptyMessage(MSG_CHECK_SCROLL);
				}
			}
		});
		titleView = (TextView) findViewById(R.id.tv_title);
		qianNumView = (TextView) findViewById(R.id.tv_qian_num);
		dateView = (TextView) findViewById(R.id.tv_date);
		contentView = (TextView) findViewById(R.id.tv_content);

		adLayout = (ETADLayout) findViewById(R.id.ll_ad_item);
		adImageView = (ETNetworkImageView) findViewById(R.id.iv_icon);
		adImageView.setDisplayMode(ETImageView.DisplayMode.CIRCLE);
		adTitleView = (TextView) findViewById(R.id.tv_item_title);
		adDescView = (TextView) findViewById(R.id.tv_desc);
		adDetailButton = (TextView) findViewById(R.id.tv_look);
		adDetailButton.setTextColor(AppConstants.theme_TextColor);
		CommonUtils.setViewSelectorWithEdge(adDetailButton);

		topDreamLayout = (RelativeLayout) findViewById(R.id.dream_top);
		topDreamLayout.addView(new DreamMenuTwoView(this).getRoot());

		bottomDreamLayout = (RelativeLayout) findViewById(R.id.dream_bottom);
		bottomDreamLayout.addView(new DreamMenuOneView(this).getRoot());

		divinationButton = (TextView) findViewById(R.id.tv_divination);
		divinationButton.setOnClickListener(this);
		divinationButton.setTextColor(AppConstants.theme_TextColor);

		bottomActionButton = (TextView) findViewById(R.id.tv_action);
		bottomActionButton.setOnClickListener(this);
		RelativeLayout d_action_tv_bottom_parent = (RelativeLayout) findViewById(R.id.tv_last);

		if (needShare == 1) {
			bottomActionButton.setText(R.string.qiuqian_result_more);
			d_action_tv_bottom_parent.setVisibility(View.VISIBLE);
		} else {
			bottomActionButton.setText(R.string.qiuqian_result_ask_again);
			d_action_tv_bottom_parent.setVisibility(View.GONE);
		}

		loadAd();

		CommonUtils.setNavIconColor(navBackIcon, this);
		CommonUtils.setNavIconColor(shareIconView, this);
		CommonUtils.setNavTitleColor((TextView) findViewById(R.id.title), this);
	}

	/**
	 * Format for the gl parameter of the share link: eight digits, year then month then day.
	 */
	private DateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");

	/**
	 * Builds the header date from time, or from now when time is not set. Calendar months are
	 * zero-based, hence the +1. The text is the Gregorian date, then a space and 农历, then the
	 * lunar month and day. It must be built before showResult or saveAsNote read dateText.
	 */
	private void buildDateText() {
		Calendar calendar = Calendar.getInstance();
		if (time > 0)
			calendar.setTimeInMillis(time);
		EcalendarTableDataBean almanacBean = new EcalendarTableDataBean();
		almanacBean.syear = calendar.get(Calendar.YEAR);
		almanacBean.smonth = (calendar.get(Calendar.MONTH) + 1);
		almanacBean.sdate = (calendar.get(Calendar.DAY_OF_MONTH));
		almanacBean.isNormal = 1;
		dateText = almanacBean.getGongLiYearMonthDate() + " 农历" + almanacBean.getNongLiMonthDate();
	}

	/**
	 * Shows the card only when the cached ad data for slot 54 and key lingqian parses to at least
	 * one item, and only the first item is used. Otherwise the card is left as the layout defines
	 * it.
	 */
	private void loadAd() {
		peacockManager = PeacockManager.getInstance(this, AppConstants.exitPageDir);
		final AdDex24ListBean adDex24ListBean = AdDex24ListBean.parseData(
				peacockManager.getCommonADJSONData(this, 54, "lingqian"),
				this.myPreferencesSimple);
		if (adDex24ListBean != null && adDex24ListBean.adDex24Beans.size() > 0) {
			final AdDex24Bean adItem = adDex24ListBean.adDex24Beans.get(0);
			adLayout.setVisibility(View.VISIBLE);
			adLayout.setAdEventData(adItem.id, 2, adItem.is_anchor);
			adLayout.setAdEventDataOptional("", "-3.1", "");
			adImageView.setImageUrl(adItem.iconUrl, R.drawable.shape_default_image);
			adTitleView.setText(adItem.title);
			adDescView.setText(adItem.desc);

			// The card and its detail button behave the same. With a non-empty actionUrl, they
			// open it in WebViewActivity unless checkIfSpecialUrl returns true, and record the
			// click in both cases. An empty URL does nothing.
			adLayout.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (!TextUtils.isEmpty(adItem.actionUrl)) {
						if (!CommonUtils.checkIfSpecialUrl(context, adItem.actionUrl)) {
							Intent web = new Intent(context, WebViewActivity.class);
							web.putExtra("webUrl", adItem.actionUrl);
							web.putExtra("webTitle", adItem.title);
							startActivity(web);
						}
						adLayout.tongjiClick();
					}
				}
			});
			adDetailButton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (!TextUtils.isEmpty(adItem.actionUrl)) {
						if (!CommonUtils.checkIfSpecialUrl(context, adItem.actionUrl)) {
							Intent web = new Intent(context, WebViewActivity.class);
							web.putExtra("webUrl", adItem.actionUrl);
							web.putExtra("webTitle", adItem.title);
							startActivity(web);
						}
						adLayout.tongjiClick();
					}
				}
			});
			// Reports the newly filled card at once; later reports come from onResume and from
			// settled scrolls.
			reportAdExposure();
		}
	}

	/**
	 * Stores the bean as a record with flag 5, isSyn 0, its JSON in data and a fixed otherData
	 * tag. An insert result of -1 means nothing is refreshed and no toast is shown. Otherwise the
	 * new id is narrowed to int and passed to RefreshManager with flag, lineType and sub_catid.
	 */
	private void saveNote(EcalendarTableNoteBook bean) {
		CalendarDataManager dataManager = CalendarDataManager.open(getApplicationContext());
		bean.flag = 5;
		bean.isSyn = 0;
		bean.data = bean.beanToJsonString();
		bean.otherData = "huangdaxianqian";
		long id = dataManager.insertOneDataToEcalendarTableData(bean);
		if (id != -1) {
			bean.id = (int) id;
			RefreshManager
					.getInstance(getApplicationContext())
					.refreshAppBothForegroudBackground(bean.id, bean.flag, bean.lineType, bean.sub_catid);
			CommonUtils.Toast(getApplicationContext(), "灵签保存到记录成功");
		}
	}

	/**
	 * The note is timestamped with the current time, not with time, and the s- and n- date fields
	 * get identical values. note holds the slip title (empty if there is none). title holds an
	 * HTML summary joined with <br> that includes dateText and all ten entries of others in order.
	 */
	void saveAsNote(int catId) {
		EcalendarTableNoteBook bean = new EcalendarTableNoteBook();
		Calendar c = Calendar.getInstance();
		bean.catId = (catId);
		bean.syear = c.get(Calendar.YEAR);
		bean.smonth = c.get(Calendar.MONTH) + 1;
		bean.sdate = c.get(Calendar.DAY_OF_MONTH);
		bean.shour = c.get(Calendar.HOUR_OF_DAY);
		bean.sminute = c.get(Calendar.MINUTE);

		bean.nyear = bean.syear;
		bean.nmonth = bean.smonth;
		bean.ndate = bean.sdate;
		bean.nhour = bean.shour;
		bean.nminute = bean.sminute;

		bean.time = c.getTimeInMillis();
		bean.update_time = System.currentTimeMillis();
		bean.isRing = 0;

		bean.note = TextUtils.isEmpty(resultBean.title) ? "" : resultBean.title;
		bean.title = "黄大仙灵签  第" + resultBean.qianNum + " " + dateText + "<br><br>第" + resultBean.qianNum + " "
				+ resultBean.xiongji + "签<br><br>签题：" + resultBean.title + "<br>签词：" + resultBean.qianci + "<br>签文背景："
				+ resultBean.beijing + "<br>流年：" + resultBean.others[0] + "<br>事业：" + resultBean.others[1]
				+ "<br>财富：" + resultBean.others[2] + "<br>自身：" + resultBean.others[3] + "<br>家庭：" + resultBean.others[4]
				+ "<br>姻缘：" + resultBean.others[5] + "<br>移居：" + resultBean.others[6] + "<br>命运：" + resultBean.others[7]
				+ "<br>健康：" + resultBean.others[8] + "<br>友谊：" + resultBean.others[9];

		saveNote(bean);
	}

	private final int MSG_SHOW_RESULT = 100;
	private final int MSG_CHECK_SCROLL = 200;

	WeakMessageHandler handler = new WeakMessageHandler(this);

	/**
	 * MSG_SHOW_RESULT renders the loaded slip. MSG_CHECK_SCROLL polls every 500 ms until the
	 * offset stops changing. For example, scrolling to 300 stores 300 and checks again; if the
	 * offset is still 300, scrollState resets to 0 and exposure is reported. Stopping at offset 0
	 * reports on the first check.
	 */
	@Override
	public void handlerMessage(Message msg) {
		switch (msg.what) {
			case MSG_SHOW_RESULT:
				showResult();
				break;
			case MSG_CHECK_SCROLL:
				int currentOffset = scrollView.getScrollY();
				if (currentOffset == scrollState) {
					scrollState = 0;
					reportAdExposure();
					break;
				} else {
					scrollState = currentOffset;
					handler.sendEmptyMessageDelayed(MSG_CHECK_SCROLL, 500);
				}
				break;
		}
	}

	/**
	 * Runs the query on the executor's single thread. Columns 2 to 16 fill qianNum, xiongji,
	 * title, qianci, beijing and the ten others entries. MSG_SHOW_RESULT is sent only when a row
	 * was found, so an unknown id leaves the views empty. The cursor is closed in both cases.
	 */
	private void loadResultFromDb() {
		executor.execute(new Runnable() {
			@Override
			public void run() {
				AlmanacDatabase dbHelper = AlmanacDatabase.getInstance(context);
				Cursor result = dbHelper.getResultById("" + qianId);
				if (result != null && result.moveToFirst()) {
					resultBean.qianNum = result.getString(2);
					resultBean.xiongji = result.getString(3);
					resultBean.title = result.getString(4);
					resultBean.qianci = result.getString(5);
					resultBean.beijing = result.getString(6);
					resultBean.others[0] = result.getString(7);
					resultBean.others[1] = result.getString(8);
					resultBean.others[2] = result.getString(9);
					resultBean.others[3] = result.getString(10);
					resultBean.others[4] = result.getString(11);
					resultBean.others[5] = result.getString(12);
					resultBean.others[6] = result.getString(13);
					resultBean.others[7] = result.getString(14);
					resultBean.others[8] = result.getString(15);
					resultBean.others[9] = result.getString(16);
					resultBean.qianId = qianId;
					handler.sendEmptyMessage(MSG_SHOW_RESULT);
				}
				if (result != null) {
					result.close();
				}
			}
		});
	}

	/**
	 * Rebuilds contentView from scratch. Topics flagged in selectStatus come first in red: index 0
	 * is career (others[1]), 3 is wealth (others[2]), 1 is marriage (others[5]) and 2 is health
	 * (others[8]). They are then skipped in the regular list, so each topic appears once. A null
	 * selectStatus shows everything in the regular order.
	 */
	private void showResult() {
		titleView.setText(resultBean.xiongji + "签");
		qianNumView.setText(getString(R.string.wong_tai_sin_main_text, resultBean.qianNum));
		dateView.setText(dateText);
		contentView.setText("");
		contentView.append(Html.fromHtml("<font color=\"#a9692d\">签题：</font>"));
		contentView.append("\n");
		contentView.append(Html.fromHtml("<font color=\"#a9692d\">" + resultBean.title + " </font>"));
		contentView.append("\n");

		contentView.append(Html.fromHtml("<font color=\"#a9692d\">签词：</font>"));
		contentView.append("\n");
		contentView.append(Html.fromHtml("<font color=\"#a9692d\">" + resultBean.qianci + " </font>"));
		contentView.append("\n");

		contentView.append(Html.fromHtml("<font color=\"#a9692d\">签解：</font>"));
		contentView.append("\n" + resultBean.beijing + "\n");
		if (selectStatus != null && selectStatus[0]) {
			contentView.append(Html.fromHtml("<font color=\"#d22c2c\">事业：</font>"));
			contentView.append("\n");
			contentView.append(Html.fromHtml("<font color=\"#d22c2c\">" + resultBean.others[1] + " </font>"));
			contentView.append("\n");
		}
		if (selectStatus != null && selectStatus[3]) {
			contentView.append(Html.fromHtml("<font color=\"#d22c2c\">财富：</font>"));
			contentView.append("\n");
			contentView.append(Html.fromHtml("<font color=\"#d22c2c\">" + resultBean.others[2] + " </font>"));
			contentView.append("\n");
		}
		if (selectStatus != null && selectStatus[1]) {
			contentView.append(Html.fromHtml("<font color=\"#d22c2c\">姻缘：</font>"));
			contentView.append("\n");
			contentView.append(Html.fromHtml("<font color=\"#d22c2c\">" + resultBean.others[5] + " </font>"));
			contentView.append("\n");
		}
		if (selectStatus != null && selectStatus[2]) {
			contentView.append(Html.fromHtml("<font color=\"#d22c2c\">健康：</font>"));
			contentView.append("\n");
			contentView.append(Html.fromHtml("<font color=\"#d22c2c\">" + resultBean.others[8] + " </font>"));
			contentView.append("\n");
		}
		contentView.append(Html.fromHtml("<font color=\"#a9692d\">流年：</font>"));
		contentView.append("\n" + resultBean.others[0] + "\n");

		// For example, with selectStatus {true, false, false, false}, career was already shown in
		// red above, so it is left out here.
		if (selectStatus == null || !selectStatus[0]) {
			contentView.append(Html.fromHtml("<font color=\"#a9692d\">事业：</font>"));
			contentView.append("\n" + resultBean.others[1] + "\n");
		}

		if (selectStatus == null || !selectStatus[3]) {
			contentView.append(Html.fromHtml("<font color=\"#a9692d\">财富：</font>"));
			contentView.append("\n" + resultBean.others[2] + "\n");
		}

		contentView.append(Html.fromHtml("<font color=\"#a9692d\">自身：</font>"));
		contentView.append("\n" + resultBean.others[3] + "\n");
		contentView.append(Html.fromHtml("<font color=\"#a9692d\">家庭：</font>"));
		contentView.append("\n" + resultBean.others[4] + "\n");

		if (selectStatus == null || !selectStatus[1]) {
			contentView.append(Html.fromHtml("<font color=\"#a9692d\">姻缘：</font>"));
			contentView.append("\n" + resultBean.others[5] + "\n");
		}

		contentView.append(Html.fromHtml("<font color=\"#a9692d\">移居：</font>"));
		contentView.append("\n" + resultBean.others[6] + "\n");

		contentView.append(Html.fromHtml("<font color=\"#a9692d\">命运：</font>"));
		contentView.append("\n" + resultBean.others[7] + "\n");

		if (selectStatus == null || !selectStatus[2]) {
			contentView.append(Html.fromHtml("<font color=\"#a9692d\">健康：</font>"));
			contentView.append("\n" + resultBean.others[8] + "\n");
		}

		contentView.append(Html.fromHtml("<font color=\"#a9692d\">友谊：</font>"));
		contentView.append("\n" + resultBean.others[9] + "\n");

	}

	/**
	 * Order matters here. The extras and context are set before initView, the executor exists
	 * before loadResultFromDb, and dateText is built before the load is queued.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.d_activity);
		qianId = getIntent().getIntExtra("qianId", -1);
		needShare = getIntent().getIntExtra("is_need_share", 0);
		selectStatus = getIntent().getBooleanArrayExtra("selectStatus");
		time = getIntent().getLongExtra("time", 0l);
		titleExtra = getIntent().getStringExtra("title");
		context = this;
		executor = Executors.newSingleThreadExecutor();
		initView();
		buildDateText();
		loadResultFromDb();

	}

	/**
	 * Shuts down the single-thread executor; the cast holds because onCreate assigns an
	 * ExecutorService, and a query already running still completes. When the page was opened from
	 * home, it logs a return event with c_id (default -1), md (default 1) and pos (empty if
	 * absent).
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		((ExecutorService) executor).shutdown();

		if (getIntent().getBooleanExtra("isFromHome", false)) {
			int md = getIntent().getIntExtra("md", 1);
			int c_id = getIntent().getIntExtra("c_id", -1);
			String pos = getIntent().getStringExtra("pos");
			TongjiHelper
					.eventTongji("return", c_id, md, 0, TextUtils.isEmpty(pos) ? "" : pos, "");
		}
	}

	/*********** 公版广告位打点 **************/
	int scrollState = 0;

	private boolean firstResume = true;

	@Override
	protected void onResume() {
		super.onResume();
		// Logs a page view, then a view event for the divination button when it is visible, and
		// one for the bottom button only in share mode.
		TongjiHelper.eventTongji("page_view", -1512L,
				2, 0, "", "");
		if (divinationButton.getVisibility() == View.VISIBLE) {
			TongjiHelper.eventTongji("view", -15122L, 2, 0, "", "");
		}
		if (bottomActionButton.getVisibility() == View.VISIBLE) {
			if (needShare == 1) {
				TongjiHelper.eventTongji("view", -15123L, 2, 0, "", "");
			}
		}
		if (this.firstResume) {
			this.firstResume = false;
		} else {
			reportAdExposure();
		}

		reportAdExposure();
	}

	/**
	 * Gives adLayout.tongjiView a vertical band in pixels: the top is the status bar height minus
	 * 46 dp, and the bottom is the screen height minus 50 dp. It reads context, so it must not run
	 * before onCreate assigns it.
	 */
	private void reportAdExposure() {
		int top = CommonUtils.getStatusBarHeight(context) - CommonUtils.dip2px(context, 46);
		int bottom = AppConstants.main_screenHeight - CommonUtils.dip2px(context, 50);
		adLayout.tongjiView(top, bottom);
	}

	private ShareDialog shareDialog;
	private final String SHARE_IMAGE_URL = "http://static.app.example/imgs/futureshare.png";// 分享使用图片

	/**
	 * Creates the dialog once and reuses it. Each call rebuilds the share text and link from the
	 * current resultBean and qianId.
	 */
	private void share() {
		if (null == shareDialog) {
			shareDialog = new ShareDialog(this);
			shareDialog.setStatParams("share", -15121, 2);
		}

		// 先截屏
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// Posted to run 100 ms later on the handler, so the screenshot is taken after this
				// method has returned.
				ScreenShotUtil.shoot(ResultActivity.this);
			}
		}, 100);

		// The text has the slip number and xiongji on the first line, then the title and the
		// qianci.
		StringBuilder sb = new StringBuilder("黄大仙灵签  第" + resultBean.qianNum + " " + resultBean.xiongji + "签\n");
		sb.append("签题" + resultBean.title + "\n");
		sb.append("签词" + resultBean.qianci);
		shareDialog.setShareContent(getString(R.string.qian_share_title), sb.toString(), SHARE_IMAGE_URL,
				getShareUrl());
		shareDialog.setCustomText(getString(R.string.qian_share_title));
		initShareMore();
		shareDialog.show();
	}

	/**
	 * gl is today's date, not time, and id is qianId; for example, slip 12 ends the link with
	 * &id=12.
	 */
	public String getShareUrl() {
		StringBuilder builder = new StringBuilder("http://share.app.example/chouqian/index.html?");
		builder.append("gl=");
		builder.append(dateFormat.format(Calendar.getInstance().getTime()));
		builder.append("&id=");
		builder.append(qianId);
		return builder.toString();
	}

	/**
	 * tv_divination always opens WongTaiSinActivity with fromType 1 and logs a click. tv_action
	 * shares in share mode and otherwise opens that activity without fromType. Both forward
	 * titleExtra only when it is non-empty.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_divination:
			Intent intent = new Intent(context, WongTaiSinActivity.class);
			if (!TextUtils.isEmpty(titleExtra)) {
				intent.putExtra("title", titleExtra);
			}
			intent.putExtra("fromType", 1);
			startActivity(intent);
			TongjiHelper.eventTongji("click", -15122L, 2, 0, "", "");
			break;
		case R.id.tv_action:
			if (needShare == 1) {
				share();
			} else {
				Intent i = new Intent(context, WongTaiSinActivity.class);
				if (!TextUtils.isEmpty(titleExtra)) {
					i.putExtra("title", titleExtra);
				}
				startActivity(i);
			}
			break;
		}
	}
}
