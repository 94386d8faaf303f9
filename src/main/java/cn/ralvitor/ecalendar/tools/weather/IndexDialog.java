/*
 * Shows one WeatherIndex's title and content in a dialog; the one-argument constructor defaults
 * the style to no_background_dialog. The two-argument constructor inflates the layout, finds both
 * text views and enables cancel-on-touch-outside, so bindIndex can be called right after
 * construction. dispatchTouchEvent adds its own cancel rule on top of the platform one.
 */
package cn.ralvitor.ecalendar.tools.weather;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import cn.ralvitor.ecalendar.bean.WeatherIndex;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.common.MLog;

public class IndexDialog extends Dialog {
    private Context context;

    public IndexDialog(Context context) {
        this(context, R.style.no_background_dialog);
    }

    private void bindViews(View root) {
        titleView = root.findViewById(R.id.tv_title);
        contentView = root.findViewById(R.id.tv_content);

        titleView.setTextColor(AppConstants.theme_TextColor);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // superDispatchTouchEvent runs first, so the window content sees the event before the
        // other tests; the dialog cancels only when that content handled an ACTION_DOWN inside the
        // area isTouchOutside accepts while the dialog is showing.
        if (getWindow().superDispatchTouchEvent(ev) && ev.getAction() == MotionEvent.ACTION_DOWN
                && isTouchOutside(ev) && isShowing()) {
            cancel();
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    public IndexDialog(Context context, int theme) {
        super(context, theme);

        this.context = context;

        View root = LayoutInflater.from(context).inflate(R.layout.dialog_weather_index, null);

        setContentView(root);

        bindViews(root);

        setCanceledOnTouchOutside(true);
    }

    private TextView titleView, contentView;

    public void bindIndex(WeatherIndex index) {
        // A null index leaves the previous title and content in place.
        if (index == null) {
            return;
        }

        // Color is reapplied on every bind so the current AppConstants.theme_TextColor is used.
        titleView.setTextColor(AppConstants.theme_TextColor);

        titleView.setText(index.title.replace("指数", ""));
        contentView.setText(index.content);
    }

    /**
     * Returns true when the point, in the event's own coordinates, lies within the decor view's
     * size widened on every side by the window touch slop.
     */
    private boolean isTouchOutside(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        int slop = ViewConfiguration.get(context).getScaledWindowTouchSlop();
        View decorView = getWindow().getDecorView();
        MLog.d("x:" + x + " y:" + y);
        return x >= -slop && y >= -slop && x <= decorView.getWidth() + slop
                && y <= decorView.getHeight() + slop;
    }
}
