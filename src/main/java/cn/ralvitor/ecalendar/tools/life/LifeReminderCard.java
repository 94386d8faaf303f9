/*
 * Builds and drives one schedule card in the life feed: setData binds a Life_ItemBean to the
 * inflated views, and onClick turns taps on the remind and cancel buttons into a local calendar
 * record plus a focus post to the server. Adding a reminder goes through insertReminderData,
 * stores the returned row id in lifeItem.nativeId, and updateRemindButtons then swaps the two
 * buttons based on that id. Cancelling deletes by the same id and resets it to -1. When
 * isShowRemindAnimator is set, the insert waits until a fly-to-bottom animation on a window
 * overlay ends. setData must run before any click, since every click path reads lifeItem without a
 * null check.
 */
package cn.ralvitor.ecalendar.tools.life;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.common.ApiUrls;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.FeedTracker;
import cn.ralvitor.ecalendar.common.NoticeTimeCalculator;
import cn.ralvitor.ecalendar.common.TongjiHelper;
import cn.ralvitor.ecalendar.manager.CalendarDataManager;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.common.util.FormatUtils;
import cn.ralvitor.ecalendar.manager.NetworkUtils;
import cn.ralvitor.ecalendar.manager.RefreshManager;
import cn.ralvitor.ecalendar.model.event.AdRefreshEvent;
import cn.ralvitor.ecalendar.refactoring.bean.data.DataRecordBean;
import cn.ralvitor.ecalendar.refactoring.bean.data.PlaceItem;
import cn.ralvitor.ecalendar.refactoring.bean.data.ReferItem;
import cn.ralvitor.ecalendar.data.RecordDataBean;
import cn.ralvitor.ecalendar.tools.life.bean.Life_ItemBean;
import cn.psea.sdk.ADEventBean;
import cn.psea.sdk.PeacockManager;
import cn.ralvitor.image.ImageLoader;
import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 生活-日程卡片
 */

public class LifeReminderCard extends LifeItemBase implements View.OnClickListener {

	/**
	 * Inflated once in the constructor with no parent; callers get it through getRoot and attach
	 * it themselves.
	 */
	private final View rootView;
	private ETADLayout etAdLayout;
	private TextView titleView5;
	private ImageView imageView;
	private TextView dateView;
	private TextView locationView;
	private TextView tagView;
	private TextView showNumView;

	private RelativeLayout clickLayout;
	private Button remindButton, cancelRemindButton;

	/**
	 * Set only by setData; its nativeId above 0 marks that a local reminder record exists for this
	 * item.
	 */
	private Life_ItemBean lifeItem;

	/**
	 * Created lazily on the first animated remind and then reused; it stays attached to the
	 * window's decor view between runs.
	 */
	private LinearLayout animOverlayLayout;
	private PeacockManager peacockManager;

	private int imageWidth;
	/**
	 * Formats notice.startTime for dateView; setDateFormat replaces it, so the new pattern applies
	 * from the next setData call.
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");

	/**
	 * -1 means no color was saved by setRemindSelector, so setData falls back to the theme colors.
	 */
	private int remindTextColor = -1;
	private int remindBorderColor = -1;


	/**
	 * Chooses in onClick whether the insert happens at once or only after the animation in
	 * setAddToCartAnimation finishes.
	 */
	private boolean isShowRemindAnimator = false;//是否显示提醒动画


	//卡片类型
	private int cardType;

    /**
     * Uses card type 0, which never matches the type-3 branches, so no close report and no
     * selected title color.
     */
    public LifeReminderCard(Activity activity) {
        this(activity, 0);
    }
	public LifeReminderCard(Activity activity,int cardType) {
		super(activity);
		this.cardType=cardType;
		// The layout must be inflated before initViews, which looks up every child view on
		// rootView.
		rootView = inflater.inflate(R.layout.life_item_reminder_card, null);
		initViews();
	}

