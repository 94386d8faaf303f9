package cn.ralvitor.ecalendar.common;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralvitor.ecalendar.bean.AdDex24Bean;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;

/**
 * Popup ad: the ad's banner over the screen with a close button. A tap on the banner opens the ad
 * and closes the popup.
 */
public class AdPopup extends Dialog {

    private final Activity activity;

    public AdPopup(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    /** Shows the popup for this ad; type tells the screen that shows it. */
    public void setData(final AdDex24Bean bean, int type) {
        if (bean == null || activity.isFinishing()) {
            return;
        }
        FrameLayout root = new FrameLayout(activity);
        final ETADLayout adLayout = new ETADLayout(activity);
        adLayout.setAdEventData(bean.id, type, 0);
        ETNetworkImageView imageView = new ETNetworkImageView(activity);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageUrl(bean.banner, -1);
        adLayout.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        adLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adLayout.onClickInner(bean);
                dismiss();
            }
        });
        root.addView(adLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        TextView close = new TextView(activity);
        close.setText("关闭");
        close.setTextColor(Color.WHITE);
        close.setPadding(24, 24, 24, 24);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        root.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        setContentView(root);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        show();
    }
}
