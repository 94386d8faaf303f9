/*
 * Shows a points summary in a dialog and picks the medal and header background from the reward
 * level. The close and share buttons both cancel the dialog. dismiss then tells the listener
 * whether share was tapped and which medal resource was shown, and resets the shared flag for the
 * next showing. medalRes stays 0 until showScore runs.
 */
package cn.ralvitor.ecalendar.tools.pubnotice;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.tools.pubnotice.bean.PointsSummary;

/**
 * 分享
 */
public class ShareScoreDialog extends Dialog implements View.OnClickListener {

    /**
     * Parallel tables indexed by reward level 0 to 5; showScore uses index 5 for any higher level.
     */
    private int[] medalResIds = new int[]{R.drawable.pic_medal0, R.drawable.pic_medal1, R.drawable.pic_medal2, R.drawable.pic_medal3, R.drawable.pic_medal4, R.drawable.pic_medal5};
    private int[] headBgResIds = new int[]{R.drawable.bg_notice_share_dialog_head0, R.drawable.bg_notice_share_dialog_head1, R.drawable.bg_notice_share_dialog_head2, R.drawable.bg_notice_share_dialog_head3, R.drawable.bg_notice_share_dialog_head4, R.drawable.bg_notice_share_dialog_head5};

    private Context context;
    private ImageView headBg;
    private ImageView closeButton;
    private TextView totalScoreText;
    private TextView todayScoreText;
    private TextView tomorrowScoreText;
    private TextView shareButton;
    private TextView descText;
    private ImageView medalIcon;
    /**
     * Set only by the share button and reset after each dismiss.
     */
    private boolean shared = false;
    private int medalRes;

    public ShareScoreDialog(Context context) {
        super(context, R.style.no_background_dialog);
        this.context = context;
        initViews();
    }

    private void initViews() {
        setContentView(R.layout.dialog_public_notice_share);
        headBg = (ImageView) findViewById(R.id.iv_head_bg);
        closeButton = (ImageView) findViewById(R.id.iv_close);
        closeButton.setOnClickListener(this);
        medalIcon = (ImageView) findViewById(R.id.iv_medal);
        totalScoreText = (TextView) findViewById(R.id.tv_total_score);
        todayScoreText = (TextView) findViewById(R.id.tv_today_score);
        tomorrowScoreText = (TextView) findViewById(R.id.tv_tomorrow_score);
        shareButton = (TextView) findViewById(R.id.tv_share);
        shareButton.setOnClickListener(this);
        descText = (TextView) findViewById(R.id.tv_desc);
    }

    @Override
    public void dismiss() {
        // The listener runs after the dialog closes and reads shared before it is cleared.
        super.dismiss();
        if (dismissListener != null) {
            dismissListener.onDismiss(shared, medalRes);
        }
        // Reset so that a later showing reports no share unless the button is tapped again.
        shared = false;
    }

    @Override
    public void onClick(View v) {
        if (v == closeButton) {
            cancel();
        } else if (v == shareButton) {
            // Set before cancel, because cancel leads into dismiss, which reports this flag.
            shared = true;
            cancel();
        }
    }

    /**
     * 显示积分信息
     */
    public void showScore(PointsSummary info) {
        // The total is the label text followed directly by the number; today and tomorrow use the
        // add_score format instead.
        totalScoreText.setText(context.getString(R.string.total_score) + info.total_point);
        todayScoreText.setText(context.getString(R.string.add_score, info.today_point));
        tomorrowScoreText.setText(context.getString(R.string.add_score, info.tomorrow_point));
        // Example: reward 2 uses index 2, while reward 9 is past the tables and falls back to
        // index 5.
        if (info.reward < 6) {
            medalIcon.setImageResource(medalResIds[info.reward]);
            headBg.setBackgroundResource(headBgResIds[info.reward]);
            medalRes = medalResIds[info.reward];
        } else {
            medalIcon.setImageResource(medalResIds[5]);
            headBg.setBackgroundResource(headBgResIds[5]);
            medalRes = medalResIds[5];
        }
        descText.setText(info.reward_txt);
    }

    /**
     * Optional; dismiss skips the call when none is set.
     */
    private DismissListener dismissListener;

    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public interface DismissListener {
        /**
         * 对话框关闭事件
         * 对话框关闭时，根据是否分享过回调此方法。
         */
        void onDismiss(boolean shared, int medalRes);
    }
}