	// 广告动画
	private LinearLayout createOverlay(Activity activity) {
		// The overlay goes into the decor view so it covers the whole window, above the card's own
		// list.
		final ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
		LinearLayout overlay = new LinearLayout(activity);
		final FrameLayout.LayoutParams overlayParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		overlay.setBackgroundColor(Color.parseColor("#44000000"));
		// The overlay's click listener lets it take taps while the animation runs. onClick matches
		// none of its branches for the overlay, so those taps do nothing.
		overlay.setOnClickListener(this);
		decor.addView(overlay, overlayParams);
		return overlay;
	}

	/**
	 * Builds a new image for each animation run: a theme-colored oval behind a fixed drawable. The
	 * caller removes it from the overlay when the run ends.
	 */
	private ImageView createAnimImage() {
		ImageView view = new ImageView(activity);
		view.setImageResource(R.drawable.life_item_ad_anim);
		GradientDrawable drawable = new GradientDrawable();
		drawable.setColor(AppConstants.theme_IconColor);
		drawable.setShape(GradientDrawable.OVAL);
		// setBackground is only used above API 16; older versions use the deprecated
		// setBackgroundDrawable.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN)
			view.setBackground(drawable);
		else
			view.setBackgroundDrawable(drawable);

		view.setScaleType(ImageView.ScaleType.CENTER_CROP);
		return view;
	}

	/**
	 * Returns the number of rows removed. The long nativeId is narrowed to int for the delete
	 * call.
	 */
	private int deleteReminderData() {
		CalendarDataManager dataManager = CalendarDataManager.open(activity);
		return dataManager.deleteOneDataFromEcalendarTableData((int) lifeItem.nativeId);
	}

	private void initViews() {
		peacockManager = PeacockManager.getInstance(activity, AppConstants.exitPageDir);
		etAdLayout = rootView.findViewById(com.google.android.material.R.id.layout);
		titleView5 = rootView.findViewById(R.id.tv_title_5);
		imageView = rootView.findViewById(R.id.iv_image);
		dateView = rootView.findViewById(R.id.tv_date);
		locationView = rootView.findViewById(R.id.tv_location);
		tagView = rootView.findViewById(R.id.tv_tag);
		showNumView = rootView.findViewById(R.id.tv_show_num);

		clickLayout = rootView.findViewById(R.id.layout_click);
		remindButton = rootView.findViewById(R.id.bt_remind);
		cancelRemindButton = rootView.findViewById(R.id.bt_cancel_remind);

		// Three images fit across the screen after 36dp of margins, kept at a 113:74 aspect ratio.
		// For example, a 1080px screen at density 3 gives (1080 - 108) / 3 = 324px wide and 324 *
		// 74 / 113 = 212px high.
		imageWidth = (AppConstants.main_screenWidth - CommonUtils.dip2px(activity, 36)) / 3;
		RelativeLayout.LayoutParams llp = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
		llp.width = imageWidth;
		llp.height = imageWidth * 74 / 113;

		etAdLayout.setOnClickListener(this);
		clickLayout.setOnClickListener(this);
		remindButton.setOnClickListener(this);
		cancelRemindButton.setOnClickListener(this);

		// The more-options area starts hidden, so showDeletePopup is only reachable once another
		// part of the code makes it visible.
		clickLayout.setVisibility(View.INVISIBLE);
	}

