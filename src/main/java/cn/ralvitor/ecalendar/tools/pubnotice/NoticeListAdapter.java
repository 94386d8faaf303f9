/*
 * Binds a list of ChallengeTask items to rows showing an icon, title, description, participant
 * count and a subscribe toggle, and tags each row with tracking data. Tapping a row opens
 * PublicNoticeDetailActivity for that task and logs a click. Tapping the toggle subscribes right
 * away, or, for a subscribed task, goes through an unsubscribe confirmation. Both results come
 * back through a main-looper Handler, which changes the task's state and count in place and
 * redraws the list. The position prefix and arguments set by setTongjiData are shared by every
 * row, the detail intent and each logged event.
 */
package cn.ralvitor.ecalendar.tools.pubnotice;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.common.TongjiHelper;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;
import cn.ralvitor.ecalendar.tools.pubnotice.bean.ChallengeTask;
import cn.ralvitor.ecalendar.tools.pubnotice.detail.PublicNoticeDetailActivity;
import cn.ralvitor.ecalendar.tools.pubnotice.api.NoticeDialogs;
import cn.ralvitor.ecalendar.tools.pubnotice.api.PublicNoticeApi;
import cn.ralvitor.eloader.image.ETImageView;

import cn.ralvitor.ecalendar.life.R;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class NoticeListAdapter extends BaseAdapter {
    /**
     * Set only through setDataList; while it is null the adapter reports zero rows.
     */
    private ArrayList<ChallengeTask> dataList;
    /**
     * Holds the row last bound in getView and is reassigned on every call, so it means something
     * only inside that call.
     */
    private ViewHolder holder;
    private Activity activity;
    private PublicNoticeApi noticeApi;
    /**
     * Prefix of each row's tracking position; with prefix -4, row index 2 gives "-4.3".
     */
    private int tongjiPosition;
    /**
     * One object shared by all rows. Each time it is logged it is turned into its JSON text
     * through "" + tongjiArgs, for example {"category_id":7}.
     */
    private JSONObject tongjiArgs = new JSONObject();

    @Override
    public long getItemId(int position) {
        return position;
    }

    public NoticeListAdapter(Activity context) {
        this.activity = context;
        noticeApi = PublicNoticeApi.getInstance(context);
    }

    @Override
    public int getCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public Object getItem(int position) {
        // Valid only for 0 ≤ position < getCount(). Both click listeners check their tag against
        // the list size before calling this.
        return dataList.get(position);
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // A new row is inflated and its views are looked up once. The holder is then stored in the
        // view's tag, so recycled rows skip the lookups.
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(activity).inflate(R.layout.notice_list_adapter, null);
            holder.adLayout = view.findViewById(R.id.etLayout);
            holder.itemLayout = view.findViewById(R.id.llRoot);
            holder.iconView = view.findViewById(R.id.ivImage);
            holder.iconView.setDisplayMode(ETImageView.DisplayMode.ROUNDED);
            holder.iconView.setImageRoundedPixel(8);
            holder.titleView = view.findViewById(R.id.tv_notice_title);
            holder.descView = view.findViewById(R.id.tv_subtitle);
            holder.countView = view.findViewById(R.id.count_view);
            holder.subscribeLayout = view.findViewById(R.id.subscribe_layout);
            holder.subscribeIcon = view.findViewById(R.id.subscribe_icon);
            holder.subscribeText = view.findViewById(R.id.add_btn);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        ChallengeTask task = (ChallengeTask) getItem(position);
        holder.titleView.setText(task.title);
        holder.iconView.setImageUrl(task.img, -1);
        holder.descView.setText(task.desc);
        // The count line is hidden when no one has joined. Otherwise it shows the count followed
        // by the join unit string, for example 12 and the unit.
        if (task.ptcp_count > 0) {
            holder.countView.setVisibility(View.VISIBLE);
            holder.countView.setText(task.ptcp_count + activity.getString(R.string.notice_join_unit));
        } else {
            holder.countView.setVisibility(View.GONE);
        }
        // State 1 means subscribed: the toggle shows the "on" look with the cancel label. Any
        // other state shows the subscribe label in white.
        if (task.state == 1) {
            holder.subscribeLayout.setBackgroundResource(R.drawable.notice_subscribe_bg_on);
            holder.subscribeIcon.setImageResource(R.drawable.notice_subscribe_icon_on);
            holder.subscribeText.setText(R.string.dialog_btn_cancel);
            holder.subscribeText.setTextColor(activity.getResources().getColor(R.color.notice_subscribe_text));
        } else {
            holder.subscribeLayout.setBackgroundResource(R.drawable.notice_subscribe_bg_off);
            holder.subscribeIcon.setImageResource(R.drawable.notice_subscribe_icon_off);
            holder.subscribeText.setText(R.string.notice_subscribe);
            holder.subscribeText.setTextColor(activity.getResources().getColor(R.color.white));
        }

        // The row position is stored as the tag of both clickable views so the shared listeners
        // can find the tapped task. The tags are rewritten on every bind because rows are
        // recycled.
        holder.itemLayout.setTag(position);
        holder.itemLayout.setOnClickListener(itemClickListener);
        holder.subscribeLayout.setTag(position);
        holder.subscribeLayout.setOnClickListener(subscribeClickListener);
        // The ad layout gets the task id with module code 24, plus the same position string,
        // arguments and content model that the click handler logs.
        holder.adLayout.setAdEventData((int) task.id, 24, 0);
        holder.adLayout.setAdEventDataOptional(task.content_model, tongjiPosition + "." + (position + 1), "" + tongjiArgs);
        return view;
    }

    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            int position = (int) view.getTag();
            // Skips a tag that no longer fits the current list size.
            if (position < 0 || position >= dataList.size()) {
                return;
            }
            ChallengeTask task = (ChallengeTask) getItem(position);
            // The detail screen receives the task id and the same tracking values that are logged:
            // module 24 and a position built from the prefix plus the one-based row.
            Intent i = new Intent(activity, PublicNoticeDetailActivity.class);
            i.putExtra("id", task.id);
            i.putExtra("md", 24);
            i.putExtra("ad_item_id", (int) task.id);
            i.putExtra("pos", tongjiPosition + "." + (position + 1));
            i.putExtra("args", "" + tongjiArgs);
            i.putExtra("c_m", task.content_model);
            activity.startActivity(i);
            TongjiHelper.eventTongji("click", (int) task.id, 24, 0, tongjiPosition + "." + (position + 1), "" + tongjiArgs, task.content_model);
        }
    };

    private View.OnClickListener subscribeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int position = (int) view.getTag();
            if (position < 0 || position >= dataList.size()) {
                return;
            }
            final ChallengeTask task = (ChallengeTask) getItem(position);
            // State 0 subscribes straight away and logs a subscribe event. Any other state opens a
            // confirmation first, and this code logs nothing for that path.
            if (task.state == 0) {
                TongjiHelper.eventTongji("subscribe", (int) task.id, 24, 0, tongjiPosition + "." + (position + 1), "" + tongjiArgs, task.content_model);
                noticeApi.subscribeNotice(task, activity, new PublicNoticeApi.PostResultCallback() {
                    @Override
                    public void onGetPostResult(boolean result) {
                        if (result) {
                            // The task itself is carried, so the change applies to this item
                            // even if the list has changed since.
                            handler.obtainMessage(MSG_SUBSCRIBE_OK, task).sendToTarget();
                        } else {
                            handler.sendEmptyMessage(MSG_SUBSCRIBE_FAIL);
                        }
                    }
                });
            } else {
                // The confirmation is handed the api, the task id and title, and a callback that
                // routes its result through the same handler.
                NoticeDialogs.showConfirmDialogWhenUnsubscribe(activity, task.id, task.title, noticeApi, new PublicNoticeApi.PostResultCallback() {
                    @Override
                    public void onGetPostResult(boolean result) {
                        if (result) {
                            handler.obtainMessage(MSG_UNSUBSCRIBE_OK, task).sendToTarget();
                        } else {
                            handler.sendEmptyMessage(MSG_UNSUBSCRIBE_FAIL);
                        }
                    }
                });
            }
            // Runs at once, before either request answers. The toggle changes only when the
            // handler processes the result.
            notifyDataSetChanged();
        }
    };

    private final int MSG_SUBSCRIBE_OK = 100;
    private final int MSG_SUBSCRIBE_FAIL = 101;
    private final int MSG_UNSUBSCRIBE_OK = 102;
    private final int MSG_UNSUBSCRIBE_FAIL = 103;
    /**
     * Bound to the main looper, so results reach the views on the UI thread whatever thread the
     * callbacks run on. Messages are dropped once the activity is finishing.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (activity == null || activity.isFinishing()) {
                return;
            }
            switch (msg.what) {
                case MSG_SUBSCRIBE_OK:
                    ChallengeTask task1 = (ChallengeTask) msg.obj;
                    // The task carried in the message is changed in place, so the row updates
                    // without a reload; for example, a count of 12 becomes 13 and the toggle turns
                    // "on".
                    task1.state = 1;
                    task1.ptcp_count++;
                    notifyDataSetChanged();
                    CommonUtils.Toast(activity, activity.getString(R.string.notice_subscribe_done));
                    break;
                case MSG_SUBSCRIBE_FAIL:
                    CommonUtils.Toast(activity, activity.getString(R.string.notice_subscribe_failed));
                    break;
                case MSG_UNSUBSCRIBE_OK:
                    ChallengeTask task2 = (ChallengeTask) msg.obj;
                    task2.state = 0;
                    task2.ptcp_count--;
                    notifyDataSetChanged();
                    CommonUtils.Toast(activity, activity.getString(R.string.notice_unsubscribe_done));
                    break;
                case MSG_UNSUBSCRIBE_FAIL:
                    CommonUtils.Toast(activity, activity.getString(R.string.notice_unsubscribe_failed));
                    break;
            }
        }
    };

    /**
     * Keeps the caller's list itself, so later changes the caller makes to it show up on the next
     * redraw.
     */
    public void setDataList(ArrayList<ChallengeTask> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    /**
     * Sets the position prefix, and puts the category and, when topicId is positive, the topic
     * into the shared argument object. Call it before rows are bound so their tracking data is
     * complete. A JSONException is only printed.
     */
    public void setTongjiData(long category, long topicId, int tongjiType) {
        this.tongjiPosition = tongjiType;
        try {
            tongjiArgs.put("category_id", category);
            if (topicId > 0) {
                tongjiArgs.put("topic_id", topicId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Views of one row, cached in the row's tag.
     */
    class ViewHolder {
        ETADLayout adLayout;
        LinearLayout itemLayout;
        ETNetworkImageView iconView;
        TextView titleView;
        TextView descView;
        TextView countView;
        TextView subscribeText;
        ImageView subscribeIcon;
        RelativeLayout subscribeLayout;
    }
}
