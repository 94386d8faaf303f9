package cn.ralvitor.ecalendar.service;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 动画关闭闹钟：一个不停缩放的“关闭”按钮，点击时交给setActionListener设的监听
 */
public class AlarmAnimationView {

    private FrameLayout rootView;
    private TextView closeView;

    public AlarmAnimationView(Context context) {
        rootView = new FrameLayout(context);
        closeView = new TextView(context);
        closeView.setText("关闭");
        closeView.setTextSize(20);
        closeView.setTextColor(0xffffffff);
        closeView.setBackgroundColor(0xffe53935);
        closeView.setGravity(Gravity.CENTER);
        int size = (int) (96 * context.getResources().getDisplayMetrics().density);
        rootView.addView(closeView, new FrameLayout.LayoutParams(size, size, Gravity.CENTER));
        ScaleAnimation pulse = new ScaleAnimation(1f, 1.2f, 1f, 1.2f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        pulse.setDuration(600);
        pulse.setRepeatCount(Animation.INFINITE);
        pulse.setRepeatMode(Animation.REVERSE);
        closeView.startAnimation(pulse);
    }

    public View getView() {
        return rootView;
    }

    public void setActionListener(View.OnClickListener listener) {
        closeView.setOnClickListener(listener);
    }
}