	/**
	 * Returns -1 without touching the database when there is no item or notice. Otherwise it
	 * returns whatever id the insert gives back, which onClick treats as success only when above
	 * 0.
	 */
	private long insertReminderData() {
		if (lifeItem == null || lifeItem.notice == null)
			return -1;

		RecordDataBean detailData = new RecordDataBean();
		DataRecordBean recordBean = new DataRecordBean();
		CalendarDataManager dataManager = CalendarDataManager.open(activity);
		Calendar now = Calendar.getInstance();

		// These fixed values are stored as they are. The same 8 and 8001 are passed to
		// refreshAppBothForegroudBackground after the insert.
		detailData.lineType = 8;
		detailData.note = "";
		detailData.catId = -1;
		detailData.sub_catid = 8001;

		detailData.title = lifeItem.notice.title;
		detailData.isRing = 2;
		// advance is a string of seconds; Long.parseLong throws on non-numeric text, and nothing
		// in this method catches that.
		detailData.advance = Long.parseLong(lifeItem.notice.advance);
		JSONObject otherData = new JSONObject();
		try {
			otherData.put("uuid", lifeItem.item_id);
			otherData.put("url", lifeItem.notice.url);
		} catch (JSONException e) {

		}
		// If a put had failed, the JSON would simply lack that key; the empty catch lets the
		// insert go on.
		detailData.otherData = otherData.toString();

		now.setTimeInMillis(lifeItem.notice.startTime);
		detailData.syear = now.get(Calendar.YEAR);
		// Calendar months are 0-based, so 1 is added here; the later now.set call subtracts it
		// again.
		detailData.smonth = now.get(Calendar.MONTH) + 1;
		detailData.sdate = now.get(Calendar.DAY_OF_MONTH);
		detailData.shour = now.get(Calendar.HOUR_OF_DAY);
		detailData.sminute = now.get(Calendar.MINUTE);

		// 提醒时间
		now.setTimeInMillis(lifeItem.notice.startTime);
		// The notice time is the start time minus advance seconds. For example, a 10:00 start with
		// advance 900 gives 9:45, and an advance that crosses midnight also moves the n-date
		// fields back a day.
		now.setTimeInMillis(now.getTimeInMillis() - 1000 * detailData.advance);
		detailData.nyear = now.get(Calendar.YEAR);
		detailData.nmonth = now.get(Calendar.MONTH) + 1;
		detailData.ndate = now.get(Calendar.DAY_OF_MONTH);
		detailData.nhour = now.get(Calendar.HOUR_OF_DAY);
		detailData.nminute = now.get(Calendar.MINUTE);

		// cycle must also be numeric text, or Integer.parseInt throws.
		detailData.cycle = Integer.parseInt(lifeItem.notice.cycle);
		detailData.cycleWeek = lifeItem.notice.cycleWeek;

		recordBean.end_date = lifeItem.notice.endTime;
		recordBean.is_allday = 0;

		recordBean.medias = null;
		recordBean.peoples = null;
		PlaceItem placeItem = new PlaceItem();
		placeItem.x = "";
		placeItem.y = "";
		placeItem.name = lifeItem.notice.addr;
		placeItem.address = "";
		recordBean.place = placeItem;

		ReferItem referItem = new ReferItem();
		referItem.name = lifeItem.title;
		// The reference link prefers the notice URL and falls back to the item's click_url when
		// that is empty. The picture below also falls back, from notice.picurl to the first item
		// image.
		if (!TextUtils.isEmpty(lifeItem.notice.url)) {
			referItem.url = lifeItem.notice.url;
		} else {
			referItem.url = lifeItem.click_url;
		}
		referItem.postid = lifeItem.post_id + "";
		if (!TextUtils.isEmpty(lifeItem.notice.picurl)) {
			referItem.picurl = lifeItem.notice.picurl;
		} else {
			if (lifeItem.imgs != null && lifeItem.imgs.size() > 0)
				referItem.picurl = lifeItem.imgs.get(0);
		}
		recordBean.refer = referItem;
		detailData.dataRecordBean = recordBean;
		if (recordBean.stop_date != 0) {
			recordBean.last_happen_date = NoticeTimeCalculator.getLastNoticeTimeMills(detailData);
		}
		detailData.dataRecordBean.advances = null;

		// getDataStr serializes detailData after dataRecordBean is fully filled, so any field set
		// on recordBean after this line would not reach the stored string.
		detailData.data = detailData.getDataStr();
		detailData.update_time = System.currentTimeMillis();
		// Rebuilds the start instant from the split fields; seconds and milliseconds keep the
		// values left from the last setTimeInMillis.
		now.set(detailData.syear, detailData.smonth - 1, detailData.sdate, detailData.shour, detailData.sminute);
		detailData.time = now.getTimeInMillis();
		detailData.isSyn = 0;
		detailData.flag = 5;

		return dataManager.insertOneDataToEcalendarTableData(detailData);
	}

