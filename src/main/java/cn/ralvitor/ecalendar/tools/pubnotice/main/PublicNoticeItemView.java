/*
 * Inflates and fills one row for a public notice. bind copies an EventDetail into the title,
 * content, image, time label, finish mark and punch-dot views, and stores the notice and a
 * position string. A click on the ETADLayout opens PublicNoticeDetailActivity for that notice, and
 * a long click opens a delete or unsubscribe dialog depending on whether a user id is present. The
 * dialog callbacks report back through handler with message 1000 or 1001, so onClick and
 * onLongClick act on whatever notice the last non-null bind stored.
 */
package cn.ralvitor.ecalendar.tools.pubnotice.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.bean.EventDetail;
import cn.ralvitor.ecalendar.common.PublicNoticePunchView;
import cn.ralvitor.ecalendar.common.TongjiHelper;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.sync.SyncManager;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;
import cn.ralvitor.ecalendar.tools.notebook.NotebookUtils;
import cn.ralvitor.ecalendar.tools.pubnotice.detail.PublicNoticeDetailActivity;
import cn.ralvitor.ecalendar.tools.pubnotice.task.PublicNoticeDialogs;
import cn.ralvitor.ecalendar.tools.pubnotice.task.PublicNoticeManager;
import cn.ralvitor.eloader.image.ETImageView;

import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Public notice list item.
 * <p>
 * Displays a notice entry with image, time, punch card dots
 * and click/long-click handlers.
 */
public class PublicNoticeItemView implements View.OnClickListener, View.OnLongClickListener {

    /**
     * Set only by bind when given a non-null item. Click handlers do nothing while it is null.
     */
    private EventDetail notice;
    private View rootView;
    private ETADLayout adLayout;
    private TextView titleView;
    private TextView contentView;
    private PublicNoticePunchView punchView;
    private TextView timeView;
    private TextView dateDesView;
    private ETNetworkImageView imageView;
    private ImageView finishImage;
    private LinearLayout timeLayout;
    /**
     * Derived in bind from status and list index, then sent with clicks as the "pos" value.
     */
    private String position;
    private TextView punchText;

    Activity activity;
    /**
     * Receives 1000 or 1001 from LocalNoticeCallback and RemoteNoticeCallback after a dialog
     * finishes.
     */
    Handler handler = new NoticeResultHandler(this);

    public PublicNoticeItemView(Activity context) {
        activity = context;
        initViews();
    }

    private void initViews() {
        rootView = LayoutInflater.from(activity).inflate(R.layout.mine_public_notice_item, null);

        adLayout = rootView.findViewById(R.id.et_ad);
        adLayout.setOnClickListener(this);
        adLayout.setOnLongClickListener(this);

        titleView = rootView.findViewById(R.id.textView_title);
        contentView = rootView.findViewById(R.id.textView_content);
        punchView = rootView.findViewById(R.id.public_punch_view);
        timeView = rootView.findViewById(R.id.text_time);
        dateDesView = rootView.findViewById(R.id.text_date_des);
        imageView = rootView.findViewById(R.id.iv_image);
        imageView.setDisplayMode(ETImageView.DisplayMode.ROUNDED);
        imageView.setImageRoundedPixel(8);
        finishImage = rootView.findViewById(R.id.image_finish);
        timeLayout = rootView.findViewById(R.id.ll_time);

        punchText = rootView.findViewById(R.id.text_punch);
        // The punch label gets a selector background from CommonUtils.setViewSelectorBg with gray
        // and white colors and a 2-dip value.
        CommonUtils.setViewSelectorBg(punchText, 1, activity.getResources().getColor(R.color.color_C0C0C0),
                activity.getResources().getColor(R.color.color_C0C0C0),
                activity.getResources().getColor(R.color.white),
                activity.getResources().getColor(R.color.white), CommonUtils.dip2px(activity, 2.0f));
    }

