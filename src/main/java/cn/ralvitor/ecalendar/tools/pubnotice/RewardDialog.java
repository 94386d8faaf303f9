/*
 * Shows a reward popup for a PointsSummary. setData fills the total, today and tomorrow point
 * texts and picks an icon and background by reward level. Both buttons call cancel(), which ends
 * in the overridden dismiss(). dismiss() tells the DismissListener whether the confirm button
 * closed the dialog and which icon was shown, then clears the flag.
 */
package cn.ralvitor.ecalendar.tools.pubnotice;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.tools.pubnotice.bean.PointsSummary;

/**
 * 文件名：RewardDialog<br>
 * 功能：//奖励弹窗<br>
 */
public class RewardDialog extends Dialog implements View.OnClickListener {
    private Context context;

    private ImageView backgroundImage;
    private ImageView closeButton;
    private ImageView rewardIcon;
    private TextView totalPointText;
    private TextView todayPointText;
    private TextView tomorrowPointText;
    private TextView rewardTextView;
    private TextView confirmButton;
    private DismissListener dismissListener;

    /**
     * Indexed by reward level 0 to 5, in step with rewardBackgrounds.
     */
    private int[] rewardIcons = {R.drawable.img_reward_1,
            R.drawable.img_reward_2,
            R.drawable.img_reward_3,
            R.drawable.img_reward_4,
            R.drawable.img_reward_5,
            R.drawable.img_reward_6};

    private int[] rewardBackgrounds = {R.drawable.reward_bg_1,
            R.drawable.reward_bg_2,
            R.drawable.reward_bg_3,
            R.drawable.reward_bg_4,
            R.drawable.reward_bg_5,
            R.drawable.reward_bg_6};
    /**
     * Icon resource shown by the last setData call and passed to the listener; it stays 0 if
     * setData was never called.
     */
    private int rewardResId;
    /**
     * 用户是点了领取奖励直接关闭弹窗（而不是点了X关闭）
     */
    private boolean confirmed = false;

    public RewardDialog(Context context) {
        super(context, R.style.white_background_dialog);
        this.context = context;
        initViews();
    }

    private void initViews() {
        setContentView(R.layout.pubnotice_dialog_reward);
        backgroundImage = findViewById(R.id.bg_image);
        closeButton = findViewById(R.id.close);
        closeButton.setOnClickListener(this);
        rewardIcon = findViewById(R.id.reward_icon);
        totalPointText = findViewById(R.id.total_point);
        todayPointText = findViewById(R.id.today_point);
        tomorrowPointText = findViewById(R.id.tomorrow_point);
        confirmButton = findViewById(R.id.ok_button);
        confirmButton.setOnClickListener(this);
        rewardTextView = findViewById(R.id.reward_txt);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (dismissListener != null) {
            dismissListener.onDismiss(confirmed, rewardResId);
        }
        // Reset after reporting, so a later dismissal by back key or by the close button reports
        // false.
        confirmed = false;
    }

    @Override
    public void onClick(View view) {
        if (view == closeButton) {
            // Closing with X leaves confirmed false, so the listener can tell it apart from the
            // confirm button.
            cancel();
        } else if (view == confirmButton) {
            confirmed = true;
            cancel();
        }
    }

    public void setData(PointsSummary pointsSummary) {
        // The total is appended after the label, while today and tomorrow go through the format
        // argument of point_with_ad.
        totalPointText.setText(context.getString(R.string.total_point_with_ad) + pointsSummary.total_point);
        todayPointText.setText(context.getString(R.string.point_with_ad, pointsSummary.today_point));
        tomorrowPointText.setText(context.getString(R.string.point_with_ad, pointsSummary.tomorrow_point));
        // Levels 6 and above reuse the last entry; for example, reward 9 shows rewardIcons[5] and
        // rewardBackgrounds[5].
        if (pointsSummary.reward < 6) {
            rewardIcon.setImageResource(rewardIcons[pointsSummary.reward]);
            backgroundImage.setBackgroundResource(rewardBackgrounds[pointsSummary.reward]);
            rewardResId = rewardIcons[pointsSummary.reward];
        } else {
            rewardIcon.setImageResource(rewardIcons[5]);
            backgroundImage.setBackgroundResource(rewardBackgrounds[5]);
            rewardResId = rewardIcons[5];
        }
        rewardTextView.setText(pointsSummary.reward_txt);
    }

    /**
     * Takes this class's own DismissListener, which also receives the confirm flag and the icon,
     * rather than Dialog's standard listener.
     */
    public void setOnDismissListener(DismissListener listener) {
        this.dismissListener = listener;
    }

    public interface DismissListener {
        void onDismiss(boolean confirm, int rewardResId);
    }
}
