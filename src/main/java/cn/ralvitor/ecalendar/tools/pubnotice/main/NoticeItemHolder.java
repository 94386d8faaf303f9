/*
 * Builds and fills one list row for a public notice the user holds, and handles taps on it. The
 * constructor inflates the layout and wires the row container as click and long-click target;
 * setDataToView then copies one ECalendarMinePublicNoticeBean into the views and derives the
 * position tag used for tracking. A tap parses the bean's sid and opens
 * PublicNoticeDetailActivity; a long press picks one of the two NoticeDialogs confirmations by
 * whether a UID is set, and the request result comes back through the Handler as a toast. Clicks
 * do nothing until setDataToView has stored a bean.
 */
package cn.ralvitor.ecalendar.tools.pubnotice.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.bean.ECalendarMinePublicNoticeBean;
import cn.ralvitor.ecalendar.common.PublicNoticePunchView;
import cn.ralvitor.ecalendar.common.TongjiHelper;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.ecalendar.sync.SyncSettings;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;
import cn.ralvitor.ecalendar.tools.notebook.NotebookUtils;
import cn.ralvitor.ecalendar.tools.pubnotice.api.NoticeDialogs;
import cn.ralvitor.ecalendar.tools.pubnotice.api.PublicNoticeApi;
import cn.ralvitor.ecalendar.tools.pubnotice.detail.PublicNoticeDetailActivity;
import cn.ralvitor.eloader.image.ETImageView;

import cn.ralvitor.ecalendar.life.R;

import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;

public class NoticeItemHolder implements View.OnClickListener, View.OnLongClickListener {
    private Activity activity;
    private View rootView;
    private ETADLayout adLayout;
    private TextView titleView, actionView, timeView, statusView;
    private ETNetworkImageView imageView;
    private TextView punchedLabel;
    private PublicNoticePunchView punchView;
    private ImageView tagIcon;
    private LinearLayout dateContainer;
    /**
     * The bean last bound by setDataToView; null until then, which makes both click handlers do
     * nothing.
     */
    private ECalendarMinePublicNoticeBean data;
    /**
     * Tracking position such as "-5.1.3", rebuilt on each bind and reused by onClick for the
     * detail extras and the click event.
     */
    private String positionTag;

    public NoticeItemHolder(Activity activity) {
        this.activity = activity;
        initViews();
    }

    public View getRootView() {
        return rootView;
    }

    private void initViews() {
        // Inflated without a parent; the caller attaches the view it gets from getRootView.
        rootView = LayoutInflater.from(activity).inflate(R.layout.public_notice_item_layout, null);
        adLayout = (ETADLayout) rootView.findViewById(R.id.rl_pub_notice_item);
        // Listeners sit on the ad layout, not on rootView, and both handlers compare the clicked
        // view against adLayout.
        adLayout.setOnClickListener(this);
        adLayout.setOnLongClickListener(this);
        titleView = (TextView) rootView.findViewById(R.id.textViewTitle);
        actionView = (TextView) rootView.findViewById(R.id.tv_more);
        punchView = (PublicNoticePunchView) rootView.findViewById(R.id.ppv);
        timeView = (TextView) rootView.findViewById(R.id.tv_time);
        statusView = (TextView) rootView.findViewById(R.id.tv_status);
        imageView = (ETNetworkImageView) rootView.findViewById(R.id.iv);
        imageView.setDisplayMode(ETImageView.DisplayMode.ROUNDED);
        imageView.setImageRoundedPixel(8);
        tagIcon = (ImageView) rootView.findViewById(R.id.iv_tag);
        dateContainer = (LinearLayout) rootView.findViewById(R.id.ll_date);
        punchedLabel = (TextView) rootView.findViewById(R.id.tv_punched);
        CommonUtils.setViewSelectorBg(punchedLabel, 1,
                activity.getResources().getColor(R.color.white_40),
                activity.getResources().getColor(R.color.white_40),
                activity.getResources().getColor(R.color.white),
                activity.getResources().getColor(R.color.white),
                CommonUtils.dip2px(activity, 2.0F));
    }

