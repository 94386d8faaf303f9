/*
 * Shows a centred row of small radio-button dots used as a position indicator. setCount rebuilds
 * the dots and checks the first one. setIndex checks a single dot, and RadioGroup unchecks the
 * previous one. All touches are intercepted, so the dots cannot be changed by tapping.
 */
package cn.ralvitor.ecalendar.tools.weather;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.manager.CommonUtils;

public class IndicatorView extends RadioGroup {

    private Context context;
    private int dotSize;

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Each dot is laid out 8dp square.
        this.dotSize = CommonUtils.dip2px(context, 8);
        setGravity(Gravity.CENTER);
        setOrientation(LinearLayout.HORIZONTAL);
    }

    public void setCount(int count) {
        // Old dots are removed first, so calling setCount twice with the same count does not
        // double the dots.
        removeAllViews();
        LayoutParams params = new LayoutParams(dotSize, dotSize);
        for (int i = 0; i < count; i++) {
            RadioButton rb = new RadioButton(context);
            rb.setButtonDrawable(R.drawable.indicator_main_bg);
            rb.setBackgroundResource(R.drawable.bg_transparent);
            rb.setPadding(3, 0, 3, 0);
            addView(rb, params);
        }
        setIndex(0);
    }

    public void setIndex(int index) {
        int count = getChildCount();
        // An out-of-range index falls back to the first dot. With no dots, getChildAt returns null
        // and nothing is checked.
        if (index < 0 || index >= count) {
            index = 0;
        }
        RadioButton child = ((RadioButton) getChildAt(index));
        if (child != null) {
            child.setChecked(true);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // 拦截触摸事件，禁止点击指示圆点。
        return true;
    }
}
