/*
 * Full-screen dialog showing one index's name and detail from a ZhishuBean. A press that the
 * content consumes inside the window closes it, and setCanceledOnTouchOutside also closes it on
 * taps outside.
 */
package cn.ralvitor.ecalendar.tools.weather;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.bean.ZhishuBean;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.common.MLog;

/**
 * 指数详情dialog
 */
public class ZhishuDialog extends Dialog {

    private Context context;
    private TextView nameText;
    private TextView detailText;

    public ZhishuDialog(Context context) {
        this(context, R.style.Dialog_Light_Fullscreen);
    }


    public ZhishuDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        View rootView = LayoutInflater.from(context).inflate(R.layout.layout_zhishu_dialog, null);
        setContentView(rootView);
        bindViews(rootView);
        setCanceledOnTouchOutside(true);
    }

    private void bindViews(View view) {
        nameText = view.findViewById(R.id.tv_zhishu_name);
        detailText = view.findViewById(R.id.tv_zhishu_detail);
        // The text colour comes from the current theme value. setData applies it again, so a later
        // theme change shows when the dialog is reused.
        nameText.setTextColor(AppConstants.theme_TextColor);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // a press consumed inside the dialog content closes the dialog
        if (getWindow().superDispatchTouchEvent(event) && event.getAction() == MotionEvent.ACTION_DOWN) {
            if (!isTouchOutside(event) && isShowing()) {
                this.cancel();
                return true;
            }
        }
        return super.dispatchTouchEvent(event);
    }

    private boolean isTouchOutside(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        // Coordinates are relative to the window and padded by the scaled window touch slop. With
        // slop 16 and a 1080px-wide decor view, x from -16 to 1096 still counts as inside.
        final int slop = ViewConfiguration.get(context).getScaledWindowTouchSlop();
        final View decorView = getWindow().getDecorView();
        MLog.d("x:" + x + " y:" + y);
        return x < -slop || y < -slop || x > (decorView.getWidth() + slop)
                || y > (decorView.getHeight() + slop);
    }


    public void setData(ZhishuBean zhishuBean) {
        if (zhishuBean == null) {
            return;
        }
        nameText.setTextColor(AppConstants.theme_TextColor);
        // The word 指数 is removed from the name before display, and the detail is shown unchanged.
        // A null bean leaves the previous text in place.
        String zhishuName = zhishuBean.name.replace("指数", "");
        nameText.setText(zhishuName);
        detailText.setText(zhishuBean.detail);
    }

}