    public void setDataToView(ECalendarMinePublicNoticeBean data,int position) {
        // A null bean hides the whole row instead of clearing the views, so a reused holder keeps
        // its old contents but stays invisible.
        if (data != null) {
            rootView.setVisibility(View.VISIBLE);
            this.data = data;
            if (this.data.isShowDate) {
                dateContainer.setVisibility(View.VISIBLE);
                // doing_type picks the status text and color: 0 and 1 use the theme color, 2 uses
                // gray, and any other value hides the date block even when isShowDate is set.
                if (this.data.doing_type == 0) {
                    statusView.setTextColor(activity.getResources().getColor(R.color.themeColor));
                    statusView.setText(R.string.has_aded);
                } else if (this.data.doing_type == 1) {
                    statusView.setTextColor(activity.getResources().getColor(R.color.themeColor));
                    statusView.setText(R.string.to_ad);
                } else if (this.data.doing_type == 2) {
                    statusView.setTextColor(activity.getResources().getColor(R.color.text_color_gray));
                    statusView.setText(R.string.end_ad);
                } else {
                    dateContainer.setVisibility(View.GONE);
                }
            } else {
                dateContainer.setVisibility(View.GONE);
            }
            if (this.data.doing_type == 2) {
                tagIcon.setVisibility(View.VISIBLE);
            } else {
                tagIcon.setVisibility(View.GONE);
            }
            imageView.setImageUrl(this.data.image_url, -1);
            // For doing_type 1 the start date precedes the time; the year argument becomes 0 when
            // syear equals the current calendar year, and isNormal == 1 is passed as the flag.
            if (this.data.doing_type == 1) {
                Calendar c = Calendar.getInstance();
                timeView.setText(NotebookUtils
                        .getYearAndMonth(this.data.syear == c.get(Calendar.YEAR) ? 0 : this.data.syear, this.data.smonth, this.data.sdate,
                                this.data.isNormal == 1)
                        + " "
                        + CommonUtils.intTo2String(this.data.shour) + ":"
                        + CommonUtils.intTo2String(this.data.sminute));
            } else {
                // Other types show only the start hour and minute joined by a colon.
                timeView.setText(
                        CommonUtils.intTo2String(this.data.shour) + ":" + CommonUtils.intTo2String(this.data.sminute));
            }
            // Only lineType 1 can show the punch view; lineType 2 and every other value hide it.
            if (this.data.lineType == 1) {
                JSONArray punches = null;
                if (!TextUtils.isEmpty(this.data.punch_timestamp)) {
                    try {
                        // A malformed punch_timestamp is logged and punches stays null, which
                        // setData still receives.
                        punches = new JSONArray(this.data.punch_timestamp);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // The punch view needs both sub_time and punch_circle positive; for example
                // sub_time 0 hides it whatever the punches hold.
                if (this.data.sub_time > 0 && this.data.punch_circle > 0) {
                    punchView.setVisibility(View.VISIBLE);
                    punchView.setData(punches, this.data.sub_time, this.data.punch_circle, this.data.isSyn);
                } else {
                    punchView.setVisibility(View.GONE);
                }
            } else if (this.data.lineType == 2) {
                punchView.setVisibility(View.GONE);
            } else {
                punchView.setVisibility(View.GONE);
            }
            if (this.data.isPunched) {
                punchedLabel.setVisibility(View.VISIBLE);
            } else {
                punchedLabel.setVisibility(View.GONE);
            }
            if (TextUtils.isEmpty(this.data.title)) {
                titleView.setText(R.string.unknown);
            } else {
                titleView.setText(this.data.title);
            }

            if (!TextUtils.isEmpty(this.data.act_text)) {
                actionView.setText(this.data.act_text);
                actionView.setVisibility(View.VISIBLE);
            } else {
                actionView.setVisibility(View.GONE);
            }
            // The prefix follows doing_type and the index is 1-based: doing_type 2 at position 0
            // gives "-5.2.1", any other type at position 4 gives "-5.1.5".
            if (data.doing_type == 2) {
                positionTag = "-5.2." + (position + 1);
            } else {
                positionTag = "-5.1." + (position + 1);
            }

            // A sid that is not a number throws here and is swallowed, so the ad layout keeps
            // whatever event data an earlier bind set.
            try {
                long trace_id = Long.parseLong(data.sid);
                adLayout.setAdEventData((int) trace_id, 24, 0);
                adLayout.setAdEventDataOptional(data.content_model, positionTag, "");
            } catch (Exception e) {

            }
        } else {
            rootView.setVisibility(View.GONE);
        }
    }

    /**
     * Built on the thread that creates the holder, so request callbacks from any thread show their
     * toast on that thread's looper: 1000 for success, 1001 for failure.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1000:
                    CommonUtils.Toast(activity, activity.getString(R.string.common_hint_execute_sucess));
                    break;
                case 1001:
                    CommonUtils.Toast(activity, activity.getString(R.string.common_hint_execute_failed));
                    break;
            }
        }
    };

    @Override
    public void onClick(View v) {
        if (v == adLayout) {
            try {
                if (data != null) {
                    // Same parse as in setDataToView; a non-numeric sid aborts the open without
                    // any message.
                    long id = Long.parseLong(data.sid);
                    Intent intent = new Intent(activity, PublicNoticeDetailActivity.class);
                    intent.putExtra("id", id);
                    // md 24 and the int id match the values given to setAdEventData, so the detail
                    // screen gets the same tracking identity as the row.
                    intent.putExtra("md", 24);
                    intent.putExtra("ad_item_id", (int) id);
                    intent.putExtra("pos", positionTag);
                    intent.putExtra("c_m", data.content_model);
                    activity.startActivity(intent);
                    TongjiHelper.eventTongji("click", (int) id, 24, 0, positionTag, "", data.content_model);
                }
            } catch (Exception e) {

            }
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (v == adLayout) {
            try {
                if (data != null) {
                    long id = Long.parseLong(data.sid);
                    // No UID picks the delete-reminder dialog and a UID the unsubscribe dialog;
                    // both send the id to unsubscribeNotice and report through the handler.
                    if (TextUtils.isEmpty(SyncSettings.getInstance(activity).getUID())) {
                        NoticeDialogs.showConfirmDialogWhenDeleteReminder(activity,
                                id,
                                data.title,
                                PublicNoticeApi.getInstance(activity),
                                new PublicNoticeApi.PostResultCallback() {
                                    @Override
                                    public void onGetPostResult(boolean isSuccess) {
                                        handler.sendEmptyMessage(isSuccess ? 1000 : 1001);
                                    }
                                });
                    } else {
                        NoticeDialogs.showConfirmDialogWhenUnsubscribe(activity,
                                id,
                                data.title,
                                PublicNoticeApi.getInstance(activity),
                                new PublicNoticeApi.PostResultCallback() {
                                    @Override
                                    public void onGetPostResult(boolean isSuccess) {
                                        handler.sendEmptyMessage(isSuccess ? 1000 : 1001);
                                    }
                                });
                    }
                }
            } catch (Exception e) {

            }
            // Returning true consumes the long press even if no dialog was shown, so no click
            // follows it.
            return true;
        }
        return false;
    }
}
