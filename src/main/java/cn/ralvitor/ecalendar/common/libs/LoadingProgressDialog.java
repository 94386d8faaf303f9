/*
 * Shows a non-cancellable loading dialog with a spinning image and a line of tip text. The
 * constructor inflates the layout, starts the rotate animation and keeps the container and text
 * view so the setters can restyle the dialog after creation.
 */
package cn.ralvitor.ecalendar.common.libs;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.R;

public class LoadingProgressDialog extends Dialog {
    RelativeLayout rl_main;
    TextView tipTextView;

    public LoadingProgressDialog(Context context) {
        super(context, R.style.loading_progress_dialog);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with no parent, so the size comes from the layout params given to
        // setContentView below.
        View v = inflater.inflate(R.layout.loading_progress_dialog, null);// 得到加载view
        LinearLayout layout = v.findViewById(R.id.dialog_view);// 加载布局
        layout.setBackgroundResource(R.color.transparent);
        rl_main = v.findViewById(R.id.rl_main);
        ImageView spaceshipImage = v.findViewById(R.id.img);
        tipTextView = v.findViewById(R.id.tipTextView);// 提示文字
        // 加载动画
        android.view.animation.Animation hyperspaceJumpAnimation = AnimationUtils
                .loadAnimation(context, R.anim.loading_rotate_anim);
        // 使用ImageView显示动画
        spaceshipImage.startAnimation(hyperspaceJumpAnimation);

        setCancelable(false);// 不可以用“返回键”取消
        // Sets the dialog_view layout found above as the content, not the inflated root v, at full
        // width and wrapped height.
        setContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));// 设置布局

    }

    /**
     * Takes a drawable or color resource id.
     */
    public void setBackground(int res) {
        rl_main.setBackgroundResource(res);
    }

    /**
     * Takes a color value, not a resource id.
     */
    public void setTextColor(int res) {
        tipTextView.setTextColor(res);
    }

    public void setTipText(String text) {
        tipTextView.setText(text);
    }
}