    @Override
    public void onClick(View v) {
        // Only the ETADLayout has this listener registered, but the check keeps other views from
        // opening the detail page.
        if (v == adLayout) {
            try {
                if (notice != null) {
                    // sid must parse as a long. A non-numeric sid throws, the catch swallows it,
                    // and no activity starts.
                    long noticeId = Long.parseLong(notice.sid);
                    Intent intent = new Intent(activity, PublicNoticeDetailActivity.class);
                    intent.putExtra("id", noticeId);
                    intent.putExtra("md", 24);
                    // The id is truncated to int for "ad_item_id" and the event call, while "id"
                    // keeps the full long.
                    intent.putExtra("ad_item_id", (int) noticeId);
                    intent.putExtra("pos", position);
                    intent.putExtra("c_m", notice.clickMonitor);
                    activity.startActivity(intent);
                    TongjiHelper.eventTongji("click", (int) noticeId, 24, 0, position, "", notice.clickMonitor);
                }
            } catch (Exception ignored) {}
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (v == adLayout) {
            try {
                if (notice != null) {
                    long noticeId = Long.parseLong(notice.sid);
                    // An empty uid leads to the delete dialog with LocalNoticeCallback. Otherwise
                    // the unsubscribe dialog runs with RemoteNoticeCallback.
                    if (TextUtils.isEmpty(SyncManager.getInstance(activity).getUid())) {
                        PublicNoticeDialogs.showDeleteDialog(activity, noticeId, notice.title,
                                PublicNoticeManager.getInstance(activity),
                                new LocalNoticeCallback(this));
                    } else {
                        PublicNoticeDialogs.showUnsubscribeDialog(activity, noticeId, notice.title,
                                PublicNoticeManager.getInstance(activity),
                                new RemoteNoticeCallback(this));
                    }
                }
            } catch (Exception ignored) {}
            // The long press on the ETADLayout is consumed even when sid fails to parse or no
            // notice is bound.
            return true;
        }
        return false;
    }

    public View getView() {
        return rootView;
    }

    public void bind(EventDetail item, int listPos) {
        // A null item only hides the row. The previous notice and position stay stored.
        if (item == null) {
            rootView.setVisibility(View.GONE);
            return;
        }

        rootView.setVisibility(View.VISIBLE);
        this.notice = item;

        // Set time/status display
        if (notice.showTimeLabel) {
            timeLayout.setVisibility(View.VISIBLE);
            // Status 0, 1 and 2 each pick a label and color. Any other status hides the time row
            // even when showTimeLabel is set.
            int status = notice.noticeStatus;
            if (status == 0) {
                dateDesView.setTextColor(activity.getResources().getColor(R.color.gray5));
                dateDesView.setText(R.string.today);
            } else if (status == 1) {
                dateDesView.setTextColor(activity.getResources().getColor(R.color.gray5));
                dateDesView.setText(R.string.public_notice_feature);
            } else if (status == 2) {
                dateDesView.setTextColor(activity.getResources().getColor(R.color.color_D4D4D4));
                dateDesView.setText(R.string.public_notice_finish);
            } else {
                timeLayout.setVisibility(View.GONE);
            }
        } else {
            timeLayout.setVisibility(View.GONE);
        }

        // Status 2 alone shows the finish image. This is independent of showTimeLabel.
        if (notice.noticeStatus == 2) {
            finishImage.setVisibility(View.VISIBLE);
        } else {
            finishImage.setVisibility(View.GONE);
        }

        imageView.setImageUrl(notice.imageUrl, -1);

        // Display time/date based on status type
        if (notice.noticeStatus == 1) {
            // Upcoming event - show date + time, year passed as 0 for the current year
            Calendar today = Calendar.getInstance();
            // When syear equals the current year, 0 is passed instead of the year. calendarType 1
            // is passed as true. The hour and minute go through intTo2String and are joined with a
            // colon after a space.
            timeView.setText(
                    NotebookUtils.getYearAndMonth(notice.syear == today.get(Calendar.YEAR) ? 0 : notice.syear,
                            notice.smonth, notice.sdate, notice.calendarType == 1)
                            + " " + CommonUtils.intTo2String(notice.shour) + ":" + CommonUtils.intTo2String(notice.sminute));
        } else {
            // Otherwise show time only
            timeView.setText(CommonUtils.intTo2String(notice.shour) + ":" + CommonUtils.intTo2String(notice.sminute));
        }

        // Display punch card dots
        if (notice.noticeType == 1) {
            JSONArray completeDays = null;
            // An empty record string leaves completeDays null. A parse failure is printed and also
            // leaves it null, and null is still passed to setData.
            if (!TextUtils.isEmpty(notice.punchRecords)) {
                try {
                    completeDays = new JSONArray(notice.punchRecords);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // The dots need both a positive start time and a positive day count. Otherwise they
            // are hidden even for type 1.
            if (notice.punchStartTime > 0 && notice.punchDays > 0) {
                punchView.setVisibility(View.VISIBLE);
                punchView.setData(completeDays, notice.punchStartTime, notice.punchDays, notice.punchTarget);
            } else {
                punchView.setVisibility(View.GONE);
            }
        } else if (notice.noticeType == 2) {
            punchView.setVisibility(View.GONE);
        } else {
            punchView.setVisibility(View.GONE);
        }

        // Show punch text if applicable
        if (notice.showPunch) {
            punchText.setVisibility(View.VISIBLE);
        } else {
            punchText.setVisibility(View.GONE);
        }

        // Set title
        String title = notice.title;
        // An empty title falls back to the R.string.public_notice resource.
        if (TextUtils.isEmpty(title)) {
            titleView.setText(R.string.public_notice);
        } else {
            titleView.setText(notice.title);
        }

        // Set description
        if (!TextUtils.isEmpty(notice.content)) {
            contentView.setText(notice.content);
            contentView.setVisibility(View.VISIBLE);
        } else {
            contentView.setVisibility(View.GONE);
        }

        // Example: listPos 0 gives "-5.2.1" for a status-2 notice and "-5.1.1" for any other
        // status.
        position = notice.noticeStatus == 2 ? "-5.2." + (listPos + 1) : "-5.1." + (listPos + 1);

        // Bind ad layout
        try {
            // A sid that does not parse skips this block, so the ETADLayout keeps any event data
            // from an earlier bind.
            long noticeId = Long.parseLong(notice.sid);
            adLayout.setAdEventData((int) noticeId, 24, 0);
            adLayout.setAdEventDataOptional(notice.clickMonitor, position, "");
        } catch (Exception ignored) {}
    }
}
