/*
 * Supplies the TextViews that a ViewSwitcher on the almanac card swaps between. Each call builds a
 * new view with 11dip white text, 4dip left and right padding and 1dip bottom padding.
 */
package cn.ralvitor.ecalendar.tools.life;

import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.CommonUtils;

class TextViewFactory implements ViewSwitcher.ViewFactory {
    final AlmanacCardView activity;

    TextViewFactory(AlmanacCardView activity) {
        this.activity = activity;
    }

    @Override
    public View makeView() {
        TextView tv = new TextView(this.activity.activity);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11.0f);
        tv.setTextColor(this.activity.activity.getResources().getColor(R.color.white));
        tv.setPadding(CommonUtils.dip2px(this.activity.activity, 4.0f), 0, CommonUtils.dip2px(this.activity.activity, 4.0f),
                CommonUtils.dip2px(this.activity.activity, 1.0f));
        return tv;
    }
}
