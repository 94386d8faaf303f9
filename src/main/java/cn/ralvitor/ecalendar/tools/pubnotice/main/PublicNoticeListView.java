/*
 * Builds a vertical list of task rows for one section of notices and keeps it in step with the
 * data. setNotices stores the section and calls render. render discards all rows and inflates a
 * new one per task, binding title, image, description, participant count and a subscribe or cancel
 * button. Each button carries its row index as a tag and shares one ItemClickListener. That
 * listener's callbacks change the task objects and call render again, so rows are redrawn from the
 * data rather than patched.
 */
package cn.ralvitor.ecalendar.tools.pubnotice.main;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;
import cn.ralvitor.ecalendar.tools.pubnotice.bean.ChallengeTask;
import cn.ralvitor.ecalendar.tools.pubnotice.bean.TaskSection;
import cn.ralvitor.ecalendar.tools.pubnotice.task.PublicNoticeManager;
import cn.ralvitor.eloader.image.ETImageView;

import org.json.JSONException;
import org.json.JSONObject;

public class PublicNoticeListView {

    Activity activity;
    /**
     * Section being shown; it stays null until setNotices is called, and while null render hides
     * the list.
     */
    TaskSection notices;
    /**
     * Zero-based section position; stats positions use it plus one.
     */
    int sectionIndex;
    private LinearLayout listLayout;
    PublicNoticeManager subscribeManager;
    /**
     * Shared stats context. Each non-empty render rewrites its topic_id and topic_type, and the
     * click listener reads it as JSON text.
     */
    JSONObject statsParams = new JSONObject();
    /**
     * One listener instance serves every row and finds the row through the view tag.
     */
    private View.OnClickListener itemClickListener = new ItemClickListener(this);

    public PublicNoticeListView(Activity activity, int sectionIndex) {
        this.activity = activity;
        this.subscribeManager = PublicNoticeManager.getInstance(activity);
        this.sectionIndex = sectionIndex;
        // The layout exists from construction on, so getListLayout can be attached before any data
        // arrives.
        initLayout();
    }

    private void initLayout() {
        listLayout = new LinearLayout(activity);
        listLayout.setOrientation(LinearLayout.VERTICAL);
    }

    /**
     * 根据数据渲染界面
     */
    final void render() {
        // Rebuilding from scratch keeps each row's tag equal to its list position after any change
        // to the items.
        listLayout.removeAllViews();
        if (notices == null || notices.items.size() == 0) {
            listLayout.setVisibility(View.GONE);
        } else {
            // Card position, e.g. sectionIndex 0 gives "-1.1". Rows append their one-based index,
            // so row i=2 gives "-1.1.3".
            String statPos = "-1." + (sectionIndex + 1);
            try {
                statsParams.put("topic_id", (int) notices.id);
                statsParams.put("topic_type", notices.layout);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            listLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < notices.items.size(); i++) {
                View itemView = LayoutInflater.from(activity).inflate(R.layout.fragment_recommend_item, null);

                ETADLayout etLayout = (ETADLayout) itemView.findViewById(R.id.et_layout);
                LinearLayout llItem = (LinearLayout) itemView.findViewById(R.id.ll_root);
                ETNetworkImageView ivImage = (ETNetworkImageView) itemView.findViewById(R.id.iv_image);
                TextView tvNoticeTitle = (TextView) itemView.findViewById(R.id.tv_notice_title);
                TextView tvSubTitle = (TextView) itemView.findViewById(R.id.tv_subtitle);
                TextView tvSubscription = (TextView) itemView.findViewById(R.id.tv_subscription);
                RelativeLayout rlAdd = (RelativeLayout) itemView.findViewById(R.id.rl_add);
                ImageView ivAdd = (ImageView) itemView.findViewById(R.id.iv_add);
                TextView tvAdd = (TextView) itemView.findViewById(R.id.tv_add);
                ivImage.setDisplayMode(ETImageView.DisplayMode.ROUNDED);
                ivImage.setImageRoundedPixel(8);
                ChallengeTask item = notices.items.get(i);
                String statPos2 = "-1." + (sectionIndex + 1) + "." + (i + 1);
                etLayout.setAdEventData((int) item.id, 24, 0);
                etLayout.setAdEventDataOptional(item.content_model, statPos2, statsParams + "");
                etLayout.setAdBelongCardData("topic_view", (int) notices.id, statPos, statsParams + "");

                tvNoticeTitle.setText(item.title);
                ivImage.setImageUrl(item.img, -1);
                tvSubTitle.setText(item.desc);
                // A zero or negative count hides the line instead of showing a number such as "0".
                if (item.ptcp_count > 0) {
                    tvSubscription.setVisibility(View.VISIBLE);
                    tvSubscription.setText(item.ptcp_count + activity.getString(R.string.how_many_people_subscribe));
                } else {
                    tvSubscription.setVisibility(View.GONE);
                }
                // 关注状态
                if (item.state == 1) {
                    // 圆角，蒙版，取消
                    rlAdd.setBackgroundResource(R.drawable.bg_public_notice_cancel);
                    ivAdd.setImageResource(R.drawable.icon_notice_reduce);
                    tvAdd.setText(R.string.btn_cancel);
                    tvAdd.setTextColor(activity.getResources().getColor(R.color.color_cccccc));
                } else {
                    // 圆角、深色浮层、加号
                    rlAdd.setBackgroundResource(R.drawable.bg_public_notice_add1);
                    ivAdd.setImageResource(R.drawable.icon_notice_white_add);
                    tvAdd.setText(R.string.subscribe);
                    tvAdd.setTextColor(activity.getResources().getColor(R.color.white));
                }
                // The row body and the button are separate tap targets; the body uses its own
                // listener with this row's position string.
                llItem.setOnClickListener(new TopicItemClickListener(this, item, statPos2));
                // ItemClickListener reads this tag back as the index into notices.items.
                rlAdd.setTag(i);
                rlAdd.setOnClickListener(itemClickListener);
                listLayout.addView(itemView);
            }
        }
    }

    public void setNotices(TaskSection group) {
        notices = group;
        render();
    }

    public LinearLayout getListLayout() {
        return listLayout;
    }
}
