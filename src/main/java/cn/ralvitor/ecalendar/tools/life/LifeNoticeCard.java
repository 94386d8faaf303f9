/*
 * Renders one reminder-style life item as a card with title, picture, time, place or link text, a
 * label or focus count, and a pair of add/remove reminder buttons. bindData must run before any
 * click, because onClick, onClose and saveRemindEvent all read the bound item. With the fly
 * animation off, adding a reminder logs a UGC event, starts a RemindSyncThread, inserts a calendar
 * record built from item.notice, refreshes the app and posts a RemindChangeEvent on the default
 * EventBus. Removing deletes that record and posts remindId -1. Button visibility follows
 * item.remindId, and item.count is changed in place so the shown count tracks each toggle.
 */
package cn.ralvitor.ecalendar.tools.life;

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

import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import cn.ralvitor.ecalendar.bus.event.RemindChangeEvent;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.NoticeTimeCalculator;
import cn.ralvitor.ecalendar.common.StatisticsUtils;
import cn.ralvitor.ecalendar.common.TongjiHelper;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.RefreshManager;
import cn.ralvitor.ecalendar.manager.CalendarDataManager;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.common.util.FormatUtils;
import cn.ralvitor.ecalendar.data.RecordDataBean;
import cn.ralvitor.ecalendar.refactoring.bean.data.DataRecordBean;
import cn.ralvitor.ecalendar.refactoring.bean.data.PlaceItem;
import cn.ralvitor.ecalendar.refactoring.bean.data.ReferItem;
import cn.ralvitor.ecalendar.tools.life.item.LifeItem;
import cn.psea.sdk.ADEventBean;
import cn.psea.sdk.PeacockManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class LifeNoticeCard extends BaseCard implements View.OnClickListener {
    /**
     * Whole-card click target that also carries the ad event data, slot position and third-party
     * view and click stats URLs set in bindData.
     */
    private ETADLayout adLayout;
    private TextView titleView;
    private ImageView imageView;
    private TextView timeView;
    private TextView addressView;
    private TextView typeView;
    /**
     * Shows item.label when set, otherwise the formatted focus count, and is hidden when neither
     * applies.
     */
    TextView countView;

    private RelativeLayout deleteLayout;
    private Button remindButton, alreadyRemindButton;

    /**
     * One third of the screen width minus 36dp; sets the picture width.
     */
    private int itemWidth;
    private View rootView;
    /**
     * Card variant; only the value 3 changes behavior here, turning on selected-title graying and
     * close logging.
     */
    private int type;

    /**
     * Format applied to item.notice.time; setTimeFormatType replaces it and it defaults to hours
     * and minutes.
     */
    private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");

    /**
     * Set by bindData and null until then; saveRemindEvent returns -1 while it or its notice is
     * null.
     */
    LifeItem item;

    /**
     * -1 marks both colors as unset, and bindData reuses them only when neither is -1; opaque
     * white also equals -1, so a custom white reads as unset.
     */
    private int buttonTextColor = -1;
    private int buttonStrokeColor = -1;

    private PeacockManager peacockManager;

    /**
     * When true, tapping add plays playFlyAnimation instead of saving the record directly in
     * onClick.
     */
    private boolean flyAnimEnabled = false;

    /**
     * Dim overlay that playFlyAnimation adds once to the window's decor view and reuses on later
     * calls.
     */
    LinearLayout maskLayout;

    /**
     * Uses type 0, which leaves every type-3 behavior off.
     */
    public LifeNoticeCard(Activity act) {
        this(act, 0);
    }

    public LifeNoticeCard(Activity act, int type) {
        super(act);
        this.type = type;
        // Inflated without a parent; getRootView hands it to whoever places the card.
        rootView = inflater.inflate(R.layout.life_normal_notice_card, null);
        initViews();
    }

    /**
     * Builds the flying icon: the reminder drawable over an oval filled with the theme sub color,
     * set with setBackground above JELLY_BEAN and setBackgroundDrawable otherwise.
     */
    private ImageView createIconView() {
        final ImageView icon = new ImageView(activity);
        icon.setImageResource(R.drawable.ic_tixing_anim);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(AppConstants.theme_SubColor);
        drawable.setShape(GradientDrawable.OVAL);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
            icon.setBackground(drawable);
        } else {
            icon.setBackgroundDrawable(drawable);
        }

        icon.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return icon;
    }

    /**
     * Deletes the local calendar record whose id is item.remindId, cast to int, and returns the
     * delete's result; onClick counts a value above 0 as a removed record.
     */
    private int getLocalRemindId() {
        return CalendarDataManager.open(activity).deleteOneDataFromEcalendarTableData((int) item.remindId);
    }

    private void initViews() {
        // Opened with the exit-page directory and used only for the remind and remind_cancel UGC
        // events.
        peacockManager = PeacockManager.getInstance(activity, AppConstants.exitPageDir);
        adLayout = (ETADLayout) rootView.findViewById(R.id.layout);
        titleView = (TextView) rootView.findViewById(R.id.tv_title);
        imageView = (ImageView) rootView.findViewById(R.id.imageView);
        timeView = (TextView) rootView.findViewById(R.id.tv_time);
        addressView = (TextView) rootView.findViewById(R.id.tv_addr);
        typeView = (TextView) rootView.findViewById(R.id.tv_type);
        countView = (TextView) rootView.findViewById(R.id.tv_count);
        deleteLayout = (RelativeLayout) rootView.findViewById(R.id.rl_del);

        remindButton = (Button) rootView.findViewById(R.id.btn_remind);
        alreadyRemindButton = (Button) rootView.findViewById(R.id.btn_already_remind);

        // Example: on a 1080px-wide screen where dip2px gives 108 for 36dp, the width is 972 / 3 =
        // 324.
        itemWidth = (AppConstants.main_screenWidth - CommonUtils.dip2px(activity, 36.0F)) / 3;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        params.width = itemWidth;
        // Keeps a 113:74 picture ratio with integer math; a width of 324 gives 74 * 324 / 113 =
        // 212.
        params.height = 74 * params.width / 113;

        adLayout.setOnClickListener(this);
        deleteLayout.setOnClickListener(this);
        remindButton.setOnClickListener(this);
        alreadyRemindButton.setOnClickListener(this);
        // The dislike area starts hidden but keeps its layout space.
        deleteLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * Builds a calendar record from item.notice and returns the insert's result, or -1 with no
     * item or notice; onClick takes a result above 0 as the new remindId. The record is fixed to
     * lineType 8, sub category 8001, flag 5 and unsynced, and stores uuid and notice url as JSON
     * in otherData.
     */
    final long saveRemindEvent() {
        if (item != null && item.notice != null) {
            RecordDataBean event = new RecordDataBean();

            DataRecordBean dataInfo = new DataRecordBean();
            CalendarDataManager dataManager = CalendarDataManager.open(activity);
            Calendar cal = Calendar.getInstance();

            event.lineType = 8;
            event.sid = "";
            event.catId = -1;
            event.sub_catid = 8001;
            event.title = item.notice.title;
            event.isRing = 2;
            // advance is in seconds and parsed from a string; a non-numeric advance or cycle makes
            // this method throw NumberFormatException.
            event.advance = Long.parseLong(item.notice.advance);
            JSONObject val = new JSONObject();

            try {
                val.put("uuid", item.id);
                val.put("url", item.notice.url);
            } catch (JSONException e) {
            }
            event.otherData = val.toString();
            // The s-fields hold the notice start; months are stored 1-based, so Calendar's 0-based
            // MONTH gets 1 added.
            cal.setTimeInMillis(item.notice.time);
            event.syear = cal.get(Calendar.YEAR);
            event.smonth = cal.get(Calendar.MONTH) + 1;
            event.sdate = cal.get(Calendar.DAY_OF_MONTH);
            event.shour = cal.get(Calendar.HOUR_OF_DAY);
            event.sminute = cal.get(Calendar.MINUTE);
            cal.setTimeInMillis(item.notice.time);
            // The n-fields hold the remind moment, advance seconds before the start: a notice at
            // 10:00 with advance "900" gives 09:45.
            cal.setTimeInMillis(cal.getTimeInMillis() - event.advance * 1000);
            event.nyear = cal.get(Calendar.YEAR);
            event.nmonth = cal.get(Calendar.MONTH) + 1;
            event.ndate = cal.get(Calendar.DAY_OF_MONTH);
            event.nhour = cal.get(Calendar.HOUR_OF_DAY);
            event.nminute = cal.get(Calendar.MINUTE);
            event.cycle = Integer.parseInt(item.notice.cycle);
            event.cycleWeek = item.notice.cycleWeek;

            // 保存这个日程
            dataInfo.end_date = item.notice.endDate;
            dataInfo.is_allday = 0;
            dataInfo.medias = null;
            dataInfo.peoples = null;
            PlaceItem place = new PlaceItem();
            place.x = "";
            place.y = "";
            place.name = item.notice.placeName;
            place.address = "";
            dataInfo.place = place;
            ReferItem refer = new ReferItem();
            refer.name = item.title;
            // The link falls back to the item's own url when the notice has none.
            if (TextUtils.isEmpty(item.notice.url)) {
                refer.url = item.url;
            } else {
                refer.url = item.notice.url;
            }
            refer.postid = item.postId + "";
            // Prefers the notice picture, then the item's first image; with neither, picurl keeps
            // whatever ReferItem starts with.
            if (!TextUtils.isEmpty(item.notice.picUrl)) {
                refer.picurl = item.notice.picUrl;
            } else if (item.imageUrls != null && item.imageUrls.size() > 0) {
                refer.picurl = item.imageUrls.get(0);
            }
            dataInfo.refer = refer;

            event.dataRecordBean = dataInfo;

            // Runs only when stop_date is non-zero; otherwise last_happen_date keeps its default.
            if (dataInfo.stop_date != 0) {
                // 计算最后一次发生时间
                event.dataRecordBean.last_happen_date = NoticeTimeCalculator.getLastNoticeTimeMills(event);
            }
            event.dataRecordBean.advances = null;
            // getDataStr serialises the record after advances is cleared, so every dataInfo field
            // must already be set.
            event.data = event.getDataStr();
            event.update_time = System.currentTimeMillis();
            // Rebuilds the start time from the s-fields because cal still holds the earlier remind
            // time; seconds and milliseconds carry over from that value.
            cal.set(event.syear, event.smonth - 1, event.sdate, event.shour, event.sminute);
            event.time = cal.getTimeInMillis();
            event.isSyn = 0;
            event.flag = 5;
            return dataManager.insertOneDataToEcalendarTableData(event);

        }

        return -1;
    }

    /**
     * Gives the remove button a fixed light grey fill, a 1px grey border, gray4 text and 2dp
     * corners, independent of the theme.
     */
    private void styleAlreadyRemindButton() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.parseColor("#f5f5f5"));
        drawable.setStroke(1, Color.parseColor("#cccccc"));
        alreadyRemindButton.setTextColor(activity.getResources().getColor(R.color.gray4));
        drawable.setCornerRadius(CommonUtils.dip2px(activity, 2.0F));
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
            alreadyRemindButton.setBackground(drawable);
        } else {
            alreadyRemindButton.setBackgroundDrawable(drawable);
        }
    }

    /**
     * Shows exactly one button: remove when remindId is above 0, add otherwise, so both -1 and 0
     * count as not reminded.
     */
    final void updateRemindButtons() {
        if (item.remindId > 0) {
            remindButton.setVisibility(View.GONE);
            alreadyRemindButton.setVisibility(View.VISIBLE);
        } else {
            remindButton.setVisibility(View.VISIBLE);
            alreadyRemindButton.setVisibility(View.GONE);
        }
    }

    public View getRootView() {
        return rootView;
    }

    /**
     * 0, 1 and 2 select time only, month-day with time, and full date with time; any other value
     * keeps the current format, which applies from the next bindData.
     */
    public void setTimeFormatType(int type) {
        if (type == 0) {
            timeFormat = new SimpleDateFormat("HH:mm");
        } else if (type == 1) {
            timeFormat = new SimpleDateFormat("MM-dd HH:mm");
        } else if (type == 2) {
            timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        }
    }

    public void setPvAddType(int type) {
        adLayout.setItemPvAddType(type);
    }

    public void setNeedTongji(boolean isNeed) {
        adLayout.setIsNeedTongji(isNeed);
    }

    /**
     * Only type-3 cards log the close event, with the ad layout's position.
     */
    @Override protected void onClose() {
        if (type == 3) {
            TongjiHelper.eventTongji("close", item.id, 25, 0, adLayout.getPos(), "");
        }
    }

    /**
     * Dispatches on the clicked view; each branch reads item.
     */
    @Override public void onClick(View view) {
        // A type-3 card grays its title and records the id with selectedItem, the id that bindData
        // later tests with isItemSelected, before the item is opened and the click is counted.
        if (view == adLayout) {
            if (type == 3) {
                titleView.setTextColor(activity.getResources().getColor(R.color.color_919191));
            }
            selectedItem("" + item.id);

            StatisticsUtils.onEvent(activity, "read", "reminderClick");
            adLayout.openItem(item, channel);
            recordPvClick();
        } else if (view == deleteLayout) {
            showDeletePopup(deleteLayout, item.id, item.source, item.dislikeInfo);
        } else if (view == remindButton) {
            StatisticsUtils.onEvent(activity, "read", "addReminder");
            ADEventBean adEventBean = new ADEventBean("remind", System.currentTimeMillis(), item.id, 1, item.adArgs);
            peacockManager.addAdEventUGC(ApplicationManager.appContext, adEventBean);

            // The sync thread starts before the local save and regardless of its outcome.
            startRemindThread(1);

            if (flyAnimEnabled) {
                int[] location = new int[2];
                remindButton.getLocationOnScreen(location);
                playFlyAnimation(activity, location, AppConstants.main_screenWidth / 2.0F - CommonUtils.dip2px(activity, 10.0F),
                        AppConstants.main_screenHeight - CommonUtils.dip2px(activity, 50.0F));
            } else {
                // On success the new row id becomes item.remindId and the count goes up; refresh
                // gets the id with code 5, while the removal branch passes -1 with code 7.
                long result = saveRemindEvent();
                if (result > 0) {
                    item.remindId = result;
                    RefreshManager.getInstance(activity).refreshAppBothForegroudBackground((int) result, 5, 8, 8001);

                    updateRemindButtons();
                    item.count++;
                    // After the increment, count is positive unless it started below 0.
                    if (item.count > 0) {
                        countView.setVisibility(View.VISIBLE);
                        countView.setText(activity.getString(R.string.str_tag_focus_num,
                                FormatUtils.formatNumberCh(item.count)));
                    } else {
                        countView.setVisibility(View.GONE);
                    }

                    RemindChangeEvent updateEvent = new RemindChangeEvent();
                    updateEvent.remindId = result;
                    updateEvent.itemId = item.id;
                    de.greenrobot.event.EventBus.getDefault().post(updateEvent);
                } else {
                    // On failure, remindId and count stay unchanged and only the toast appears.
                    CommonUtils.Toast(activity, "未保存成功，请重试");
                }
            }

        } else if (view == alreadyRemindButton) {
            StatisticsUtils.onEvent(activity, "read", "removeReminder");
            ADEventBean adEventBean =
                    new ADEventBean("remind_cancel", System.currentTimeMillis(), item.id, 1, item.adArgs);
            peacockManager.addAdEventUGC(ApplicationManager.appContext, adEventBean);

            startRemindThread(0);

            // The UI switches to not reminded and the count drops even if the delete removed
            // nothing; only the refresh and RemindChangeEvent wait for a result above 0.
            int result = getLocalRemindId();
            item.remindId = -1;
            updateRemindButtons();

            if (result > 0) {
                RefreshManager.getInstance(activity).refreshAppBothForegroudBackground(-1, 7, 8, 8001);
                RemindChangeEvent updateEvent = new RemindChangeEvent();
                updateEvent.remindId = -1;
                updateEvent.itemId = item.id;
                de.greenrobot.event.EventBus.getDefault().post(updateEvent);
            }
            // Example: a count of 1 drops to 0 and hides countView instead of showing zero.
            item.count--;
            if (item.count > 0) {
                countView.setVisibility(View.VISIBLE);
                countView.setText(activity.getString(R.string.str_tag_focus_num, FormatUtils.formatNumberCh(item.count)));
            } else {
                countView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Called with 1 on add and 0 on remove; the parameter shadows the card's type field.
     */
    private void startRemindThread(final int type) {
        new RemindSyncThread(this, type).start();
    }

    public void setAdData(String pos, String ad_pos_id, String ad_id) {
        adLayout.setAdEventDataOptional(pos, ad_pos_id, ad_id);
    }

    /**
     * Binds item at list index position for ad slot pos, resetting each view it touches, since the
     * same card can be bound again to a different item.
     */
    public void bindData(LifeItem item, int position, int pos) {

        // Resets the title color first so that graying from a previous binding does not carry
        // over.
        titleView.setTextColor(activity.getResources().getColor(R.color.headline_title_color));
        if (type == 3) {
            if (isItemSelected("" + item.id)) {
                titleView.setTextColor(activity.getResources().getColor(R.color.color_919191));
            }
        }

        this.position = position;
        this.item = item;

        adLayout.setAdEventData(item.id, pos, item.adArgs);
        adLayout.setThirdViewAndClick(item.viewStatsUrls, item.clickStatsUrls);

        titleView.setText(item.title);

        // Only the first image URL is shown; INVISIBLE keeps the picture's space when there is
        // none.
        if (item.imageUrls != null && item.imageUrls.size() > 0) {
            imageView.setVisibility(View.VISIBLE);
            String url = item.imageUrls.get(0);

            cn.ralvitor.image.ImageLoader.getInstance().load(activity, imageView, url);
        } else {
            imageView.setVisibility(View.INVISIBLE);
        }

        if (item.notice != null){
            timeView.setVisibility(View.VISIBLE);
            timeView.setText(timeFormat.format(new Date(item.notice.time)));
            timeView.setTextColor(AppConstants.theme_IconColor);
            // Place name wins over link text, each with its own icon; with neither, the address
            // row is hidden but keeps its space.
            if (!TextUtils.isEmpty(item.notice.placeName)){
                addressView.setVisibility(View.VISIBLE);
                Drawable drawable = activity.getResources().getDrawable(R.drawable.img_icon_dizhi);
                addressView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                addressView.setCompoundDrawablePadding(CommonUtils.dip2px(activity, 6.0F));
                addressView.setText(item.notice.placeName);
            }else if(!TextUtils.isEmpty(item.notice.linkText)){
                addressView.setVisibility(View.VISIBLE);
                Drawable drawable = activity.getResources().getDrawable(R.drawable.img_icon_lianjie);
                addressView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                addressView.setCompoundDrawablePadding(CommonUtils.dip2px(activity, 6.0F));
                addressView.setText(item.notice.linkText);
            }else{
                addressView.setVisibility(View.INVISIBLE);
            }
        }else{
            timeView.setVisibility(View.GONE);
            addressView.setVisibility(View.INVISIBLE);
        }

        typeView.setVisibility(View.GONE);

        // A non-empty label takes priority over the focus count.
        if (!TextUtils.isEmpty(item.label)){
            countView.setVisibility(View.VISIBLE);
            countView.setText(item.label);
        } else if (item.count > 0) {
            countView.setVisibility(View.VISIBLE);
            countView.setText(activity.getString(R.string.str_tag_focus_num,
                    FormatUtils.formatNumberCh(item.count)));
        } else {
            countView.setVisibility(View.GONE);
        }

        // Reuses custom colors stored by a call with isDefault false; otherwise the theme colors
        // are read fresh on each bind.
        if (buttonTextColor != -1 && buttonStrokeColor != -1) {
            setRemindButtonColor(buttonTextColor, buttonStrokeColor, false);
        } else {
            setRemindButtonColor(AppConstants.theme_IconColor, AppConstants.theme_SubColor, true);
        }

        styleAlreadyRemindButton();
        updateRemindButtons();
    }

    /**
     * Adds a full-window translucent black overlay to the decor view, with this card as its click
     * listener.
     */
    private LinearLayout addMaskLayout(Activity act) {
        ViewGroup viewGroup = (ViewGroup) act.getWindow().getDecorView();
        LinearLayout mask = new LinearLayout(act);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        mask.setBackgroundColor(Color.parseColor("#44000000"));
        mask.setOnClickListener(this);
        viewGroup.addView(mask, params);

        return mask;
    }

    public void release() {
    }

    /**
     * Flies a new icon from the screen coordinates in coords to newX, newY over 1000 ms while it
     * shrinks to 40%, fades to half alpha and turns once; FollowSuccessCallback is the set's
     * listener. Each call adds another icon to the shared mask.
     */
    public void playFlyAnimation(final Activity act, final int[] coords, float newX, float newY) {
        if (maskLayout == null) {
            maskLayout = addMaskLayout(act);
        }
        maskLayout.setVisibility(View.VISIBLE);

        final ImageView icon = createIconView();
        maskLayout.addView(icon);

        int startX = coords[0];// 动画开始X坐标
        int startY = coords[1];// 动画开始Y坐标

        ObjectAnimator translationX = ObjectAnimator.ofFloat(icon, "translationX",
                new float[] { startX, newX });
        translationX.setInterpolator(new LinearInterpolator());
        ObjectAnimator translationY = ObjectAnimator.ofFloat(icon, "translationY",
                new float[] { startY, newY });
        translationY.setInterpolator(new AccelerateInterpolator());
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(icon, "scaleX", new float[] { 1f, 0.4f });
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(icon, "scaleY", new float[] { 1f, 0.4f });
        ObjectAnimator alpha = ObjectAnimator.ofFloat(icon, "alpha", new float[] { 1f, 0.5f });
        ObjectAnimator rotation = ObjectAnimator.ofFloat(icon, "rotation", new float[] { 360, 0 });

        AnimatorSet set = new AnimatorSet();
        set.playTogether(translationX, translationY, scaleX, scaleY, alpha, rotation);
        set.setDuration(1000).start();

        set.addListener(new FollowSuccessCallback(this));

    }

    /**
     * Draws the add button with a white fill, a 1px stroke and 2dp corners; only non-default
     * colors are stored, so theme colors are looked up again on the next bind.
     */
    public void setRemindButtonColor(int textColor, int strokeColor, boolean isDefault) {
        if (!isDefault) {
            buttonTextColor = textColor;
            buttonStrokeColor = strokeColor;
        }

        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.WHITE);
        drawable.setStroke(1, strokeColor);
        remindButton.setTextColor(textColor);
        drawable.setCornerRadius(CommonUtils.dip2px(activity, 2.0F));
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
            remindButton.setBackground(drawable);
        } else {
            remindButton.setBackgroundDrawable(drawable);
        }
    }
}