	/**
	 * Runs the request on a new thread so the click handler does not block on the network. Any
	 * failure is only printed; the local insert or delete goes ahead regardless.
	 */
	private void postFocusState(final int focusState) {
		new Thread() {
			@Override
			public void run() {
				try {
					Hashtable<String, String> ht = new Hashtable<String, String>();
					ht.put("app_key", "YOUR_APP_KEY");
					ht.put("app_ts", System.currentTimeMillis() + "");
					ht.put("uid", userManager.getUID());
					ht.put("acctk", userManager.getAcctk());
					ht.put("up", "android");
					ht.put("auth_token", CommonUtils.getAuthToken());
					ht.put("device", userManager.getloginDeviceNumber());
					ht.put("item_id", lifeItem.item_id + "");
					ht.put("is_focus", focusState + "");
					ht.put("local_svc_version", versionCode);

					// Extra request parameters are added before signing, and app_sign is computed
					// over the whole table, so it has to be the last key put.
					NetworkUtils.addParameter4Request(ApplicationManager.ctx, ht);
					ht.put("app_sign", CommonUtils.getTheAppSign(ht));

					NetworkUtils.getInstance().doPostAsString(ApiUrls.LIFE_FOCUS_CARD_ITEM, ht);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}.start();
	}

	/**
	 * Applies a fixed grey fill, border and text color, unlike the remind button, whose colors
	 * come from setRemindSelector.
	 */
	private void setCancelButtonStyle() {
		GradientDrawable drawable = new GradientDrawable();
		drawable.setColor(Color.parseColor("#f5f5f5"));
		drawable.setStroke(1, Color.parseColor("#cccccc"));
		cancelRemindButton.setTextColor(activity.getResources().getColor(R.color.text_99));
		drawable.setCornerRadius(CommonUtils.dip2px(activity, 2));
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN)
			cancelRemindButton.setBackground(drawable);
		else
			cancelRemindButton.setBackgroundDrawable(drawable);
	}

	private void updateRemindButtons() {
		// Exactly one of the two buttons is visible, chosen by whether a local record id is held.
		if (lifeItem.nativeId > 0) {
			remindButton.setVisibility(View.GONE);
			cancelRemindButton.setVisibility(View.VISIBLE);
		} else {
			remindButton.setVisibility(View.VISIBLE);
			cancelRemindButton.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onDeleteStart() {
		// Only card type 3 reports the close event, using the position held by etAdLayout.
		if(cardType== 3){
			TongjiHelper.eventTongji("close", lifeItem.item_id, 25, 0, etAdLayout.getPos(), "");
		}
	}

	public ETADLayout getEtAdLayout() {
		return etAdLayout;
	}

	public View getRoot() {
		return rootView;
	}

	@Override
	public void onClick(View v) {
		// For card type 3 the title turns to the selected color at once, matching what setData
		// shows for an item already marked by selectedItem.
		if (v == etAdLayout) {
			if(cardType== 3){
				titleView5.setTextColor(activity.getResources().getColor(R.color.tab_text_select));
			}
			selectedItem(lifeItem.item_id + "");
			FeedTracker.feedInfo_start(activity, "read", "reminderClick");
			etAdLayout.onClick(lifeItem, clickListener);
			recordPvClick();
		} else if (v == clickLayout) {
			showDeletePopup(clickLayout, lifeItem.item_id,lifeItem.sourceName,lifeItem.tagItems);
		} else if (v == remindButton) {
			FeedTracker.feedInfo_start(activity, "read", "addReminder");

			ADEventBean ugc_event = new ADEventBean("remind", System.currentTimeMillis(), lifeItem.item_id, 1, lifeItem.is_anchor);
			peacockManager.addAdEventUGC(ApplicationManager.ctx, ugc_event);

			// The focus post and the UGC event go out before the local insert, so they are sent
			// even if the insert later fails.
			postFocusState(1);
			if (isShowRemindAnimator) {
				int[] location = new int[2];
				remindButton.getLocationOnScreen(location);
				// The image flies from the remind button's screen position to 10dp left of
				// horizontal center and 50dp above the bottom edge.
				setAddToCartAnimation(activity, location, (float) AppConstants.main_screenWidth / 2 - CommonUtils.dip2px(activity, 10), (float) AppConstants.main_screenHeight - CommonUtils.dip2px(activity, 50));
			} else {
				long id = insertReminderData();
				if (id > 0) {
					lifeItem.nativeId = id;
					// 更新应用数据
					RefreshManager.getInstance(activity).refreshAppBothForegroudBackground((int) id, 5, 8, 8001);

					updateRemindButtons();
					// The count is raised only after a successful insert. This overwrites any
					// sub_title that setData had shown in showNumView.
					lifeItem.show_num++;
					if (lifeItem.show_num > 0) {
						showNumView.setVisibility(View.VISIBLE);
						showNumView.setText(activity.getString(R.string.people_join, FormatUtils.formatNumberCh(lifeItem.show_num)));
					} else {
						showNumView.setVisibility(View.GONE);
					}
					AdRefreshEvent adRefreshEvent = new AdRefreshEvent();
					adRefreshEvent.id = id;
					adRefreshEvent.ad_item_id = lifeItem.item_id;
					EventBus.getDefault().post(adRefreshEvent);
				} else {
					CommonUtils.Toast(activity, "未保存成功，请重试");
				}
			}
		} else if (v == cancelRemindButton) {
			FeedTracker.feedInfo_start(activity, "read", "removeReminder");

			ADEventBean ugc_event = new ADEventBean("remind_cancel", System.currentTimeMillis(), lifeItem.item_id, 1, lifeItem.is_anchor);
			peacockManager.addAdEventUGC(ApplicationManager.ctx, ugc_event);
			postFocusState(0);
			int count = deleteReminderData();
			// nativeId is cleared and the buttons are swapped whatever the delete returned. Only
			// the app refresh and the AdRefreshEvent depend on count > 0.
			lifeItem.nativeId = -1;
			updateRemindButtons();
			if (count > 0) {
				// 更新应用数据
				RefreshManager.getInstance(activity).refreshAppBothForegroudBackground(-1, 7, 8, 8001);
				AdRefreshEvent adRefreshEvent = new AdRefreshEvent();
				adRefreshEvent.id = -1;
				adRefreshEvent.ad_item_id = lifeItem.item_id;
				EventBus.getDefault().post(adRefreshEvent);
			}
			// The count is lowered on every cancel; at 0 or below the label is hidden.
			lifeItem.show_num--;
			if (lifeItem.show_num > 0) {
				showNumView.setVisibility(View.VISIBLE);
				showNumView.setText(activity.getString(R.string.people_join, FormatUtils.formatNumberCh(lifeItem.show_num)));
			} else {
				showNumView.setVisibility(View.GONE);
			}
		}
	}

	public void setAdEventDataOptional(String ad_web_url, String ad_app_android_url, String her_app_android_url) {
		etAdLayout.setAdEventDataOptional(ad_web_url, ad_app_android_url, her_app_android_url);
	}

	/**
	 * 设置添加到购物车动画
	 */
	public void setAddToCartAnimation(final Activity activity, int[] startXY, float endX, float endY) {
		// Builds the overlay on first use only; later runs reuse it and only toggle its
		// visibility.
		if (animOverlayLayout == null)
			animOverlayLayout = createOverlay(activity);

		animOverlayLayout.setVisibility(View.VISIBLE);
		final ImageView adImage = createAnimImage();
		animOverlayLayout.addView(adImage);

		// 获取原点位置
		int startX = startXY[0];
		int startY = startXY[1];

		// 获取动画
		ValueAnimator mAnim1 = ObjectAnimator.ofFloat(adImage, "translationX", startX, endX);
		mAnim1.setInterpolator(new LinearInterpolator());
		ValueAnimator mAnim2 = ObjectAnimator.ofFloat(adImage, "translationY", startY, endY);
		mAnim2.setInterpolator(new AccelerateInterpolator());

		ObjectAnimator mAnim3 = ObjectAnimator.ofFloat(adImage, "scaleX", 1f, 0.4f);
		ObjectAnimator mAnim4 = ObjectAnimator.ofFloat(adImage, "scaleY", 1f, 0.4f);
		ObjectAnimator mAnim5 = ObjectAnimator.ofFloat(adImage, "alpha", 1f, 0.5f);
		// Six animators run together for 1000ms: linear movement in X, accelerating movement in Y,
		// scaling to 0.4, fading to half alpha and one full turn.
		ObjectAnimator mAnim6 = ObjectAnimator.ofFloat(adImage, "rotation", 360f, 0);
		AnimatorSet mSet1 = new AnimatorSet();
		mSet1.playTogether(mAnim1, mAnim2, mAnim3, mAnim4, mAnim5, mAnim6);
		mSet1.setDuration(1000);// 1000ms
		// 启动
		mSet1.start();
		// The listener is attached after start(); it still receives the end callback, because the
		// set runs over later frames.
		mSet1.addListener(new AnimatorListenerAdapter() {// 给动画加上监听器对象
			@Override
			public void onAnimationEnd(Animator animation) {
				super.onAnimationEnd(animation);
				// The overlay is cleared and hidden before the insert, so the next run starts from
				// an empty overlay.
				animOverlayLayout.removeAllViews();
				animOverlayLayout.setVisibility(View.GONE);

				// Repeats the direct-insert path of onClick, but only now, after the animation has
				// ended.
				long id = insertReminderData();
				if (id > 0) {
					lifeItem.nativeId = id;
					// 更新应用数据
					RefreshManager.getInstance(LifeReminderCard.this.activity).refreshAppBothForegroudBackground((int) id, 5, 8, 8001);

					updateRemindButtons();
					lifeItem.show_num++;
					if (lifeItem.show_num > 0) {
						showNumView.setVisibility(View.VISIBLE);
						showNumView.setText(LifeReminderCard.this.activity.getString(R.string.people_join, FormatUtils.formatNumberCh(lifeItem.show_num)));
					} else {
						showNumView.setVisibility(View.GONE);
					}
					AdRefreshEvent adRefreshEvent = new AdRefreshEvent();
					adRefreshEvent.id = id;
					adRefreshEvent.ad_item_id = lifeItem.item_id;
					EventBus.getDefault().post(adRefreshEvent);
				} else {
					CommonUtils.Toast(LifeReminderCard.this.activity, "未保存成功，请重试");
				}
			}
		});
	}

	public void setData(Life_ItemBean bean, int position, int adPos) {
		// The color is reset first so a selected color from an earlier bind of this card does not
		// carry over to a different item.
		titleView5.setTextColor(activity.getResources().getColor(R.color.text_33));
		if(cardType== 3){
			if(isItemSelected(bean.item_id + "")){
				titleView5.setTextColor(activity.getResources().getColor(R.color.tab_text_select));
			}
		}
		this.position = position;
		this.lifeItem = bean;

		// The item id, ad position and anchor flag go to etAdLayout, which uses them when the card
		// is clicked.
		etAdLayout.setAdEventData(bean.item_id, adPos, bean.is_anchor);
		etAdLayout.setThirdViewAndClick(bean.third_stats_view, bean.third_stats_click);

		titleView5.setText(bean.title);

		if (bean.imgs != null && bean.imgs.size() > 0) {
			imageView.setVisibility(View.VISIBLE);
			String imageUrl = bean.imgs.get(0);
			ImageLoader.getInstance().load(activity, imageView, imageUrl);
		} else {
			// INVISIBLE rather than GONE keeps the image's space, so text positions match cards
			// that do have an image.
			imageView.setVisibility(View.INVISIBLE);
		}

		if (bean.notice != null) {
			dateView.setVisibility(View.VISIBLE);
			String time = dateFormat.format(new Date(bean.notice.startTime));
			dateView.setText(time);
			dateView.setTextColor(AppConstants.theme_TextColor);

			// The address takes precedence over the source, and each uses its own icon. With
			// neither, the row keeps its space but shows nothing.
			if (!TextUtils.isEmpty(bean.notice.addr)) {
				locationView.setVisibility(View.VISIBLE);
				Drawable drawable = activity.getResources().getDrawable(R.drawable.life_item_location);
				locationView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
				locationView.setCompoundDrawablePadding(CommonUtils.dip2px(activity, 6));
				locationView.setText(bean.notice.addr);
			} else if (!TextUtils.isEmpty(bean.notice.from)) {
				locationView.setVisibility(View.VISIBLE);
				Drawable drawable = activity.getResources().getDrawable(R.drawable.life_item_where_from);
				locationView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
				locationView.setCompoundDrawablePadding(CommonUtils.dip2px(activity, 6));
				locationView.setText(bean.notice.from);
			} else {
				locationView.setVisibility(View.INVISIBLE);
			}
		} else {
			dateView.setVisibility(View.GONE);
			locationView.setVisibility(View.INVISIBLE);
		}

		tagView.setVisibility(View.GONE);

		// A non-empty sub_title wins over the join count. A count of 0 or less hides the label.
		if (!TextUtils.isEmpty(bean.sub_title)) {
			showNumView.setVisibility(View.VISIBLE);
			showNumView.setText(bean.sub_title);
		} else if (bean.show_num > 0) {
			showNumView.setVisibility(View.VISIBLE);
			showNumView.setText(activity.getString(R.string.people_join, FormatUtils.formatNumberCh(bean.show_num)));
		} else {
			showNumView.setVisibility(View.GONE);
		}

		// Both colors must have been saved by an earlier setRemindSelector call with isClick
		// false. Otherwise the theme colors are used, and passing true keeps them from being
		// saved, so they are read again on each bind.
		if (remindTextColor != -1 && remindBorderColor != -1) {
			setRemindSelector(remindTextColor, remindBorderColor, false);
		} else {
			setRemindSelector(AppConstants.theme_TextColor, AppConstants.theme_IconColor, true);
		}
		setCancelButtonStyle();
		// Runs last so the buttons reflect the nativeId of the newly bound item.
		updateRemindButtons();
	}

	/**
	 * 设置时间格式，0：HH:mm，1：MM-dd HH:mm，2：yyyy-MM-dd HH:mm
	 *
	 * @param format format
	 */
	public void setDateFormat(int format) {
		// Any value other than 0, 1 or 2 leaves the current pattern unchanged.
		if (format == 0) {
			dateFormat = new SimpleDateFormat("HH:mm");
		} else if (format == 1) {
			dateFormat = new SimpleDateFormat("MM-dd HH:mm");
		} else if (format == 2) {
			dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		}
	}

	public void setIsNeedTongji(boolean isNeed) {
		etAdLayout.setIsNeedTongji(isNeed);
	}

	@Override
	public void release() {

	}

	/**
	 * 设置点击关注的动画效果
	 */
	public void setIsShowRemindAnimator(boolean isShow) {
		this.isShowRemindAnimator = isShow;
	}

	public void setItemPvAddType(int type) {
		etAdLayout.setItemPvAddType(type);
	}

	/**
	 * 设置提醒按钮的颜色
	 *
	 * @param textColor   字体颜色
	 * @param borderColor 边框颜色
	 * @param isClick     为 true 时不保存颜色
	 */
	public void setRemindSelector(int textColor, int borderColor, boolean isClick) {
		// Each call builds a new white drawable with a 1px border and a 2dp corner radius, so no
		// drawable state is shared between calls.
		if (!isClick) {
			remindTextColor = textColor;
			remindBorderColor = borderColor;
		}
		GradientDrawable drawable = new GradientDrawable();
		drawable.setColor(Color.WHITE);
		drawable.setStroke(1, borderColor);
		remindButton.setTextColor(textColor);
		drawable.setCornerRadius(CommonUtils.dip2px(activity, 2));
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN)
			remindButton.setBackground(drawable);
		else
			remindButton.setBackgroundDrawable(drawable);
	}
}
